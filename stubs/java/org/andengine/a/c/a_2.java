// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.a.c;

/** One sound effect. It keeps its state (playing, paused, looping, volume); no sound is made. */
public class a_2 {
    private boolean playing, paused, looping;
    private float volume = 1;

    a_2() {
    }

    /** setLooping */
    public void a(boolean pLooping) {
        looping = pLooping;
    }

    /** setVolume */
    public void a(float pVolume) {
        volume = pVolume;
    }

    /** play */
    public void d() {
        playing = true;
        paused = false;
    }

    /** pause */
    public void e() {
        if (playing) {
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

    /** stop */
    public void g() {
        playing = false;
        paused = false;
    }

    /** Whether it is playing (started and neither paused nor stopped). */
    public boolean isPlaying() {
        return playing;
    }
}
