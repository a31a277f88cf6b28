package com.bratatia.ninjabees.editor.widget;

import org.andengine.c.b.a_2;

/**
 * A touch area that hits inside a circle around its position instead of inside its rectangle.
 */
public class CircleArea extends a_2 { 
    private final float radius;

    /**
     * @param pX The X coordinate of the center of the circle.
     * @param pY The Y coordinate of the center of the circle.
     * @param pRadius the radius of the circle.
     * @param pVertexBufferObjectManager the vertex buffer object manager of the circle.
     */
    public CircleArea(final float pX, final float pY, final float pRadius, final org.andengine.opengl.e.e pVertexBufferObjectManager) {
        // Passes a zero byte, which the other constructor ignores.
        this(pX, pY, pRadius, pVertexBufferObjectManager, (byte) 0);
    }

    /**
     * @param pX The X coordinate of the center of the circle.
     * @param pY The Y coordinate of the center of the circle.
     * @param pRadius the radius of the circle.
     * @param pVertexBufferObjectManager the vertex buffer object manager of the circle.
     * @param pUnused ignored.
     */
    public CircleArea(final float pX, final float pY, final float pRadius, final org.andengine.opengl.e.e pVertexBufferObjectManager, final byte pUnused) {
        // The radius is given for both size arguments.
        super(pX, pY, pRadius, pRadius, pVertexBufferObjectManager, '\0');
        this.radius = pRadius;
    }

    /**
     * Tests whether the point lies within the scaled radius around this circle's position.
     */
    @Override
    public final boolean a_(final float pX, final float pY) {
        final float circleCenterX = this.getX();
        final float circleCenterY = this.getY();

        // The comparison is strict, so a point exactly on the edge misses. Only the x scale
        // counts: radius 20 at x scale 0.5 hits within 10.
        final float distance = org.andengine.e.h.a.a(circleCenterX, circleCenterY, pX, pY);

        /* Account for scaling. */
        return distance < this.radius * this.getScaleX();
    }

    /**
     * Calls super only when the x scale differs from pScale, so repeated equal calls do nothing. A
     * differing y scale alone is left unchanged.
     */
    @Override
    public void setScale(float pScale) {
        if (mScaleX != pScale) {
            super.setScale(pScale);
        }
    }
}
