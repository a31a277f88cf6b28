/*
 * The constructor builds one modifier chain, a w over two p groups (fadeIn with baseColor, then
 * scaleUp with pulseLoop), and calls f() on each part. restart reuses that same chain, and
 * setLevel changes baseColor and pulseLoop through a(...) with the level.
 */
package com.bratatia.andengine.utils;

/**
 * Sprite that pops in, then grows while fading out, notifying a callback when done.
 */
public final class PulseEntity extends org.andengine.c.e.h {

    private org.andengine.c.a.a baseColor;
    private org.andengine.c.a.v fadeIn;
    private org.andengine.c.a.v scaleUp;
    private org.andengine.c.a.a pulseLoop;
    private final org.andengine.c.a.i sequence;
    private float minScale = .3f, maxScale = 2f;
    /**
     * Package-visible because PulseCallback reads it; null means no notification.
     */
    Callback callback;

    public PulseEntity(final float width, final float height,
                       org.andengine.opengl.d.d.b textureRegion, org.andengine.opengl.e.e vbo) {
        super(0, 0, width, height, textureRegion, vbo);
        baseColor = new org.andengine.c.a.a(.1f, 0, 1);
        baseColor.f();

        fadeIn = new org.andengine.c.a.v(.1f, 0, 1);
        fadeIn.f();

        // Built with minScale 0.3, 1 and maxScale 2.
        scaleUp = new org.andengine.c.a.v(minScale, 1, maxScale);
        scaleUp.f();

        pulseLoop = new org.andengine.c.a.a(minScale, 1, new PulseCallback(this));
        pulseLoop.f();

        org.andengine.c.a.i seq = new org.andengine.c.a.w(new org.andengine.c.a.p(
                fadeIn, baseColor), new org.andengine.c.a.p(scaleUp, pulseLoop));
        seq.f();
        sequence = seq;
    }

    /**
     * Clears all modifiers first so a replay does not run alongside an earlier run, then calls c()
     * on the chain and registers it again.
     */
    public final void restart() {
        clearEntityModifiers();
        sequence.c();
        registerEntityModifier(sequence);
    }

    public final void setLevel(float level) {
        baseColor.a(.1f, 0, level);
        pulseLoop.a(minScale, level, 0);
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }
}
