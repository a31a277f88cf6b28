package com.bratatia.andengine.utils;

/**
 * Sprite stretched to the given width and height, placed at the origin.
 */
public final class ScaledSprite extends org.andengine.c.e.j {
    public ScaledSprite(float width, float height, org.andengine.opengl.d.d.b region,
            org.andengine.opengl.e.e vbom, byte zIndex) {
        super(0, 0, width, height, region, vbom);
        setZIndex(zIndex);
    }
}
