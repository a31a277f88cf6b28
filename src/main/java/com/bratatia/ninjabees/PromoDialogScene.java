/*
 * Builds a dialog sprite with two text images and four buttons, all children of dialogSprite, and
 * slides it on and off the screen. The constructor's order matters: texture regions first, then
 * dialogSprite, then the offsets that depend on its size, then the children placed inside it.
 * slideIn and slideOut read offsetX and offsetY, so they rely on the constructor having set them.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;

import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.ui.activity.BaseGameActivity;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;

/**
 * Dialog with four buttons, placed at offsets centred on the display. slideIn and slideOut move it
 * along paths that start or end at x = -dialogSprite.g().
 */
public class PromoDialogScene extends org.andengine.c.c.a_2 {

	private static final String TAG = PromoDialogScene.class.getName();
	
	/**
	 * Parent of every sprite and button here. Sliding it carries them all, and its size drives the
	 * centring offsets.
	 */
	private org.andengine.c.e.h dialogSprite;
	
	/**
	 * Position that centres dialogSprite on the display. It stays 0 until the constructor computes
	 * it, and serves as the resting point of both slide paths.
	 */
	private float offsetX = 0;
	private float offsetY = 0;
	
	private final ScreenScale display; 
	final ArenaActions listener;
	
	// SPRITES
	
	private b backgroundTexture;
	private b optionsTextTexture;
	private b pleaseSelectTexture;
	private c tryButtonTexture;
	private c rateButtonTexture;
	private c installButtonTexture;
	private c infoButtonTexture;
	
	// PREFABS
		
	private org.andengine.c.e.h optionsTextSprite;	
	private org.andengine.c.e.h pleaseSelectSprite;	
	private d tryButton;
	private d rateButton;
	private d installButton;
	private d infoButton;
	
	// SHARED RESOURCES 
	final GameContext resources; 
	private final BaseGameActivity activity;
	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	
	/**
	 * Get the display unit in proportion to screen resolution.
	 */
	private float toScreenX(float i) {
		// Scales a layout value by the display's x ratio: with ratio.x 1.5, toScreenX(110) gives
		// 165. toScreenY does the same with ratio.y.
		return display.ratio.x * i;
	}
	
