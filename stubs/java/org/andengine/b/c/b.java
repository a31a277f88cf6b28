// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.c;

/** Engine options: orientation, resolution policy, camera, audio and touch options. */
public class b {
    public final e orientation;
    public final org.andengine.b.c.a.c resolutionPolicy;
    public final org.andengine.b.a.b camera;
    private final d audioOptions = new d();
    private final f touchOptions = new f();
    private boolean wakeLock;

    public b(e pOrientation, org.andengine.b.c.a.c pResolutionPolicy, org.andengine.b.a.b pCamera) {
        this.orientation = pOrientation;
        this.resolutionPolicy = pResolutionPolicy;
        this.camera = pCamera;
    }

    /** Audio options. */
    public d d() {
        return audioOptions;
    }

    /** Touch options. */
    public f e() {
        return touchOptions;
    }

    /** Keeps the screen on while the game runs. */
    public void m() {
        wakeLock = true;
    }

    public boolean needsMusic() {
        return audioOptions.needsMusic;
    }

    public boolean needsSound() {
        return audioOptions.needsSound;
    }

    public boolean multiTouch() {
        return touchOptions.multiTouch;
    }

    public boolean wakeLock() {
        return wakeLock;
    }
}
