// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.e;

/** Colour (red, green, blue, alpha as floats, normally 0..1; other values are kept as given). */
public class a {
    /** white */
    public static final a a = new a(1, 1, 1);
    /** black */
    public static final a b_3 = new a(0, 0, 0);
    /** red */
    public static final a c = new a(1, 0, 0);
    /** yellow */
    public static final a d = new a(1, 1, 0);
    /** green */
    public static final a e = new a(0, 1, 0);
    /** blue */
    public static final a g = new a(0, 0, 1);
    /** pink */
    public static final a h = new a(1, 0, 1);

    public final float red, green, blue, alpha;

    public a(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public a(float pRed, float pGreen, float pBlue, float pAlpha) {
        this.red = pRed;
        this.green = pGreen;
        this.blue = pBlue;
        this.alpha = pAlpha;
    }

    private static int channel(float pValue) {
        return Math.max(0, Math.min(255, Math.round(pValue * 255)));
    }

    /** The colour packed as an ABGR int read as a float (vertex colour). */
    public float f() {
        return Float.intBitsToFloat((channel(alpha) << 24 | channel(blue) << 16 | channel(green) << 8 | channel(red)) & 0xFEFFFFFF);
    }

    /** The colour packed as an ARGB int (android.graphics.Color). */
    public int g() {
        return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }
}
