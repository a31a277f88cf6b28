/*
 * Same corner-bounding scissor clip as ScissorClipEntity, but each corner goes only through the
 * camera's e conversion, with no b step. The constructor fixes the position at (0, 0). Each draw
 * bounds the four corners, sets glScissor, draws the children and passes the flag read before
 * drawing back to the GL state.
 */
package com.bratatia.ninjabees.editor.widget;

import android.opengl.GLES20;

public final class ScissorClipSprite extends org.andengine.c.b.h {

    private boolean clipEnabled = true;

    public ScissorClipSprite(float pWidth, float pHeight, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(0, 0, pWidth, pHeight, pVertexBufferObjectManager);
    }

    @Override
    protected final void onManagedDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        if (clipEnabled) {
            /* Save the current state. */
            final boolean scissorTestEnabled = pGLState.b();
            
            /* GLScissor's coordinates origin is bottom-left. */
            final int windowHeight = pCamera.t();
            
            // The corners are (0,0), (0,s), (r_2,s) and (r_2,0); taking the min and max of all
            // four keeps the box correct when the rectangle is rotated.
            final float[] bottomLeft = pCamera.e(convertLocalToSceneCoordinates(0, 0));
            final int bottomLeftX = Math.round(bottomLeft[0]);
            final int bottomLeftY = windowHeight - Math.round(bottomLeft[1]);
            
            final float[] topLeft = pCamera.e(convertLocalToSceneCoordinates(0, s));
            final int topLeftX = Math.round(topLeft[0]);
            final int topLeftY = windowHeight - Math.round(topLeft[1]);

            final float[] topRight = pCamera.e(convertLocalToSceneCoordinates(r_2, s));
            final int topRightX = Math.round(topRight[0]);
            final int topRightY = windowHeight - Math.round(topRight[1]);

            final float[] bottomRight = pCamera.e(convertLocalToSceneCoordinates(r_2, 0));
            final int bottomRightX = Math.round(bottomRight[0]);
            final int bottomRightY = windowHeight - Math.round(bottomRight[1]);
            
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
