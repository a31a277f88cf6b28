// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Animated sprite: steps through the frames of an animation as the seconds pass. */
public class a_2 extends i {
    private c animation;
    private b_2 listener;
    private int frame, repeatsLeft;
    private float frameSeconds;
    private boolean running;

    public a_2(float pX, float pY, org.andengine.opengl.d.d.c pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }

    public a_2(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.d.c pRegion,
               org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pRegion, pVertexBufferObjectManager);
    }

    /** Plays the animation from its first frame. */
    public void a(c pAnimation) {
        a(pAnimation, null);
    }

    /** Plays the animation from its first frame; the listener hears of each repeat and of the end. */
    public void a(c pAnimation, b_2 pListener) {
        this.animation = pAnimation;
        this.listener = pListener;
        this.frame = 0;
        this.frameSeconds = 0;
        this.repeatsLeft = pAnimation.loopCount;
        this.running = true;
        a(pAnimation.tile(0));
    }

    /** Stops the animation at its current frame. */
    public void m() {
        running = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!running) return;
        frameSeconds += pSecondsElapsed;
        final c playing = animation;
        while (running && playing == animation) {
            final float shown = Math.max(1, playing.durations[frame]) / 1000f;
            if (frameSeconds < shown) break;
            frameSeconds -= shown;
            if (++frame == playing.durations.length) {
                if (repeatsLeft == 0) {
                    running = false;
                    frame--;
                    if (listener != null) listener.a(this);
                    return;
                }
                if (repeatsLeft > 0) repeatsLeft--;
                frame = 0;
                if (listener != null) listener.a(repeatsLeft);
            }
            if (playing == animation) a(playing.tile(frame));
        }
    }
}
