/*
 * Builds a scrolling text dialog. The constructor centres a nine-patch panel on screen, adds an
 * optional OK button, and inside it places a clipped scroll area that holds scrollLayer. addLine
 * and addColoredLine stack centred text entries on scrollLayer and grow contentHeight. Touches go
 * through SceneTouchListener2 to scrollDetector, whose ScrollTouchListener drags scrollLayer while
 * scrolling is set. ScrollUpdateHandler moves it upward each frame while scrollEnabled is set and
 * no touch is held. Both send scrollLayer back to screenHeight once it leaves range. Subclasses
 * supply onOkClicked, which DialogOkListener calls when OK is pressed.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.NinePatchSprite;
import com.bratatia.ninjabees.editor.widget.ScissorClipEntity;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseDialog extends org.andengine.c.c.a_2 {
	private static final String TAG = BaseDialog.class.getName();

	/**
	 * Parent of every added line. Its Y is the scroll offset that ScrollTouchListener and
	 * ScrollUpdateHandler read and overwrite.
	 */
	final org.andengine.c.c_2 scrollLayer;
	/**
	 * Written by SceneTouchListener2 on each scene touch. While it is true, ScrollUpdateHandler
	 * skips its per-frame movement.
	 */
	boolean touchHeld;
	boolean autoClose;

	/**
	 * Set once by ScrollUpdateHandler, and only when autoClose is on.
	 */
	boolean closed;

	/**
	 * Running total of each added line's h() plus lineSpacing. The scroll handlers compare it with
	 * scrollLayer's Y to decide when to wrap.
	 */
	float contentHeight = 0;
	private float maxLineWidth = 0;

	/**
	 * Gates drag scrolling in ScrollTouchListener. It starts false.
	 */
	boolean scrolling = false;
	/**
	 * Gates the automatic per-frame scroll in ScrollUpdateHandler. It starts false.
	 */
	boolean scrollEnabled = false;

	org.andengine.input.a.b.j scrollDetector;

	/**
	 * The Y that scrollLayer is reset to when its content passes out of range.
	 */
	final float screenHeight;

	private final com.bratatia.andengine.utils.ScreenScale screen;

	private final org.andengine.opengl.e.e vboManager;

	private final float screenWidth;

	private final GameContext gameContext;

	private final ScissorClipEntity scrollArea;

	private final float lineSpacing;

	private float dialogWidth;

	private final BaseGameActivity activity;

	/**
	 * Defaults to a 700 by 400 design-unit dialog with an OK button and a line spacing of 20.
	 */
	public BaseDialog(GameContext gameRes) {
		this(gameRes, 700, 400, true);
	}

	public BaseDialog(GameContext gameRes, float width, float height, boolean needsOkButton) {
		this(gameRes, width, height, needsOkButton, 20f);
	}

	public BaseDialog(GameContext gameRes, float width, float height, boolean needsOkButton, float lineSpacing) {
		super(gameRes.camera);

		this.screen = gameRes.display; 
		// Spacing goes through scaleHeight so that gaps between lines follow the display size.
		this.lineSpacing = screen.scaleHeight(lineSpacing);

		this.gameContext = gameRes; 
		this.activity = gameRes.activity; 
		this.vboManager = activity.v();

		q();
		final b backgroundRegion = gameRes.loader.getTextureRegion(SpriteId.DIALOG_BACKGROUND);

		dialogWidth = screen.scaleWidth(width);
		float dialogHeight = screen.scaleHeight(height);

		// Centres the panel. For example, widthPx 1280 and a scaled width of 700 give x = (1280 -
		// 700) / 2 = 290.
		NinePatchSprite panel = new NinePatchSprite((screen.widthPx - dialogWidth) / 2, (screen.heightPx - dialogHeight) / 2, dialogWidth, dialogHeight, backgroundRegion, vboManager);
		this.attachChild(panel);

		// Stays 0 without an OK button, so the scroll area below can take the space the button
		// would use.
		float okButtonHeight = 0;
		c okRegion = null;
		if (needsOkButton) {
			okRegion = gameRes.loader.getTiledRegion(SpriteId.BUTTON_OK);
			okButtonHeight = okRegion.e();
		}

		this.scrollLayer = new org.andengine.c.a_2();

		// Insets the area by 5 scaled units on the left and top and makes it 10 narrower. Its
		// height loses the OK button height plus 40 scaled units: dialogHeight 400 with a 60-high
		// button at scale 1 leaves 300.
		this.scrollArea = new ScissorClipEntity(screen.scaleWidth(5), screen.scaleHeight(5), dialogWidth - screen.scaleWidth(10), dialogHeight - (okButtonHeight + screen.scaleHeight(40)), vboManager);

		scrollArea.setAlpha(0);
		scrollArea.enableClipping();

		if (needsOkButton) {
			// Centres the button horizontally and lifts it 30 above the panel bottom. That 30 is
			// not passed through screen scaling, unlike the other margins here.
			d ok = new d((dialogWidth - okRegion.d()) / 2, dialogHeight - okRegion.e() - 30, okRegion, vboManager, new DialogOkListener(this));
			a(ok);
			panel.attachChild(ok);
		}

		x();

		this.screenWidth = screen.widthPx;
		this.screenHeight = screen.heightPx;

		// SceneTouchListener2, registered next, forwards non-release touches to this detector,
		// which then calls ScrollTouchListener.
		scrollDetector = new org.andengine.input.a.b.l(new ScrollTouchListener(this));

		a(new SceneTouchListener2(this));

		scrollDetector.a(true);

		// Runs ScrollUpdateHandler every frame for the automatic scroll.
		registerUpdateHandler(new ScrollUpdateHandler(this));

		scrollLayer.setPosition(gameRes.camera.o() - maxLineWidth / 2, screenHeight + lineSpacing);

		scrollLayer.setPosition(0, 0);

		// scrollLayer sits under scrollArea, whose clipping was enabled above.
		scrollArea.attachChild(scrollLayer);
		panel.attachChild(scrollArea);
	}

	/**
	 * Distance to move per update: one screenHeight every 8 seconds. For example, 800 px over 0.02
	 * s gives 800 * 0.02 / 8 = 2 px.
	 */
	public static double scrollStep(float screenHeight, float secondsElapsed) {
		return (screenHeight * secondsElapsed / 8.0);
	}

	/**
	 * Called through DialogOkListener, so it can only fire when the dialog was built with
	 * needsOkButton.
	 */
	public abstract void onOkClicked();

	/**
	 * Closes the parent's child scene, the dialog or whatever replaced it.
	 */
	public final void close() {
		k();
	}

	public final void addLine(String linePart) {
		addColoredLine(linePart, org.andengine.e.e.a.a);
	}

	public final void addColoredLine(String linePart, org.andengine.e.e.a color) {
		// Wraps text at word boundaries to the dialog width minus 30 scaled units, with centre
		// alignment.
		org.andengine.c.f.c options = new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, dialogWidth - screen.scaleWidth(30), org.andengine.e.b_2.CENTER);
		org.andengine.c.f.b_2 scoreText = new org.andengine.c.f.b_2(contentHeight, gameContext.fonts.getFont(FontStyle.SCENE_SCORE), linePart, options, vboManager);

		scoreText.setX((scrollArea.g() - scoreText.g()) / 2);

		scoreText.setColor(color);
		scrollLayer.attachChild(scoreText);

		// Adds this line's h() plus lineSpacing, so the next call receives a larger contentHeight.
		// maxLineWidth keeps the widest g() so far.
		contentHeight += scoreText.h() + lineSpacing;
		maxLineWidth = Math.max(maxLineWidth, scoreText.g());
	}

}
