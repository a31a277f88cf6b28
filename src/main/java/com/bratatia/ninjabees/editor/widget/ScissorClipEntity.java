/*
 * Clips the drawing of its children to the on-screen bounding box of its rectangle. While
 * clipEnabled is set, each draw maps the four local corners (0,0), (0,s), (r_2,s) and (r_2,0) to
 * scene coordinates, then through the camera's b and e conversions, and flips each y against t().
 * It takes the min and max over the corners, so a rotated or scaled rectangle is still fully
 * covered, passes that box to glScissor and draws the children. Afterwards it hands the flag read
 * from the GL state before drawing back to it.
 */
package com.bratatia.ninjabees.editor.widget;

import android.opengl.GLES20;

public final class ScissorClipEntity extends org.andengine.c.b.h {

    /**
     * Starts true and enableClipping only sets it true; when false the children draw with no
     * scissor setup at all.
     */
    private boolean clipEnabled = true;

    public ScissorClipEntity(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }

    public final void enableClipping() {
        clipEnabled = true;
    }

    @Override
    protected final void onManagedDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        if (clipEnabled) {
            /* Save the current state. */
            final boolean scissorTestEnabled = pGLState.b();
            
            /* GLScissor's coordinates origin is bottom-left. */
            final int windowHeight = pCamera.t();
            
            // Each corner is rounded to whole pixels before flipping, so the box can differ from
            // the exact rectangle by up to one pixel per edge.
            final float[] bottomLeft = pCamera.e(pCamera.b(convertLocalToSceneCoordinates(0, 0)));
            final int bottomLeftX = Math.round(bottomLeft[0]);
            final int bottomLeftY = windowHeight - Math.round(bottomLeft[1]);
            
            final float[] topLeft = pCamera.e(pCamera.b(convertLocalToSceneCoordinates(0, s)));
            final int topLeftX = Math.round(topLeft[0]);
            final int topLeftY = windowHeight - Math.round(topLeft[1]);

            final float[] topRight = pCamera.e(pCamera.b(convertLocalToSceneCoordinates(r_2, s)));
            final int topRightX = Math.round(topRight[0]);
            final int topRightY = windowHeight - Math.round(topRight[1]);

            final float[] bottomRight = pCamera.e(pCamera.b(convertLocalToSceneCoordinates(r_2, 0)));
            final int bottomRightX = Math.round(bottomRight[0]);
            final int bottomRightY = windowHeight - Math.round(bottomRight[1]);
            
            // Example: corner x values 10, 12, 110 and 108 give left 10, right 110 and width 100;
            // the height comes from the y extremes in the same way.
            final int cropLeft = Geometry.minOf(bottomLeftX, topLeftX, topRightX, bottomRightX);
            final int cropRight = Geometry.maxOf(bottomLeftX, topLeftX, topRightX, bottomRightX);
            final int cropBottom = Geometry.minOf(bottomLeftY, topLeftY, topRightY, bottomRightY);
            
            /* Set the crop box. */
            GLES20.glScissor(cropLeft, cropBottom, cropRight - cropLeft,
                    Geometry.maxOf(bottomLeftY, topLeftY, topRightY, bottomRightY) - cropBottom);
            
            /* Draw children. */
            super.onManagedDraw(pGLState, pCamera);
            
            /* Restore the last state. */
            pGLState.a(scissorTestEnabled);
        } else {
            super.onManagedDraw(pGLState, pCamera);
        }
    }
}
