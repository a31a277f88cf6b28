/*
 * Shows levels as pages of 20 tiles on itemLayer, placed on a 330-by-202 grid, with a page label,
 * previous and next buttons, and vertical drag scrolling of the layer. setLevels sets the level
 * list and the page count. populateLevels clears and rebuilds the tiles of currentPage and resets
 * needsRefresh; refresh, onExit, setLevels and createScene only set that flag. Scrolling keeps
 * scrollOffset between minScrollY and maxScrollY, which populateLevels computes. Tapping opens the
 * level through LevelOpenRunnable, or, when the selection is selected, slides in the shared
 * LevelMenuDialog.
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
import java.util.UUID;

import org.andengine.input.a.b.b;
import org.andengine.opengl.c.d;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class LevelSelectScene2 extends BaseScene implements org.andengine.input.a.b.k {
   private static final String TAG = LevelSelectScene2.class.getName();
   int pageCount;
   org.andengine.c.f.b_2 pageLabel;
   org.andengine.c.e.h prevButton;
   org.andengine.c.e.h nextButton;
   private LevelMenuDialog optionsDialog;
   boolean isScrolling;
   b scrollDetector;
   org.andengine.input.a.b.l touchDetector;
   /**
    * maxScrollY is 40 scaled by ratio.y and serves as the top clamp for scrollOffset; minScrollY,
    * set only in populateLevels, is the bottom clamp.
    */
   float maxScrollY;
   private float minScrollY;
   private ArrayList<Level> levels;
   ShareMenuScene shareMenu;
   private int levelCount;
   /**
    * Set by every change that outdates the tiles, and cleared only at the end of populateLevels.
    */
   boolean needsRefresh = true;
   boolean animating;
   final org.andengine.c.c_2 itemLayer = new org.andengine.c.a_2();
   /**
    * Target y of itemLayer. It accumulates over drag steps and is clamped only when a scroll ends
    * in b().
    */
   float scrollOffset = 0.0F;
   LevelSelection selection = new LevelSelection(this, null, false, false, null);
   boolean needsRebuild = false;
   int currentPage = 0;
   /**
    * Every texture in this list has g() called on it and the list is cleared, both in onExit and
    * at the start of populateLevels.
    */
   ArrayList<org.andengine.opengl.d.a_2> loadedTextures = new ArrayList<>();
   org.andengine.c.a.j modifierListener = new AnimationEndListener(this);
   final GameContext gameContext;
   final ScreenScale display;
   private final BaseGameActivity activity;
   private final org.andengine.opengl.e.e vertexManager;
   final LevelActionListener levelActions;
   final VelocityTracker velocityTracker;

   /**
    * setLevels runs while pageLabel is still null, so here it sets only the counts and
    * needsRefresh; the label is updated later, from onEnter.
    */
   public LevelSelectScene2(GameContext gctx, ArrayList<Level> levels, LevelActionListener gameController) {
      this.gameContext = gctx;
      this.display = gctx.display;
      this.activity = gctx.activity;
      this.vertexManager = activity.v();
      this.levelActions = gameController;
      this.velocityTracker = VelocityTracker.obtain();
      this.setLevels(levels);
   }

   /**
    * Returns the tile at once with a "Loading" label at alpha 0.8. The level's image is requested
    * from imageCache, and PreviewImageSetter receives it together with the tile.
    */
   private org.andengine.c.d.a createLevelTile(float x, float y, LevelSelection level) {
      org.andengine.c.d.a tile = this.createTile(x, y, "Loading", 0.8F, org.andengine.e.e.a.a, level);
      this.gameContext.imageCache.loadImage(level.level, 312, new PreviewImageSetter(this, tile));
      return tile;
   }

   /**
    * The label is centered on bgSprite using their g() and h() values: with a bgSprite g() of 320
    * and a label g() of 100, the label's x is 110. The same alpha is applied to both label and
    * background.
    */
   private org.andengine.c.d.a createTile(float x, float y, String text, float alpha, org.andengine.e.e.a color, LevelSelection level) {
      org.andengine.c.b.h bgSprite = new ClearableLevelTile(this, x, y, this.gameContext.vertexBufferObjectManager, level);
      org.andengine.c.f.b_2 name = new org.andengine.c.f.b_2(0, 0, this.gameContext.fonts.getFont(FontStyle.WORLD_SELECT_TEXT),
         text, this.gameContext.vertexBufferObjectManager);
      name.setPosition((bgSprite.g() - name.g()) / 2.0F, (bgSprite.h() - name.h()) / 2.0F);
      name.setColor(color);
      name.setAlpha(alpha);
      bgSprite.setAlpha(alpha);
      bgSprite.attachChild(name);
      return bgSprite;
   }

   /**
    * Does nothing until createScene has built pageLabel and both buttons. With 45 levels,
    * currentPage 1 and pageCount 3, it shows "45 levels - page 2 of 3" with both buttons visible;
    * the previous button hides on the first page and the next button on the last.
    */
   final void updatePageLabel() {
      if (this.pageLabel != null) {
         this.pageLabel.a(this.levelCount + " levels - page " + (this.currentPage + 1) + " of " + this.pageCount);
         this.pageLabel.setPosition((this.display.widthPx - this.pageLabel.g()) / 2.0F, this.display.heightPx - this.pageLabel.h() - 5.0F);
         this.prevButton.setVisible(this.currentPage > 0);
         this.nextButton.setVisible(this.currentPage < this.pageCount - 1);
      }
   }

   /**
    * Returns the layer to the top without rebuilding. totalWidth repeats populateLevels' formula:
    * widthPx 1280 gives 1270 / 330 = 3 columns and 3*330 + 20 = 1010, so the layer's x is (1280 -
    * 1010) / 2 = 135.
    */
   static void hideTiles(LevelSelectScene2 scene) {
      int totalWidth = (scene.display.widthPx - 10) / 330 * 330 + 10 + 10;
      scene.maxScrollY = 40.0F * scene.display.ratio.y;
      scene.itemLayer.setPosition((scene.display.widthPx - totalWidth) / 2, scene.maxScrollY);
      scene.scrollOffset = 0.0F;
   }

   /**
    * Only flags a rebuild; populateLevels is not called here.
    */
   static void refreshTiles(LevelSelectScene2 scene) {
      scene.needsRefresh = true;
   }

   @Override
   public final void onEnter() {
      this.gameContext.camera.a(0.0F, 0.0F, this.display.widthPx, this.display.heightPx);
      this.gameContext.camera.b(this.display.widthPx / 2, this.display.heightPx / 2);
      this.updatePageLabel();
   }

   /**
    * Sets isScrolling; b(...) clears it when the scroll ends.
    */
   @Override
   public final void a(float x, float y) {
      this.isScrolling = true;
   }

   public final void setLevels(ArrayList<Level> levels) {
      this.levels = levels;
      this.levelCount = levels.size();
      // 45 levels give ceil(2.25) = 3 pages, 40 levels give 2 plus the extra page below for 3, and
      // 0 levels give 0 plus 1 for 1.
      this.pageCount = (int) Math.ceil(this.levelCount / 20.0F);
      // A full last page gets one more page for the NEW tile
      if (this.levelCount % 20 == 0) {
         this.pageCount++;
      }
      if (this.pageCount <= 0) {
         this.pageCount = 1;
      }
      this.updatePageLabel();
      // The old tiles remain until populateLevels rebuilds them from the new list.
      this.needsRefresh = true;
   }

    /**
     * Runs for each drag step. distanceY is added to scrollOffset without clamping, so a drag can
     * carry the layer past either bound until b() clamps it. Earlier modifiers are cleared so that
     * only the newest 0.2 move acts on itemLayer.
     */
    @Override
    public final void a(org.andengine.input.a.b.j detector, int pointerId, float distanceX, float distanceY) {
        this.scrollOffset += distanceY;

        this.itemLayer.clearEntityModifiers();
        org.andengine.c.a.m move = new org.andengine.c.a.m(0.2F, this.itemLayer.getX(), this.itemLayer.getX(), this.itemLayer.getY(), this.scrollOffset, org.andengine.e.i.a.a.a());
        this.itemLayer.registerEntityModifier(move);
    }

   /**
    * Detaches every tile and calls g() on each loaded texture; needsRefresh marks the tiles for a
    * rebuild after the scene is entered again.
    */
   @Override
   public final void onExit() {
      this.itemLayer.detachChildren();
      for (org.andengine.opengl.d.a_2 texture : this.loadedTextures) {
         texture.g();
      }
      this.loadedTextures.clear();
      this.needsRefresh = true;
   }

    /**
     * Ends a scroll. computeCurrentVelocity(1000) gives pixels per second, and a y velocity beyond
     * ±250 adds 100 to distanceY in its direction before clamping. For example, with maxScrollY
     * 40, scrollOffset 30, distanceY 20 and velocity 300, the target is 30 + 120 = 150, which
     * clamps to 40, and itemLayer moves there over 0.5.
     */
    @Override
    public final void b(org.andengine.input.a.b.j detector, int pointerId, float distanceX, float distanceY) {
        this.isScrolling = false;

        float newOffset;
        this.velocityTracker.computeCurrentVelocity(1000);
        float yVelocity = this.velocityTracker.getYVelocity();
        if(yVelocity > 250.0F) {
            distanceY += 100F;
        } else if(yVelocity < -250.0F) {
            distanceY -= 100F;
        }

        if(this.scrollOffset + distanceY > this.maxScrollY) {
            newOffset = this.maxScrollY;
        } else if(this.scrollOffset + distanceY < this.minScrollY) {
            newOffset = this.minScrollY;
        } else {
            newOffset = this.scrollOffset + distanceY;
        }

        this.scrollOffset = newOffset;
        this.itemLayer.clearEntityModifiers();
        org.andengine.c.a.m move = new org.andengine.c.a.m(0.5F, this.itemLayer.getX(), this.itemLayer.getX(), this.itemLayer.getY(), newOffset, org.andengine.e.i.a.a.a());
        this.itemLayer.registerEntityModifier(move);
    }

    /**
     * Returns false only when neither optionsDialog nor shareMenu is what r() returns, which
     * leaves the back press to the caller.
     */
    @Override
    public final boolean consumesBack() {
        boolean consumed = true;
        if (this.optionsDialog != null && this.r() == this.optionsDialog) {
           // Dialog is visible so if back pressed hide the dialog
           this.optionsDialog.slideOut(new RefreshRunnable(this));
        } else if (this.shareMenu != null && this.r() == this.shareMenu) {
           // Else if the share menu is visible, slide it out
           this.shareMenu.slideOut(new ReloadRunnable(this));
        } else {
           consumed = false;
        }
        return consumed;
    }

   /**
    * Builds the fixed parts of the scene; the tiles are built later by populateLevels, since
    * needsRefresh is set. pageLabel and both buttons are created here, so updatePageLabel has no
    * effect before this runs.
    */
   public final void createScene() {
      this.touchDetector = new org.andengine.input.a.b.l(this);
      this.touchDetector.a(true);
      this.scrollDetector = new b(new ItemClickListener(this));
      this.scrollDetector.a(true);
      this.v();
      org.andengine.c.e.h background = new org.andengine.c.e.j(this.display.widthPx, this.display.heightPx,
         this.gameContext.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_2),
         this.vertexManager, d.a());
      // A rectangle with the background's g() and h(), given alpha 0.3 and the alpha-blend
      // factors, is attached to the background as a child and covers the whole image.
      org.andengine.c.b.h overlay = new org.andengine.c.b.h(0, 0, background.g(), background.h(), this.vertexManager);
      overlay.setColor(org.andengine.e.e.a.b_3);
      overlay.k();
      overlay.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      overlay.setAlpha(0.3F);
      background.attachChild(overlay);
      this.a(new org.andengine.c.c.a.b(background));
      this.v();
      this.attachChild(this.itemLayer);
      org.andengine.c.f.b_2 scoreText = new org.andengine.c.f.b_2(0, 0,
         this.gameContext.fonts.getFont(FontStyle.SCENE_SCORE), "The Dojo", this.gameContext.vertexBufferObjectManager);
      scoreText.setPosition((this.display.widthPx - scoreText.g()) / 2.0F, 5.0F);
      this.nextButton = new org.andengine.c.e.d(0, 0,
         this.gameContext.loader.getTiledRegion(SpriteId.BUTTON_NEXT),
         this.vertexManager, new NextPageCallback(this));
      this.nextButton.setPosition(this.display.widthPx - this.nextButton.g() - 5, this.display.heightPx - this.nextButton.h() - 5);
      this.prevButton = new org.andengine.c.e.d(0, 0,
         this.gameContext.loader.getTiledRegion(SpriteId.BUTTON_PREV),
         this.gameContext.vertexBufferObjectManager, new PrevPageCallback(this));
      this.prevButton.setPosition(5, this.display.heightPx - this.nextButton.h() - 5);
      this.a(this.nextButton);
      this.attachChild(this.nextButton);
      this.a(this.prevButton);
      this.attachChild(this.prevButton);
      // The placeholder text is 29 characters long, the same as the 29 passed after it;
      // updatePageLabel replaces it with the real counts.
      this.pageLabel = new org.andengine.c.f.b_2(0, 0,
         this.gameContext.fonts.getFont(FontStyle.SCENE_SCORE),
         "9999 levels - page 500 of 500", 29, this.gameContext.vertexBufferObjectManager);
      this.pageLabel.setPosition((this.display.widthPx - this.pageLabel.g()) / 2.0F, this.display.heightPx - this.pageLabel.h() - 5.0F);
      this.attachChild(scoreText);
      this.attachChild(this.pageLabel);
      this.needsRefresh = true;
      this.gameContext.levelRepository.addListener(new LevelRefreshListener(this));
      this.a(new SceneTouchHandler(this));
      this.registerUpdateHandler(new UpdateHandler(this));
      // The first-run flag is marked done before the welcome dialog is shown, so the dialog
      // appears only once even if it is never closed. scoreText and pageLabel are hidden first,
      // and scoreText is handed to PanelShowAction.
      if(this.gameContext.settings.isFirstDojoRun()) {
         this.gameContext.settings.markFirstDojoRunDone();
         scoreText.setVisible(false);
         this.pageLabel.setVisible(false);
         BaseDialog dialog = new PanelShowAction(this, this.gameContext, scoreText);
         dialog.addColoredLine("Welcome to the Dojo.", org.andengine.e.e.a.d);
         dialog.addLine(" ");
         dialog.addLine("Here you can create, share, test and play your own levels.");
         dialog.addLine("For help making levels click the help button in the editor.");
         dialog.addLine("Click NEW in the Dojo to get started.");
         this.a(dialog, false, true, true);
      }

   }

   /**
    * Rebuilds the tiles of currentPage. With widthPx 1280, heightPx 720 and ratio.y 1, this gives
    * 3 columns, rowCount ceil(20/3) = 7, maxScrollY 40 and minScrollY 720 - (7*202 + 40) = -734.
    * Slots are filled from currentPage*20 onward, so with 45 levels the third page shows levels
    * 41-45, then the NEW tile, then 14 "Empty" tiles.
    */
   public final void populateLevels() {
      // Read before the tiles are cleared: only the first build, which has no earlier tiles, sets
      // the layer position at the end, so later rebuilds keep the current scroll.
      boolean refresh = this.itemLayer.getChildCount() > 0;
      this.itemLayer.detachChildren();
      this.y();
      for (org.andengine.opengl.d.a_2 texture : this.loadedTextures) {
         texture.g();
      }

      this.loadedTextures.clear();
      int colCount = (this.display.widthPx - 10) / 330;
      int totalWidth = 10 + colCount * 330 + 10;
      int rowCount = (int) Math.ceil(20.0F / colCount);
      this.maxScrollY = 40.0F * this.display.ratio.y;
      this.minScrollY = (float) this.display.heightPx - ((float) (rowCount * 202) + this.maxScrollY);
      int levelIndex = this.currentPage * 20;
      int index = 0;
      boolean newTileCreated = false;

      for (int increaseIndex = 0; increaseIndex < rowCount; ++increaseIndex) {
         float rowY = (float) (increaseIndex * 202);

         boolean createTile = false;
         // index counts across every row up to 20 while col counts within one row, so with 3
         // columns the seventh row holds only 2 tiles.
         for (int col = 0; col < colCount && index < 20; ++index) {
            float borderoffset = 4.0F;

            // The column comes from index % colCount; borderoffset then shifts each tile 4 to the
            // right and 4 up.
            float rowX = (float) (10 + index % colCount * 330);
            Level level = null;
            // newTileCreated limits the NEW tile to one per build. A page that is full of levels
            // gets no NEW tile, which is why setLevels adds a page when the count is a multiple of
            // 20.
            if (this.levels.size() > levelIndex) {
               level = this.levels.get(levelIndex);
            } else if (newTileCreated) {
               createTile = false;
            } else {
               newTileCreated = true;
               createTile = true;
            }

            rowX = rowX + borderoffset;
            float tileY = rowY - borderoffset;
            org.andengine.c.d.a tile;
            if (level == null) {
               if (createTile) {
                  // The NEW tile wraps a fresh Level that has a random UUID and no other data; it
                  // is drawn at alpha 0.5 with the BUTTON_NEW icon centered on it.
                  Level newLevel = new Level(UUID.randomUUID().toString(), null, 0L, 0, false);
                  org.andengine.opengl.d.d.b icon = this.gameContext.loader.getTextureRegion(SpriteId.BUTTON_NEW);
                  LevelSelection level1 = new LevelSelection(this, newLevel, false, false, null);
                  LevelTile tile1 = new LevelTile(this, rowX, tileY, this.gameContext.vertexBufferObjectManager, level1);
                  org.andengine.c.e.j tile2 = new org.andengine.c.e.j((tile1.g() - icon.d()) / 2.0F,
                     (tile1.h() - icon.e()) / 2.0F, icon, this.gameContext.vertexBufferObjectManager);
                  tile1.setAlpha(0.5F);
                  tile1.attachChild(tile2);
                  tile = tile1;
               } else {
                  tile = this.createTile(rowX, tileY, "Empty", 0.3F, org.andengine.e.e.a.a, null);
               }
            } else if (!this.gameContext.levelRepository.hasLevel(level)) {
               LevelSelection level2 = new LevelSelection(this, level, false, true, null);
               tile = this.createLevelTile(rowX, tileY, level2);
               tile.sortChildren();
            } else {
               LevelSelection level1 = new LevelSelection(this, level, true, true, null);
               tile = this.createLevelTile(rowX, tileY, level1);
               tile.sortChildren();
            }

            this.a(tile);
            this.itemLayer.attachChild(tile);
            ++col;
            ++levelIndex;
         }
      }

      if (!refresh) {
         this.itemLayer.setPosition((float) ((this.display.widthPx - totalWidth) / 2), this.maxScrollY);
      }

      this.needsRefresh = false;
   }

   public final void refresh() {
      refreshTiles(this);
   }

   final void closeMenu() {
      this.s();
   }

   protected final void onTapSelected() {
      // An unselected tap opens the level on the next update through a_. A selected one shows the
      // options dialog, which is created once and reused.
      if(!this.selection.selected) {
         this.a_(new LevelOpenRunnable(this));
      } else {
         if(this.optionsDialog == null) {
            this.optionsDialog = new LevelMenuDialog(this.gameContext, new LevelMenuHandler(this));
         }

         this.optionsDialog.slideIn();
         this.a(this.optionsDialog, false, true, true);
      }

   }


}
