/*
 * Lets the user place, drag, rotate, remove and restack level sprites, and reads and writes them
 * as sprite XML elements. Palette templates are built once from the texture library into
 * spritesByName and a scrolling panel. Pressing and dragging a palette item shows a translucent
 * preview, and releasing it adds a copy to the base layer through an undoable command. Placed
 * sprites live in the sprites list, which the command classes also edit. Touch-down picks the
 * nearest placed sprite, the drag detector reports drag start and end, and the mode field decides
 * whether a drag moves or rotates. Each finished move, rotation, palette add or drop-on-panel
 * removal goes to the editor host as an undoable command.
 */
package com.bratatia.ninjabees.editor2;

import android.util.FloatMath;
import android.util.Log;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.ScaleHandler;
import com.bratatia.ninjabees.editor.SvgTextureLoader;
import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleButton;
import com.bratatia.ninjabees.editor.UndoableCommand;
import com.bratatia.ninjabees.editor.widget.Geometry;
import com.bratatia.ninjabees.editor.widget.MenuListener;
import com.bratatia.ninjabees.editor.widget.Orientation;
import com.bratatia.ninjabees.editor.widget.ScrollContainer2;
import com.bratatia.ninjabees.editor.widget.ScrollableMenu;
import com.bratatia.ninjabees.editor.widget.SelectionListener;
import com.bratatia.ninjabees.editor.widget.ToggleGroup;
import com.bratatia.ninjabees.editor.widget.ValueEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.andengine.b.a.a.a;
import org.andengine.opengl.d.a.a.c;
import org.andengine.opengl.d.b.b;
import org.andengine.ui.activity.BaseGameActivity;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SpriteEditor extends BaseScene implements MenuListener,
		SelectionListener, org.andengine.input.a.b.g {

	private static final String LOG_TAG = SpriteEditor.class.getName();

	/**
	 * When false the scene touch handler ignores events entirely, including feeding the drag
	 * detector; only enable and disable change it.
	 */
	private boolean enabled = true;
	/**
	 * Sprites placed in the level, in placement order; toXml, clearShapes and the touch-down pick
	 * walk this list, and the command classes add to it and remove from it directly.
	 */
	final ArrayList<EditableSprite> sprites = new ArrayList<EditableSprite>();
	
	/**
	 * Palette templates keyed by name; loadFromXml copies the template found here, so a level
	 * sprite whose name has no entry is skipped. A repeated name replaces the earlier map entry,
	 * while both copies stay in the panel.
	 */
	private final HashMap<String, EditableSprite> spritesByName = new HashMap<String, EditableSprite>();

	/**
	 * activeSprite is set only once a drag starts and is the sprite that follows the finger;
	 * pressedSprite is the sprite picked on touch-down and in edit mode stays set after release,
	 * so the z-order actions keep acting on it.
	 */
	private EditableSprite activeSprite = null;
	private EditableSprite pressedSprite = null;
	/**
	 * Touch and sprite positions captured at touch-down; each move computes the sprite position
	 * from these, not from step-by-step deltas.
	 */
	private float touchDownX = 0, touchDownY = 0;
	private float spriteStartX = 0, spriteStartY = 0;
	SpriteEditMode mode = SpriteEditMode.EDIT;
	float[] tmpPoint = new float[2];
	/**
	 * Scratch array reused by every rotatePoint call.
	 */
	private final float[] tmpCoords = new float[2];
	/**
	 * Z index the pressed sprite had before it was raised to Integer.MAX_VALUE; restored on drag
	 * end or by clearSelection.
	 */
	private int savedZIndex = 0;

	private static final Pattern blockSizePattern = Pattern
			.compile(".*\\(([0-9]*)x([0-9]*)\\#([0-9]*),([0-9]*)\\).*");
	private static final Pattern blockSizeWithCountPattern = Pattern
			.compile(".*\\(([0-9]*)x([0-9]*)\\).*");
	private static final Pattern positionPattern = Pattern
			.compile(".*\\(([0-9]*),([0-9]*)\\).*");
	private static final Pattern bracketPattern = Pattern
			.compile(".*\\[(.*)\\].*");
	private final GameContext resources;

	private org.andengine.input.a.b.d dragDetector;

	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	private final BaseGameActivity activity;
	final EditorHost editorController;
	private final ScaleHandler gridSnapper;

	final ValueEntity hud;
	
	final ScrollContainer2 buttonPanel;
	final ScrollableMenu toolsPanel;
	/**
	 * Panel that holds the palette and is hit-tested for drop-to-remove; ToolbarHud also routes
	 * touches to it.
	 */
	ScrollContainer2 currentPanel;
	ToggleButton toolsButton;
	
	/**
	 * Grid-snapped drop position worked out while a palette preview is dragged and used when the
	 * item is released.
	 */
	private float previewX = 0, previewY = 0;
	private EditableSprite previewSprite = null;


	public SpriteEditor(float cameraWidth, float cameraHeight,
			GameContext resources, EditorHost controller,
			ScaleHandler gridSnapper, a cameraHud) throws IOException {
		super(cameraHud);

		this.resources = resources;
		this.vertexBufferObjectManager = resources.activity.v();
		this.activity = resources.activity;
		this.editorController = controller;
		this.gridSnapper = gridSnapper;

		this.hud = new ToolbarHud(this, cameraWidth, cameraHeight,
				vertexBufferObjectManager, cameraWidth);
		this.hud.setColor(ScrollContainer2.backgroundColor);

		buttonPanel = new ScrollContainer2(0, 50, 120, cameraHeight - 50,
				vertexBufferObjectManager, activity);
		buttonPanel.setOrientation(Orientation.VERTICAL);

		toolsPanel = new ScrollableMenu(cameraHeight - 50,
				vertexBufferObjectManager, this, activity);
		// The tools panel starts as the current panel and is locked before loadTextures fills it
		// with palette sprites.
		currentPanel = toolsPanel;
		currentPanel.lock();

		currentPanel.setOrientation(Orientation.VERTICAL);

		// All three toolbar SVGs go into one shared atlas that is built once after they are
		// loaded; a build exception is passed to org.andengine.e.f.a.a and construction continues.
		c tt = new c(activity.w(), 1024, 1024,
				b.RGBA_8888, org.andengine.opengl.d.f.f);

		final org.andengine.opengl.d.d.c rotateTexture = SvgTextureLoader.loadEditorSvgTexture(
				tt, activity, "rotate.svg", 320, 40, 4);
		final org.andengine.opengl.d.d.c editTexture = SvgTextureLoader.loadEditorSvgTexture(
				tt, activity, "edit.svg", 320, 40, 4);
		final org.andengine.opengl.d.d.c toolsTextureRegion = SvgTextureLoader.loadEditorSvgTexture(
				tt, activity, "tools.svg", 320, 40, 4);

		try {
			tt.a(new org.andengine.opengl.d.a.b.a.a(1));
			tt.f();
		} catch (org.andengine.opengl.d.a.b.a.f e) {
			org.andengine.e.f.a.a(e);
		}

		toolsButton = new SwapSpriteButton(this, toolsTextureRegion, vertexBufferObjectManager);
		toolsButton.setToggled(true);
		toolsButton.setPosition(hud.g()/2-toolsButton.g()/2, 5);
		hud.attachChild(toolsButton);

		menu = new ToggleGroup(this);

		onOffButton = new TouchButton(editTexture, vertexBufferObjectManager,
				new EditButtonListener(this));
		onOffButton.setToggled(true);
		menu.select(onOffButton);
		buttonPanel.addChild(onOffButton);
		
		rotateButton = new RotateButton(this, rotateTexture, vertexBufferObjectManager);
		menu.select(rotateButton);
		buttonPanel.addChild(rotateButton);

		loadTextures();

		// The drag detector reports to this editor and is registered on the hud's update handlers
		// as well as fed each scene touch.
		dragDetector = new org.andengine.input.a.b.d(this);

		hud.registerUpdateHandler(dragDetector);
		hud.attachChild(currentPanel);

	}

	/**
	 * Creates a palette entry: the sprite is indexed by name for level loading and shown in the
	 * current panel.
	 */
	private void registerSprite(String spriteName, org.andengine.opengl.d.d.b texture) {
		EditableSprite sprite = new EditableSprite(this, spriteName, texture, vertexBufferObjectManager);
		spritesByName.put(spriteName, sprite);
		currentPanel.addChild(sprite);
	}

	/**
	 * Rotates the four corners of e about its rotation centre, taken relative to its position, and
	 * writes the smallest X and the largest Y of the results into outPoint. Each rotatePoint
	 * result is read into minX and minY before the next call because every call returns the same
	 * scratch array.
	 */
	private void computeBounds(org.andengine.c.d.c e, float[] outPoint) {
		float[] p1 = new float[]{ e.getX(), e.getY() };
		float[] p2 = new float[]{ e.getX() + e.g(), e.getY() };
		float[] p3 = new float[]{ e.getX(), e.getY() + e.h() };
		float[] p4 = new float[]{ e.getX()+ e.g(), e.getY() + e.h() };
		float[] pivot = new float[]{ e.getX() + e.getRotationCenterX(), e.getY() + e.getRotationCenterY() };
		float angle = org.andengine.e.h.a.b(e.getRotation());
		float[] p5 = rotatePoint(pivot[0], pivot[1], angle, p1[0], p1[1]);
		
		float minX = p5[0], minY = p5[1];
		
		float[] p6 = rotatePoint(pivot[0], pivot[1], angle, p2[0], p2[1]);
		minX = Math.min(minX, p6[0]);
		minY = Math.max(minY, p6[1]);
			
		float[] p7 = rotatePoint(pivot[0], pivot[1], angle, p3[0], p3[1]);
		minX = Math.min(minX, p7[0]);
		minY = Math.max(minY, p7[1]);
		
		float[] p8 = rotatePoint(pivot[0], pivot[1], angle, p4[0], p4[1]);
		minX = Math.min(minX, p8[0]);
		minY = Math.max(minY, p8[1]);
		
		outPoint[0] = minX;
		outPoint[1] = minY;
	}
	
	/**
	 * Returns tmpCoords itself, not a copy; the next call overwrites it, so callers must take the
	 * values out first.
	 */
	private float[] rotatePoint(float pivotX, float pivotY, float angle, float pointX, float pointY) {
		tmpCoords[0] = pointX;
		tmpCoords[1] = pointY;
		Geometry.rotatePoint(pivotX, pivotY, angle, tmpCoords);
		
		return tmpCoords;
	}

	/**
	 * Load all editor sprites and view items.
	 */
	private boolean loadTextures() {
		// These names are what toXml writes as the name attribute, and loadFromXml finds templates
		// by that attribute.
		TextureLibrary loader = resources.loader;
		
		registerSprite("wheel", loader.getTextureRegion(SpriteId.WHEEL));
		registerSprite("bomb", loader.getTextureRegion(SpriteId.BOMB));
		registerSprite("balloon_large", loader.getTextureRegion(SpriteId.BALLOON));
		registerSprite("balloon_small", loader.getTextureRegion(SpriteId.BALLOON_SMALL));

		registerSprite("block_concrete_64x64", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_64x64));
		registerSprite("block_concrete_32x32", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x32));
		registerSprite("block_concrete_32x64", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x64));
		registerSprite("block_concrete_32x96", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x96));
		registerSprite("block_concrete_32x128", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x128));
		registerSprite("block_concrete_32x256", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x256));
		registerSprite("block_concrete_triangle_32x32", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32));
		registerSprite("block_concrete_triangle_64x64", loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64));

		registerSprite("block_honey_64x64", loader.getTiledRegion(SpriteId.BLOCK_HONEY_64x64));
		registerSprite("block_honey_32x32", loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x32));
		registerSprite("block_honey_32x64", loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x64));
		registerSprite("block_honey_32x96", loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x96));
		registerSprite("block_honey_32x128",loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x128));
		registerSprite("block_honey_32x256", loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x256));
		registerSprite("block_honey_triangle_32x32", loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_32x32));
		registerSprite("block_honey_triangle_64x64", loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_64x64));

		registerSprite("block_ice_64x64", loader.getTiledRegion(SpriteId.BLOCK_ICE_64x64));
		registerSprite("block_ice_32x32", loader.getTiledRegion(SpriteId.BLOCK_ICE_32x32));
		registerSprite("block_ice_32x64", loader.getTiledRegion(SpriteId.BLOCK_ICE_32x64));
		registerSprite("block_ice_32x96", loader.getTiledRegion(SpriteId.BLOCK_ICE_32x96));
		registerSprite("block_ice_32x128", loader.getTiledRegion(SpriteId.BLOCK_ICE_32x128));
		registerSprite("block_ice_32x256", loader.getTiledRegion(SpriteId.BLOCK_ICE_32x256));
		registerSprite("block_ice_triangle_32x32", loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_32x32));
		registerSprite("block_ice_triangle_64x64", loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_64x64));

		registerSprite("block_glass_64x64", loader.getTiledRegion(SpriteId.BLOCK_GLASS_64x64));
		registerSprite("block_glass_32x32", loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x32));
		registerSprite("block_glass_32x64", loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x64));
		registerSprite("block_glass_32x96", loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x96));
		registerSprite("block_glass_32x128", loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x128));
		registerSprite("block_glass_32x256", loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x256));
		registerSprite("block_glass_triangle_32x32", loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_32x32));
		registerSprite("block_glass_triangle_64x64", loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_64x64));
		
		// editor sprites
		
		HashMap<String, org.andengine.opengl.d.d.b> editRegions = loader.getEditorRegions();
		// Editor region keys drop their last four characters, so a key such as "flag.png"
		// registers as "flag"; HashMap iteration order decides panel order here and in the loop
		// below.
		for (String filename : editRegions.keySet()) {
			registerSprite(filename.substring(0, filename.length()-4), editRegions.get(filename));
		}

		HashMap<String, org.andengine.opengl.d.d.b> decorRegions = loader.getDecorationRegions();
		for (String spriteName : decorRegions.keySet()) {
			registerSprite(spriteName, decorRegions.get(spriteName));
		}

		return true;
	}

	@Override
	public final ValueEntity getToolbar() {
		return hud;
	}
	
	/**
	 * Touch angle and sprite rotation at touch-down; each move derives the new rotation as an
	 * offset from these rather than accumulating.
	 */
	private float startRotation;
	private boolean isRotating;
	private TouchButton rotateButton;
	private TouchButton onOffButton;
	private ToggleGroup menu;
	private float scaleCenterX, scaleCenterY;
	/**
	 * True while a dragged sprite is over the current panel; a release in that state removes the
	 * sprite.
	 */
	private boolean overToolbar;
	
	private float startTouchAngle;

	@Override
	public final void onTouchDown(float x, float y) {
		// Each touch-down starts fresh: any earlier pick loses its highlight and raised z index
		// before the new pick.
		activeSprite = null;
		clearSelection();

		float minDist = Float.MAX_VALUE;
		EditableSprite selection = null;

		// Among sprites for which a_(x, y) holds, keeps the one whose point (getX() + g()/2,
		// getY() + h()/2) is nearest the touch; with distances 5 and 3 the second wins, and on an
		// exact tie the earlier sprite in the list stays because the test is strict.
		for (EditableSprite s : sprites) {
			if (s.a_(x, y)) {
				float sx = s.getX() + s.g() / 2;
				float sy = s.getY() + s.h() / 2;
				float dx = sx - x;
				float dy = sy - y;
				float dist = FloatMath.sqrt(dx * dx + dy * dy);
				if (dist < minDist) {
					minDist = dist;
					selection = s;
				}
			}
		}

		// Both branches highlight the pick, store start positions, raise it to Integer.MAX_VALUE
		// and re-sort so it draws above the rest, and turn off host interaction for the drag; a
		// touch on empty space leaves nothing pressed.
		switch (mode) {
		case ROTATE:
		case FIXED_ROTATE:
			if (selection != null) {
				selection.setColor(org.andengine.e.e.a.c);
				selection.setAlpha(0.2f);
				pressedSprite = selection;
				spriteStartX = pressedSprite.getX();
				spriteStartY = pressedSprite.getY();
				touchDownX = x;
				touchDownY = y;
				savedZIndex = pressedSprite.getZIndex();
				pressedSprite.setZIndex(Integer.MAX_VALUE);
				editorController.getBaseLayer().zOrder.root.sortChildren();
				editorController.setInteractive(false);
				editorController.setDirty(true);
				editorController.moveCamera(pressedSprite.getX(),
						pressedSprite.getY() + pressedSprite.h());

				// A negative start angle is shifted by 360, so -90 becomes 270, the same wrap the
				// move handler applies to the new rotation.
				isRotating = true;
				float angleX = (x - (pressedSprite.getX() + pressedSprite.getRotationCenterX()));
				float angleY = (y - (pressedSprite.getY() + pressedSprite.getRotationCenterY()));
				startTouchAngle = org.andengine.e.h.a.a((float) Math.atan2(angleY, angleX));
				if (startTouchAngle < 0) {
					startTouchAngle += 360;
				}
				startRotation = pressedSprite.getRotation();
			}
			break;

		case EDIT:
			if (selection != null) {
				selection.setColor(org.andengine.e.e.a.c);
				selection.setAlpha(0.2f);
				pressedSprite = selection;
				spriteStartX = pressedSprite.getX();
				spriteStartY = pressedSprite.getY();
				touchDownX = x;
				touchDownY = y;
				savedZIndex = pressedSprite.getZIndex();
				pressedSprite.setZIndex(Integer.MAX_VALUE);
				editorController.getBaseLayer().zOrder.root.sortChildren();
				editorController.setInteractive(false);
				editorController.setDirty(true);
				editorController.moveCamera(pressedSprite.getX(),
						pressedSprite.getY() + pressedSprite.h());
			}
		}
	}

	@Override
	public final void onDragStart(long pid, float x, float y) {
		// Only from here on does the pressed sprite follow the touch; a tap without a drag never
		// sets activeSprite.
		activeSprite = pressedSprite;
	}

	@Override
	public final void a(org.andengine.input.a.b.f pDragDetector,
			long pid, int pMinimumTriggerThresholdExceeded, float x, float y) {

		// Restores host interaction and, for a dragged sprite, its saved z index and plain colour
		// at half alpha before the mode-specific step.
		editorController.setInteractive(true);
		editorController.setDirty(false);

		if (activeSprite != null) {
			activeSprite.setZIndex(savedZIndex);
			activeSprite.setColor(org.andengine.e.e.a.a);
			activeSprite.setAlpha(0.5f);
			editorController.getBaseLayer().zOrder.root.sortChildren();
		}

		switch (mode) {
		case ROTATE:
		case FIXED_ROTATE:
			// The rotation was already applied while dragging, so the command is only submitted,
			// carrying start and end angles for undo; both sprite references are cleared.
			if (pressedSprite != null && isRotating) {
				editorController.getToolSettings().setText("Rotation Complete");
				float startAngle = startRotation;
				float endAngle = pressedSprite.getRotation();
				EditableSprite e = pressedSprite;
				activeSprite = pressedSprite = null;
				isRotating = false;
				UndoableCommand command = new RotateSpriteCommand(this, e,
						startAngle, endAngle);
				editorController.submitCommand(command);
			}
			break;
		case EDIT:
			if (activeSprite != null) {
				// Dropped on the panel: the sprite is put back at its start position first, so
				// undoing the removal restores it where it was before the drag, then the remove
				// command runs and is recorded.
				if (overToolbar) {
					currentPanel.setColor(new org.andengine.e.e.a(0.11764706f, 0.11764706f, 0.11764706f));
					overToolbar = false;
					EditableSprite sprite = activeSprite;
					activeSprite = null;
					sprite.setX(spriteStartX);
					sprite.setY(spriteStartY);
					EntityLayer layer = editorController.getBaseLayer();
					UndoableCommand command = new SpriteAddCommand(this, layer, sprite);
					command.execute();
					editorController.submitCommand(command);
				} else {
					// A move is recorded only when both tests differ, comparing the touch-down
					// point with the sprite's new position; otherwise nothing is submitted and the
					// sprite stays where the drag left it, unsnapped.
					if (touchDownX != activeSprite.getX() && touchDownY != activeSprite.getY()) {
						EditableSprite sprite = activeSprite;
						computeBounds(pressedSprite, tmpPoint);
						float endX = activeSprite.getX();
						float endY = activeSprite.getY();
						
						// snap sprite to the current grid
						
						endX = gridSnapper.convertX(endX);
						endY = gridSnapper.convertY(endY);
						
						// The start is taken from touch-down and the end is the snapped position,
						// so undo returns the sprite to its place before the drag and execute
						// moves it onto the grid.
						float startX = spriteStartX;
						float startY = spriteStartY;
						UndoableCommand command = new SpriteMoveCommand(this, sprite, startX, startY, endX, endY);
						editorController.submitCommand(command);
						command.execute();
					}
				}
			}
			break;
		}

		// Ends the drag but keeps pressedSprite in edit mode, so later z-order actions still apply
		// to it.
		activeSprite = null;
		gridSnapper.invalidate();
	}
	
	@Override
	public final void onSelectionChanged(TouchButton button) {
	}

	@Override
	public final void onItemSelected(org.andengine.c.e.h item) {
		// Runs when a palette item is released; it needs a preview from onItemPressed and no
		// sprite drag in progress.
		if (previewSprite != null && activeSprite == null) {
			EntityLayer layer = editorController.getBaseLayer();
			previewSprite.setUserData(item);
			previewSprite.setAlpha(1f);
			// Restores the scale centre saved in onItemPressed and places the sprite at the
			// snapped drop point from onItemDragged; it is detached from the hud's parent before
			// the add command runs.
			previewSprite.setScaleCenter(scaleCenterX, scaleCenterY);
			previewSprite.setPosition(previewX, previewY);
			previewSprite.setScaleX(previewSprite.scaleX);
			previewSprite.setScaleY(previewSprite.scaleY);
			previewSprite.detachSelf();
			EditableSprite sprite = previewSprite;
			pressedSprite = previewSprite;
			previewSprite = null;
			gridSnapper.invalidate();
			dragDetector.reset();
			
			// The item set as user data above is replaced by the command here. Unlike the load
			// path, the command is both executed and recorded.
			UndoableCommand command = new AddSpriteCommand(this, layer, sprite);
			sprite.setUserData(command);
			command.execute();
			editorController.submitCommand(command);
		}
	}

	@Override
	public final void onItemPressed(org.andengine.c.e.h item, float x, float y) {
		// Ignored while a sprite is being dragged. The preview is a new sprite copied from the
		// item's name and base size and attached to the hud's parent at 0.7 alpha.
		if (activeSprite == null) {
			EditableSprite e = (EditableSprite)item;
			previewSprite = new EditableSprite(this, ((EditableSprite)item).name,
					x, y, e.baseWidth, e.baseHeight,
					item.n(), vertexBufferObjectManager);
			previewSprite.setAlpha(0.7f);
			hud.getParent().attachChild(previewSprite);
			// The original scale centre is kept for onItemSelected; while previewing the centre is
			// 0,0, so scaling leaves the preview's origin at the touch position.
			scaleCenterX = previewSprite.getScaleCenterX();
			scaleCenterY = previewSprite.getScaleCenterY();
			previewSprite.setScaleCenter(0, 0);
			previewSprite.setScale(((org.andengine.b.a.c)activity.u().a()).u());
		}
		
	}

	@Override
	public final void onItemDragged(org.andengine.c.e.h item, float x, float y) {
		if (activeSprite == null && previewSprite != null) {
			// x and y are added to the current position, so they are offsets since the last call.
			previewSprite.setPosition(previewSprite.getX() + x, previewSprite.getY() + y);
			// The preview position is passed through the engine in a touch event, and the event's
			// coordinates after that call are taken as the drop point.
			org.andengine.input.a.a_2 touch = new org.andengine.input.a.a_2();
			touch.a(previewSprite.getX(), previewSprite.getY());
			activity.u().a().b(touch);
			
			previewX = touch.b();
			previewY = touch.c() ;
			
			previewX = gridSnapper.convertX(touch.b());
			// Y is snapped at the point item.h() further along and then shifted back: previewY 100
			// with h() 32 snaps 132, and if that gives 128 the drop Y is 96.
			previewY = gridSnapper.convertY(previewY + item.h())-item.h();
		}
	}
	

	/**
	 * Creates a sprite from a sprite element of a level file.
	 */
	@Override
	public final void loadFromXml(Node node) {
		// Attributes are matched by exact name, unknown ones are ignored, and the width and height
		// written by toXml are not read; a malformed number throws from Float.parseFloat or
		// Integer.parseInt, and missing values keep the defaults below.
		NamedNodeMap attrs = node.getAttributes();

		float x = 0;
		float y = 0;
		float rotation = 0;
		int length = attrs.getLength();
		int zIndex = 0;
		String name = "unknown";
		String layerName = "unknown";

		for (int i = 0; i < length; i++) {
			Attr a = (Attr) attrs.item(i);
			String n = a.getName();
			if (n.equals("x")) {
				x = Float.parseFloat(a.getValue());
			} else if (n.equals("y")) {
				y = Float.parseFloat(a.getValue());
			} else if (n.equals("rotation")) {
				rotation = Float.parseFloat(a.getValue());
			} else if (n.equals("zorder")) {
				zIndex = Integer.parseInt(a.getValue());
			} else if (n.equals("name")) {
				name = a.getValue();
			} else if (n.equals("filename")) {
				a.getValue();
			} else if (n.equals("layer")) {
				layerName = a.getValue();
			}
		}

		// The layer is looked up even when the name is unknown; without a layer attribute the
		// lookup asks for "unknown".
		EntityLayer layer = editorController.getLayerByName(layerName);
		EditableSprite sp = spritesByName.get(name);
		if (sp == null) {
			Log.w(LOG_TAG, "Unable to load entity with name: " + name);
		} else {
			// A fresh sprite is built from the template found by name; only position, z index and
			// rotation come from the XML.
			EditableSprite entity = new EditableSprite(this, sp.name, x, y,
					sp.n(), vertexBufferObjectManager);

			entity.setZIndex(zIndex);
			entity.setRotation(rotation);

			// Executed but not submitted, so loading adds nothing to the undo history.
			UndoableCommand command = new AddHiddenSpriteCommand(this, layer,
					entity);
			entity.setUserData(command);
			command.execute();
		}
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene,
			final org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Every event goes to the drag detector first, so drag start and end fire before the mode
		// logic runs; the result is true only when a drag moved or rotated a sprite.
		boolean result = false;
		if (enabled) {
			dragDetector.b(pSceneTouchEvent);

			switch (mode) {
			case EDIT:
				if (activeSprite != null) {
					if (pressedSprite != null) {
						editorController.setDirty(true);
						editorController.moveCamera(pressedSprite.getX(),
								pressedSprite.getY() + pressedSprite.h());
					}
					
					// Position is start plus total finger travel: start 200, touch-down 50 and
					// touch now 80 give 230.
					float tx = spriteStartX - (touchDownX - pSceneTouchEvent.b());
					float ty = spriteStartY - (touchDownY - pSceneTouchEvent.c());
					activeSprite.setPosition(tx, ty);
					computeBounds(pressedSprite, tmpPoint);
					gridSnapper.convertX(tmpPoint[0]);
					gridSnapper.convertY(tmpPoint[1]);
					
					// touchPoint is replaced by the array the engine call returns, and that array
					// is what the current panel is tested against.
					touchPoint[0] = pSceneTouchEvent.b();
					touchPoint[1] = pSceneTouchEvent.c();
					touchPoint = activity.u().a().a(touchPoint);

					// handle erase on release over tool menu
					if (currentPanel.a_(touchPoint[0], touchPoint[1])) {
						// The panel colour changes only on entering or leaving it, not on every
						// move.
						if (!overToolbar) {
							overToolbar = true;
							currentPanel.setColor(org.andengine.e.e.a.c);
						}
					} else {
						if (overToolbar) {
							overToolbar = false;
							currentPanel.setColor(ScrollContainer2.backgroundColor);
						}
					}

					result = true;
					break;
				}
				// without a dragged sprite the rotation handling below applies
			case ROTATE:
			case FIXED_ROTATE:

				if (pressedSprite != null && isRotating) {
					float touchX = pSceneTouchEvent.b();
					float touchY = pSceneTouchEvent.c();

					float angleX = (touchX - (pressedSprite.getX() + pressedSprite
							.getRotationCenterX()));
					float angleY = (touchY - (pressedSprite.getY() + pressedSprite
							.getRotationCenterY()));

					// Angle of the touch about the rotation centre, minus the angle at touch-down,
					// plus the starting rotation: start 30, touch-down 90 and now 45 give -15,
					// wrapped to 345. Only negatives wrap, so start 300, touch-down 10 and now 100
					// give 390.
					float newRotation = org.andengine.e.h.a.a((float) Math.atan2(angleY, angleX))
							- startTouchAngle + startRotation;

					if (newRotation < 0) {
						newRotation += 360;
					}

					// snap to 45 degree steps
					float rotation = editorController.hasSelection()
							? newRotation - newRotation % 45 : newRotation;

					// The value set here is cut down to a multiple of 45 only when hasSelection()
					// is true, so 100 becomes 90; otherwise rotation is free.
					pressedSprite.setRotation(rotation);
					computeBounds(pressedSprite, tmpPoint);
					gridSnapper.convertX(tmpPoint[0]);
					gridSnapper.convertY(tmpPoint[1]);
					result = true;
				}
				break;
			}
		}
		return result;
	}
	
	/**
	 * Scratch for the panel hit test, reassigned to whatever array the engine call returns.
	 */
	private float[] touchPoint = new float[2];

	@Override
	public final void enable() {
		enabled = true;
	}

	@Override
	public final void disable() {
		// Stops touch handling and drag detection but leaves any current pick and preview as they
		// are.
		enabled = false;
	}

	@Override
	public final void cancelSelection() {
		clearSelection();
	}
	
	/**
	 * Restores the full opacity, color and any raised z index of the pressed sprite and drops both
	 * the pressed and the active sprite. Does nothing when nothing is pressed.
	 */
	@Override
	public final void clearSelection() {
		if (pressedSprite != null) {
			// Integer.MAX_VALUE marks a sprite raised at touch-down; any other z index is left
			// unchanged.
			if (pressedSprite.getZIndex() == Integer.MAX_VALUE) {
				pressedSprite.setZIndex(savedZIndex);
				editorController.getBaseLayer().zOrder.root.sortChildren();
			}
			pressedSprite.setAlpha(1);
			pressedSprite.setColor(org.andengine.e.e.a.a);
			pressedSprite = null;
			activeSprite = null;
		}
	}

	
	@Override
	public final void moveUp() {
		// Each z-order action works on the last pressed sprite and does nothing without one.
		if (pressedSprite != null) {
			editorController.getZOrderManager().bringForward(pressedSprite);
		}
	}

	@Override
	public final void moveDown() {
		if (pressedSprite != null) {
			editorController.getZOrderManager().sendBackward(pressedSprite);
		}
	}

	@Override
	public final void bringToFront() {
		if (pressedSprite != null) {
			editorController.getZOrderManager().bringToTop(pressedSprite);
		}
	}

	@Override
	public final void sendToBack() {
		if (pressedSprite != null) {
			editorController.getZOrderManager().sendToBottom(pressedSprite);
		}
	}

	/**
	 * Writes one sprite element per line with the attributes loadFromXml reads, plus width
	 * and height. The layer is empty when the sprite has no layer, and filename is always empty.
	 */
	@Override
	public final String toXml() {
		StringBuilder sb = new StringBuilder();
		// One line per placed sprite in list order; floats use Java's default text form, so 12 is
		// written as 12.0, which Float.parseFloat reads back.
		for (EditableSprite sprite : sprites) {
			EntityLayer layer = editorController.getLayerOf(sprite);
			String name = layer == null ? "" : layer.manager.getName();
			sb.append("  <sprite" + " layer=\"" + name + "\"" + " x=\""
					+ sprite.getX() + "\"" + " y=\"" + sprite.getY() + "\""
					+ " width=\"" + sprite.g() + "\"" + " height=\""
					+ sprite.h() + "\"" + " rotation=\""
					+ sprite.getRotation() + "\"" + " zorder=\""
					+ sprite.getZIndex() + "\"" + " name=\"" + sprite.name + "\"" + " filename=\"" + "\"" + "/>"
					+ LineSeparatorConstants.lineSeparator);
		}
		return sb.toString();
	}

	@Override
	public final String getTagName() {
		return "sprite";
	}

	@Override
	public final void clearShapes() {
		// Detaches and forgets placed sprites only; the palette templates in spritesByName and the
		// panel stay.
		for (org.andengine.c.e.h sprite : sprites) {
			sprite.detachSelf();
		}
		sprites.clear();
	}

	@Override
	public final void onItemDeleted() {
		// Discards the palette preview when a dragged item is deleted; nothing is added and no
		// command is recorded.
		if (previewSprite != null) {
			previewSprite.detachSelf();
			previewSprite = null;
			editorController.invalidate();
		}
	}

}
