/*
 * Scene asking the player to confirm quitting: a background panel with a title, a question image
 * and yes and no buttons. The constructor loads the regions, then buildLayout attaches the
 * sprites. Positions are computed with the ScreenScale passed in separately rather than from
 * gameContext. slideIn brings the panel from just off the left edge to the centre. slideOut
 * returns it there after 0.2 s and then runs a callback through ModifierFinishListener.
 * QuitYesListener and QuitNoListener play a sound and slide out, so QuitDialogListener hears the
 * answer only after the panel has gone.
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

public class QuitDialog extends org.andengine.c.c.a_2 {
	private static final String className = QuitDialog.class.getName();

	private final BaseGameActivity activity;
	private final ScreenScale screenSize;
	private final org.andengine.opengl.e.e vboManager;

	private float offsetX = 0;
	private float offsetY = 0;

	/**
	 * May be null. QuitYesRunnable and QuitNoRunnable check it before calling.
	 */
	final QuitDialogListener listener;

	private b backgroundRegion;
	private b titleRegion;
	private b questionRegion;

	private c yesRegion;
	private c noRegion;

	private org.andengine.c.e.h panel;
	private org.andengine.c.e.h titleSprite;
	private org.andengine.c.e.h questionSprite;
	private d yesButton;
	private d noButton;

	final GameContext gameContext; 


	public QuitDialog(ScreenScale screenSize, GameContext gameContext, QuitDialogListener resultListener) {
		super(gameContext.activity.u().a());

		this.activity = gameContext.activity; 
		this.gameContext = gameContext; 
		this.vboManager = activity.v();
		this.screenSize = screenSize;
		this.listener = resultListener;

		final TextureLibrary loader = this.gameContext.loader; 
		backgroundRegion = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
		titleRegion = loader.getTextureRegion(SpriteId.QUIT_GAME_TEXT);
		yesRegion = loader.getTiledRegion(SpriteId.BUTTON_YES);
		noRegion = loader.getTiledRegion(SpriteId.BUTTON_NO);
		questionRegion = loader.getTextureRegion(SpriteId.ARE_YOU_SURE_TEXT);
		// Runs after all region fields are loaded, because the sprites built there read them.
		buildLayout();
	}

	private void buildLayout() {
		v();
		q();

		// Starts at the origin. The slide modifiers are what place it at offsetX, offsetY.
		panel = new org.andengine.c.e.j(0, 0, backgroundRegion, vboManager);
		panel.k();
		panel.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		this.attachChild(panel);

		// Half of the leftover screen space: heightPx 480 and panel.h() 300 give offsetY 90.
		offsetX = (screenSize.widthPx - panel.g()) / 2;
		offsetY = (screenSize.heightPx - panel.h()) / 2;

		titleSprite = new org.andengine.c.e.j(toScreenX(50), toScreenY(13), titleRegion, vboManager);
		panel.attachChild(titleSprite);

		questionSprite = new org.andengine.c.e.j(toScreenX(118), toScreenY(118), questionRegion, vboManager);
		panel.attachChild(questionSprite);

		yesButton = new d(0, 0, yesRegion, vboManager, new QuitYesListener(this));
		noButton = new d(0, 0, noRegion, vboManager, new QuitNoListener(this));

		// The bottom margin is 15 design units. Yes sits at design x 132 and no at 278, both
		// relative to the panel.
		yesButton.setPosition(toScreenX(132), panel.h() - yesButton.h() - toScreenY(15));
		noButton.setPosition(toScreenX(278), panel.h() - noButton.h() - toScreenY(15));

		panel.attachChild(noButton);
		panel.attachChild(yesButton);

		a(noButton);
		a(yesButton);
	}

	/**
	 * Converts a design x to screen units. Ratio 2 maps 50 to 100.
	 */
	private float toScreenX(float origX) {
		return screenSize.ratio.x * origX;
	}

	private float toScreenY(float origY) {
		return screenSize.ratio.y * origY;
	}

	public final void slideIn() {
		// No delay, then a path from (-panel.g(), offsetY) to the centred offsets.
		org.andengine.c.a.w slideIn = new org.andengine.c.a.w(new org.andengine.c.a.d(0), new org.andengine.c.a.q(new org.andengine.c.a.u().a(-panel.g(), offsetY).a(offsetX, offsetY), org.andengine.e.i.a.e.a()));

		panel.registerEntityModifier(slideIn);
	}

	public final void slideOut(Runnable onComplete) {
		// Waits 0.2 s, then runs a path from the centre to -panel.g() at the panel's current Y.
		// ModifierFinishListener runs onComplete when the path ends.
		org.andengine.c.a.w slideOut = new org.andengine.c.a.w(new org.andengine.c.a.d(.2f), new org.andengine.c.a.q(
				new org.andengine.c.a.u().a(offsetX, offsetY).a(-panel.g(), panel.getY()),
				new ModifierFinishListener(this, onComplete), 
				org.andengine.e.i.a.e.a()) 
				);
		panel.registerEntityModifier(slideOut);
	}
}
