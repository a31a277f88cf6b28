package com.bratatia.ninjabees.editor;

import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratatia.andengine.utils.SmoothCamera;
import com.bratatia.ninjabees.NinjaBeesActivity;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.LevelIo;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.bezier.BezierLineMode;
import com.bratatia.ninjabees.editor.widget.ScrollContainer2;
import com.bratatia.ninjabees.editor.widget.ScrollingText;
import com.bratatia.ninjabees.editor.widget.ToggleGroup;
import com.bratatia.ninjabees.editor.widget.ZoomCompensatingCircle;
import com.bratatia.ninjabees.editor2.BaseScene;
import com.bratatia.ninjabees.editor2.SpriteEditor;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.spline.CardinalSplineMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.c.c_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The level editor: the level's layers, sprites and shapes on a grid, a HUD with the layer panel,
 * the toolbar, the active mode's tools and the status bar, the undo history, and the level file.
 * Level coordinates are those of the game: the ground line is at the reference height and the
 * level reaches up from it by its height.
 */
public final class LevelEditorScene extends com.bratatia.andengine.utils.BaseScene implements EditorHost, org.andengine.c.c.c,
		org.andengine.input.a.b.k {
	private static final String TAG = LevelEditorScene.class.getName();
	private static final float TOP_HEIGHT = 48, STATUS_HEIGHT = 40, TOOL_WIDTH = 120;
	private static final float LAYER_PANEL_WIDTH = 300, OVERLAY_SIZE = 160;
	/**
	 * Toolbar icons, 4 tiles each: the three modes, the twelve buttons and the four toggles.
	 */
	private static final String[] ICONS = { "sprite-mode.svg", "bezier-mode.svg", "spline-mode.svg",
			"undo.svg", "redo.svg", "save.svg", "save-as.svg", "properties.svg", "zoom-fit.svg",
			"zoom-100.svg", "move-up.svg", "move-down.svg", "move-top.svg", "move-bottom.svg", "help.svg",
			"grid.svg", "snap.svg", "overlay-camera.svg", "scroll-lock.svg" };

	final GameContext gameContext;
	final SmoothCamera camera;
	final DecimalFormat zoomFormat = new DecimalFormat("#.##");
	private final ArrayList<UndoableCommand> undoStack = new ArrayList<>();
	private final ArrayList<UndoableCommand> redoStack = new ArrayList<>();
	/**
	 * Set while undo or redo runs a command: a command submitted then (the layer panel's removal)
	 * is that same command, already on a stack.
	 */
	private boolean replaying;
	private org.andengine.opengl.d.d.c[] icons;

	ScrollingText statusText;
	org.andengine.c.a_2 gridLayer, levelLayer;
	org.andengine.input.a.b.l scrollDetector;
	boolean snapEnabled, overlaysEnabled, inputBlocked;
	CanvasSize levelSettings;
	/**
	 * Run once the save prompt has been answered (see continueAfterSavePrompt).
	 */
	Runnable pendingAction;
	FileActionCallbacks pendingCallback;
	/**
	 * The level as last loaded or saved; hasUnsavedChanges compares against it.
	 */
	String savedXml;

	SpriteEditor spriteTool;
	BezierLineMode bezierTool;
	CardinalSplineMode cardinalTool;
	private BaseScene[] tools;
	BaseScene activeTool;

	private org.andengine.b.a.a.a hud;
	private LayerPanel layerPanel;
	private ZOrderManager zOrder;
	private OverlayCameraView overlay;
	private ZoomCompensatingCircle snapMarker;

	public LevelEditorScene(final GameContext gameContext) {
		this.gameContext = gameContext;
		this.camera = gameContext.camera;
	}

	/**
	 * The level a new file starts with: the defaults of the level parser at the reference size.
	 */
	static CanvasSize createDefaultLevel() {
		return new CanvasSize(800, 480, 16, null, null, null, 50, 50, 30, 8, 10, 60, 30, 30, 15, 40,
				true, 1.0f, 0.3f, 50);
	}

	public final void loadResources() throws IOException {
		final NinjaBeesActivity activity = gameContext.activity;
		final org.andengine.opengl.d.a.a.c atlas = new org.andengine.opengl.d.a.a.c(activity.w(), 1024, 1024,
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		icons = new org.andengine.opengl.d.d.c[ICONS.length];
		for (int i = 0; i < ICONS.length; i++) {
			icons[i] = SvgTextureLoader.loadEditorSvgTexture(atlas, activity, ICONS[i], 160, 40, 4);
		}
		try {
			atlas.a(new org.andengine.opengl.d.a.b.a.a(1));
			atlas.f();
		} catch (org.andengine.opengl.d.a.b.a.f e) {
			org.andengine.e.f.a.a(e);
		}
	}

	public final void buildScene() {
		final NinjaBeesActivity activity = gameContext.activity;
		final org.andengine.opengl.e.e vbo = activity.v();
		final float width = gameContext.display.widthPx;
		final float height = gameContext.display.heightPx;
		hud = new org.andengine.b.a.a.a();
		// A control keeps the touch it took, so chooser items can be dragged out onto the level.
		hud.v();

		gridLayer = new org.andengine.c.a_2();
		levelLayer = new org.andengine.c.a_2();
		snapMarker = new ZoomCompensatingCircle(0, 0, 8, vbo);
		snapMarker.setVisible(false);
		attachChild(gridLayer);
		attachChild(levelLayer);
		attachChild(snapMarker);
		zOrder = new ZOrderManager(levelLayer, this);

		statusText = new ScrollingText(height - STATUS_HEIGHT, width, STATUS_HEIGHT, vbo,
				gameContext.fonts.getFont(FontStyle.HUD_TEXT_SMALL));
		hud.attachChild(statusText);
		hud.a(statusText);
		overlay = new OverlayCameraView(0, height - STATUS_HEIGHT - OVERLAY_SIZE, OVERLAY_SIZE, levelLayer, vbo);
		hud.attachChild(overlay);

		// The toolbar right of the layer panel: modes, buttons, then toggles.
		final ScrollContainer2 toolbar = new ScrollContainer2(LAYER_PANEL_WIDTH, 0, width - LAYER_PANEL_WIDTH,
				TOP_HEIGHT, vbo, activity);
		final ToggleGroup modes = new ToggleGroup(null);
		final TouchButton spriteButton = new TouchButton(icons[0], vbo, new SpriteModeListener(this));
		final TouchButton[] modeButtons = { spriteButton,
				new TouchButton(icons[1], vbo, new BezierLineModeListener(this)),
				new TouchButton(icons[2], vbo, new CardinalSplineModeListener(this)) };
		for (TouchButton button : modeButtons) {
			modes.select(button);
			toolbar.addChild(button);
		}
		final org.andengine.c.e.e[] actions = { new RefreshListener(this), new ClearSelectionAction(this),
				new SaveListener(this), new SaveAsListener(this), new ObjectCountStatusListener(this),
				new ZoomToFitAction(this), new Zoom100Action(this), new MoveSelectionUpAction(this),
				new MoveSelectionDownAction(this), new MoveSelectionTopAction(this),
				new MoveSelectionBottomAction(this), new HelpAction(this) };
		for (int i = 0; i < actions.length; i++) {
			toolbar.addChild(new org.andengine.c.e.d(0, 0, icons[3 + i], vbo, actions[i]));
		}
		final ToggleButton gridToggle = new ShowGridToggle(this, icons[15], vbo);
		gridToggle.setToggled(true);
		toolbar.addChild(gridToggle);
		toolbar.addChild(new SnapToGridToggle(this, icons[16], vbo));
		toolbar.addChild(new ShowOverlayCameraToggle(this, icons[17], vbo));
		toolbar.addChild(new ScrollLockToggle(this, icons[18], vbo));
		hud.attachChild(toolbar);
		hud.a(toolbar);

		// The modes' toolbars sit on the right, between the top bar and the status bar.
		final float toolX = width - TOOL_WIDTH;
		final float toolHeight = height - TOP_HEIGHT - STATUS_HEIGHT;
		final org.andengine.opengl.d.d.b fill = gameContext.loader.getTextureRegion(SpriteId.SOLID_FILL);
		try {
			spriteTool = new SpriteEditor(toolX, toolHeight, gameContext, this, this, hud);
			bezierTool = new BezierLineMode(toolX, toolHeight, activity, this, fill, hud);
			cardinalTool = new CardinalSplineMode(toolX, toolHeight, activity, this, fill, hud);
		} catch (IOException e) {
			org.andengine.e.f.a.a(e);
		}
		tools = new BaseScene[] { spriteTool, cardinalTool, bezierTool };

		scrollDetector = new org.andengine.input.a.b.l(this);
		a(this);
		loadLevel(null, null);
		spriteButton.setToggled(true);
		// As a tap on the button does: the sprite mode with its status text.
		new SpriteModeListener(this).onToggled(spriteButton);
	}

	/**
	 * Replaces the level with the one in the stream, or with an empty one when it is null. The
	 * callback receives the level when it is saved.
	 */
	public final void loadLevel(final InputStream xml, final FileActionCallbacks callback) {
		pendingCallback = callback;
		for (BaseScene tool : tools) {
			tool.clearShapes();
		}
		zOrder.clear();
		undoStack.clear();
		redoStack.clear();
		// A new panel, so that the layers of the last level go with it.
		if (layerPanel != null) {
			hud.b(layerPanel);
			layerPanel.detachSelf();
		}
		layerPanel = new LayerPanel(LAYER_PANEL_WIDTH, gameContext.activity.v(), this, gameContext.activity,
				new EditorLayerListener(this));
		hud.attachChild(layerPanel);
		hud.a(layerPanel);

		levelSettings = createDefaultLevel();
		if (xml != null) {
			try {
				final byte[] data = LevelIo.readText(xml).getBytes();
				// The header is read by the level parser; each element goes to the mode named by
				// its tag.
				final CanvasSize header = new LevelLoader(new ByteArrayInputStream(data)).getLevel();
				if (header != null) {
					levelSettings = header;
				}
				final NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new ByteArrayInputStream(data)).getDocumentElement().getChildNodes();
				for (int i = 0; i < nodes.getLength(); i++) {
					final Node node = nodes.item(i);
					for (BaseScene tool : tools) {
						if (tool.getTagName().equals(node.getNodeName())) {
							tool.loadFromXml(node);
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Caught exception loading level into the editor.", e);
			}
		}
		buildGrid((int) levelSettings.width, (int) levelSettings.height, (int) levelSettings.gridSize);
		savedXml = buildLevelXml();
		if (activeTool != null) {
			activeTool.enable();
		}
	}

	/**
	 * The level file: the header from levelSettings (bombStrength back at four times, as the parser
	 * divides it by 4), then the objects of every mode.
	 */
	final String buildLevelXml() {
		final CanvasSize s = levelSettings;
		final StringBuilder sb = new StringBuilder("<level");
		attribute(sb, "width", s.width);
		attribute(sb, "height", s.height);
		attribute(sb, "gridSize", s.gridSize);
		attribute(sb, "familyId", s.familyId);
		attribute(sb, "name", s.name);
		attribute(sb, "description", s.description);
		attribute(sb, "bombStrength", s.bombStrength * 4);
		attribute(sb, "bombDistance", s.bombDistance);
		attribute(sb, "bombSensitivity", s.bombSensitivity);
		attribute(sb, "playerImpactMultiplier", s.playerImpactMultiplier);
		attribute(sb, "playerLaunchFactor", s.playerLaunchFactor);
		attribute(sb, "playerDensity", s.playerDensity);
		attribute(sb, "playerElasticity", s.playerElasticity);
		attribute(sb, "playerFriction", s.playerFriction);
		attribute(sb, "windStrength", s.windStrength);
		attribute(sb, "enemySensitivity", s.enemySensitivity);
		attribute(sb, "enemyDieOnTouch", s.enemyDieOnTouch);
		attribute(sb, "blockStrengthFactor", s.blockStrengthFactor);
		attribute(sb, "balloonLift", s.balloonLift);
		attribute(sb, "launchIndicatorLength", s.launchIndicatorLength);
		sb.append('>').append(LineSeparatorConstants.lineSeparator);
		for (BaseScene tool : tools) {
			sb.append(tool.toXml());
		}
		return sb.append("</level>").toString();
	}

	/**
	 * A null value writes nothing, so the parser's default applies.
	 */
	private static void attribute(final StringBuilder sb, final String name, final Object value) {
		if (value != null) {
			sb.append(' ').append(name).append("=\"").append(TextUtils.htmlEncode(value.toString())).append('"');
		}
	}

	final boolean hasUnsavedChanges() {
		return !buildLevelXml().equals(savedXml);
	}

	/**
	 * Runs pendingAction on the update thread, through EditorSceneListener.
	 */
	final void continueAfterSavePrompt() {
		registerEntityModifier(new org.andengine.c.a.d(0, new EditorSceneListener(this)));
	}

	final void clearPendingAction() {
		pendingAction = null;
	}

	final void setActivePage(final BaseScene page) {
		if (activeTool != null) {
			activeTool.hide();
			postRunnable(new DetachOnceRunnable(this, activeTool.getToolbar()));
		}
		activeTool = page;
		page.show();
	}

	final void undo() {
		if (!undoStack.isEmpty()) {
			final UndoableCommand cmd = undoStack.remove(undoStack.size() - 1);
			activeTool.cancelSelection();
			replaying = true;
			cmd.undo();
			replaying = false;
			redoStack.add(cmd);
		}
	}

	final void redo() {
		if (!redoStack.isEmpty()) {
			final UndoableCommand cmd = redoStack.remove(redoStack.size() - 1);
			activeTool.cancelSelection();
			replaying = true;
			cmd.execute();
			replaying = false;
			undoStack.add(cmd);
		}
	}

	/**
	 * Grid lines every gridSize over the level, from the ground line up; the camera stays over the
	 * level.
	 */
	final void buildGrid(final int width, final int height, final int gridSize) {
		final org.andengine.opengl.e.e vbo = gameContext.activity.v();
		final float ground = gameContext.display.refHeight;
		final int step = Math.max(1, gridSize);
		gridLayer.detachChildren();
		for (int x = 0; x <= width; x += step) {
			gridLayer.attachChild(new org.andengine.c.b.b(x, ground - height, x, ground, vbo));
		}
		for (int y = 0; y <= height; y += step) {
			gridLayer.attachChild(new org.andengine.c.b.b(0, ground - y, width, ground - y, vbo));
		}
		camera.a(0, ground - height, width, ground);
	}

	final void zoomToFit() {
		camera.b(Math.min(camera.l() / levelSettings.width, camera.m() / levelSettings.height));
		camera.b(levelSettings.width / 2, gameContext.display.refHeight - levelSettings.height / 2);
	}

	final void showLevelProperties(final String title, final String text, final CanvasSize size,
			final SizeSelectionCallback callback) {
		gameContext.activity.runOnUiThread(new PropertiesDialog(this, size, title, text, callback));
	}

	/**
	 * A bar from min to max in steps of step, set to value, whose label shows the value.
	 */
	final IntMapper createSeekBarMapper(final int min, final int max, final int step, final int value,
			final SeekBar seekBar, final TextView label) {
		seekBar.setMax((max - min) / step);
		final ValueSeekListener listener = new ValueSeekListener(this, min / step, step, label);
		seekBar.setOnSeekBarChangeListener(listener);
		final IntMapper mapper = new SeekBarValueMapper(this, step, min / step, seekBar);
		mapper.map(value);
		// The label is set even when the progress did not change.
		listener.onProgressChanged(seekBar, seekBar.getProgress(), false);
		return mapper;
	}

	@Override
	public final void onEnter() {
		final float ground = gameContext.display.refHeight;
		camera.a(hud);
		camera.a(0, ground - levelSettings.height, levelSettings.width, ground);
		zoomToFit();
	}

	@Override
	public final void onExit() {
		// Back to the camera the activity set up.
		final float width = gameContext.display.widthPx, height = gameContext.display.heightPx;
		setDirty(false);
		camera.a((org.andengine.b.a.a.a) null);
		camera.b(1);
		camera.a(0, -height, width, height);
		camera.b(width / 2, height / 2);
	}

	/**
	 * Asks whether to save before leaving when the level has changed; otherwise the activity
	 * follows parentScene.
	 */
	@Override
	public final boolean consumesBack() {
		if (!hasUnsavedChanges()) {
			return false;
		}
		pendingAction = new Runnable() {
			@Override
			public void run() {
				if (pendingCallback != null) {
					pendingCallback.onNew();
				}
			}
		};
		gameContext.activity.runOnUiThread(new EditorDialogRunnable(this, "Unsaved changes",
				"Save the level to the Dojo before leaving the editor?", new DialogResultListener(this)));
		return true;
	}

	/**
	 * Scene touches go to the active mode, unless the selected layer is locked, and else scroll
	 * the view.
	 */
	@Override
	public final boolean a(final org.andengine.c.c.e pScene, final org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (!layerPanel.getSelectedState().manager.lockButton.isToggled()
				&& activeTool.a(pScene, pSceneTouchEvent)) {
			return true;
		}
		return scrollDetector.b(pSceneTouchEvent);
	}

	/**
	 * The scroll detector's start, move and end all move the view by the distance dragged.
	 */
	@Override
	public final void a(final float pDistanceX, final float pDistanceY) {
		a(null, 0, pDistanceX, pDistanceY);
	}

	@Override
	public final void a(final org.andengine.input.a.b.j pDetector, final int pPointerId, final float pDistanceX,
			final float pDistanceY) {
		final float zoom = camera.u();
		camera.b(camera.o() - pDistanceX / zoom, camera.p() - pDistanceY / zoom);
	}

	@Override
	public final void b(final org.andengine.input.a.b.j pDetector, final int pPointerId, final float pDistanceX,
			final float pDistanceY) {
		a(pDetector, pPointerId, pDistanceX, pDistanceY);
	}

	@Override
	public final EntityLayer getLayerByName(final String name) {
		return layerPanel.findLayerState(name);
	}

	@Override
	public final EntityLayer getLayerOf(final c_2 entity) {
		for (EntityLayer layer : layerPanel.getStates()) {
			if (layer.entities.contains(entity)) {
				return layer;
			}
		}
		return null;
	}

	@Override
	public final void submitCommand(final UndoableCommand cmd) {
		if (!replaying) {
			undoStack.add(cmd);
			redoStack.clear();
		}
	}

	@Override
	public final void showInputDialog(final String title, final String hint, final String prefillValue,
			final TextInputCallback callback) {
		gameContext.activity.runOnUiThread(new TextInputDialogRunnable(this, title, hint, prefillValue, callback));
	}

	/**
	 * Set while a point or sprite is dragged: the overlay camera shows then, if it is switched on.
	 */
	@Override
	public final void setDirty(final boolean dirty) {
		overlay.setVisible(dirty && overlaysEnabled);
	}

	@Override
	public final void postRunnable(final Runnable r) {
		gameContext.activity.a(r);
	}

	/**
	 * Centres the overlay camera on the point being edited.
	 */
	@Override
	public final void moveCamera(final float x, final float y) {
		overlay.camera.a(x, y);
	}

	@Override
	public final void setInteractive(final boolean interactive) {
		scrollDetector.a(interactive && !inputBlocked);
	}

	@Override
	public final ScrollingText getToolSettings() {
		return statusText;
	}

	@Override
	public final EntityLayer getBaseLayer() {
		return layerPanel.getSelectedState();
	}

	@Override
	public final ZOrderManager getZOrderManager() {
		return zOrder;
	}

	/**
	 * The sprite mode turns sprites in 45 degree steps while this holds: it follows snap to grid.
	 */
	@Override
	public final boolean hasSelection() {
		return snapEnabled;
	}

	/**
	 * A shape became invalid: the edit that made it is undone once it has been submitted.
	 */
	@Override
	public final void reset() {
		postRunnable(new UndoRunnable(this));
	}

	@Override
	public final GameContext getLevelData() {
		return gameContext;
	}

	/**
	 * With snap to grid on, returns the nearest grid line and marks it; otherwise the value as it
	 * is.
	 */
	@Override
	public final float convertX(final float pixel) {
		if (!snapEnabled) {
			return pixel;
		}
		final float x = Math.round(pixel / levelSettings.gridSize) * levelSettings.gridSize;
		snapMarker.setX(x);
		snapMarker.setVisible(true);
		return x;
	}

	@Override
	public final float convertY(final float pixel) {
		if (!snapEnabled) {
			return pixel;
		}
		final float y = Math.round(pixel / levelSettings.gridSize) * levelSettings.gridSize;
		snapMarker.setY(y);
		snapMarker.setVisible(true);
		return y;
	}

	/**
	 * Hides the snap mark.
	 */
	@Override
	public final void invalidate() {
		snapMarker.setVisible(false);
	}
}
