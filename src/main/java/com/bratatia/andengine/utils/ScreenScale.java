/*
 * Holds the display size and its per-axis ratio to the reference size, used to scale lengths and
 * sprites.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.math.Vector2;

import org.andengine.c.c_2;

public final class ScreenScale {

    public final int widthPx;
    public final int heightPx;
    public final int refWidth, refHeight;
    public final Vector2 ratio;

    public final float zoom;

    public ScreenScale(int widthPx, int heightPx, float zoom) {

        this.heightPx = heightPx;
        this.widthPx = widthPx;
        // reference resolution is 800x480
        refHeight = 480;
        refWidth = 800;
        this.zoom = zoom;
        // Example: 1280x720 gives ratio (1.6, 1.5); the axes can differ, so applyScale can stretch
        // a sprite.
        ratio = new Vector2((float)widthPx / refWidth, (float)heightPx / refHeight);
    }

    public final float scaleHeight(final float height) {
        return height * ratio.y;
    }

    public final void applyScale(final c_2 sprite) {
        sprite.setScale(ratio.x, ratio.y);
    }

    public final float scaleWidth(final float width) {
        return width * ratio.x;
    }

}
