// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.e;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.andengine.opengl.d.e_2;
import org.andengine.opengl.util.e;

/**
 * Render texture (off-screen frame buffer). Nothing is drawn, so after a rendering its pixels are
 * that rendering's clear colour.
 */
public class a extends org.andengine.opengl.d.a_2 {
    private boolean initialized;
    private int pixels, rendering;

    public a(e_2 pTextureManager, int pWidth, int pHeight) {
        super(pTextureManager, pWidth, pHeight);
    }

    /** isInitialized */
    public boolean l() {
        return initialized;
    }

    /** init */
    public void e(e pGLState) {
        initialized = true;
        f();
    }

    /** begin rendering into it, cleared to the colour */
    public void a(e pGLState, org.andengine.e.e.a pColor) {
        rendering = Color.argb(Math.round(pColor.alpha * 255), Math.round(pColor.red * 255),
                Math.round(pColor.green * 255), Math.round(pColor.blue * 255));
    }

    /** end rendering */
    public void f(e pGLState) {
        pixels = rendering;
    }

    /** its pixels as a Bitmap */
    public Bitmap g(e pGLState) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(pixels);
        return bitmap;
    }

    /** width */
    public int a() {
        return width;
    }

    /** height */
    public int b() {
        return height;
    }
}
