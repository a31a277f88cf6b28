/*
 * Shows levels as a scrolling grid of tiles and turns touches into a level choice. createScene
 * builds the background, the grid layer and the gesture detectors, and refreshLayout rebuilds the
 * grid from levels whenever needsLayout is set. SceneTouchHandler2 feeds every touch to
 * touchDetector, velocityTracker and scrollDetector. Scroll callbacks move scrollY and animate
 * gridLayer toward it, clamped only when the scroll ends. A tile stores a LevelSelectionState in
 * selection; SelectTouchListener animates that tile, ScaleFinishListener calls onResume, and a
 * confirmable selection reaches levelListener through SelectLevelRunnable. createScene must run
 * before any touch arrives, because the detectors stay null until then.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;
import android.view.VelocityTracker;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.storage.Level;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.input.a.b.b;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class LevelSelectScene3 extends BaseScene implements org.andengine.input.a.b.k {
    private static final String TAG = LevelSelectScene3.class.getName();

    final GameContext game;
    private final ScreenScale display;
    final LevelSelectedListener levelListener;
    private final BaseGameActivity activity;
    private ArrayList<Level> levels;
    private final org.andengine.opengl.e.e vertexBufferManager;
    /**
     * True between onEnter and onExit; ResumeCallback only rebuilds the grid while it is set.
     */
    boolean active;
    /**
     * While set, SceneTouchHandler2 calls scrollDetector.b() with no event instead of passing
     * touches on.
     */
    boolean dragging;
    /**
     * Obtained once in the constructor, fed every motion event and read when a scroll ends to add
     * a fling boost.
     */
    final VelocityTracker velocityTracker;
    /**
     * Thumbnails keyed by level guid, filled only in the constructor from the levels given at that
     * time.
     */
    private final HashMap<String, org.andengine.opengl.d.d.b> textures;
    private String bonusName;
    private String featuredName;
    b scrollDetector;
    org.andengine.input.a.b.l touchDetector;
    /**
     * refreshLayout does nothing while this is false; setLevels, RefreshRunnable2 and
     * FacebookUnlockTimerCallback set it to force a rebuild.
     */
    boolean needsLayout = true;
    private final org.andengine.c.c_2 gridLayer = new org.andengine.c.a_2();
    /**
     * Lower bound for scrollY; it is negative when the rows are taller than the screen.
     */
    private float scrollMin;
    private float scrollMax;
    /**
     * Target y position of gridLayer, which the scroll animations move toward.
     */
    private float scrollY = 0;
    /**
     * The initial state has no level and no tile, so SelectTouchListener ignores taps until a
     * LevelTile2 replaces it.
     */
    LevelSelectionState selection = new LevelSelectionState(this,null,false,false,null);
    /**
     * Set while a chosen tile's animation runs, which blocks a second selection until
     * ScaleFinishListener clears it.
     */
    boolean transitioning = false;
    org.andengine.c.a.j selectFinishedListener = new ScaleFinishListener(this);
    public String bonusName() {
    	return bonusName;
    }

    public String featuredName() {
    	return featuredName;
    }

    public LevelSelectScene3(final GameContext game, final ArrayList<Level> levels, final LevelSelectedListener levelListener) {
    	bonusName = "";
        this.game = game;
        display = game.display;
        activity = game.activity;
        vertexBufferManager = activity.v();

        this.levelListener = levelListener;
        this.levels = levels;
        this.velocityTracker = VelocityTracker.obtain();

		textures = new HashMap<String, org.andengine.opengl.d.d.b>();
		// Each thumbnail is fetched once here, so refreshLayout can look it up by guid for
		// LevelTile2.
		for(Level l : levels) {
			textures.put(l.guid, game.imageCache.getCachedTexture(l));
		}
    }

	/**
	 * Builds a ClearSelectionTile with a label placed from the tile's and the label's g() and h()
	 * values; both are drawn at 0.3 alpha.
	 */
	private org.andengine.c.d.a createLabeledTile(final float x, final float y, final String label, final org.andengine.e.e.a color) {
		final org.andengine.c.b.h tile = new ClearSelectionTile(this, x, y, game.vertexBufferObjectManager);
		final org.andengine.c.f.b_2 labelText = new org.andengine.c.f.b_2(0, 0, game.fonts.getFont(FontStyle.WORLD_SELECT_TEXT), label, game.vertexBufferObjectManager);
		labelText.setPosition((tile.g() - labelText.g()) / 2, (tile.h() - labelText.h()) / 2);
		labelText.setColor(color);
		labelText.setAlpha(0.3f);

		tile.setAlpha(0.3f);
        tile.attachChild(labelText);
		return tile;
	}

    @Override
    public void onEnter() {
        // Rebuilds first if needsLayout was set while the scene was away, then marks the scene
        // active for ResumeCallback.
        refreshLayout();
    	active = true;
        game.camera.a(0, 0, display.widthPx, display.heightPx);
        game.camera.a(display.widthPx / 2, display.heightPx / 2);
    }

	@Override
	public void a(final float pX, final float pY) {
		// Marks a drag in progress; the method that ends a scroll clears it again.
		dragging = true;
	}

    /**
     * @param levels the levels to set
     */
    public void setLevels(ArrayList<Level> levels) {
    	// Only stores the list and flags a rebuild; the grid changes at the next refreshLayout,
    	// for example from onEnter.
    	this.levels = levels;
        needsLayout = true;
    }

	@Override
	public void a(final org.andengine.input.a.b.j pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		// The target moves by the full distance with no clamping here; clearing the modifiers
		// first stops an older animation from fighting the new one toward scrollY, and x stays the
		// same.
		scrollY += pDistanceY;
        gridLayer.clearEntityModifiers();
        gridLayer.registerEntityModifier(new org.andengine.c.a.m(0.2f, gridLayer.getX(), gridLayer.getX(), gridLayer.getY(), scrollY, org.andengine.e.i.a.a.a()));
	}

	@Override
	public void onExit() {
		active = false;
	}

	@Override
	public void b(final org.andengine.input.a.b.j pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		dragging = false;
		// The argument 1000 gives the velocity in pixels per second, and any speed beyond 250
		// either way adds 100 to the distance.
		velocityTracker.computeCurrentVelocity(1000);
		final float velocity = velocityTracker.getYVelocity();
		float dy = pDistanceY;
		if(velocity > 250) {
			dy += 100;
		}
		else if(velocity < -250) {
			dy -= 100;
		}
		// Example: with scrollY -500, a distance of -40 and a velocity of -300, dy is -140; if
		// scrollMin is -600, then -640 is clamped to -600.
		if(scrollY + dy > scrollMax) {
			scrollY = scrollMax;
		}
		else if(scrollY + dy < scrollMin) {
			scrollY = scrollMin;
		}
		else {
			scrollY += dy;
		}
        gridLayer.clearEntityModifiers();
        gridLayer.registerEntityModifier(new org.andengine.c.a.m(0.5f, gridLayer.getX(), gridLayer.getX(), gridLayer.getY(), scrollY, org.andengine.e.i.a.a.a()));
	}

	/**
	 * Initializes the scene - creates tiles for all available levels.
	 */
	public void createScene() {
		/*
		 * Setup gestures
		 */
		touchDetector = new org.andengine.input.a.b.l(this);
		touchDetector.a(true);

		// The scroll detector reports to SelectTouchListener, which tests the point against the
		// currently selected tile.
		scrollDetector = new b(new SelectTouchListener(this));
		scrollDetector.a(true);

		v();
		final org.andengine.c.e.j background = new org.andengine.c.e.j(0, 0,
		    display.widthPx, display.heightPx,
		    game.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_1), vertexBufferManager
		);


		/*
		 * Semi transparent overlay on background
		 */
		final org.andengine.c.b.h shade = new org.andengine.c.b.h(0, 0, background.g(), background.h(),
                vertexBufferManager);
		shade.setColor(org.andengine.e.e.a.b_3);
		shade.k();
		// Blends by source alpha with alpha 0.3, so the background stays visible through the
		// shade.
		shade.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		shade.setAlpha(0.3f);
		background.attachChild(shade);

		a(new org.andengine.c.c.a.b(background));

		/*
		 * Create layer for the selection grid
		 */
        v();
        attachChild(gridLayer);

		/*
		 * Labels
		 */
		final org.andengine.c.f.b_2 titleText = new org.andengine.c.f.b_2(0, 0, game.fonts.getFont(FontStyle.SCENE_SCORE), "Ninja Assault", game.vertexBufferObjectManager);
		titleText.setPosition((display.widthPx - titleText.g()) / 2, 5);
		final org.andengine.c.f.b_2 subtitletext = new org.andengine.c.f.b_2(0, 0, game.fonts.getFont(FontStyle.SCENE_SCORE), "Ninja Assault - know your enemy", game.vertexBufferObjectManager);
		subtitletext.setPosition((display.widthPx - subtitletext.g()) / 2, display.heightPx - subtitletext.h() - 5);
		attachChild(titleText);
		attachChild(subtitletext);

		// needsLayout starts true, so this first call builds the grid; the repository listener
		// rebuilds it later while the scene is active.
		refreshLayout();
        game.levelRepository.addListener(new ResumeCallback(this));
        a(new SceneTouchHandler2(this));
	}

	public void showBonusDialog() {
        // Android dialogs must be built on the UI thread, so the dialog runnable is posted there
        // instead of running on the calling thread.
        game.activity.runOnUiThread(new BonusLevelDialogRunnable(this));
	}

	public void refreshLayout() {

        if(needsLayout) {

            final org.andengine.c.c_2 layer = gridLayer;
            // Children already present mean this is a rebuild, and the grid keeps its current
            // scroll position.
            boolean needsOffset = layer.getChildCount() > 0;
            layer.detachChildren();
            y();

    		// Tiles are built with 320 and 192, so this spacing leaves 10 between columns and
    		// between rows.
    		final int tileSpacing = 330;
    		final int rowSpacing = 202;
    		final int margin = 10;

    		int width = display.widthPx - margin;
    		int count = levels.size();
    		// Example: widthPx 1280 gives width 1270, 3 columns and usedXSpace 1010; 10 levels
    		// then need ceil(10/3) = 4 rows.
    		final int columns = width / tileSpacing;
    		final int usedXSpace = columns * tileSpacing + margin + margin;

        	int rows = (int)Math.ceil((float)count / (float)columns);

            float highest = 40 * display.ratio.y;
            scrollMax = highest;
            // Example: with ratio.y 1 and heightPx 720, scrollMax is 40 and scrollMin is 720 -
            // (4*202 + 40) = -128.
            scrollMin = display.heightPx - (rows * rowSpacing + highest);
            int index = 0;


            for(int i = 0; i < rows; ++i) {
                float y = i * rowSpacing;
                // index runs across all rows and stops at count, so the last row can be partly
                // filled.
                for(int j = 0; j < columns && index < count; ++index, ++j) {
                	Level level = null;
                    // Example: index 4 with 3 columns gives x = 1*330 + 10 = 340.
                    float x = (index % (columns)) * tileSpacing + margin;

                    if(levels.size() > index)
                    {
                        level = levels.get(index);
                    }

                    if(index == 4) {
                    	featuredName = level.guid;
                    }
                    org.andengine.c.d.a tile = null;
                    // Slot 8 shows the bonus tile only until the like is stored; after that the
                    // level's own tile is built there.
                    if(index == 8) {
                    	game.activity.n();
                    	if(!game.settings.isFacebookLiked()) {
	                    	bonusName = level.guid;
	                    	final org.andengine.e.e.a color = org.andengine.e.e.a.g;
							final org.andengine.c.b.h bonusTile = new BonusTile(this, x, y, game.vertexBufferObjectManager);
							final org.andengine.c.f.b_2 bonusText = new org.andengine.c.f.b_2(0, 0, game.fonts.getFont(FontStyle.WORLD_SELECT_TEXT), "Bonus", game.vertexBufferObjectManager);
							bonusText.setPosition((bonusTile.g() - bonusText.g()) / 2, (bonusTile.h() - bonusText.h()) / 2);
							bonusText.setColor(color);
							bonusTile.setAlpha(0.3f);
							bonusTile.attachChild(bonusText);
							tile = bonusTile;
                    	}
                    }
                    // Order of choice: bonus tile, then Empty when there is no level, then Locked,
                    // then a playable LevelTile2.
                    if(tile == null)
                    {
                        if(level == null)
                        {
                        	tile = createLabeledTile(x, y, "Empty", org.andengine.e.e.a.a);
                        }
                        else if(level.locked)
                        {
                        	tile = createLabeledTile(x, y, "Locked", org.andengine.e.e.a.a);
                        }
                        else
                        {
                        	// Each playable tile gets its own confirmable state, which it copies
                        	// into selection when touched.
                        	final LevelSelectionState selectionState = new LevelSelectionState(this, level, true, true, null);
                            tile = new LevelTile2(this, x, y, textures.get(selectionState.level.guid), game.vertexBufferObjectManager, selectionState);
                        }
                    }
                    a(tile);
                    layer.attachChild(tile);
                }
            }
            if(!needsOffset) // only position the grid on its first layout
            {
                // Example: (1280 - 1010) / 2 = 135, the x offset for the 1010-wide grid.
                layer.setPosition((display.widthPx - usedXSpace) / 2, scrollMax);
            }
            needsLayout = false;
        }
	}

    protected void onResume() {
    	// Called by ScaleFinishListener after a tile's animation; only a confirmable state, as
    	// LevelTile2 builds, is passed on to levelListener.
    	if(selection.confirmable == true) {
			a_(new SelectLevelRunnable(this));
    	}
    }
}
