/*
 * Scene that shows a splash panel holding two text images and three level-list buttons, all built
 * in the constructor. The panel is attached at (0, 0), and offsetX and offsetY hold the point that
 * centers it on screen. slideIn and slideOut register modifiers on the panel built from the point
 * at x = -panel.g() and that centered point, in opposite orders. slideOut reports completion
 * through a CompletionListener wrapping the caller's Runnable.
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

public class LevelSelectScene extends org.andengine.c.c.a_2 {

	final GameContext resources;
	private final BaseGameActivity activity;
	private final org.andengine.opengl.e.e vertexBufferManager;
	private final ScreenScale screenMetrics;
	private static final String TAG = LevelSelectScene.class.getName();
	private b splashTexture;
	private b optionsTexture;
	private b pleaseSelectTexture;
	private d newestButton;
	private d installedButton;
	private d highestRatedButton;
	private c newestTexture;
	private c highestRatedTexture;
	private c installedTexture;
	private org.andengine.c.e.h panel;
	private org.andengine.c.e.h optionsText;
	private org.andengine.c.e.h pleaseSelectText;
	final LevelCallbacks listener;

	// these offsets are used for presenting the popup where it should be and
	// animating to and from the screen
	private float offsetX = 0;
	private float offsetY = 0;

	public LevelSelectScene(final GameContext resources, final LevelCallbacks listener) {
		super(resources.activity.u().a());
		this.activity = resources.activity;
		this.resources = resources;
		vertexBufferManager = activity.v();
		screenMetrics = resources.display;
		this.listener = listener;

		TextureLibrary textures = this.resources.loader;
		splashTexture = textures.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
		optionsTexture = textures.getTextureRegion(SpriteId.DIALOG_OPTIONS_TEXT);
		pleaseSelectTexture = textures.getTextureRegion(SpriteId.PLEASE_SELECT_TEXT);
		newestTexture = textures.getTiledRegion(SpriteId.BUTTON_LEVELS_NEWEST);
		highestRatedTexture = textures.getTiledRegion(SpriteId.BUTTON_LEVELS_HIGHEST_RATED);
		installedTexture = textures.getTiledRegion(SpriteId.BUTTON_LEVELS_MOST_INSTALLED);

		this.v();
		this.q();

		// Attached at (0, 0); only slideIn's modifier brings it to the centered offsets.
		panel = new org.andengine.c.e.j(0, 0, splashTexture, vertexBufferManager);
		panel.k();
		// Standard source-alpha blending lets the panel's transparent pixels show the scene behind
		// it.
		panel.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(panel);
		// Centers the panel in pixels; for example, widthPx 800 and a panel g() of 480 give
		// offsetX (800 - 480) / 2 = 160.
		offsetX = (screenMetrics.widthPx - panel.g()) / 2;
		offsetY = (screenMetrics.heightPx - panel.h()) / 2;

		// Child positions are panel-local design values scaled by toScaledX and toScaledY.
		optionsText = new org.andengine.c.e.j(toScaledX(110), toScaledY(13), optionsTexture, vertexBufferManager);
		panel.attachChild(optionsText);

		pleaseSelectText = new org.andengine.c.e.j(toScaledX(73), toScaledY(104), pleaseSelectTexture, vertexBufferManager);
		panel.attachChild(pleaseSelectText);

		newestButton = new d(0, 0, newestTexture, vertexBufferManager, new ItemSelectHandler(this));
		installedButton = new d(0, 0, installedTexture, vertexBufferManager, new ChildSceneOpener(this));
		highestRatedButton = new d(0, 0, highestRatedTexture, vertexBufferManager, new ItemSelectCallback(this));

		// The buttons form one row at design x 70, 186 and 302, 116 apart, each with its bottom
		// toScaledY(15) above the panel's h().
		newestButton.setPosition(toScaledX(70), panel.h() - newestButton.h() - toScaledY(15));
		highestRatedButton.setPosition(toScaledX(186), panel.h() - highestRatedButton.h() - toScaledY(15));
		installedButton.setPosition(toScaledX(302), panel.h() - highestRatedButton.h() - toScaledY(15));

		panel.attachChild(newestButton);
		panel.attachChild(highestRatedButton);
		panel.attachChild(installedButton);

		this.a(newestButton);
		this.a(highestRatedButton);
		this.a(installedButton);
	}

	private float toScaledX(float x) {
		// For example, a ratio.x of 1.5 turns design x 110 into 165.
		return screenMetrics.ratio.x * x;
	}

	private float toScaledY(float y) {
		return screenMetrics.ratio.y * y;
	}

	public final void slideIn() {
		// The leading d gets 0 here, and unlike slideOut no completion listener is passed.
		panel.registerEntityModifier(new org.andengine.c.a.w(new org.andengine.c.a.d(0), new org.andengine.c.a.q(
				new org.andengine.c.a.u().a(-panel.g(), offsetY).a(offsetX, offsetY), org.andengine.e.i.a.e.a())));
	}

	public final void slideOut(Runnable action) {
		// The end point keeps the panel's current y from getY() rather than offsetY, and the
		// leading d gets 0.2.
		org.andengine.c.a.w moveModifier = new org.andengine.c.a.w(new org.andengine.c.a.d(0.2f),
				new org.andengine.c.a.q(new org.andengine.c.a.u().a(offsetX, offsetY).a(-panel.g(), panel.getY()),
						new CompletionListener(this, action), org.andengine.e.i.a.e.a()));
		panel.registerEntityModifier(moveModifier);
	}
}
