/*
 * IntroScene subclass that supplies kamikaze-bee textures and a dive path to the base class. The
 * constructor loads the explosion animation and builds its sprite. createMoveModifier builds a
 * four-point path ending up and left of the target and wraps it with a transition whose run
 * action, KamikazeExplosionRunnable, places the explosion at endMarker and attaches it to frame.
 * setupSprites detaches the explosion sprite after the base setup, so an explosion left from an
 * earlier dive is removed.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.IntroScene;

public final class KamikazeBee extends IntroScene {

    final org.andengine.e.c.d explosionTexture;
    final org.andengine.c.e.a_2 explosionSprite;
    private final float trailWidth = 75.0f;
    /**
     * Returned by getTrailOffset for the base class to use.
     */
    private final float trailOffset = 103.0f;

    public KamikazeBee(final com.bratatia.ninjabees.assets.GameContext vrs,
                       final Runnable finishAction) {
        super(vrs, finishAction);
        this.explosionTexture = vrs.animations
                .getAnimation("explosion");
        this.explosionSprite = new org.andengine.c.e.a_2(0.0F,
                0.0F, this.explosionTexture, vrs.vertexBufferObjectManager);
    }

    @Override
    protected final void setupSprites() {
        super.setupSprites();
        // explosionSprite is assigned only after super(...) returns, so a call made while the base
        // constructor runs sees null here.
        if (this.explosionSprite != null) {
            this.explosionSprite.detachSelf();
        }
    }

    @Override
    protected final org.andengine.c.a.i createMoveModifier(
    		final float fromX, final float fromY, final float toX, final float toY) {
	    // If scaleWidth(20) returns 20 and scaleHeight(70) returns 70, a target of (400, 600)
	    // gives an end point of (380, 530).
	    final float endX = toX - this.resources.display.scaleWidth(20.0f);
	    final float endY = toY - this.resources.display.scaleHeight(70.0f);
        // The points are the start, the start moved 4% left and halfway toward y 0, the end scaled
        // to 67% in x and 9% in y, and the end. For example, from (100, 800) to (380, 530) they
        // are (100, 800), (96, 400), (254.6, 47.7), (380, 530); the middle points depend on
        // absolute coordinates.
        final org.andengine.c.a.c spriteDiveBezier = new org.andengine.c.a.c(
                fromX, fromY, fromX - fromX * 0.04f, fromY - fromY * 0.5f,
                endX - endX * 0.33f, endY - endY * 0.91f, endX,
                endY);
        final org.andengine.c.a.w move =
                new org.andengine.c.a.w(spriteDiveBezier, this.createTransition(null, new KamikazeExplosionRunnable(this)));
        return move;
    }

    @Override
    protected final org.andengine.e.c.d createStartTexture() {
        return this.resources.animations.getAnimation(
                "kamikazeeBeeEntrance");
    }

    @Override
    protected final org.andengine.e.c.d createEndTexture() {
        return this.resources.animations.getAnimation(
                "kamikazeeBeeJump01");
    }

    @Override
    protected final org.andengine.e.c.d createGoalTexture() {
        return this.resources.animations.getAnimation("kamikazeeBeeIdle01");
    }

    @Override
    protected final float getTrailOffset() {
        return this.trailOffset;
    }

}
