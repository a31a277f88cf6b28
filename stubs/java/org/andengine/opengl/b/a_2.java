// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.b;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

/** Font: a typeface at a size (with a colour or a stroke); measures text. Nothing is drawn. */
public class a_2 {
    private final org.andengine.opengl.d.a_2 texture;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HashMap<Character, Float> letters = new HashMap<Character, Float>();

    a_2(org.andengine.opengl.d.a_2 pTexture, Typeface pTypeface, float pSize, int pColor, float pStrokeWidth) {
        this.texture = pTexture;
        paint.setTypeface(pTypeface);
        paint.setTextSize(pSize);
        paint.setColor(pColor);
        if (pStrokeWidth > 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(pStrokeWidth);
        }
    }

    /** prepares the letters (measures each one once) */
    public void a(char[] pChars) {
        for (char letter : pChars) {
            letterWidth(letter);
        }
    }

    /** load */
    public void b() {
        texture.f();
    }

    private float letterWidth(char pLetter) {
        Float width = letters.get(pLetter);
        if (width == null) {
            width = paint.measureText(String.valueOf(pLetter));
            letters.put(pLetter, width);
        }
        return width;
    }

    /** Width of the widest line of the text. */
    public float measureText(CharSequence pText) {
        float widest = 0, line = 0;
        for (int i = 0; i < pText.length(); i++) {
            final char letter = pText.charAt(i);
            line = letter == '\n' ? 0 : line + letterWidth(letter);
            widest = Math.max(widest, line);
        }
        return widest;
    }

    /** Height of one line of text. */
    public float getLineHeight() {
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