	/**
	 * Get the display unit in proportion to the y resolution
	 * of the selected point.
	 */
	private float toScreenY(float i) {
		return display.ratio.y * i;
	}

	
	public PromoDialogScene(GameContext gameContext, ArenaActions listener) {
	    super(gameContext.activity.u().a());
	    
	    activity = gameContext.activity; 
	    resources = gameContext; 
	    vertexBufferObjectManager = this.activity.v();
	    display = gameContext.display;
	    
	    this.listener = listener;
	    
	    // Initialize textures

	    TextureLibrary loader = this.resources.loader;
	    // Plain regions back the background and text images, while the four buttons use tiled
	    // regions read through getTiledRegion.
	    this.backgroundTexture = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);    
	    this.optionsTextTexture = loader.getTextureRegion(SpriteId.DIALOG_OPTIONS_TEXT);
	    this.pleaseSelectTexture = loader.getTextureRegion(SpriteId.PLEASE_SELECT_TEXT);  
	    this.tryButtonTexture = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_TRY);
	    this.rateButtonTexture = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_RATE);
	    this.installButtonTexture = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_INSTALL);	
	    this.infoButtonTexture = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_INFO);
	    
	   v();
	    q();

	    // Setup the main container
	    
	    this.dialogSprite = new org.andengine.c.e.j(0.0F, 0.0F, this.backgroundTexture, vertexBufferObjectManager);
	    dialogSprite.k();
	    // Standard alpha blending: the source colour is weighted by its alpha and the destination
	    // by one minus that alpha, so translucent background pixels show what lies beneath.
	    dialogSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    attachChild(dialogSprite);
	  
	    // Half the space left around the dialog on each axis. With widthPx 800 and
	    // dialogSprite.g() 480, offsetX is (800 - 480) / 2 = 160. This must follow dialogSprite's
	    // creation because it reads its size.
	    offsetX = (this.display.widthPx - this.dialogSprite.g()) / 2f;
	    offsetY = (this.display.heightPx - this.dialogSprite.h()) / 2f;
	    
	    // Positions of the children are relative to dialogSprite, since they are attached to it,
	    // and are scaled by the display ratio.
	    this.optionsTextSprite = new org.andengine.c.e.j(toScreenX(110), toScreenY(13), this.optionsTextTexture, vertexBufferObjectManager);
	    this.dialogSprite.attachChild(this.optionsTextSprite);
	    
	    this.pleaseSelectSprite = new org.andengine.c.e.j(toScreenX(73), toScreenY(104), this.pleaseSelectTexture, vertexBufferObjectManager);
	    this.dialogSprite.attachChild(this.pleaseSelectSprite);
	    
	    // Buttons
	    
	    this.tryButton = new d(
    		0.0F,
    		0.0F,
    		this.tryButtonTexture,
    		vertexBufferObjectManager,
    		new MenuClickListener(this)
	    );
	    this.rateButton = new d(
    		0.0F,
    		0.0F,
    		this.rateButtonTexture,
    		vertexBufferObjectManager,
    		new PrevPageClickListener(this)
	    );
	    this.installButton = new d(
    		0.0F,
    		0.0F,
    		this.installButtonTexture,
    		vertexBufferObjectManager,
    		new NextPageClickListener(this)
	    );
	    this.infoButton = new d(
	    		0.0F,
	    		0.0F,
	    		this.infoButtonTexture,
	    		vertexBufferObjectManager,
	    		new RefreshClickListener(this)
		    );
	    
	    // Each y is dialogSprite.h() minus a button's h() minus 15 scaled. With h() 300, a button
	    // h() of 60 and ratio.y 1, y is 300 - 60 - 15 = 225. The x values step through 16, 131,
	    // 247 and 363 before scaling.
	    this.tryButton.setPosition(toScreenX(16), dialogSprite.h() - this.tryButton.h() - toScreenY(15));
	    this.rateButton.setPosition(toScreenX(131), dialogSprite.h() - this.rateButton.h() - toScreenY(15));
	    this.installButton.setPosition(toScreenX(247), dialogSprite.h() - this.installButton.h() - toScreenY(15));
	    this.infoButton.setPosition(toScreenX(363), dialogSprite.h() - this.installButton.h() - toScreenY(15));

	    this.dialogSprite.attachChild(this.tryButton);
	    this.dialogSprite.attachChild(this.rateButton);
	    this.dialogSprite.attachChild(this.installButton);
	    this.dialogSprite.attachChild(this.infoButton);
	    
	    a(this.tryButton);
	    a(this.rateButton);
	    a(this.installButton);
	    a(this.infoButton);
	}
	
	/**
	 * The path goes from x = -dialogSprite.g() on row offsetY to the centred offsets, after a
	 * leading d built with 0.
	 */
	public final void slideIn() {
		this.dialogSprite.registerEntityModifier(new org.andengine.c.a.w(
			new org.andengine.c.a.d(0.0F),
			new org.andengine.c.a.q(new org.andengine.c.a.u()
				.a(-this.dialogSprite.g(), offsetY)
				.a(offsetX, offsetY),
				org.andengine.e.i.a.e.a())));
	}
	
	/**
	 * The reverse of slideIn's path, ending at the current y. It is preceded by d(0.2f), and
	 * onFinished is handed to CompletionCallback.
	 */
	public final void slideOut(final Runnable onFinished) {
    	// The path starts at the stored centred offsets, not at where the sprite is now, while its
    	// end y is read from dialogSprite at call time.
    	org.andengine.c.a.w slideAnimation = new org.andengine.c.a.w(
			new org.andengine.c.a.d(0.2f),
			new org.andengine.c.a.q(new org.andengine.c.a.u()
				.a(offsetX, offsetY)
				.a(-this.dialogSprite.g(), this.dialogSprite.getY()),
				new CompletionCallback(this, onFinished),
				org.andengine.e.i.a.e.a()));
    	
    	this.dialogSprite.registerEntityModifier(slideAnimation);
	}
}
