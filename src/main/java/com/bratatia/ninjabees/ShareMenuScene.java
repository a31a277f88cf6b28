/*
 * Builds a sharing panel from TextureLibrary regions: an alpha-blended background sprite holding
 * two text sprites and web, Facebook and e-mail buttons. Every offset inside the panel is scaled
 * by the screen's ratio. slideIn moves the panel from just past the left edge to its centred rest
 * position. Each button handler plays the selection sound and calls slideOut, which moves the
 * panel back off the left and gives a notifier to SlideOutEndListener. That notifier then calls
 * the matching ShareMenuListener method.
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

/**
 * Panel offering sharing through the web, Facebook or e-mail.
 *
 */
public class ShareMenuScene extends org.andengine.c.c.a_2 {

	private static final String TAG = ShareMenuScene.class.getName();
	private final BaseGameActivity activity;
	final GameContext mainContext;
	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	private final ScreenScale resolution;
	/**
	 * Together with startY this is the centred rest position, set in the constructor once the
	 * panel's size is known. Both slides use it as an end point.
	 */
	private float startX = 0;
	private float startY = 0;
	/**
	 * Read by the three notifiers, which each check for null, so a null listener only means no
	 * notification.
	 */
	final ShareMenuListener listener;

	private b backgroundRegion;
	private b shareTextRegion;
	private b sharingMethodTextRegion;
	private c webButtonRegion;
	private c facebookButtonRegion;
	private c emailButtonRegion;

	private org.andengine.c.e.h panel;
	private org.andengine.c.e.h shareTextSprite;
	private org.andengine.c.e.h sharingMethodSprite;
	private d webButton;
	private d facebookButton;
	private d emailButton;


	public ShareMenuScene(GameContext context, ShareMenuListener listener) {
        super(context.activity.u().a());
        this.activity = context.activity;
        this.mainContext = context;
        this.vertexBufferObjectManager = activity.v();
        this.resolution = context.display;
        this.listener = listener;
		TextureLibrary loader = mainContext.loader;
		backgroundRegion = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
		shareTextRegion = loader.getTextureRegion(SpriteId.SHARE_TEXT);
		sharingMethodTextRegion = loader.getTextureRegion(SpriteId.SHARING_METHOD_TEXT);
		webButtonRegion = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_WEB);
		facebookButtonRegion = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_FACEBOOK);
		emailButtonRegion = loader.getTiledRegion(SpriteId.DIALOG_BUTTON_EMAIL);
		v();
		q();
		/* Add the background. */
        panel = new org.andengine.c.e.j(0.0f, 0.0f, backgroundRegion, vertexBufferObjectManager);
        panel.k();
        // Standard alpha blending: the source is weighted by its alpha and the destination by one
        // minus that alpha, so transparent areas of the panel show the scene behind it.
        panel.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(panel);
		/* Centred resting position of the panel. */
		startX = (resolution.widthPx - panel.g()) / 2;
		// Example: a 480px-high screen and a 300px-high panel give startY = (480 - 300) / 2 = 90.
		// startX centres the panel on the width the same way.
		startY = (resolution.heightPx - panel.h()) / 2;
		// Offsets are design coordinates inside the panel, multiplied by the resolution ratio.
		// With an x ratio of 0.5, this sprite sits at x 69.5.
		shareTextSprite = new org.andengine.c.e.j(scaleX(139.0f), scaleY(13.0f), shareTextRegion,
				vertexBufferObjectManager);
		panel.attachChild(shareTextSprite);
		sharingMethodSprite = new org.andengine.c.e.j(scaleX(90f), scaleY(104f), sharingMethodTextRegion,
				vertexBufferObjectManager);
		panel.attachChild(sharingMethodSprite);
		/* Add the three sets of sprites. */
		/* Need to create then position. */
		webButton = new d(0.0f, 0.0f, webButtonRegion, vertexBufferObjectManager, new WebClickListener(
				this));
		facebookButton = new d(0.0f, 0.0f, facebookButtonRegion, vertexBufferObjectManager,
				new FacebookClickListener(this));
		emailButton = new d(0.0f, 0.0f, emailButtonRegion, vertexBufferObjectManager,
				new EmailClickListener(this));
		/* Now do the positioning. */
		webButton.setPosition(scaleX(35f), panel.h() - webButton.h() - scaleY(15f));
		// Each button's bottom sits scaleY(15) above the panel's bottom. For example, a 300-high
		// panel, an 80-high button and a ratio of 1 give y = 205. Only x differs between the three
		// buttons.
		facebookButton.setPosition(scaleX(180f), panel.h() - facebookButton.h() - scaleY(15f));
		emailButton.setPosition(scaleX(335f), panel.h() - emailButton.h() - scaleY(15f));
		/* Make them sprites buttons. */
		panel.attachChild(webButton);
		panel.attachChild(facebookButton);
		panel.attachChild(emailButton);
		a(webButton);
		a(facebookButton);
		a(emailButton);
	}

	/**
	 * Multiplies a design x-offset by the resolution's x ratio; scaleY does the same with the y
	 * ratio.
	 */
	private float scaleX(float value) {
		return resolution.ratio.x * value;
	}

	private float scaleY(float value) {
		return resolution.ratio.y * value;
	}

	/* Moves the panel from off-screen left to its centred position. */
	public final void slideIn() {
		// A starting x of minus the panel width puts the panel's right edge at the screen's left
		// edge, and the path ends at startX, startY.
		org.andengine.c.a.w slideInModifier = new org.andengine.c.a.w(new org.andengine.c.a.d(0f),
				new org.andengine.c.a.q(new org.andengine.c.a.u().a(-panel.g(), startY)
						.a(startX, startY), org.andengine.e.i.a.e.a()));
		panel.registerEntityModifier(slideInModifier);
	}

	/* Moves the panel off-screen to the left, then runs the callback. */
	public final void slideOut(Runnable runnable) {
		// The path always starts at the rest position, whatever the panel's current place, and
		// ends at the panel's current y. The runnable may be null, since SlideOutEndListener
		// checks it.
		org.andengine.c.a.w slideOutModifier = new org.andengine.c.a.w(new org.andengine.c.a.d(0.2f),
				new org.andengine.c.a.q(
						new org.andengine.c.a.u().a(startX, startY).a(-panel.g(), panel.getY()),
						new SlideOutEndListener(this, runnable), org.andengine.e.i.a.e.a()));
		panel.registerEntityModifier(slideOutModifier);
	}
}
