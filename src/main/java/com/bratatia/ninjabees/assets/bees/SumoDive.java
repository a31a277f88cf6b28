/*
 * IntroScene subclass that supplies sumo textures and a dive path. createMoveModifier builds the
 * same four-point curve shape as KamikazeBee but with its own end offset. It combines the curve, a
 * transition whose run action is SumoDiveEndAction, and an o modifier built from endY and toY.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.IntroScene;

public final class SumoDive extends IntroScene {
    private final float trailWidth = 75.0f;
    private final float trailOffset = 103.0f;

    public SumoDive(final com.bratatia.ninjabees.assets.GameContext resources, final Runnable finishAction) {
        super(resources, finishAction);
    }

    @Override
    protected final org.andengine.c.a.i createMoveModifier(final float fromX, final float fromY, final float toX, final float toY) {
        // If scaleWidth(10) returns 10 and scaleHeight(80) returns 80, a target of (400, 600)
        // gives an end point of (390, 520), and the o modifier gets 0.1, 520 and 600.
        final float endX = toX - this.resources.display.scaleWidth(10.0f);
        final float endY = toY - this.resources.display.scaleHeight(80.0f);
        // The control points come from absolute coordinates: an end of (390, 520) gives a third
        // point of (261.3, 46.8).
        final org.andengine.c.a.c firstBezier = new org.andengine.c.a.c(
                fromX, fromY,
                fromX - fromX * 0.04f, fromY - fromY * 0.5f,
                endX - endX * 0.33f, endY - endY * 0.91f,
                endX, endY);
        final org.andengine.c.a.o particle = new org.andengine.c.a.o(0.1f, endY, toY);
        final org.andengine.c.a.w spriteDiveBezier = new org.andengine.c.a.w(firstBezier, this.createTransition(null, new SumoDiveEndAction(this)), particle);
        return spriteDiveBezier;
    }

    @Override
    protected final org.andengine.e.c.d createStartTexture() {
        return this.resources.animations.getAnimation(
                "sumoEntrance");
    }

    @Override
    protected final org.andengine.e.c.d createEndTexture() {
        return this.resources.animations.getAnimation(
                "sumoJump");
    }

    @Override
    protected final org.andengine.e.c.d createGoalTexture() {
        return this.resources.animations.getAnimation("sumoIdle1");
    }

    @Override
    protected final float getTrailOffset() {
        return this.trailOffset;
    }

}
