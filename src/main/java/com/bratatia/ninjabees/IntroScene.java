/*
 * Abstract intro scene that builds a centered frame holding a lunchpad, two layers, a finger, the
 * samurai and the start, end and goal markers, then runs a chain of callbacks. IntroRevealListener
 * on segment2 queues IntroRevealTask, which registers pathModifier on the end marker and starts
 * the trail updater. IntroMoveListener on pathModifier puts the explosion at the samurai and
 * queues IntroHideTask. finishListener queues IntroFinishTask, which attaches the OK button once
 * and calls setupSprites again. Subclasses supply the three marker textures and the path.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import org.andengine.e.c.d;
import org.andengine.e.e.a;
import org.andengine.opengl.d.d.b;

public abstract class IntroScene extends org.andengine.c.c.a_2 {
	final org.andengine.c.c_2 layer = new org.andengine.c.a_2();
	/**
	 * Receives the dots from LevelTrailUpdater, and setupSprites empties it.
	 */
	final org.andengine.c.c_2 trailLayer = new org.andengine.c.a_2();

	protected final GameContext resources;

	public final org.andengine.c.e.h frame;
	org.andengine.c.e.i finger;
	final org.andengine.c.e.a_2 samurai;
	final private d startTexture;
	final org.andengine.c.e.a_2 startMarker;
	final d endTexture;
	final private d goalTexture;
	final public org.andengine.c.e.a_2 endMarker;
	final org.andengine.c.e.a_2 goalMarker;
	final org.andengine.c.e.b_2 finishListener;
	final private float startOffsetX;
	final private float startOffsetY;
	final private float endOffsetX;
	final private float endOffsetY;
	final org.andengine.c.a.i moveModifier;
	final private org.andengine.c.e.b_2 idleListener;

	public IntroScene(GameContext resources, Runnable onPlay) {
		super(resources.activity.u().a());
		this.resources = resources;

		ScreenScale screenMetrics = resources.display;
		q();

		b frameImage = resources.loader.getTextureRegion(SpriteId.INTRO_FRAME);
		b lunchpadImage = resources.loader.getTextureRegion(SpriteId.INTRO_LUNCHPAD_STRUCTURE);
		this.frame = new org.andengine.c.e.j(0, 0, frameImage, resources.vertexBufferObjectManager);


		org.andengine.c.c_2 frame = this.frame;
		// Scaling by 1/ratio cancels the display ratio on the frame; for example, a ratio.x of 2
		// gives scaleX 0.5.
		frame.setScaleX(1.0f / this.resources.display.ratio.x);
		frame.setScaleY(1.0f / this.resources.display.ratio.y);

		//finger
		d fingerImage = resources.animations.getAnimation("finger");
		finger = new org.andengine.c.e.i(0, 0, fingerImage, resources.vertexBufferObjectManager);
		
		
		d samuraiImage = resources.animations.getAnimation("samuraiFrogIdle");
		float samuraiX = screenMetrics.scaleWidth(250);
		float samuraiY = screenMetrics.scaleHeight(148);
		samurai = new org.andengine.c.e.a_2(samuraiX, samuraiY, samuraiImage, resources.vertexBufferObjectManager);
		samurai.a(samuraiImage.n());

		org.andengine.c.e.h lunchpad = new org.andengine.c.e.j(screenMetrics.scaleWidth(60), screenMetrics.scaleHeight(100),
				lunchpadImage, resources.vertexBufferObjectManager);

		b okButtonImage = resources.loader.getTiledRegion(SpriteId.BUTTON_OK);
		// This x and OkButton's fixed y of 10 are both replaced by the setPosition call right
		// after, so only that call decides where the button sits.
		float okButtonX = this.frame.i() - okButtonImage.d() - 10;
		org.andengine.c.e.h okButton = new OkButton(this, okButtonX, okButtonImage, resources.vertexBufferObjectManager, onPlay);
		okButton.setPosition(this.frame.g() - okButton.g() - screenMetrics.scaleWidth(30), screenMetrics.scaleHeight(20));

		// The abstract create hooks run inside this constructor, before the subclass's own field
		// initializers, so implementations cannot rely on subclass fields.
		startTexture = createStartTexture();
		float startMarkerX = screenMetrics.scaleWidth(75);
		// getTrailOffset gives all three markers the same y. It is 120 unless a subclass overrides
		// it.
		float startMarkerY = screenMetrics.scaleHeight(getTrailOffset());
		startMarker = new org.andengine.c.e.a_2(startMarkerX, startMarkerY, startTexture, resources.vertexBufferObjectManager);

		endTexture = createEndTexture();
		goalTexture = createGoalTexture();
		endMarker = new org.andengine.c.e.a_2(screenMetrics.scaleWidth(75), screenMetrics.scaleHeight(getTrailOffset()),
				endTexture, resources.vertexBufferObjectManager);
		goalMarker = new org.andengine.c.e.a_2(screenMetrics.scaleWidth(75), screenMetrics.scaleHeight(getTrailOffset()),
				goalTexture, resources.vertexBufferObjectManager);
		goalMarker.a(goalTexture.n());

		// small explosion
		d explosionImage = resources.animations.getAnimation("smallExplosion");
		org.andengine.c.e.a_2 smallExplosion = new org.andengine.c.e.a_2(0, 0, explosionImage, resources.vertexBufferObjectManager);

		// A single updater instance is shared: IntroRevealTask registers it and IntroFinishTask
		// unregisters it.
		final LevelTrailUpdater trailRenderer = new LevelTrailUpdater(this, screenMetrics, resources);

		finishListener = new IntroFinishListener(this, okButton, smallExplosion, trailRenderer);

		// Scaling about (0, 0) keeps each sprite's set position as its anchor while its size
		// changes.
		startMarker.setScaleCenter(0, 0);
		// computeScale returns scaleWidth(0.5). The markers, explosion and samurai all use it, and
		// the lunchpad takes 0.8 of it.
		startMarker.setScale(computeScale());

		endMarker.setScaleCenter(0, 0);
		endMarker.setScale(computeScale());

		goalMarker.setScaleCenter(0, 0);
		goalMarker.setScale(computeScale());

		smallExplosion.setScaleCenter(0, 0);
		smallExplosion.setScale(computeScale());

		lunchpad.setScaleCenter(0, 0);
		lunchpad.setScale(computeScale() * 0.8f);

		samurai.setScaleCenter(0, 0);
		samurai.setScale(computeScale());

		startOffsetX = samurai.getX() - screenMetrics.scaleWidth(samurai.g() / 2);
		startOffsetY = samurai.getY() - screenMetrics.scaleHeight(samurai.h() / 2);

		endOffsetX = startMarker.getX() - screenMetrics.scaleWidth(startMarker.g() / 2);
		endOffsetY = startMarker.getY() - screenMetrics.scaleHeight(startMarker.h() / 2);

		// Built after scaling. It runs from startMarker's position to the samurai's, and the
		// subclass decides the shape in between.
		org.andengine.c.a.i pathModifier = createMoveModifier(startMarker.getX(), startMarker.getY(), samurai.getX(),
				samurai.getY());
		pathModifier.a(new IntroMoveListener(this, smallExplosion, explosionImage));

		float frameWidth = this.frame.g();
		float frameHeight = this.frame.h();
		// Centers the frame in the reference size; for example, refWidth 800 and frameWidth 600
		// give centerX (800 - 600) / 2 = 100.
		float centerX = (screenMetrics.refWidth - frameWidth) / 2;
		float centerY = (screenMetrics.refHeight - frameHeight) / 2;

		// Attached before the frame so it draws beneath everything else. Its size comes from
		// camera l() and m().
		org.andengine.c.b.h background = new org.andengine.c.b.h(0, 0, resources.camera.l(),
				resources.camera.m(), resources.vertexBufferObjectManager);
		background.setColor(a.b_3);
		background.k();
		background.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.registerEntityModifier(new org.andengine.c.a.a(0.2f, 0, 0.5f));
		attachChild(background);

		this.frame.setPosition(centerX, centerY);
		attachChild(this.frame);

		this.frame.attachChild(lunchpad);

		// setup child layers
		this.frame.attachChild(layer);
		this.frame.attachChild(trailLayer);
		
		this.frame.attachChild(finger);
		finger.a(0);

		float midX = screenMetrics.scaleWidth(70);
		float midY = screenMetrics.scaleHeight(130);
		float lastX = screenMetrics.scaleWidth(40);
		float lastY = screenMetrics.scaleHeight(150);

		// segment1 starts from the finger's position at this moment, which is (0, 0) from its
		// constructor, not the (150, 150) that showFinger sets later.
		org.andengine.c.a.m segment1 = new org.andengine.c.a.m(0.5f, finger.getX(), midX, finger.getY(), midY);
		org.andengine.c.a.m segment2 = new org.andengine.c.a.m(0.5f, midX, lastX, midY, lastY,
				new IntroRevealListener(this, pathModifier, trailRenderer));

		org.andengine.c.a.d delay = new org.andengine.c.a.d(0.5f);
		moveModifier = new org.andengine.c.a.w(segment1, delay, segment2);

		idleListener = new IntroIdleListener(this);
		// Called last because it uses startMarker, startTexture, idleListener and both layers, all
		// of which are set above.
		setupSprites();
	}

	private float computeScale() {
		return resources.display.scaleWidth(0.5f);
	}

	abstract protected org.andengine.c.a.i createMoveModifier(float startX, float startY, float endX, float endY);

	protected final org.andengine.c.a.i createTransition(Runnable finished, Runnable moved) {
		return new org.andengine.c.a.d(1.0f, new TransitionTask(this, finished, moved));
	}

	protected void setupSprites() {
		startMarker.a(startTexture.n(), idleListener);

		// set up layers
		this.trailLayer.detachChildren();
		this.layer.attachChild(startMarker);
		this.layer.attachChild(samurai);
	}

	protected final void showFinger() {
		finger.a(2);
		// Unlike the other positions in this class, (150, 150) is not passed through
		// screenMetrics.
		finger.setPosition(150, 150);
		finger.setVisible(true);
	}

	protected final void hideFinger() {
		finger.setVisible(false);
	}

	abstract protected d createStartTexture();

	abstract protected d createEndTexture();

	abstract protected d createGoalTexture();

	protected float getTrailOffset() {
		return 120;
	}
}
