/*
 * Moves an entity along a cubic Bezier curve from (x0, y0) through the two tangent points to (x3,
 * y3). b casts the item to c_2, turns progress into a curve parameter through easing, and sets the
 * position to the weighted sum of the four points; a does no setup.
 */
package com.bratatia.andengine.utils;

import org.andengine.c.c_2;

/**
 * Cubic Bezier curve modifier moving an entity from the initial to the final point.
 */
public final class BezierPathModifier extends org.andengine.c.a.f {

    private final float x0;
    private final float y0;
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    private final float x3;
    private final float y3;
    private final org.andengine.e.i.a.f easing;
    private PathListener listener;

    public BezierPathModifier(float initialX, float initialY,
                              float tangentOne_X, float tangentOne_Y, float tangentTwo_X,
                              float tangentTwo_Y, float finalX, float finalY, org.andengine.e.i.a.f easing) {
        this(initialX, initialY, tangentOne_X, tangentOne_Y, tangentTwo_X,
                tangentTwo_Y, finalX, finalY, easing, null);
    }

    private BezierPathModifier(float initialX, float initialY,
                              float tangentOne_X, float tangentOne_Y, float tangentTwo_X,
                              float tangentTwo_Y, float finalX, float finalY, org.andengine.e.i.a.f easing,
                              PathListener listener) {
        super(1,  null);
        x0 = initialX;
        y0 = initialY;
        x1 = tangentOne_X;
        y1 = tangentOne_Y;
        x2 = tangentTwo_X;
        y2 = tangentTwo_Y;
        x3 = finalX;
        y3 = finalY;
        this.easing = easing;
    }

    @Override
    protected final void a(Object item) {
    }

    @Override
    protected final void b(Object item) {
        c_2 sprite = (c_2) item;
        // easing.a receives d() and the inherited field b; its result is the curve parameter t.
        float bt = easing.a(d(), b);
        float invT = 1 - bt;
        float btSquared = bt * bt;
        float invTsquared = invT * invT;
        float invTcubed = invT * invTsquared;
        float btCubed = bt * btSquared;

        // ta and tb are 3t(1-t)^2 and 3(1-t)t^2; e.g. t 0.5 gives weights 0.125, 0.375, 0.375,
        // 0.125, which sum to 1.
        float ta = bt * (invTsquared * 3);
        float tb = invT * 3 * btSquared;
        // Example: x0 0, x1 0, x2 100, x3 100 at t 0.5 gives px 37.5 + 12.5 = 50.
        float px = x0 * invTcubed + x1 * ta + x2 * tb + x3 * btCubed;
        float py = y0 * invTcubed + y1 * ta + y2 * tb + y3 * btCubed;
        sprite.setPosition(px, py);
        if (listener != null) {
            PathListener current = listener;
        }
    }
}
