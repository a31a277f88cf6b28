package com.bratatia.ninjabees;

import android.opengl.GLES20;
import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.MusicTrack;
import com.bratatia.ninjabees.assets.SpriteId;
import org.andengine.c.f.c;
import org.andengine.e.e.a;
import org.andengine.opengl.d.d.b;

/**
 * 
 * Scene shown over a background with a fading overlay. Once the fade is done it shows the labels
 * and the row of buttons added by the concrete class.
 * 
 * Can attach multiple labels and 1 or more buttons on a horizontal line and they will be added to
 * the scene centred horizontally.
 * 
 * 
 */
public abstract class ResultScene extends BaseScene {

	private final GameContext resources;
	/**
	 * Holds the labels and the button row. ContainerRevealModifier attaches it only when the fade
	 * sequence ends.
	 */
	final org.andengine.c.c_2 container = new org.andengine.c.a_2();
	/**
	 * Used in pixels as is, without screen scaling.
	 */
	private final float padding = 20;
	/* Used to configure vertical placement on the canvas. (0,0) is at top-left). */
	private float yCursor = 0;
	/*
	 * Used to overall rectangle around the text. Only valid after layout is complete.
	 */
	private float maxWidth = 0;
	/**
	 * Holds the button row. The constructor places it bottom-centre once layoutEntries is done.
	 */
	private org.andengine.c.c_2 textContainer = new org.andengine.c.a_2();
	/* Used for laying out buttons. */
	private float xCursor = 0;
	/**
	 * The tallest button so far. The row's top sits at heightPx - (maxHeight + padding), so 60 on
	 * a 480 screen gives 400.
	 */
	private float maxHeight = 0;

	/**
	 * Calls layoutEntries before the subclass constructor body and field initialisers have run, so
	 * implementations must not rely on their own fields.
	 */
	public ResultScene(GameContext scenesDetails, b background
			) {
		this.resources = scenesDetails;
		/* Add a darkened rectangle to the background to make it more visible. */
		org.andengine.c.b.h fade = new org.andengine.c.b.h(0,
				0, resources.display.widthPx, resources.display.heightPx, resources.vertexBufferObjectManager);
		// The overlay starts fully opaque across the whole screen, hiding the background until the
		// modifier sequence fades it.
		fade.setAlpha(1);
		fade.setColor(a.b_3);
		fade.k();
		fade.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		/*
		 * The overlay stays for a while, then fades out and the container is attached.
		 */
		fade.registerEntityModifier(new org.andengine.c.a.w(new org.andengine.c.a.d(2f),
				new org.andengine.c.a.a(1f, 1f, 0f), new ContainerRevealModifier(this)));
		// The background is attached before the fade, so the overlay is drawn over it.
		attachChild(new org.andengine.c.e.j(0, 0, resources.display.widthPx,
				resources.display.heightPx, background, resources.vertexBufferObjectManager));
		attachChild(fade);
		/* Call the concrete classes method to add their stuff. */
		layoutEntries();
		/*
		 * Add the buttons to the container that will be shown after the fade is complete.
		 */
		container.attachChild(textContainer);
		/* Center in on-screen position. */
		textContainer.setPosition((resources.display.widthPx - xCursor) / 2,
				resources.display.heightPx - (maxHeight + padding));
	}

	/**
	 * Adds the labels and buttons of the concrete scene.
	 * 
	 * Labels will be attached and centred.
	 * 
	 * Use the found x-cursor to know where to attach the next button.
	 */
	protected abstract void layoutEntries();

	@Override
	public final void onEnter() {
		// Music starts on entry; onExit stops it and the track it interrupted plays again.
		resources.audio.playMusic(MusicTrack.GAME_MUSIC_WORLD_COMPLETE);
		/* Shutdown any running game world. The scene is responsible for this. */
		resources.camera.d();
		/* Lock the camera again. Don't want scrolling any more. */
		resources.camera.a(false);
		/*
		 * Step back to the default 0, 0 of the scene. The scene should remain static after this.
		 */
		resources.camera.b(1);
		resources.camera.b(resources.camera.l() / 2, resources.camera.m() / 2);
	}

	/**
	 * Adds a button to the row of buttons, to the right of the previous one.
	 * 
	 * @param spriteId
	 *            the sprite of the button
	 * @param onClick
	 *            run when the button is touched
	 */
	protected final void addButton(SpriteId spriteId, Runnable onClick) {
		// Call this only from layoutEntries, before the constructor centres the row. For example,
		// widths 100 and 80 put the buttons at x 20 and 140 and leave xCursor at 220.
		b region = resources.loader.getTiledRegion(spriteId);
		org.andengine.c.e.h button = new ButtonTouchSprite(this, xCursor + padding, region,
				resources.vertexBufferObjectManager, onClick);
		textContainer.attachChild(button);
		/* The sprite buttons are clickable. */
		a(button);
		xCursor = xCursor + region.d() + padding;
		maxHeight = Math.max(maxHeight, button.h());
	}

	/**
	 * Adds the text to the container and layout center aligns the text, using the score font and
	 * the default colour.
	 * 
	 * @param text
	 */
	protected final void addLabel(String text) {
		addColoredLabel(text, FontStyle.SCENE_SCORE, a.a);
	}

	/**
	 * Adds the text to the container and layout will be center aligned. Text will be displayed in
	 * the specified color.
	 * 
	 * @param text
	 * @param sceneScore
	 * @param color
	 */
	protected final void addColoredLabel(String text, FontStyle sceneScore, a color) {
		// Labels stack down from y 0 in the container and are each centred on the screen width. A
		// 40-high label moves yCursor from 0 to 60.
		c layoutPolicy = new c(org.andengine.e.b_2.CENTER);
		org.andengine.c.f.b_2 label = new org.andengine.c.f.b_2(yCursor, resources.fonts.getFont(sceneScore), text,
				layoutPolicy, resources.vertexBufferObjectManager);
		label.setX((resources.display.widthPx - label.g()) / 2);
		label.setColor(color);
		container.attachChild(label);
		yCursor = yCursor + label.h() + padding;
		maxWidth = Math.max(maxWidth, label.g());
	}

	@Override
	public final void onExit() {
		resources.audio.playPreviousMusic();
	}
}
