// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.a.b;

import android.os.SystemClock;

/**
 * One music track. It keeps the state a player has (playing, paused, looping, position in
 * milliseconds, counted by the clock while it plays); no sound is made.
 */
public class a_2 {
    private boolean playing, paused, looping;
    private long position, startedAt;

    a_2() {
    }

    /** setLooping */
    public void a(boolean pLooping) {
        looping = pLooping;
    }

    /** rewinds to the start */
    public void k() {
        position = 0;
        startedAt = SystemClock.uptimeMillis();
    }

    /** play */
    public void d() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
        }
        playing = true;
        paused = false;
    }

    /** pause */
    public void e() {
        if (playing) {
            position += SystemClock.uptimeMillis() - startedAt;
            playing = false;
            paused = true;
        }
    }

    /** resume after a pause */
    public void f() {
        if (paused) {
            d();
        }
    }

    /** isPlaying */
    public boolean j() {
        return playing;
    }
}
