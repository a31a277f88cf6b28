// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on libGDX.
package org.andengine.d.a.a.a.a;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/** Copies lists of vectors. */
public class b {
    /** A list of pooled copies of the points. */
    public List<Vector2> copyPoints(List<Vector2> pPoints) {
        List<Vector2> copies = new ArrayList<Vector2>(pPoints.size());
        for (Vector2 point : pPoints) {
            copies.add(org.andengine.d.a.a.a.a_2.a(point.x, point.y));
        }
        return copies;
    }
}
