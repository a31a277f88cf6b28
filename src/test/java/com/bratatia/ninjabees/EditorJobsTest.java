/*
 * Robolectric tests of the level editor on a 1480x800 screen, always reached from the Dojo through
 * openEditor. openEditor sets the game, editor and camera fields that every helper and test then
 * uses. Helpers tap the main and per-mode toolbars by child index, press and hold on the level,
 * and drag sprites out of the chooser. They read private editor state through GameDriver.field, or
 * build the level XML by reflection. Results are checked on layers, sprite lists and status text,
 * and by parsing the built XML again with LevelLoader or LevelParser. Some tests answer Android
 * alert dialogs, and one plays the level and comes back.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.bratatia.ninjabees.editor.Layer;
import com.bratatia.ninjabees.editor.LevelEditorScene;
import com.bratatia.ninjabees.editor.widget.ScrollContainer2;
import com.bratatia.ninjabees.level.LevelLoader;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The level editor as an author uses it, from the Dojo (a screen wide enough for the whole toolbar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1480dp-h800dp")
public class EditorJobsTest {
    /**
     * Assigned anew by openEditor in each test. JUnit makes a fresh instance for every test
     * method, so no state carries over.
     */
    private GameDriver game;
    private LevelEditorScene editor;
    /**
     * The activity's camera, taken from game.activity.u().a(). dropSprite maps points through it,
     * and the view tests compare its values.
     */
    private org.andengine.b.a.c camera;

    @ClassRule
    public static final ExternalResource SERVER = GameDriver.server();

    /** Starts the game and opens the editor from the Dojo: on a new level (NEW) when xml is null, else on that level (Edit). */
    private void openEditor(String xml) {
        // Tile 0 is the NEW tile only while the Dojo is empty, which opens the editor at once.
        // With a stored level, tile 0 is that level and opens its dialog, so editButton must be
        // tapped as well.
        game = GameDriver.startToMainMenu();
        if (xml != null) {
            DojoJobsTest.addDojoLevel(game, xml);
        }
        LevelSelectScene2 dojo = game.openDojo();
        game.tapShape(DojoJobsTest.tile(dojo, 0), false);
        game.run(1);
        if (xml != null) {
            game.tapShape(GameDriver.field(dojo.r(), "editButton"), true);
            game.run(1);
        }
        editor = (LevelEditorScene) game.scene();
        camera = (org.andengine.b.a.c) game.activity.u().a();
    }

    /** Taps toolbar control i: 0-2 sprite, bezier, spline mode; 3 undo, 4 redo, 5 save, 6 save as, 7 properties, 8 zoom to fit,
     *  9 zoom 100%, 10-13 selection up, down, top, bottom, 14 help; 15 grid, 16 snap, 17 overlay camera, 18 scroll lock. */
    private void toolbar(int i) {
        // The toolbar is the first ScrollContainer2 found under the camera HUD. A button added to
        // it or reordered changes what every index used by the tests taps.
        org.andengine.c.c_2 content = GameDriver.field(GameDriver.find(camera.getHUD(), ScrollContainer2.class), "content");
        game.tapShape((org.andengine.c.d.a) content.getChildByIndex(i), true);
    }

    /** Taps button i of the active mode's own toolbar (on the right). */
    private void modeTool(Object mode, int i) {
        // Each mode keeps its own toolbar field. The tests use button 6 of the bezier tool and
        // button 2 of the spline tool.
        org.andengine.c.c_2 content = GameDriver.field(GameDriver.field(mode, "toolbar"), "content");
        game.tapShape((org.andengine.c.d.a) content.getChildByIndex(i), true);
    }

    /** Press and hold on the level at (x, y), then let go. */
    private void holdLevel(float x, float y) {
        // The run of 0.3 between down and up makes this a hold rather than a quick tap. The short
        // run after it lets the release be handled before the caller checks anything.
        game.touchAt(MotionEvent.ACTION_DOWN, x, y, false);
        game.run(0.3f);
        game.touchAt(MotionEvent.ACTION_UP, x, y, false);
        game.run(0.05f);
    }

    /** Drags the sprite of that name from the chooser (scrolled to it) onto the level, to about (x, y). */
    private void dropSprite(String name, float x, float y) {
        // The item is found by a linear search on each child's name field, so the name must exist
        // in the chooser or the search runs past its last child.
        org.andengine.c.c_2 menu = GameDriver.field(GameDriver.field(GameDriver.field(editor, "spriteTool"), "toolsPanel"), "content");
        int item = 0;
        while (!name.equals(GameDriver.field(menu.getChildByIndex(item), "name"))) {
            item++;
        }
        org.andengine.c.d.a sprite = (org.andengine.c.d.a) menu.getChildByIndex(item);
        float[] from = sprite.convertLocalToSceneCoordinates(sprite.g() / 2, sprite.h() / 2);
        // The sprite's centre must end between 150 and 700 on screen. Each pass drags the chooser
        // at x 1420 from 450 to 150 if the item is below 700, or to 750 if it is above 150, for at
        // most 20 passes.
        for (int i = 0; i < 20 && (from[1] > 700 || from[1] < 150); i++) { // scrolls the chooser until the sprite shows
            game.drag(1420, 450, 1420, from[1] > 700 ? 150 : 750, true);
            game.run(0.6f);
            from = sprite.convertLocalToSceneCoordinates(sprite.g() / 2, sprite.h() / 2);
        }
        // x and y go through camera.a before any touch, so callers give level points, not screen
        // points.
        float[] to = camera.a(new float[] {x, y});
        game.touchAt(MotionEvent.ACTION_DOWN, from[0], from[1], true);
        // For example, from (1420, 450) to (400, 300): step 3 is at (808, 450) and step 8 at (400,
        // 360).
        for (int i = 1; i <= 10; i++) { // sideways out of the chooser, then on to the point
            float tx = i <= 5 ? from[0] + (to[0] - from[0]) * i / 5 : to[0];
            float ty = i <= 5 ? from[1] : from[1] + (to[1] - from[1]) * (i - 5) / 5;
            game.touchAt(MotionEvent.ACTION_MOVE, tx, ty, true);
            game.run(0.05f);
        }
        game.touchAt(MotionEvent.ACTION_UP, to[0], to[1], true);
        game.run(0.1f);
    }

    /**
     * This is the sprite tool's own list object. A test that holds it from earlier sees it shrink
     * on delete and grow again on redo.
     */
    private List<org.andengine.c.e.h> sprites() {
        return GameDriver.field(GameDriver.field(editor, "spriteTool"), "sprites");
    }

    /**
     * buildLevelXml is private, so it is called by reflection. The XML comes from the editor's
     * current state at the moment of the call.
     */
    private String xml() throws Exception {
        java.lang.reflect.Method build = LevelEditorScene.class.getDeclaredMethod("buildLevelXml");
        build.setAccessible(true);
        return (String) build.invoke(editor);
    }

    /**
     * Every status check compares against this text, read from the tool settings' text field.
     */
    private String status() {
        return ((org.andengine.c.f.b_2) GameDriver.field(editor.getToolSettings(), "text")).c().toString();
    }

    @Test
    public void editorOpensALevelIntoItsLayersSpritesAndShapes() throws Exception {
        openEditor("<level width='1280' height='768' gridSize='32' name='Walls'>"
                + "<sprite layer='sprites' x='100' y='400' rotation='0' zorder='1' name='bomb'/>"
                + "<sprite layer='blocks' x='300' y='400' rotation='90' zorder='2' name='wheel'/>"
                + "<bezierShape layer='terrain' zorder='3' closed='true'><point x='0' y='480'/><point x='200' y='400'>"
                + "<handle2 x='250' y='380'/></point><point x='400' y='480'/></bezierShape>"
                + "<cardinalSplineShape layer='terrain' zorder='4'><point x='500' y='480'/><point x='600' y='420'/>"
                + "<point x='700' y='480'/></cardinalSplineShape>"
                + "<bezierShape layer='terrain' zorder='5' closed='false' filled='false'><point x='800' y='480'/>"
                + "<point x='900' y='400'/></bezierShape></level>");
        // Sprites land in the layers named by their layer attribute, and all three shape tags land
        // in terrain.
        assertEquals(1, editor.getLayerByName("sprites").entities.size());
        assertEquals(1, editor.getLayerByName("blocks").entities.size());
        assertEquals(3, editor.getLayerByName("terrain").entities.size());
        org.andengine.c.c_2 wheel = editor.getLayerByName("blocks").entities.get(0);
        assertEquals(300, wheel.getX(), 0);
        assertEquals(90, wheel.getRotation(), 0);
        // After opening, camera.f() equals the level's width of 1280.
        assertEquals(1280f, camera.f(), 0);
        String xml = xml();
        LevelLoader read = new LevelLoader(new ByteArrayInputStream(xml.getBytes()));
        assertEquals("Walls", read.getLevel().name);
        assertTrue(read.getSpriteNames().contains("wheel"));
        // Coordinates are written back as floats, so handle2's 250 becomes "250.0".
        assertTrue(xml.contains("<handle2 x=\"250.0\" y=\"380.0\""));
        assertTrue(xml.contains("<cardinalSplineShape"));
        // BezierShape and ShapeData each carry their own closed flag, so the cast is chosen by
        // type. Any other shape class would fail the ShapeData cast.
        int closed = 0;
        for (Object shape : parsedShapes()) {
            closed += (shape instanceof com.bratatia.ninjabees.level.BezierShape ? ((com.bratatia.ninjabees.level.BezierShape) shape).closed
                    : ((com.bratatia.ninjabees.level.ShapeData) shape).closed) ? 1 : 0;
        }
        assertEquals(1, closed); // the spline and the last bezier shape are saved open, as they came
    }

    @Test
    public void spriteModeAddsMovesRotatesAndDeletesSpritesUndoablyAndRedoably() throws Exception {
        openEditor(null);
        assertTrue(status().startsWith("Sprite Mode"));
        dropSprite("bomb", 400, 300);
        List<org.andengine.c.e.h> sprites = sprites();
        assertEquals(1, sprites.size());
        org.andengine.c.e.h bomb = sprites.get(0);
        assertTrue(editor.getLayerByName("sprites").entities.contains(bomb));
        assertTrue(xml().contains("name=\"bomb\""));
        // The starting position is kept for the drag check and again for the redo checks at the
        // end.
        float x0 = bomb.getX(), y0 = bomb.getY();

        float[] c = bomb.getSceneCenterCoordinates();
        // Dragging the centre by (+100, -50) is expected to move getX and getY by the same
        // amounts, within 1.
        game.drag(c[0], c[1], c[0] + 100, c[1] - 50, false);
        assertEquals(x0 + 100, bomb.getX(), 1);
        assertEquals(y0 - 50, bomb.getY(), 1);
        c = bomb.getSceneCenterCoordinates();
        holdLevel(c[0] - 300, c[1]); // a touch beside the moved bomb draws it as before
        // Alpha back at 1 means the bomb is drawn as before after the touch beside it.
        assertEquals(1, bomb.getAlpha(), 0);

        Object spriteTool = GameDriver.field(editor, "spriteTool");
        // The rotate button is picked from the tools panel. A drag from 12 right of the centre to
        // 12 below it turns a quarter, checked as 90 within 2.
        game.tapShape(GameDriver.field(spriteTool, "toolsButton"), true);
        game.tapShape(GameDriver.field(spriteTool, "rotateButton"), true);
        c = bomb.getSceneCenterCoordinates();
        game.drag(c[0] + 12, c[1], c[0], c[1] + 12, false);
        assertEquals(90, bomb.getRotation(), 2);
        assertEquals("Rotation Complete", status());

        // With onOffButton tapped and the panel open again, dragging the bomb to point (60, 200)
        // of the chooser, mapped through camera.b, deletes it. The bomb also leaves the sprites
        // layer.
        game.tapShape(GameDriver.field(spriteTool, "onOffButton"), true);
        game.tapShape(GameDriver.field(spriteTool, "toolsButton"), true);
        c = bomb.getSceneCenterCoordinates();
        org.andengine.c.d.a chooser = GameDriver.field(spriteTool, "toolsPanel");
        float[] over = camera.b(chooser.convertLocalToSceneCoordinates(60, 200));
        game.drag(c[0], c[1], over[0], over[1], false);
        assertTrue(sprites.isEmpty());
        assertFalse(editor.getLayerByName("sprites").entities.contains(bomb));

        // Undo steps back through delete, rotation, move and add; past the first command it does nothing.
        for (int i = 0; i < 5; i++) {
            toolbar(3);
        }
        assertTrue(sprites.isEmpty());
        // The first redo gives back the bomb at x0 with rotation 0, so the add was a single
        // command. The second redo brings back the move.
        toolbar(4);
        assertEquals(1, sprites.size());
        assertEquals(x0, bomb.getX(), 0);
        assertEquals(0, bomb.getRotation(), 0);
        toolbar(4);
        assertEquals(x0 + 100, bomb.getX(), 1);
    }

    /** The shapes the level parser reads from the editor's level file. */
    private List<Object> parsedShapes() throws Exception {
        // Only the two shape callbacks collect anything, so sprites and level data are ignored.
        // The shapes keep the order the parser reports them in, and the XML is built at the moment
        // of the call.
        List<Object> shapes = new ArrayList<>();
        new com.bratatia.ninjabees.level.LevelParser(new com.bratatia.ninjabees.level.LevelListener() {
            public void onLevelRead(com.bratatia.ninjabees.level.CanvasSize level) { }
            public void onSprite(com.bratatia.ninjabees.level.DepthObject obj) { }
            public void onCardinalSpline(com.bratatia.ninjabees.level.ShapeData shape) { shapes.add(shape); }
            public void onBezierShape(com.bratatia.ninjabees.level.BezierShape shape) { shapes.add(shape); }
            public void onLevelFinished(com.bratatia.ninjabees.level.CanvasSize level) { }
        }).parse2(new ByteArrayInputStream(xml().getBytes()));
        return shapes;
    }

    @Test
    public void bezierLineShapesGetPointsAndCurvedEdges() throws Exception {
        openEditor(null);
        toolbar(1);
        assertTrue(status().startsWith("Bezier Line Mode"));
        // Four holds place the corners (200,400), (500,400), (500,150) and (200,150), giving one
        // bezier shape of four points.
        float[][] corners = {{200, 400}, {500, 400}, {500, 150}, {200, 150}};
        for (float[] p : corners) {
            holdLevel(p[0], p[1]);
        }
        Object bezier = GameDriver.field(editor, "bezierTool");
        // After button 6 of the bezier toolbar, a drag from the third corner 60 to the right sets
        // that point's outHandle near x 560. Its anchor stays at 500.
        modeTool(bezier, 6);
        game.drag(500, 150, 560, 150, false);
        List<Object> shapes = parsedShapes();
        assertEquals(1, shapes.size());
        com.bratatia.ninjabees.level.BezierShape shape = (com.bratatia.ninjabees.level.BezierShape) shapes.get(0);
        assertEquals(4, shape.points.size());
        assertEquals(500, shape.points.get(2).anchor.x, 1);
        assertEquals(560, shape.points.get(2).outHandle.x, 2);
        // Adding the shape leaves exactly one entity in the sprites layer.
        assertEquals(1, editor.getLayerByName("sprites").entities.size());
    }

    @Test
    public void cardinalSplineShapesGetAndLosePoints() throws Exception {
        openEditor(null);
        toolbar(2);
        assertTrue(status().startsWith("Cardinal Spline Mode"));
        for (int i = 0; i < 5; i++) {
            // The points are (150,450), (250,350), (350,450), (450,350) and (550,450).
            holdLevel(150 + 100 * i, i % 2 == 0 ? 450 : 350);
        }
        assertEquals(5, ((com.bratatia.ninjabees.level.ShapeData) parsedShapes().get(0)).points.size());
        // With button 2 of the spline toolbar, a hold on the third point (350,450) removes it. The
        // new third point is (450,350), hence x 450. A single undo brings back all five points.
        modeTool(GameDriver.field(editor, "cardinalTool"), 2);
        holdLevel(350, 450);
        List<com.badlogic.gdx.math.Vector2> points = ((com.bratatia.ninjabees.level.ShapeData) parsedShapes().get(0)).points;
        assertEquals(4, points.size());
        assertEquals(450, points.get(2).x, 1);
        toolbar(3);
        assertEquals(5, ((com.bratatia.ninjabees.level.ShapeData) parsedShapes().get(0)).points.size());
    }

    private List<String> layerNames() {
        List<String> names = new ArrayList<>();
        // The names are read in the layer panel's own order, which is the order compared below.
        for (Object layer : (List<?>) GameDriver.field(GameDriver.field(editor, "layerPanel"), "layers")) {
            names.add(((Layer) layer).getName());
        }
        return names;
    }

    @Test
    public void layersAreAddedRenamedHiddenLockedAndRemoved() throws Exception {
        openEditor(null);
        Object panel = GameDriver.field(editor, "layerPanel");
        game.tapShape(GameDriver.field(panel, "headerBar"), true); // the header opens the list
        game.run(1);
        // A new layer is named by its place, "layer #3", after the two default layers. Tapping its
        // row makes it the base layer's manager.
        game.tapShape(GameDriver.field(panel, "addButton"), true);
        assertEquals(Arrays.asList("sprites", "terrain", "layer #3"), layerNames());
        Layer third = ((List<Layer>) GameDriver.field(panel, "layers")).get(2);
        game.tapShape((org.andengine.c.d.a) third.row, true);
        assertTrue(editor.getBaseLayer().manager == third);

        float[] c = third.row.getSceneCenterCoordinates();
        // A hold of 2.5 on the row opens the rename dialog. The new name is typed into the
        // dialog's view and confirmed with POSITIVE.
        game.touchAt(MotionEvent.ACTION_DOWN, c[0], c[1], true);
        game.run(2.5f);
        game.touchAt(MotionEvent.ACTION_UP, c[0], c[1], true);
        game.run(0.1f);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(rename).getView()).setText("rocks");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.run(0.1f);
        assertEquals("rocks", third.getName());

        // A sprite dropped now goes into the selected layer, so the XML carries layer="rocks".
        dropSprite("bomb", 400, 300);
        org.andengine.c.e.h bomb = sprites().get(0);
        assertTrue(xml().contains("layer=\"rocks\""));
        // eyeButton toggles: the first tap detaches the bomb from its parent, and the second
        // attaches it again.
        game.tapShape(GameDriver.field(panel, "eyeButton"), true);
        assertFalse(bomb.hasParent());
        game.tapShape(GameDriver.field(panel, "eyeButton"), true);
        assertTrue(bomb.hasParent());

        // While the lock is on, a drag leaves x unchanged. The second tap turns the lock off
        // before the layer is removed.
        game.tapShape(GameDriver.field(panel, "lockButton"), true);
        float x = bomb.getX();
        float[] b = bomb.getSceneCenterCoordinates();
        game.drag(b[0], b[1], b[0] + 100, b[1], false);
        assertEquals(x, bomb.getX(), 0);
        game.tapShape(GameDriver.field(panel, "lockButton"), true);

        // Removing the layer also drops its bomb from the sprite tool's list. One undo restores
        // the layer, its name and the bomb.
        game.tapShape(GameDriver.field(panel, "removeButton"), true);
        assertEquals(Arrays.asList("sprites", "terrain"), layerNames());
        assertTrue(sprites().isEmpty());
        toolbar(3);
        assertEquals(Arrays.asList("sprites", "terrain", "rocks"), layerNames());
        assertEquals(1, sprites().size());
        assertTrue(bomb.hasParent());
        // Redo removes the layer once, so two undos give back the one layer, without the bomb.
        toolbar(4);
        toolbar(3);
        toolbar(3);
        assertEquals(Arrays.asList("sprites", "terrain", "rocks"), layerNames());
        assertFalse(xml().contains("<sprite"));
    }

    @Test
    public void zOrderButtonsMoveTheSelection() throws Exception {
        openEditor(null);
        dropSprite("bomb", 400, 300);
        dropSprite("wheel", 420, 300);
        org.andengine.c.e.h bomb = sprites().get(0), wheel = sprites().get(1);
        // The bomb, dropped first, gets the lower z-index.
        assertTrue(bomb.getZIndex() < wheel.getZIndex());
        float[] c = bomb.getSceneCenterCoordinates();
        // A hold on the bomb selects it before the z-order buttons act. Button 12 lifts it above
        // the wheel, and the XML writes zorder just before name.
        holdLevel(c[0], c[1]);
        toolbar(12);
        assertTrue(bomb.getZIndex() > wheel.getZIndex());
        assertEquals("Moved selection to the top", status());
        assertTrue(xml().indexOf("zorder=\"" + bomb.getZIndex() + "\" name=\"bomb\"") > 0);
        // Button 11 puts it back below the wheel, and undo returns it to the top.
        toolbar(11);
        assertTrue(bomb.getZIndex() < wheel.getZIndex());
        toolbar(3);
        assertTrue(bomb.getZIndex() > wheel.getZIndex());
    }

    @Test
    public void viewToolsZoomScrollLockGridSnapOverlayAndHelp() throws Exception {
        openEditor("<level width='4000' height='2400' gridSize='16'/>");
        // Expected value: min(1480/4000, 800/2400) = min(0.37, 0.333), so 0.333.
        assertEquals(Math.min(1480 / 4000f, 800 / 2400f), camera.u(), 0.001);
        toolbar(9);
        assertEquals(1, camera.u(), 0);
        assertEquals("Zoom 100%", status());
        float cx = camera.o();
        // A screen drag of 200 to the left is expected to raise camera.o() by 200, within 1.
        game.drag(840, 400, 640, 400, true); // on the screen, 200 pixels to the left
        assertEquals(cx + 200, camera.o(), 1);
        toolbar(18);
        assertEquals("Scroll lock on", status());
        // With scroll lock on, the same drag leaves camera.o() where it was.
        game.drag(840, 400, 640, 400, true);
        assertEquals(cx + 200, camera.o(), 1);
        // Button 8 returns camera.u() to the same fit value as on opening.
        toolbar(8);
        assertTrue(status().startsWith("Zoom to fit"));
        assertEquals(Math.min(1480 / 4000f, 800 / 2400f), camera.u(), 0.001);

        org.andengine.c.c_2 grid = GameDriver.field(editor, "gridLayer");
        assertTrue(grid.isVisible());
        toolbar(15);
        assertFalse(grid.isVisible());

        toolbar(16);
        assertEquals("Snap to grid on", status());
        // With snap on, the bomb dropped at (1037, -1021) ends with x and y + h() both multiples
        // of the level's gridSize, 16.
        dropSprite("bomb", 1037, -1021);
        org.andengine.c.e.h bomb = sprites().get(0);
        assertEquals(0, bomb.getX() % 16, 0);
        assertEquals(0, (bomb.getY() + bomb.h()) % 16, 0);

        // Once turned on, the overlay shows only while the bomb is dragged after a hold, and it
        // hides again on release.
        toolbar(17);
        org.andengine.c.c_2 overlay = GameDriver.field(editor, "overlay");
        float[] c = bomb.getSceneCenterCoordinates();
        game.touchAt(MotionEvent.ACTION_DOWN, c[0], c[1], false);
        game.run(0.3f);
        game.touchAt(MotionEvent.ACTION_MOVE, c[0] + 50, c[1], false);
        game.run(0.1f);
        assertTrue(overlay.isVisible());
        game.touchAt(MotionEvent.ACTION_UP, c[0] + 50, c[1], false);
        game.run(0.1f);
        assertFalse(overlay.isVisible());

        toolbar(14);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Help", shadowOf(help).getTitle());
        assertTrue(shadowOf(help).getMessage().toString().contains("Undo and redo"));
    }

    @Test
    public void propertiesDialogAppliesNameSizeAndPhysicsToTheLevel() throws Exception {
        openEditor("<level width='800' height='480' gridSize='16' name='Old'/>");
        toolbar(7);
        assertTrue(status().endsWith(" - objects: 0"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.TextView) dialog.findViewById(ViewIds.h)).setText("");
        ((android.widget.TextView) dialog.findViewById(ViewIds.g)).setText("Climb");
        ((android.widget.SeekBar) dialog.findViewById(ViewIds.q)).setProgress((1280 - 800) / 16);
        ((android.widget.SeekBar) dialog.findViewById(ViewIds.w)).setProgress(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.run(0.1f);
        com.bratatia.ninjabees.level.CanvasSize level = new LevelLoader(new ByteArrayInputStream(xml().getBytes())).getLevel();
        assertEquals("", level.name);
        assertEquals("Climb", level.description);
        assertEquals(1280, level.width, 0);
        assertEquals(768, level.height, 0);
        assertEquals(5, level.windStrength, 0);
        assertEquals(1280, camera.f(), 0);

        toolbar(7);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.SeekBar) dialog.findViewById(ViewIds.q)).setProgress(0);
        // NEGATIVE discards the seek bar change, so the width stays 1280.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        game.run(0.1f);
        assertEquals(1280, new LevelLoader(new ByteArrayInputStream(xml().getBytes())).getLevel().width, 0);
    }

    @Test
    public void saveTestPlaysTheLevelAndSaveAsStoresItInTheDojo() throws Exception {
        openEditor(null);
        dropSprite("player-ninja", 100, 400);
        dropSprite("enemy-samurai-frog", 600, 400);
        dropSprite("wind_blower", 300, 250);
        toolbar(1);
        holdLevel(400, 200); // a bezier shape of one point: too few to build in the level
        toolbar(2);
        holdLevel(500, 200); // and a cardinal spline of one point
        String xml = xml();

        // Save as stores exactly the XML built before it, as one Dojo level, and keeps every
        // dropped sprite.
        toolbar(6);
        assertEquals(1, game.activity.dojoLevels.size());
        assertEquals(xml, game.activity.dojoLevels.get(0).xml);
        assertTrue(new LevelLoader(new ByteArrayInputStream(xml.getBytes())).getSpriteNames().containsAll(Arrays.asList("enemy-samurai-frog", "wind_blower")));

        // Saving here opens the level in a GameScene named "untitled". After a run of 3, one
        // effect is pending.
        toolbar(5);
        game.run(1);
        GameScene play = (GameScene) game.scene();
        assertEquals("untitled", GameDriver.field(play.hud, "levelName"));
        game.run(3);
        assertEquals(1, play.pendingEffects);
        // The wind blower placed on the bee's path pushes it up as it flies through.
        game.tapShape(PlayJobsTest.page(play), true);
        PlayJobsTest.ready(game, play);
        com.bratatia.andengine.utils.PhysicsEntity bee = play.currentPiece;
        PlayJobsTest.shoot(game, play, PlayJobsTest.OVER_ALL);
        game.runGameUntil(() -> bee.getOverlay().getSceneCenterCoordinates()[0] > 470, 2);
        // The vertical velocity is sampled once the bee passes x 470, and compared with its value
        // once it passes x 550.
        float fall = bee.getBody().getLinearVelocity().y;
        game.runGameUntil(() -> bee.getOverlay().getSceneCenterCoordinates()[0] > 550, 2);
        assertTrue(bee.getBody().getLinearVelocity().y < fall);
        ((com.bratatia.andengine.utils.PauseListener) GameDriver.field(play.hud, "pauseListener")).onPauseRequested();
        game.run(1);
        game.tapShape(GameDriver.field(play.levelMenu, "selectButton"), true);
        game.run(1);
        assertTrue(game.scene() == editor);
        assertEquals(xml, xml());
        assertEquals(1, game.activity.dojoLevels.size());
    }

    /** Holds the first sprite and moves it 100 to the right. */
    private void moveFirstSprite() {
        float[] c = sprites().get(0).getSceneCenterCoordinates();
        game.drag(c[0], c[1], c[0] + 100, c[1], false);
    }

    /** Presses back in the editor and answers the save prompt. */
    private void backAndAnswer(int button) {
        game.back();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved changes", shadowOf(ask).getTitle());
        ask.getButton(button).performClick();
        game.run(0.5f);
    }

    @Test
    public void leavingWithUnsavedChangesAsksToSave() throws Exception {
        // The stored string is compared exactly later, so leaving without saving must not rewrite
        // it.
        String stored = "<level width='800' height='480' gridSize='16'><sprite layer='sprites' x='300' y='300' name='wheel'/></level>";
        openEditor(stored);
        moveFirstSprite();
        // NEUTRAL keeps the editor open. NEGATIVE leaves for the Dojo without storing the move.
        backAndAnswer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.scene() == editor);
        backAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.scene() == game.activity.dojoScene);
        assertEquals(stored, game.activity.dojoLevels.get(0).xml);

        game.tapShape(DojoJobsTest.tile(game.activity.dojoScene, 0), false);
        game.run(1);
        game.tapShape(GameDriver.field(game.activity.dojoScene.r(), "editButton"), true);
        game.run(1);
        moveFirstSprite();
        // The XML is built before answering, so POSITIVE must store exactly this edited state.
        String edited = xml();
        backAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.scene() == game.activity.dojoScene);
        assertEquals(edited, game.activity.dojoLevels.get(0).xml);

        game.tapShape(DojoJobsTest.tile(game.activity.dojoScene, 1), false); // NEW
        game.run(1);
        // On a new level, POSITIVE adds it to the Dojo, which then holds two levels.
        dropSprite("bomb", 400, 300);
        backAndAnswer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.scene() == editor);
        backAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.scene() == game.activity.dojoScene);
        assertEquals(2, game.activity.dojoLevels.size());
    }
}
