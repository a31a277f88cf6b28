// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Path move: along the points of a path in 0.5 s, at even speed over its length. */
public class q extends BaseModifier {
    private final u path;

    public q(u pPath, org.andengine.e.i.a.f pEase) {
        this(pPath, null, pEase);
    }

    public q(u pPath, j pListener, org.andengine.e.i.a.f pEase) {
        super(0.5f, pListener, pEase);
        this.path = pPath;
    }

    @Override
    void onTick(Object pItem, float t) {
        final int n = path.points.size();
        if (n == 0) return;
        float length = 0;
        for (int k = 1; k < n; k++) length += segment(k);
        float left = t * length;
        float[] at = path.points.get(0);
        for (int k = 1; k < n; k++) {
            final float s = segment(k);
            final float[] from = path.points.get(k - 1), to = path.points.get(k);
            if (left <= s || k == n - 1) {
                final float f = s == 0 ? 1 : Math.min(1, left / s);
                at = new float[] {from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f};
                break;
            }
            left -= s;
        }
        ((org.andengine.c.c_2) pItem).setPosition(at[0], at[1]);
    }

    private float segment(int k) {
        final float[] from = path.points.get(k - 1), to = path.points.get(k);
        return (float) Math.hypot(to[0] - from[0], to[1] - from[1]);
    }
}
