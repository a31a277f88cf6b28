/*
 * Lists online levels as a vertically scrolling grid, one cached page of at most nine at a time,
 * with previous and next buttons and a label giving result and page counts. createScene builds the
 * background, the levelLayer container, the title, the buttons and the label. populateLevels then
 * fills levelLayer from pages.get(currentPage), but only when needsRebuild is set, a page is
 * chosen and fetchResult exists. On entry the scene shows a welcome dialog on the first arena run,
 * and otherwise empties the cached pages and opens a LevelSelectScene; requestSkipNextUpdate skips
 * both for one entry. Drag steps move levelLayer freely, and the end of a drag clamps it between
 * minScrollY and maxScrollY.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;
import android.view.VelocityTracker;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;
import com.bratatia.ninjabees.agents.gson.RemoteLevelData;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import java.util.ArrayList;

import org.andengine.c.e.d;
import org.andengine.e.e.a;
import org.andengine.input.a.b.b;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class ArenaBrowserScene extends BaseScene implements org.andengine.input.a.b.k
{
    private static final String TAG = ArenaBrowserScene.class.getName();
    org.andengine.c.e.h prevButton;
    org.andengine.c.e.h nextButton;
    org.andengine.c.f.b_2 pageLabel;

    b gestureDetector;
	org.andengine.input.a.b.l touchDetector;
    boolean isScrolling = false;
    /**
     * Raised by a(x, y) and lowered at the start of b(...), so it is true only between those two
     * calls.
     */
    boolean needsRefresh;

    /**
     * Parent of every level button; scrolling animates this one entity, so all buttons move
     * together.
     */
    final org.andengine.c.c_2 levelLayer = new org.andengine.c.a_2();

    /**
     * Target y for levelLayer. Drag steps add to it without limits; only b(...) clamps it to the
     * range minScrollY to maxScrollY.
     */
    float scrollOffset = 0;
    float maxScrollY;
    /**
     * Lowest scroll target, set only in populateLevels from the grid height so that the bottom row
     * can be brought on screen; until then it is 0.
     */
    private float minScrollY;

    final VelocityTracker velocityTracker;

    LevelRequest scrollHandler = new LevelRequest(this, null, null);

    final ScreenScale displaySize;
    
    org.andengine.c.f.b_2 titleText;

    /**
     * While true, populateLevels rebuilds the grid. createScene and each rebuild clear it, and
     * requestRebuild and onExit set it.
     */
    boolean needsRebuild = true;

    final LevelDataCallback pageListener;

    /**
     * Holds the totals for the page label. When it is null, updatePageLabel blanks the label and
     * populateLevels does nothing.
     */
    FetchLevelsResult fetchResult;

    ArrayList<org.andengine.opengl.d.a_2> loadedTextures = new ArrayList<org.andengine.opengl.d.a_2>();

    String searchQuery = "";

    org.andengine.c.a.j scrollListener = new ZoomResetCallback(this);
    
    /**
     * Fetched pages of levels, indexed by currentPage. updatePageButtons and populateLevels read
     * pages.get(currentPage), so once currentPage is 0 or more it must stay below pages.size().
     */
    ArrayList<ArrayList<RemoteLevelData>> pages = new ArrayList<ArrayList<RemoteLevelData>>();

    /**
     * -1 means no page is chosen; updatePageButtons and populateLevels both treat it as nothing to
     * show.
     */
    int currentPage = -1;
    
    private final org.andengine.opengl.e.e vertexManager;
    private final BaseGameActivity activity;
    private boolean hasLoaded = false;

    final GameContext resources;
    
    public ArenaBrowserScene(GameContext settings, LevelDataCallback listener)
    {
        resources = settings;
        
        displaySize = resources.display;

        activity = resources.activity;
        vertexManager = activity.v();
        
        pageListener = listener;

        velocityTracker = VelocityTracker.obtain();
    }
    
    final void updatePageLabel()
    {
        if(pageLabel != null)
        {
            if(fetchResult != null)
            {
                // Example: total_results 57, total_pages 7 and currentPage 0 give "57 levels -
                // page 1 of 7". That hides prevButton and shows nextButton, since next stays
                // visible while currentPage is below total_pages - 1.
                pageLabel.a("" + fetchResult.total_results + " levels - page " + (currentPage + 1) + " of " + fetchResult.total_pages);
                pageLabel.setPosition((displaySize.widthPx - pageLabel.g()) / 2, displaySize.heightPx - pageLabel.h() - 5);
                
                prevButton.setVisible(currentPage > 0);
                nextButton.setVisible(currentPage < fetchResult.total_pages - 1);
            }
            else
            {
                pageLabel.a("");
            }
        }
    }

    final void updatePageButtons()
    {
        // Needs createScene to have built both buttons. Unlike updatePageLabel, this judges "next"
        // from the cached page size rather than from fetchResult.
        prevButton.setVisible(currentPage > 0);
        
        // a full page of 9 levels means there may be another page
        boolean full = currentPage >= 0 && pages.size() > 0 && pages.get(currentPage).size() == 9;
        
        nextButton.setVisible(full);
    }

    // Moves the level grid back to its top position.
    void resetScroll()
    {
        // Uses the same width formula as populateLevels: whole 330-wide columns after a 10 margin,
        // plus 20. Example: widthPx 800 gives 790 / 330 = 2 columns, width 680 and x (800 - 680) /
        // 2 = 60. minScrollY keeps the value populateLevels last set.
        int width = (displaySize.widthPx - 10) / 330 * 330 + 10 + 10;
        maxScrollY = 40.0f * displaySize.ratio.y;
        levelLayer.setPosition((displaySize.widthPx - width) / 2, maxScrollY);
        scrollOffset = 0;
    }

    void requestRebuild()
    {
        needsRebuild = true;
    }

    void fetchLevels()
    {
        BaseDialog s = new NoticeDialog(this, resources);

        s.addColoredLine("Fetching levels...", a.d);

        a(s, false, true, true);

        // currentPage + 1 is the same number updatePageLabel shows as the page. The agent's result
        // goes to a LevelFetchCallback bound to this scene.
        NinjaBeesActivity.createLevelAgent(searchQuery, currentPage + 1, new LevelFetchCallback(this)).start();
    }

    void requestSkipNextUpdate()
    {
        skipNextUpdate = true;
    }

    @Override
    public final void onEnter()
    {
        resources.camera.a(0, 0, displaySize.widthPx, displaySize.heightPx);
        resources.camera.a((displaySize.widthPx / 2), (displaySize.heightPx / 2));

        fetchResult = null;

        updatePageLabel();

        // requestSkipNextUpdate suppresses this block for one entry only; the flag is reset after
        // it either way.
        if(!skipNextUpdate)
        {
            if(resources.settings.isFirstArenaRun())
            {
                resources.settings.markFirstArenaRunDone();

                titleText.setVisible(false);
                pageLabel.setVisible(false);

                BaseDialog s = new SortOptionsScene(this, resources);

                s.addColoredLine("Welcome to the Arena Browser.", a.d);
                s.addLine(" ");
                s.addLine("Here you can browse try, install and rate new and community levels.");
                s.addLine("Browse by newest, highest rating or most installed.");

                a(s, false, true, true);
            }
            else
            {
                // Dropping the cached pages and buttons makes every normal entry start from no
                // page. With currentPage at -1, updatePageButtons then hides both buttons.
                currentPage = -1;
                pages.clear();

                levelLayer.detachChildren();
                updatePageButtons();
                
                final LevelSelectScene scene = new LevelSelectScene(resources, new SortOptionsArenaListener(this));
                
                scene.slideIn();
                
                a(scene, false, true, true);
            }
        }

        skipNextUpdate = false;
    }

    @Override
    public final void a(float x, float y)
    {
        needsRefresh = true;
    }
	
    @Override
    public final void onExit()
    {
        for(org.andengine.opengl.d.a_2 texture : loadedTextures)
        {
            texture.g();
        }
        
        loadedTextures.clear();
        
        // Setting needsRebuild after the texture list is emptied makes the next populateLevels
        // build the grid again.
        needsRebuild = true;
    }
        
    @Override
    public final void a(org.andengine.input.a.b.j event, int pTouchAreaIndex, float distanceX, float distanceY)
    {
        // Drag steps accumulate into scrollOffset unclamped; the bounds apply only when b(...)
        // ends the drag.
        scrollOffset += distanceY;
        
        // Clearing first keeps only the newest modifier on levelLayer, so quick drag steps don't
        // stack animations toward older targets.
        levelLayer.clearEntityModifiers();
        
        org.andengine.c.a.m sm = new org.andengine.c.a.m(0.2f, levelLayer.getX(), levelLayer.getX(), levelLayer.getY(), scrollOffset, org.andengine.e.i.a.a.a());
        
        levelLayer.registerEntityModifier(sm);

    }

    protected final void showLevelInfo(RemoteLevelData level)
    {
        BaseDialog s = new EditorPanel(this, resources);

        s.addColoredLine("Level info", a.d);
        s.addLine("");
        
        // The name line is skipped when the name is null or empty. The other fields are
        // concatenated as they are, so a null user_name prints as "null".
        if(level.name != null && level.name.length() > 0)
            s.addLine("Name: " + level.name);
        
        s.addLine("Author: " + level.user_name);
        s.addLine("Installs: " + level.install_count);
        s.addLine("Likes: " + level.likes);
        s.addLine("Dislikes: " + level.dislikes);

        a(s, false, true, true);
    }

    protected final void installLevel(RemoteLevelData level, boolean positive)
    {
        // Starts the rating agent with the positive flag, the level hash and the stored user id;
        // its outcome goes to a LevelRatingCallback that keeps this level.
        NinjaBeesActivity.createRatingAgent(positive, level.hash, resources.settings.getUserId(), new LevelRatingCallback(this, level)).start();
    }

    protected final void playLevel(RemoteLevelData level)
    {
        FeedbackDialog createRequest = new FeedbackDialog(resources, new LevelOnlineListener(this, level));

        createRequest.slideIn();

        a(createRequest, false, true, true);
    }

    boolean skipNextUpdate = false;
    
    // Applies the fling as an extra offset and clamps the result to the scroll range.
    @Override
    public final void b(org.andengine.input.a.b.j event, int pTouchAreaIndex, float distanceX, float distanceY)
    {
        needsRefresh = false;
        
        // Units of 1000 make getYVelocity report pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityY = velocityTracker.getYVelocity();

        // A fast release moves the target 100 further. Example: scrollOffset -200, distanceY -30
        // and a velocity of -400 give distanceY -130 and a target of -330.
        if(velocityY > 250)
            distanceY += 100;
        else if(velocityY  < -250)
            distanceY -= 100;

        float targetScroll = scrollOffset + distanceY;

        // Clamp example for a 480-high screen with ratio.y 1 and a grid of 1010: maxScrollY is 40
        // and minScrollY is 480 - 1050 = -570. A target of 90 then becomes 40, and -700 becomes
        // -570.
        if(targetScroll > maxScrollY)
            scrollOffset = maxScrollY;
        else if(targetScroll < minScrollY)
            scrollOffset  = minScrollY;
        else
            scrollOffset = targetScroll;

        levelLayer.clearEntityModifiers();
        // Same modifier setup as the drag handler, but with 0.5 in place of 0.2 and aimed at the
        // clamped scrollOffset.
        levelLayer.registerEntityModifier(new org.andengine.c.a.m(0.5f, levelLayer. getX(), levelLayer.getX(), levelLayer.getY(), scrollOffset, org.andengine.e.i.a.a.a()));
    }
    
    @Override
	public final boolean consumesBack()
	{
		boolean handled = false;

        // Back is consumed only when r() is the options dialog. Otherwise it returns false and the
        // press falls through.
        if(optionsDialog != null && r() == optionsDialog)
        {
            optionsDialog.hideThen(new SceneRefreshRunnable(this));

            handled = true;
        }

		return handled;
	}
	
    private LevelOptionsDialog optionsDialog;

    public final void createScene()
    {
    	touchDetector = new org.andengine.input.a.b.l(this);
    	touchDetector.a(true);
    	
        gestureDetector = new b(new ItemTapListener(this));
    	gestureDetector.a(true);
        
        v();

        org.andengine.c.e.h background = new org.andengine.c.e.j(0, 0, displaySize.widthPx, displaySize.heightPx, resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_3), vertexManager);
        
        org.andengine.c.b.h backgroundLayer = new org.andengine.c.b.h(0, 0, background.g(), background.h(), vertexManager);
        // A tinted rectangle the size of the background image is laid over it at alpha 0.3,
        // blended with the usual GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA pair.
        backgroundLayer.setColor(a.b_3);
        backgroundLayer.k();
        backgroundLayer.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        backgroundLayer.setAlpha(0.3f);
        
        background.attachChild(backgroundLayer);
        
        a(new org.andengine.c.c.a.b(background));
        
        v();
        
        // levelLayer is attached before the title, buttons and label, so those later children draw
        // above the scrolling grid.
        attachChild(levelLayer);

        titleText = new org.andengine.c.f.b_2(0, 0, resources.fonts.getFont(FontStyle.SCENE_SCORE), "Arena Browser", resources.vertexBufferObjectManager);
        titleText.setPosition((displaySize.widthPx - titleText.g()) / 2, 5);
        
        nextButton = new d(0, 0, resources.loader.getTiledRegion(SpriteId.BUTTON_NEXT), vertexManager, new NextPageHandler(this));

        nextButton.setPosition(displaySize.widthPx - nextButton.g() - 5, displaySize.heightPx - nextButton.h() - 5);

        prevButton = new d(0, 0, resources.loader.getTiledRegion(SpriteId.BUTTON_PREV), resources.vertexBufferObjectManager, new PreviousPageHandler(this));

        prevButton.setPosition(5, displaySize.heightPx - nextButton.h() - 5);

        a(nextButton);
        attachChild(nextButton);

        a(prevButton);
        attachChild(prevButton);
        
        pageLabel = new org.andengine.c.f.b_2(0, 0, resources.fonts.getFont(FontStyle.SCENE_SCORE), "999999 levels - page 9500 of 9500", 31, resources.vertexBufferObjectManager);
        pageLabel.setPosition((displaySize.widthPx - pageLabel.g()) / 2, displaySize.heightPx - pageLabel.h() - 5);
        
        attachChild(titleText);
        attachChild(pageLabel);
        
        // No page exists yet, so populateLevels does nothing until needsRebuild is set again, for
        // example by requestRebuild.
        needsRebuild = false;
        
    	a(new SceneTouchListener(this));
        registerUpdateHandler(new ArenaUpdateHandler(this));
    }

    void dismissDialog()
    {
        s();
    }

    protected final void showLoadingPopup()
    {
        PromoDialogScene popup = new PromoDialogScene(resources, new LevelActionsListener(this));

        popup.slideIn();

        a(popup, false, true, true);
    }

    public final void populateLevels()
    {
        // All three conditions are needed: needsRebuild, a chosen page for pages.get(currentPage),
        // and fetchResult, which onEnter clears.
        if(needsRebuild && currentPage >= 0 && fetchResult != null)
        {
            for(org.andengine.opengl.d.a_2 texture : loadedTextures)
            {
                texture.g();
            }
            
            loadedTextures.clear();

            int itemHeight = 202;
            int itemWidth = 330;
            int padding = 10;

            // True when the layer already held buttons; in that case the layer keeps its current
            // position after the rebuild.
            boolean firstBuild = levelLayer.getChildCount() > 0;

            levelLayer.detachChildren();

            y();

            // Example: widthPx 800 gives (800 - 10) / 330 = 2 columns, ceil(9 / 2) = 5 rows, width
            // 680 and height 1010.
            int columns = (displaySize.widthPx - padding) / itemWidth;
            int rows = (int)Math.ceil(9.0f / columns);

            int width = columns * itemWidth + padding + padding;
            int height = rows * itemHeight;

            maxScrollY = 40.0f * displaySize.ratio.y;
            // maxScrollY is the resting top, and minScrollY lets the last row reach the bottom
            // edge. With heightPx 480 and ratio.y 1 they are 40 and 480 - 1050 = -570.
            minScrollY = displaySize.heightPx - (height + maxScrollY);

            int index = 0;

            ArrayList<RemoteLevelData> currentLevels = pages.get(currentPage);

            int levelIndex = 0;

            // lays out at most 9 levels, row by row
            for (int y = 0; y < currentLevels.size(); y++)
            {
                int top = y * itemHeight;

                // index counts slots across all rows and stops at 9, so outer passes after the
                // ninth slot add nothing. With 2 columns, y 0 fills slots 0 and 1 at top 0, and y
                // 1 fills slots 2 and 3 at top 202.
                for (int x = 0; x < columns && index < 9; index++, x++)
                {
                    int xOff = (index % columns) * itemWidth + padding;

                    // Slots past the end of a short page are skipped but still counted, so
                    // levelIndex keeps pace with index.
                    if(currentLevels.size() > levelIndex)
                    {
                        RemoteLevelData data = currentLevels.get(levelIndex);

                        a color = a.a;

                        org.andengine.c.b.h backgroundRect = new LevelButton(this, xOff, top, resources.vertexBufferObjectManager, data);

                        org.andengine.c.f.b_2 loadingText = new org.andengine.c.f.b_2(0, 0, resources.fonts.getFont(FontStyle.WORLD_SELECT_TEXT), "Loading", resources.vertexBufferObjectManager);
                        loadingText.setPosition(((backgroundRect.g() - loadingText.g()) / 2), (backgroundRect.h() - loadingText.h()) / 2);
                        loadingText.setColor(color);
                        loadingText.setAlpha(0.8f);

                        backgroundRect.setAlpha(0.8f);
                        backgroundRect.attachChild(loadingText);

                        ThumbnailLoadCallback callback = new ThumbnailLoadCallback(this, backgroundRect);
                        // Each button starts with a "Loading" label. Its ThumbnailLoadCallback
                        // holds the button when the image cache is asked for the level's image.
                        resources.imageCache.loadRemoteImage(data, callback);

                        a(backgroundRect);

                        levelLayer.attachChild(backgroundRect);
                    }
                    levelIndex++;
                }
            }

            if(!firstBuild)
            levelLayer.setPosition((displaySize.widthPx - width) / 2, maxScrollY);

            needsRebuild = false;
        }
    }
}
