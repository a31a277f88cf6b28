/*
 * Shows the worlds as a horizontal row of icons for the camera to pan across, with one full-screen
 * background per world faded in for the chosen index. loadResources must run before createScene,
 * which sets firstItemX from itemWidth and lays out icons from iconTextures. SceneTouchListener3
 * feeds touches to touchDetector, velocityTracker and, outside a drag, gestureDetector. The scroll
 * handler moves the camera within limits, and b(...) picks a target icon and hands its centre to
 * the camera. A tap on an unlocked world runs through ItemTapListener2, ItemAnimationListener and
 * SelectionRunnable. onExit stores camera.o() and camera.p() for onEnter to hand back.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;
import android.view.VelocityTracker;

import java.util.ArrayList;

import org.andengine.c.a.a;
import org.andengine.c.f.c;
import org.andengine.input.a.b.b;
import org.andengine.ui.activity.BaseGameActivity;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.LayerBackground;
import com.bratatia.andengine.utils.ScaledSprite;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.storage.LevelGroup;
import com.bratatia.ninjabees.storage.WorldStats;

public class WorldSelectScene extends BaseScene implements org.andengine.input.a.b.k
{
    private static final String TAG = WorldSelectScene.class.getName();
    
    static int sceneId;

    protected static int ITEM_MARGIN = 24;
    /**
     * Gap between icons. The icon pitch used by maxScrollX and by snapping is itemWidth +
     * ITEM_SPACING.
     */
    protected static int ITEM_SPACING = 150;
    
    /**
     * Full alpha of each world's background, by index. backgroundLayer has four children, so only
     * indexes 0 to 3 are valid here and in selectIndex.
     */
    private static final float[] BACKGROUND_ALPHAS = { 0.5f, 1.0f, 0.8f, 0.5f };
    
    org.andengine.c.c_2 itemLayer = new org.andengine.c.a_2();
    
    private final org.andengine.opengl.e.e vertexManager;
    final GameContext resources;
    
    /**
     * Camera snapshot taken at construction, handed back to the camera in onExit and during
     * b(...).
     */
    private final org.andengine.e.i.a.f savedCamera;
    
    private final ScreenScale displaySize;

    VelocityTracker velocityTracker;
    
    WorldSelectListener selectionListener;
    
    /**
     * True from a(x, y) until b(...). While it is set, SceneTouchListener3 stops passing touches
     * to gestureDetector, so a drag is not read as a tap.
     */
    boolean isDragging;
    /**
     * Set at first and by LevelsChangedCallback; layoutItems does its work only while it is true.
     */
    boolean needsLayout = true;
    
    private float itemWidth;
    private float minScrollX = 0;
    private float maxScrollX = 0;
    
    /**
     * Horizontal position tracked alongside the camera. It is used for the drag limits and set by
     * b(...).
     */
    private float scrollX = 0;
    
    LevelGroup selectedEntry = null;
    org.andengine.c.e.h pressedIcon = null;
    /** Set once a tap starts the zoom that selects a world, so later taps start no second one. */
    boolean selecting = false;
    
    b gestureDetector;
    org.andengine.input.a.b.l touchDetector;
    
    /**
     * Camera position carried across visits, written by onExit and read in onEnter. x first comes
     * from createScene, and y from the constructor.
     */
    private float savedScrollX = 0;
    private float savedScrollY = 0;
    
    /**
     * One icon per world, in entries order. layoutItems takes icon i for entry i, and the first
     * icon sets both itemWidth and the icons' y.
     */
    private ArrayList<org.andengine.opengl.d.d.b> iconTextures = new ArrayList<org.andengine.opengl.d.d.b>();
    private final ArrayList<LevelGroup> entries;
    
    private final int itemCount;
    
    private final BaseGameActivity activity;
    
    private org.andengine.c.c_2 backgroundLayer = new org.andengine.c.a_2();
    
    /**
     * x of the first icon, set so that its centre sits at widthPx / 2. Every snap and scroll limit
     * is measured from it.
     */
    float firstItemX = 0;

    /**
     * Index of the background currently faded in. It starts at 0 to match loadResources, which
     * shows only background1.
     */
    private int selectedIndex = 0;
    
    public WorldSelectScene(final GameContext settings, final ArrayList<LevelGroup> items, WorldSelectListener callback)
    {
        resources = settings;
        entries = items;

        activity = resources.activity;
        vertexManager = activity.v();

        displaySize = resources.display;
        
        t();
        
        selectionListener = callback;

        velocityTracker = VelocityTracker.obtain();
        
        savedCamera = settings.camera.a();
        
        itemCount = items.size();

        savedScrollY = settings.camera.p();
        
    }

    // Cross-fades the background of the previously selected world into the newly selected one.
    private void selectIndex(int index)
    {
        if(index != selectedIndex)
        {
            org.andengine.c.c_2 deselectedEntity = backgroundLayer.getChildByIndex(selectedIndex);
            org.andengine.c.c_2 selectedEntity = backgroundLayer.getChildByIndex(index);
            
            // Example, moving from 0 to 2: the old child gets (0.5, 0.5, 0) and the new one (0.5,
            // 0, 0.8). An equal index skips both, so no fade restarts.
            a alphaModifier = new a(0.5f, BACKGROUND_ALPHAS[selectedIndex], 0);
            a invAlphaModifier = new a(0.5f, 0, BACKGROUND_ALPHAS[index]);
            
            deselectedEntity.registerEntityModifier(alphaModifier);
            selectedEntity.registerEntityModifier(invAlphaModifier);
            
            selectedIndex = index;
        }
    }
    
    private int clampIndex(int index)
    {
        // Example with four worlds: -1 gives 0 and 5 gives 3. With no worlds it returns -1.
        return Math.min(Math.max(index, 0), itemCount - 1);
    }
    
    private void layoutItems()
    {
        if(needsLayout)
        {
            itemLayer.detachChildren();
            
            y();

            float currentX = firstItemX;
            float currentY = (displaySize.heightPx - iconTextures.get(0).e()) / 2;
            
            for(int i = 0; i < entries.size(); i++)
            {
                LevelGroup items = entries.get(i);
                org.andengine.c.e.h item = new WorldIconSprite(this, currentX, currentY, iconTextures.get(i), vertexManager, items);
                
                c alignCenter = new c(org.andengine.e.b_2.CENTER);
                
                org.andengine.c.f.b_2 title = new org.andengine.c.f.b_2(0, resources.fonts.getFont(FontStyle.WORLD_SELECT_TEXT), items.name, alignCenter, vertexManager);
                title.setColor(org.andengine.e.e.a.a);
                
                title.setPosition(item.g() / 2 - title.g() / 2, 8);
                
                item.attachChild(title);
                
                WorldStats worldStats = resources.levelRepository.getWorldStats(items.guid);
                String workText = "";
                // Only the first world shows unlock progress, such as "Unlocked 3 of 12". Other
                // worlds show "12 levels", or nothing when levelCount is 0.
                if(i == 0)
                    workText = "Unlocked " + worldStats.unlockedCount + " of " + worldStats.levelCount;
                else if(worldStats.levelCount > 0)
                    workText = worldStats.levelCount + " levels";
                
                org.andengine.c.f.b_2 workLeft = new org.andengine.c.f.b_2(0, 0, resources.fonts.getFont(FontStyle.WORLD_SELECT_TEXT), workText, vertexManager);
                
                workLeft.setColor(org.andengine.e.e.a.a);
                workLeft.setPosition(item.g() / 2 - workLeft.g() / 2, item.h() - workLeft.h() - 20);
                
                item.attachChild(workLeft);
    
                itemLayer.attachChild(item);
                
                a(item);
                
                currentX += item.g() + ITEM_SPACING;
                
            }  
            
            // The x just past the last icon, plus the left margin. Example with 4 icons, itemWidth
            // 200 and firstItemX 300: 4 * 350 + 600 - 150 = 1850, which is the last icon's right
            // edge at 1550 plus 300.
            maxScrollX = (iconTextures.size() * (itemWidth + ITEM_SPACING) + firstItemX * 2) - ITEM_SPACING;
        }
    }
    
    @Override
    public final void onEnter()
    {
        // Cleared on each entry, because a leftover selecting flag from an earlier selection would
        // make ItemTapListener2 ignore every tap.
        selectedEntry = null;
        pressedIcon = null;
        selecting = false;
        
        resources.camera.d();
        // Same range as in a(x, y), from -itemWidth to maxScrollX + itemWidth, matching the drag
        // limit in the scroll handler while minScrollX is 0.
        resources.camera.a(-itemWidth, -displaySize.heightPx, maxScrollX + itemWidth, displaySize.heightPx);
        resources.camera.a(1);
        
        resources.camera.b(savedScrollX, savedScrollY);
        layoutItems();
    }

    @Override
    public final void a(float x, float y)
    {
        isDragging = true;

        resources.camera.a(-itemWidth, -displaySize.heightPx, maxScrollX + itemWidth, displaySize.heightPx);
    }

    @Override
    public final void a(org.andengine.input.a.b.j event, int pTouchAreaIndex, float distanceX, float distanceY)
    {
        // A step is dropped whole if it would take scrollX outside minScrollX - itemWidth to
        // maxScrollX + itemWidth. Example: with itemWidth 200, maxScrollX 1850, scrollX 2000 and
        // distanceX -100, the result 2100 is above 2050, so nothing moves.
        if(!(scrollX - distanceX < minScrollX - itemWidth) && !(scrollX - distanceX > maxScrollX + itemWidth))
        {
            resources.camera.a(org.andengine.e.i.a.e.a());
            resources.camera.a(resources.camera.b() - distanceX, resources.camera.p(), 0.2f);
            scrollX -= distanceX;
        }
    }
	
    @Override
    public final void onExit()
    {
		savedScrollX = resources.camera.o();
		savedScrollY = resources.camera.p();
		
        resources.camera.a(savedCamera);
    }

    // Snaps the camera to the nearest world, or the next one in the fling direction.
    @Override
    public final void b(org.andengine.input.a.b.j event, int pTouchAreaIndex, float distanceX, float distanceY)
    {
		isDragging = false;

        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        
        // Takes the floor of the distance from firstItemX to camera.o() over the icon pitch, then
        // clamps it. Example: o() 1000, firstItemX 300, itemWidth 200 and ITEM_SPACING 150 give
        // floor(700 / 350) = 2.
        int targetIndex = clampIndex((int)(Math.floor((resources.camera.o() - firstItemX) / (itemWidth + ITEM_SPACING))));
        
        // A release faster than 250 pixels per second changes the index by one. Positive x
        // velocity steps to the previous world and negative velocity to the next, and the result
        // is clamped again.
        if(velocityX > 250)
        {
            if(targetIndex != 0)
                targetIndex--;
        } else if(velocityX < -250 && targetIndex != entries.size())
        {
            targetIndex++;
        }
        
        targetIndex = clampIndex(targetIndex);
        selectIndex(targetIndex);
        
        // Reset so that this gesture's samples don't affect the next release.
        velocityTracker.clear();
        
        // Centre of the target icon. Example: index 3 gives 3 * 350 + 300 + 100 = 1450, the middle
        // of an icon spanning 1350 to 1550.
        float targetX = targetIndex * (itemWidth + ITEM_SPACING) + firstItemX + (itemWidth / 2);
        scrollX = targetX;

        // camera.b gets targetX only for the h() < 0 test, which calls c() and zeroes scrollX. b
        // then gets savedX back before savedCamera and the final a(targetX, ...) call.
        float savedX = resources.camera.o();
        resources.camera.b(targetX, resources.camera.p());
        
        if(resources.camera.h() < 0)
        {
            resources.camera.c();
            scrollX = 0;
        }
		
        resources.camera.b(savedX, resources.camera.p());
        resources.camera.a(savedCamera);
        
        resources.camera.a(targetX, resources.camera.p());
    }
    
    public final void loadResources()
    {
        // Order matters: icon i and background i belong to world i, and selectIndex and
        // layoutItems address them by that index.
        iconTextures.add(resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_ICON_1));
        iconTextures.add(resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_ICON_2));
        iconTextures.add(resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_ICON_3));
        iconTextures.add(resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_ICON_4));
        
        org.andengine.c.e.h background1 = new ScaledSprite(resources.display.widthPx, resources.display.heightPx, resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_1), vertexManager, (byte) 0);
        org.andengine.c.e.h background2 = new ScaledSprite(resources.display.widthPx, resources.display.heightPx, resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_2), vertexManager, (byte) 0);
        org.andengine.c.e.h background3 = new ScaledSprite(resources.display.widthPx, resources.display.heightPx, resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_3), vertexManager, (byte) 0);
        org.andengine.c.e.h background4 = new ScaledSprite(resources.display.widthPx, resources.display.heightPx, resources.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_4), vertexManager, (byte) 0);
        
        // Only background1 starts visible, at BACKGROUND_ALPHAS[0], matching selectedIndex 0; the
        // others wait at 0 for selectIndex.
        background1.setAlpha(BACKGROUND_ALPHAS[0]);
        background2.setAlpha(0);
        background3.setAlpha(0);
        background4.setAlpha(0);
        
        background1.k();
        background2.k();
        background3.k();
        background4.k();
        
        background1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        background2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        background3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        background4.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
               
        backgroundLayer.attachChild(background1);
        backgroundLayer.attachChild(background2);
        backgroundLayer.attachChild(background3);
        backgroundLayer.attachChild(background4);
        
        // One width is taken from the first icon for all worlds. Layout advances by each sprite's
        // g(), but maxScrollX and snapping use this value.
        itemWidth = iconTextures.get(0).d();
    }
    
    public final void createScene()
    {
        a(new LayerBackground(backgroundLayer));
        
    	touchDetector = new org.andengine.input.a.b.l(this);
    	touchDetector.a(true);
    	
        gestureDetector = new b(new ItemTapListener2(this));
    	gestureDetector.a(true);
        
        selectIndex(0);
        a(new SceneTouchListener3(this));
        
        // Needs itemWidth from loadResources. Example: widthPx 800 and itemWidth 200 give 300.
        firstItemX = displaySize.widthPx / 2 - itemWidth / 2;
        
        attachChild(itemLayer);
        // layoutItems reads iconTextures.get(0), so it fails unless loadResources ran first.
        layoutItems();
        
        // Centre of the first icon, 400 in the example above, so the first onEnter opens on world
        // 0.
        savedScrollX = firstItemX + itemWidth / 2;
        
        resources.levelRepository.addListener(new LevelsChangedCallback(this));
    }
}
