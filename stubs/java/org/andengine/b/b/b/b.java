// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.b.b;

/** Timer handler: calls its callback after its time, once or (auto reset) repeatedly. */
public class b implements org.andengine.b.b.c {
    private final float seconds;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float pSeconds, a pCallback) {
        this(pSeconds, false, pCallback);
    }

    public b(float pSeconds, boolean pAutoReset, a pCallback) {
        this.seconds = pSeconds;
        this.autoReset = pAutoReset;
        this.callback = pCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (autoReset) {
            elapsed += pSecondsElapsed;
            while (elapsed >= seconds) {
                elapsed -= seconds;
                callback.a(this);
                if (seconds <= 0) break;
            }
        } else if (!fired) {
            elapsed += pSecondsElapsed;
            if (elapsed >= seconds) {
                fired = true;
                callback.a(this);
            }
        }
    }

    @Override
    public void reset() {
        fired = false;
        elapsed = 0;
    }
}
