/*
 * Shows a paged, vertically scrollable grid of level tiles, with twenty slots per page, and sends
 * a chosen tile to an options dialog or to the navigator. setLevels fixes the level and page
 * counts, buildScene creates the background, title, page buttons and label, and refreshLevels
 * fills levelContainer with the tiles for currentPage. Scroll callbacks move levelContainer toward
 * scrollY, which is clamped between scrollMin and scrollMax when a scroll ends. Tapped tiles store
 * their state in pendingLoad, which showOptions and LevelBrowserCallback read later; loaded tile
 * images gather in textures and are released on exit or rebuild.
 */
package com.bratatia.ninjabees;

import android.view.VelocityTracker;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.storage.Level;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.e.d;
import org.andengine.input.a.b.b;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class LevelBrowserScene extends BaseScene implements org.andengine.input.a.b.k {

    private static final String TAG = LevelBrowserScene.class.getName();
    final ScreenScale screen;

    final GameContext game;

    /**
     * Parent of every tile; scrolling moves this one entity rather than the tiles themselves.
     */
    final org.andengine.c.c_2 levelContainer = new org.andengine.c.a_2();

    org.andengine.input.a.b.l scrollDetector;

    b swipeDetector;

    org.andengine.c.e.h prevButton;

    org.andengine.c.e.h nextButton;

    org.andengine.c.f.b_2 pageLabel;
    final VelocityTracker velocityTracker;
    boolean dragging;
    float scrollMax;
    /**
     * Starts true and is set again by setLevels, buildScene, onExit and populateLevels; only the
     * end of refreshLevels clears it.
     */
    boolean needsRefresh = true;
    /**
     * Target Y for levelContainer. a() adds each distanceY to it, b() clamps it, and clearLevels
     * resets it to 0.
     */
    float scrollY = 0;
    /**
     * Starts with no level and a false fourth argument, the slot LevelPageTile fills from
     * selected. So showOptions before any tap goes to navigator.onOpen.
     */
    LevelEntry pendingLoad = new LevelEntry(this, null, false, false, null);
    /**
     * Zero-based; updatePageLabel shows currentPage + 1.
     */
    int pageCount;
    /**
     * Lowest scrollY allowed at the end of a scroll. It is set only by refreshLevels and stays 0
     * until then.
     */
    private float scrollMin;
    private final BaseGameActivity activity;
    private final org.andengine.opengl.e.e vertexBufferManager;
    final LevelListener navigator;
    /**
     * Filled by TextureLoadCallback. onExit and refreshLevels call g() on each entry and then
     * empty the list.
     */
    ArrayList<org.andengine.opengl.d.a_2> textures = new ArrayList<>();
    private ArrayList<Level> levels;
    private LevelOptionsDialog levelOptions;
    private int levelCount;
    org.andengine.c.a.j scrollEndListener = new ScrollResetListener(this);
    int currentPage = 0;
    boolean loading = false;

    public LevelBrowserScene(GameContext game, ArrayList<Level> levels, LevelListener listener) {
        this.game = game;
        this.screen = game.display;
        this.activity = game.activity;
        this.vertexBufferManager = activity.v();
        this.navigator = listener;

        this.velocityTracker = VelocityTracker.obtain();
        // setLevels runs before buildScene has created pageLabel, so updatePageLabel has to
        // tolerate a null label at this point.
        setLevels(levels);

    }

    /**
     * Builds a "Loading" tile at 0.8 alpha and asks imageCache for state.level at 320, so state
     * must not be null. TextureLoadCallback later swaps the tile's children for the image sprite.
     */
    private org.andengine.c.d.a createLoadingTile(float x, float y,
                                        final LevelEntry state) {

        org.andengine.c.d.a tile = createTile(x, y, "Loading", 0.8f, org.andengine.e.e.a.a, state);

        this.game.imageCache.loadImage(state.level, 320, new TextureLoadCallback(this, tile));
        return tile;
    }

    /**
     * Wraps state in a LevelEntitySprite and attaches a text label offset by half the difference
     * of the tile's and label's g() and h() values. alpha goes on both the tile and the label,
     * txColor on the label only; state may be null, as for "Empty" tiles.
     */
    private org.andengine.c.d.a createTile(float x, float y, String lockText, float alpha, org.andengine.e.e.a txColor, LevelEntry state) {
        org.andengine.c.b.h tile;
        LevelEntitySprite levelTile = new LevelEntitySprite(this, x, y, game.vertexBufferObjectManager, state);
        tile = levelTile;

        org.andengine.c.f.b_2 label = new org.andengine.c.f.b_2(0, 0,
                game.fonts.getFont(FontStyle.WORLD_SELECT_TEXT),
                lockText, game.vertexBufferObjectManager);

        label.setPosition(
                (tile.g() - label.g()) / 2.0f,
                (tile.h() - label.h()) / 2.0f);
        label.setColor(txColor);
        label.setAlpha(alpha);

        tile.setAlpha(alpha);
        tile.attachChild(label);

        return levelTile;
    }

    /**
     * Example: 45 levels on currentPage 0 with pageCount 3 give "45 levels - page 1 of 3", hide
     * prevButton and show nextButton. buildScene creates both buttons before pageLabel, so they
     * are set whenever the guard passes.
     */
    final void updatePageLabel() {
        if (pageLabel != null) {
            pageLabel.a(levelCount + " levels - page " + (currentPage + 1) + " of " + pageCount);
            pageLabel.setPosition((screen.widthPx - pageLabel.g()) / 2, screen.heightPx - pageLabel.h() - 5);
            prevButton.setVisible((currentPage > 0));
            nextButton.setVisible((currentPage < pageCount - 1));
        }
    }

    // Centres the level container horizontally and scrolls it back to the top.
    static void clearLevels(LevelBrowserScene browser) {
        // Uses the same width formula as refreshLevels, so both place the container at the same X.
        // For example, widthPx 1280 gives 3 columns, pageWidth 1010 and X 135.
        int pageWidth = (browser.screen.widthPx - 10) / 330 * 330 + 10 + 10;
        browser.scrollMax = 40.0f * browser.screen.ratio.y;
        browser.levelContainer.setPosition((browser.screen.widthPx - pageWidth) / 2, browser.scrollMax);
        browser.scrollY = 0.0f;
    }

    /**
     * Only flags the grid for rebuilding; the tiles themselves are rebuilt in refreshLevels.
     */
    static void populateLevels(LevelBrowserScene browser) {
        browser.needsRefresh = true;
    }

    @Override
    public void onEnter() {
        game.camera.a(0, 0, screen.widthPx, screen.heightPx);
        game.camera.a(screen.widthPx / 2, screen.heightPx / 2);
        updatePageLabel();
    }

    @Override
    public void onTouchDown(float touchX, float touchY) {
        // b() clears this again when a scroll ends.
        dragging = true;
    }

    /**
     * Builds a FeedbackDialog bound to this level, slides it in, then passes it to a() with the
     * same flags used for levelOptions.
     */
    protected void showLevelDetail(Level level) {
        FeedbackDialog rateDialog = new FeedbackDialog(game, new LevelOptionsCallback2(this, level));
        rateDialog.slideIn();
        a(rateDialog, false, true, true);
    }

    protected void showLevelPrompt(Level level, boolean videoReward) {
        NinjaBeesActivity app = this.game.activity;
        // The agent gets the level's XML hash, the user id and a RatingCallback, and is started
        // right away.
        app.createRatingAgent(videoReward, level.getXmlHash(), this.game.settings.getUserId(), new RatingCallback(this)).start();
    }

    /**
     * Keeps the list by reference, so later changes to it show up in refreshLevels but not in
     * levelCount or pageCount.
     */
    public void setLevels(ArrayList<Level> list) {
        this.levels = list;
        this.levelCount = list.size();
        // Rounds up, then adds a page when levelCount is a multiple of 20, because refreshLevels
        // puts the browse tile after the last level. 45 levels give 3 pages, 40 give 3 and 0 give
        // 1.
        pageCount = (int) Math.ceil((float) levelCount / 20.0f);
        if ((levelCount % 20) == 0) pageCount++;
        if (pageCount <= 0) pageCount = 1; // empty page for 'browse'
        updatePageLabel();

        needsRefresh = true;
    }

    /**
     * Applies the raw distanceY without clamping, so a drag can pass either end and b() brings it
     * back in range. Clearing modifiers first leaves only the newest one, built with 0.2 and the
     * container's current position.
     */
    @Override
    public void a(org.andengine.input.a.b.j detector, int pointerId,
                            float distanceX, float distanceY) {
        float offsetY = distanceY;
        scrollY += offsetY;

        levelContainer.clearEntityModifiers();
        levelContainer.registerEntityModifier(
                new org.andengine.c.a.m(.2f,
                        levelContainer.getX(),
                        levelContainer.getX(),
                        levelContainer.getY(),
                        scrollY, org.andengine.e.i.a.a.a()));
    }

    @Override
    public void onExit() {
        // Releases images loaded for the tiles and marks the grid for rebuilding.
        for (org.andengine.opengl.d.a_2 tx : this.textures) {
            tx.g();
        }
        this.textures.clear();
        this.needsRefresh = true;
    }

    /**
     * Ends a drag. The tracker's Y velocity, in pixels per second, adds a push of 100 beyond ±250,
     * and the result is clamped to [scrollMin, scrollMax]. Example: scrollMin -734, scrollY -700,
     * distanceY -50 and velocity -400 give offset -150 and target -850, which is clamped to -734.
     */
    @Override
    public void b(org.andengine.input.a.b.j detector,
                          int pointerId, float distanceX, float distanceY) {
        float offsetY = distanceY;
        dragging = false;

        velocityTracker.computeCurrentVelocity(1000);

        final float velocity = velocityTracker.getYVelocity();

        // oomph
        if (velocity > 250) {
            offsetY = offsetY + 100;
        } else if (velocity < -250) {
            offsetY = offsetY - 100;
        }

        if (scrollY + offsetY > scrollMax) {
            scrollY = scrollMax;
        } else if (scrollY + offsetY < scrollMin) {
            scrollY = scrollMin;
        } else
            scrollY = scrollY + offsetY;

        levelContainer.clearEntityModifiers();

        levelContainer.registerEntityModifier(
                new org.andengine.c.a.m(.5f,
                        levelContainer.getX(),
                        levelContainer.getX(),
                        levelContainer.getY(),
                        scrollY, org.andengine.e.i.a.a.a())
        );
    }

    /**
     * Handles back only while levelOptions is the scene returned by r(). The dialog is then
     * hidden, HideLoadingTask runs afterwards, and true is returned.
     */
    @Override
    public boolean consumesBack() {
        boolean comsumesEvent = false;
        if (levelOptions != null && r() == levelOptions) {
            levelOptions.hideThen(new HideLoadingTask(this));
            comsumesEvent = true;
        }
        return comsumesEvent;
    }

    public void buildScene() {
        scrollDetector = new org.andengine.input.a.b.l(this);
        scrollDetector.a(true);
        swipeDetector = new b(new ScenePointerListener(this));
        swipeDetector.a(true);
        v();

        org.andengine.c.e.h background = new org.andengine.c.e.j(0, 0, screen.widthPx, screen.heightPx,
                game.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_3), vertexBufferManager);
        // Translucent overlay sized from the background's g() and h() values, blended with source
        // alpha at 0.3.
        org.andengine.c.b.h bgRect = new org.andengine.c.b.h(0, 0, background.g(), background.h(), vertexBufferManager);
        bgRect.setColor(org.andengine.e.e.a.b_3);
        bgRect.k();
        bgRect.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        bgRect.setAlpha(0.3f);
        background.attachChild(bgRect);

        this.a(new org.andengine.c.c.a.b(background));

        v();

        // Attached before title, buttons and label, so those later children draw over the tiles.
        this.attachChild(this.levelContainer);

        org.andengine.c.f.b_2 title = new org.andengine.c.f.b_2(0, 0,
                this.game.fonts.getFont(FontStyle.SCENE_SCORE),
                "Ninja Arena", this.game.vertexBufferObjectManager);
        title.setPosition((screen.widthPx - title.g()) / 2, 5);


        nextButton = new d(0, 0, this.game.loader.getTiledRegion(SpriteId.BUTTON_NEXT),
                vertexBufferManager, new NextLevelAction(this));
        nextButton.setPosition(screen.widthPx - nextButton.g() - 5, screen.heightPx - nextButton.h() - 5);
        prevButton = new d(0, 0, this.game.loader.getTiledRegion(SpriteId.BUTTON_PREV),
                this.game.vertexBufferObjectManager, new PreviousLevelAction(this));
        // Uses nextButton.h() for its Y offset, so both buttons share one baseline.
        prevButton.setPosition(5, screen.heightPx - nextButton.h() - 5);

        a(nextButton);
        attachChild(nextButton);

        a(prevButton);
        attachChild(prevButton);

        // The sample text is 29 characters long, the same number passed beside it.
        pageLabel = new org.andengine.c.f.b_2(0, 0,
                game.fonts.getFont(FontStyle.SCENE_SCORE),
                "9999 levels - page 500 of 500", 29, game.vertexBufferObjectManager);
        pageLabel.setPosition((screen.widthPx - pageLabel.g()) / 2, screen.heightPx - pageLabel.h() - 5);


        this.attachChild(title);
        this.attachChild(pageLabel);

        needsRefresh = true;

        // Adds a new ReloadCallback to levelRepository each time buildScene runs.
        this.game.levelRepository.addListener(new ReloadCallback(this));

        a(new LevelTouchHandler(this));

        this.registerUpdateHandler(new PeriodicRefreshHandler(this));

        // First visit only: the flag is cleared at once, title and pageLabel are hidden, and
        // OpenPanelAction receives title.
        if (this.game.settings.isFirstArenaBrowserRun()) {
            this.game.settings.markFirstArenaBrowserRunDone();
            title.setVisible(false);
            pageLabel.setVisible(false);
            // show the tutorial info
            BaseDialog dialog = new OpenPanelAction(this, game, title);
            dialog.addColoredLine("Welcome to the Arena.", org.andengine.e.e.a.d);
            dialog.addLine(" ");
            dialog.addLine("Here you can create your own world full of new and community created levels.");
            dialog.addLine("Click the 'BROWSE' button in the Arena to try, rate and install more levels.");
            this.a(dialog, false, true, true);
        }
    }

    /**
     * Rebuilds the grid for currentPage. Old textures are released and tiles detached, then up to
     * 20 tiles are laid out tilesX per row on a 330 by 202 step. Example: widthPx 1280, heightPx
     * 720 and ratio.y 1 give tilesX 3, pageWidth 1010, tilesY 7, scrollMax 40 and scrollMin 720 -
     * (1414 + 40) = -734.
     */
    public void refreshLevels() {
        for (org.andengine.opengl.d.a_2 tx : this.textures) {
            tx.g();
        }
        this.textures.clear();

        // When tiles were already shown, the container keeps its current position; only the first
        // fill moves it to the top.
        boolean levelsAlreadyRendered = this.levelContainer.getChildCount() > 0;
        this.levelContainer.detachChildren();
        y();

        int c, r;
        int padding = 10;
        int tilesX = (screen.widthPx - padding) / 330;
        int pageWidth = tilesX * 330 + padding + padding;
        // 20 slots over 3 columns round up to 7 rows, and the t < 20 check leaves the last row
        // with 2 tiles.
        int tilesY = (int) Math.ceil(20 / (float) tilesX);
        int x, y, t;

        // After the last level, the first free slot gets the browse tile and every later slot gets
        // an "Empty" tile.
        boolean addArenaTile = true;
        boolean addBrowseTile = false;
        t = 0;

        // Index into levels for the first slot on this page; page 2 starts at 40.
        int pageLevelIndex = currentPage * 20;

        this.scrollMax = (40 * screen.ratio.y);
        this.scrollMin = screen.heightPx - (tilesY * 202 + scrollMax);

        for (r = 0; r < tilesY; r++) {
            y = (r * 202);
            for (c = 0; c < tilesX && t < 20; c++) {
                // The column comes from the running slot count t; with tilesX 3, slot 4 lands at x
                // = 10 + 330.
                x = padding + (t % tilesX * 330);

                Level level = null;
                if (levels.size() > pageLevelIndex) {
                    level = levels.get(pageLevelIndex);
                } else if (addArenaTile) {
                    addArenaTile = false;
                    addBrowseTile = true;

                } else {
                    addBrowseTile = false;
                }
                org.andengine.c.d.a tile;
                if (level == null) {
                    if (addBrowseTile) {
                        // add a browse button to get more levels
                        org.andengine.opengl.d.d.b plus = game.loader.getTextureRegion(SpriteId.BUTTON_BROWSE);
                        final LevelEntry levelState = new LevelEntry(this, null, false, false, null);
                        LevelPageTile levelTile = new LevelPageTile(this, x, y, game.vertexBufferObjectManager, levelState);
                        tile = levelTile;
                        org.andengine.c.e.h sprite = new org.andengine.c.e.h((levelTile.g() - plus.d()) / 2.0f,
                                (levelTile.h() - plus.e()) / 2.0f, plus, game.vertexBufferObjectManager);

                        levelTile.setAlpha(0.5f);
                        levelTile.attachChild(sprite);
                    } else {
                        tile = createTile(x, y, "Empty", 0.3f, org.andengine.e.e.a.a, null);
                    }

                } else {
                    // Locked and unlocked levels differ only in the third LevelEntry argument.
                    if (!level.locked) {
                        final LevelEntry levelState = new LevelEntry(this, level, false, true, null);
                        tile = createLoadingTile(x, y, levelState);
                    } else {
                        final LevelEntry levelState = new LevelEntry(this, level, true, true, null);
                        tile = createLoadingTile(x, y, levelState);
                    }
                }
                // Each tile goes to a() and is then attached to levelContainer.
                this.a(tile);
                this.levelContainer.attachChild(tile);
                pageLevelIndex++;
                t++;
            }

        }

        if (!levelsAlreadyRendered) {
            this.levelContainer.setPosition((screen.widthPx - pageWidth) / 2, scrollMax);
        }
        needsRefresh = false;

    }

    public void refresh() {
        populateLevels(this);
    }

    void hideLoadingPopup() {
        s();
    }

    /**
     * A false selected, as on the browse tile, goes straight to navigator.onOpen. Otherwise a
     * single LevelOptionsDialog is created on first use and reused after that.
     */
    protected void showOptions() {

        if (!pendingLoad.selected) {
            runNow(new ReturnToArenaRunnable(this));
        } else {
            if (levelOptions == null) {
                levelOptions = new LevelOptionsDialog(game, new LevelBrowserCallback(this));
            }
            levelOptions.slideIn();
            a(levelOptions, false, true, true);
        }
    }
}
