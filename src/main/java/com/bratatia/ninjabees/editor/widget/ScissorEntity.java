/*
 * Clips the drawing of its children to a box at its scene origin sized by r_2 and s, using
 * glScissor with y flipped against the camera's n(). The constructor fixes x at 0. Each clipped
 * draw runs n() on the GL state, enables the test, draws the children, disables it and runs o().
 * With clipEnabled false nothing is clipped.
 */
package com.bratatia.ninjabees.editor.widget;

import android.opengl.GLES20;

public class ScissorEntity extends org.andengine.c.b.h {

    private final float[] scratchCoords = new float[2];
    private boolean clipEnabled = true;

    public ScissorEntity(final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(0, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }
    
    @Override
    protected void onManagedDraw(final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera) {
        if (clipEnabled) {
            int width = (int) r_2;
            int height = (int) s;
            
            // calculate the scene coordinates of the local origin
            convertLocalToSceneCoordinates(0, 0, scratchCoords);
            pGLState.n();
            // activate scissor test
            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
            // set scissor test region; its origin is bottom-left
            final float screenHeight = pCamera.n();
            // Only the origin is converted, so rotation or scale is not reflected in the box.
            // Example: origin y 20, s of 200 and n() of 800 give y 580.
            GLES20.glScissor(Math.round((scratchCoords[0] + 0) * 1), Math.round((screenHeight - (scratchCoords[1] + 0 + height)) * 1), Math.round(width * 1), Math.round(height * 1));
            
            // draw child entities
            super.onManagedDraw(pGLState, pCamera);
            
            // disable scissor test
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            // Pairs with the n() call made before enabling the test.
            pGLState.o();
        } else {
            super.onManagedDraw(pGLState, pCamera);
        }
    }
}
