/*
 * Builds a level options panel: a background sprite holding two text sprites and four buttons,
 * placed with reference coordinates that are scaled by display.ratio. Each button's listener plays
 * a sound and calls slideOut with a runnable, and that runnable calls the matching
 * LevelMenuCallback method when SlideOutListener runs it. slideIn and slideOut move dialogSprite
 * between x = -g() and the offsetX, offsetY values computed in the constructor.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;

import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.ui.activity.BaseGameActivity;

public class LevelMenuDialog extends org.andengine.c.c.a_2 {
	private static final String TAG = LevelMenuDialog.class.getName();
	private float offsetX = 0;
	private float offsetY = 0;

	private final BaseGameActivity activity;
	final GameContext gameContext;
	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	private final ScreenScale display;
	/**
	 * May be null; the buttons then still play their sound and slide the dialog out, but the
	 * runnables call nothing.
	 */
	final LevelMenuCallback callback;

	private b backgroundTexture;
	private b optionsTextTexture;
	private b pleaseSelectTexture;
	
	private c playButtonTexture;
	private c editButtonTexture;
	private c shareButtonTexture;
	private c deleteButtonTexture;
	
	private org.andengine.c.e.h dialogSprite;
	private org.andengine.c.e.h optionsTextSprite;
	private org.andengine.c.e.h pleaseSelectSprite;
	
	private d playButton;
	private d editButton;
	private d shareButton;
	private d deleteButton;
	
	public LevelMenuDialog(GameContext gameContext, LevelMenuCallback callback) {
	      super(gameContext.activity.u().a());
	      
         this.activity = gameContext.activity;
         this.gameContext = gameContext;
         this.vertexBufferObjectManager = activity.v();
         this.display = gameContext.display;
         this.callback = callback;
         
         TextureLibrary loader = gameContext.loader;
        backgroundTexture= loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
        optionsTextTexture= loader.getTextureRegion(SpriteId.DIALOG_OPTIONS_TEXT);
        pleaseSelectTexture= loader.getTextureRegion(SpriteId.PLEASE_SELECT_TEXT);
        playButtonTexture= loader.getTiledRegion(SpriteId.DIALOG_BUTTON_PLAY);
        editButtonTexture= loader.getTiledRegion(SpriteId.DIALOG_BUTTON_EDIT);
        shareButtonTexture= loader.getTiledRegion(SpriteId.DIALOG_BUTTON_SHARE);
        deleteButtonTexture= loader.getTiledRegion(SpriteId.DIALOG_BUTTON_DELETE);

        v();
        q();
        // The background is created at 0,0 and is placed only by slideIn and slideOut. The text
        // sprites and buttons are attached to it so that they move along with it.
        dialogSprite = new org.andengine.c.e.j(0, 0, backgroundTexture, vertexBufferObjectManager);
        dialogSprite.k();
        // Passes the GL source-alpha and one-minus-source-alpha factors, the usual pair for alpha
        // blending.
        dialogSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(dialogSprite);
        // Each offset is half of the screen size left over after subtracting the sprite's g() or
        // h(); with widthPx 800 and g() 500, offsetX is 150. slideIn and slideOut read both
        // offsets.
        offsetX = (display.widthPx - dialogSprite.g()) / 2;
        offsetY = (display.heightPx - dialogSprite.h()) / 2;
        
        // These positions are relative to dialogSprite because the sprites are its children;
        // toScreenX and toScreenY scale the reference values.
        optionsTextSprite = new org.andengine.c.e.j(toScreenX(110), toScreenY(13), optionsTextTexture, vertexBufferObjectManager);
        dialogSprite.attachChild(optionsTextSprite);

        pleaseSelectSprite = new org.andengine.c.e.j(toScreenX(73), toScreenY(104), pleaseSelectTexture, vertexBufferObjectManager);
        dialogSprite.attachChild(pleaseSelectSprite);

		// Each listener holds this dialog and reaches gameContext and callback through it, so
		// those two fields are package-visible.
		playButton = new d(0, 0, playButtonTexture,
				vertexBufferObjectManager, new PlayClickListener(this));

		editButton = new d(0, 0, editButtonTexture,
				vertexBufferObjectManager, new EditClickListener(this));
		
		shareButton = new d(0, 0, shareButtonTexture,
				vertexBufferObjectManager, new ShareClickListener(this));
		
		deleteButton = new d(0, 0, deleteButtonTexture,
				vertexBufferObjectManager, new DeleteClickListener(this));
		
		// All four buttons share one row whose y comes from playButton.h() and a 15-unit bottom
		// margin. Their x values step by about 115 reference units.
		playButton.setPosition(toScreenX(16), dialogSprite.h() - playButton.h() - toScreenY(15));
		editButton.setPosition(toScreenX(131), dialogSprite.h() - playButton.h() - toScreenY(15));
		shareButton.setPosition(toScreenX(247), dialogSprite.h() - playButton.h() - toScreenY(15));
		deleteButton.setPosition(toScreenX(363), dialogSprite.h() - playButton.h() - toScreenY(15));
		
		dialogSprite.attachChild(playButton);
		dialogSprite.attachChild(editButton);
		dialogSprite.attachChild(shareButton);
		dialogSprite.attachChild(deleteButton);
		
		a(playButton);
		a(editButton);
		a(shareButton);
		a(deleteButton);
	}

	/**
	 * Multiplies a reference x by display.ratio.x, so with a ratio of 1.5, 110 becomes 165.
	 * toScreenY does the same with ratio.y.
	 */
	private float toScreenX(float x) {
        return display.ratio.x * x;
    }

    private float toScreenY(float y) {
        return display.ratio.y * y;
    }
    
    /**
     * Registers a new modifier whose path runs from x = -g() at height offsetY to offsetX,
     * offsetY. No listener is attached, so nothing runs when it ends.
     */
    public final void slideIn() {
        dialogSprite.registerEntityModifier(new org.andengine.c.a.w(new org.andengine.c.a.d(0), new org.andengine.c.a.q(
            new org.andengine.c.a.u()
               .a(-dialogSprite.g(), offsetY)
               .a(offsetX, offsetY), org.andengine.e.i.a.e.a()
         )));
    }
    
    /**
     * Builds the reverse path, from offsetX, offsetY to x = -g() at the sprite's current y. It
     * attaches a SlideOutListener so that onFinish runs from that listener's two-argument a(), and
     * the button listeners and LevelSelectScene2.consumesBack depend on this to start their
     * follow-up.
     */
    public final void slideOut(Runnable onFinish) {
        org.andengine.c.a.w move = new org.andengine.c.a.w(new org.andengine.c.a.d(0.2f), new org.andengine.c.a.q(new org.andengine.c.a.u()
                .a(offsetX, offsetY)
                .a(-dialogSprite.g(), dialogSprite.getY()), new SlideOutListener(this,
                      onFinish), org.andengine.e.i.a.e.a()));
        dialogSprite.registerEntityModifier(move);
    }
}
