/*
 * Settings scene with music and sounds toggles and a level-select button. The constructor only
 * loads regions, so buildLayout has to be called before slideOut or refreshAndSlideIn, because
 * both use the panel and the toggles. Each toggle starts toggled when its channel is not muted.
 * refreshAndSlideIn re-reads the mute flags each time, then slides the panel in from the left
 * edge. slideOut waits 0.2 s, moves the panel back off the left, and hands onComplete to
 * ModifierEndListener2.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.editor.ToggleButton2;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;

import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.opengl.d.e_2;
import org.andengine.ui.activity.BaseGameActivity;

public class SettingsDialog extends org.andengine.c.c.a_2 {
	private static final String TAG = SettingsDialog.class.getName();

	private final BaseGameActivity activity;
	private final ScreenScale screenSize;
	private final org.andengine.opengl.e.e vboManager;

	private float offsetX = 0;
	private float offsetY = 0;

	final SelectionListener listener;

	final GameContext gameContext;

	private b backgroundRegion;
	private b settingsTextRegion;

	private c levelSelectRegion;
	private c toggleRegion;

	private b musicTextRegion;
	private b soundsTextRegion;

	private org.andengine.c.e.h panel;
	private org.andengine.c.e.h titleSprite;
	private d levelSelectButton;

	private org.andengine.c.e.h musicTextSprite;
	private org.andengine.c.e.h soundsTextSprite;
	private ToggleButton2 musicToggle;
	private ToggleButton2 soundsToggle;
	private final e_2 textureManager; 

	/**
	 * Builds no sprites. Until buildLayout runs, panel, musicToggle and soundsToggle are null.
	 */
	public SettingsDialog(ScreenScale screenSize, GameContext gameContext, SelectionListener resultListener) {
		super(gameContext.activity.u().a());

		this.activity = gameContext.activity; 
		this.gameContext = gameContext; 
		this.textureManager = activity.w();
		this.vboManager = activity.v();
		this.screenSize = screenSize;
		this.listener = resultListener;

		final TextureLibrary loader = this.gameContext.loader; 
		backgroundRegion = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
		settingsTextRegion = loader.getTextureRegion(SpriteId.SETTINGS_TEXT);
		levelSelectRegion = loader.getTiledRegion(SpriteId.LEVEL_SELECT_BUTTON);
		toggleRegion = loader.getTiledRegion(SpriteId.TOGGLE);
		musicTextRegion = loader.getTextureRegion(SpriteId.MUSIC_TEXT);
		soundsTextRegion = loader.getTextureRegion(SpriteId.SOUNDS_TEXT);
	}

	private float toScreenX(float origX) {
		return screenSize.ratio.x * origX;
	}

	private float toScreenY(float origY) {
		return screenSize.ratio.y * origY;
	}

	/**
	 * Creates the panel and its children. It must run before slideOut or refreshAndSlideIn.
	 */
	public final void buildLayout() {
		v();
		q();

		panel = new org.andengine.c.e.j(0, 0, backgroundRegion, vboManager);
		panel.k();
		panel.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		this.attachChild(panel);

		// Centring offsets, used as the slide targets. widthPx 800 and panel.g() 500 give 150.
		offsetX = (screenSize.widthPx - panel.g()) / 2;
		offsetY = (screenSize.heightPx - panel.h()) / 2;

		titleSprite = new org.andengine.c.e.j(toScreenX(99), toScreenY(13), settingsTextRegion, vboManager);
		panel.attachChild(titleSprite);

		// The labels sit at design y 90 and 135. The toggles below share those y values at x 286,
		// so each toggle sits on its label's row.
		musicTextSprite = new org.andengine.c.e.j(toScreenX(156), toScreenY(90), musicTextRegion, vboManager);
		soundsTextSprite = new org.andengine.c.e.j(toScreenX(130), toScreenY(135), soundsTextRegion, vboManager);

		musicToggle = new SettingsToggleButton(this, toScreenX(286), toScreenY(90), toggleRegion, vboManager);
		soundsToggle = new SoundToggleButton2(this, toScreenX(286), toScreenY(135), toggleRegion, vboManager);

		// Toggled means audible, so each state is the inverse of the stored mute flag.
		musicToggle.setToggled(!gameContext.settings.isMusicMuted());
		soundsToggle.setToggled(!gameContext.settings.isSoundsMuted());

		levelSelectButton = new GlStateSprite(this, levelSelectRegion, vboManager, new SoundClickListener(this));


		// Placed at design x 210, with its bottom 15 design units above the panel bottom.
		levelSelectButton.setPosition(toScreenX(210), panel.h() - levelSelectButton.h() - toScreenY(15));

		panel.attachChild(musicTextSprite);
		panel.attachChild(soundsTextSprite);

		panel.attachChild(musicToggle);
		panel.attachChild(soundsToggle);

		panel.attachChild(levelSelectButton);

		a(levelSelectButton);
		a(musicToggle);
		a(soundsToggle);
	}

	public final void slideOut(Runnable onComplete) {
		// Waits 0.2 s, then moves the panel from the centre to -panel.g() at its current Y.
		// ModifierEndListener2 receives onComplete.
		org.andengine.c.a.w slideOut = new org.andengine.c.a.w(new org.andengine.c.a.d(.2f), new org.andengine.c.a.q(new org.andengine.c.a.u().a(offsetX, offsetY).a(-panel.g(), panel.getY()), new ModifierEndListener2(this, onComplete), org.andengine.e.i.a.e.a()));
		panel.registerEntityModifier(slideOut);
	}

	public final void refreshAndSlideIn() {
		// Syncs both toggles with the current mute flags before the panel comes back in.
		musicToggle.setToggled(!gameContext.settings.isMusicMuted());
		soundsToggle.setToggled(!gameContext.settings.isSoundsMuted());

		// No delay, then a path from just off the left edge to the centred offsets.
		org.andengine.c.a.w slideIn = new org.andengine.c.a.w(new org.andengine.c.a.d(0), new org.andengine.c.a.q(new org.andengine.c.a.u().a(-panel.g(), offsetY).a(offsetX, offsetY), org.andengine.e.i.a.e.a()));

		panel.registerEntityModifier(slideIn);
	}

}
