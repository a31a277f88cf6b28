// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/**
 * Animation: how long each frame shows (ms), which tile each frame is (null: 0, 1, 2, ...) and
 * how many times it repeats after the first run (below 0: forever).
 */
public class c {
    final long[] durations;
    final int[] frames;
    final int loopCount;

    public c(long[] pDurations, int[] pFrames, int pLoopCount) {
        this.durations = pDurations;
        this.frames = pFrames;
        this.loopCount = pLoopCount;
    }

    int tile(int pFrame) {
        return frames == null ? pFrame : frames[pFrame];
    }
}
