package com.bratatia.ninjabees.editor.widget;

/**
 * A circle that keeps a constant on-screen size. Its hit radius shrinks with the same scale.
 */
public final class ZoomCompensatingCircle extends CircleArea { 
    private float inverseScale = 1;

    /**
     * @param pX The X coordinate of the center of the circle.
     * @param pY The Y coordinate of the center of the circle.
     * @param pRadius the radius of the circle.
     * @param pVertexBufferObjectManager the vertex buffer object manager of the circle.
     */
    public ZoomCompensatingCircle(float pX, float pY, float pRadius, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        // Both constructors end in the same CircleArea constructor.
        super(pX, pY, pRadius, pVertexBufferObjectManager, (byte) 0);
    }

    /**
     * @param pX The X coordinate of the center of the circle.
     * @param pY The Y coordinate of the center of the circle.
     * @param pRadius the radius of the circle.
     * @param pVertexBufferObjectManager the vertex buffer object manager of the circle.
     * @param pUnused ignored.
     */
    public ZoomCompensatingCircle(float pX, float pY, float pRadius, org.andengine.opengl.e.e pVertexBufferObjectManager, byte pUnused) {
        super(pX, pY, pRadius, pVertexBufferObjectManager);
    }

    @Override
    protected final void onManagedDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        // Keep a constant size on screen by undoing the camera zoom and the parent's scale.
        final float scale = this.getParent().getScaleX();
        if (pCamera instanceof org.andengine.b.a.c) {
            if (scale == 1) {
                // With u() 2 and parent scale 1, the scale becomes 0.5.
                inverseScale = 1 / ((org.andengine.b.a.c) pCamera).u();
                setScale(inverseScale);
            } else {
                inverseScale = 1 / ((org.andengine.b.a.c) pCamera).u();
                // With u() 2 and parent scale 4, the scale becomes 0.5 * 0.25 = 0.125.
                setScale(inverseScale * (1 / scale));
            }
        } else {
            if (scale == 1) {
                setScale(1f);
            } else {
                setScale(1 / scale);
            }
        }
        // CircleArea.setScale ignores unchanged values, so this per-frame call is cheap once the
        // zoom settles.
        super.onManagedDraw(pGLState, pCamera);
    }
}
