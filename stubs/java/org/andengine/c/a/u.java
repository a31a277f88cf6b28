// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

/** Path: a list of points. */
public class u {
    final List<float[]> points = new ArrayList<>();

    public u() {
    }

    /** Appends a point. */
    public u a(float pX, float pY) {
        points.add(new float[] {pX, pY});
        return this;
    }
}
