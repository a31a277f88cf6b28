/*
 * Scene with a background panel carrying a title, a question image and like and dislike buttons.
 * The constructor loads every region first, then buildLayout attaches the sprites to the panel.
 * slideIn moves the panel from just off the left edge to its centred offsets. slideOut waits 0.2
 * s, moves it back off the left, then runs a callback through FeedbackModifierFinishListener.
 * FeedbackLikeListener and FeedbackDislikeListener play a select sound and call slideOut, so the
 * FeedbackDialogListener result arrives only after the panel has left.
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

public class FeedbackDialog extends org.andengine.c.c.a_2 {
	private static final String TAG = FeedbackDialog.class.getName();

	private final BaseGameActivity activity;
	private final ScreenScale screenSize;
	private final org.andengine.opengl.e.e vboManager;

	/**
	 * Centred panel position, computed in buildLayout. The slide paths start or end here.
	 */
	private float offsetX = 0;
	private float offsetY = 0;

	final GameContext gameContext;

	/**
	 * May be null. FeedbackLikeRunnable and FeedbackDislikeRunnable check it before calling.
	 */
	final FeedbackDialogListener listener;

	private b backgroundRegion;
	private b titleRegion;
	private b pleaseSelectRegion;

	private c likeRegion;
	private c dislikeRegion;

	private org.andengine.c.e.h panel;
	private org.andengine.c.e.h titleSprite;
	private org.andengine.c.e.h questionSprite;
	private d likeButton;
	private d dislikeButton;



	public FeedbackDialog(GameContext gameContext, final FeedbackDialogListener listener) {
		super(gameContext.activity.u().a());

		this.activity = gameContext.activity; 
		this.gameContext = gameContext; 
		this.vboManager = activity.v();
		this.screenSize = gameContext.display; 
		this.listener = listener;

		final TextureLibrary loader = this.gameContext.loader; 
		backgroundRegion = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
		titleRegion = loader.getTextureRegion(SpriteId.DIALOG_OPTIONS_TEXT);
		pleaseSelectRegion = loader.getTextureRegion(SpriteId.PLEASE_SELECT_TEXT);
		likeRegion = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_LIKE);
		dislikeRegion = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_DISLIKE);
		// Must run after the region loads above, since every sprite it builds reads those fields.
		buildLayout();
	}

	private void buildLayout() {
		v();
		q();

		// The panel is created at the origin. Only the slide modifiers move it to offsetX,
		// offsetY.
		panel = new org.andengine.c.e.j(0, 0, backgroundRegion, vboManager);
		panel.k();
		panel.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		this.attachChild(panel);

		// Half of the space left after the panel: widthPx 800 and panel.g() 500 give offsetX 150.
		offsetX = (screenSize.widthPx - panel.g()) / 2;
		offsetY = (screenSize.heightPx - panel.h()) / 2;

		// Child positions are design coordinates relative to the panel, converted with toScreenX
		// and toScreenY.
		titleSprite = new org.andengine.c.e.j(toScreenX(110), toScreenY(13), titleRegion, vboManager);
		panel.attachChild(titleSprite);

		questionSprite = new org.andengine.c.e.j(toScreenX(73), toScreenY(104), pleaseSelectRegion, vboManager);
		panel.attachChild(questionSprite);

		likeButton = new d(0, 0, likeRegion, vboManager, new FeedbackLikeListener(this));
		dislikeButton = new d(0, 0, dislikeRegion, vboManager, new FeedbackDislikeListener(this));

		// Keeps each button's bottom 15 design units above the panel bottom. With panel h() 300,
		// button h() 60 and ratio 1, y is 300 - 60 - 15 = 225.
		likeButton.setPosition(toScreenX(131), panel.h() - likeButton.h() - toScreenY(15));
		dislikeButton.setPosition(toScreenX(247), panel.h() - dislikeButton.h() - toScreenY(15));

		panel.attachChild(likeButton);
		panel.attachChild(dislikeButton);

		a(likeButton);
		a(dislikeButton);
	}

	/**
	 * Multiplies a design-space x by the display ratio. Ratio 1.5 turns 110 into 165.
	 */
	private float toScreenX(float origX) {
		return screenSize.ratio.x * origX;
	}

	private float toScreenY(float origY) {
		return screenSize.ratio.y * origY;
	}

	public final void slideIn() {
		// No delay, then a two-point path from (-panel.g(), offsetY), so the panel's right edge
		// starts at x 0, to the centred offsets.
		org.andengine.c.a.w slideIn = new org.andengine.c.a.w(new org.andengine.c.a.d(0), new org.andengine.c.a.q(new org.andengine.c.a.u().a(-panel.g(), offsetY).a(offsetX, offsetY), org.andengine.e.i.a.e.a()));

		panel.registerEntityModifier(slideIn);
	}

	public final void slideOut(Runnable onComplete) {
		// After a 0.2 s delay the path runs from the centre back to -panel.g(), keeping the
		// panel's current Y. When the path finishes, the finish listener runs onComplete.
		org.andengine.c.a.w slideOut = new org.andengine.c.a.w(new org.andengine.c.a.d(.2f), new org.andengine.c.a.q(new org.andengine.c.a.u().a(offsetX, offsetY).a(-panel.g(), panel.getY()), new FeedbackModifierFinishListener(this, onComplete), org.andengine.e.i.a.e.a()));
		panel.registerEntityModifier(slideOut);
	}
}
