// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.f;

/** Text: holds its string; its size is that of its lines in its font (wrapped by words when its options say). */
public class b_2 extends org.andengine.c.d.a {
    private final org.andengine.opengl.b.a_2 font;
    private final c options;
    private CharSequence text;

    public b_2(float pX, float pY, org.andengine.opengl.b.a_2 pFont, CharSequence pText,
               org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
    }

    /** The length argument (room for that many letters) is not needed: nothing is drawn. */
    public b_2(float pX, float pY, org.andengine.opengl.b.a_2 pFont, CharSequence pText, int pMaxLength,
               org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
    }

    /** At x 0 and the given y. */
    public b_2(float pY, org.andengine.opengl.b.a_2 pFont, CharSequence pText, c pOptions,
               org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(0, pY, pFont, pText, pOptions, pVertexBufferObjectManager);
    }

    /** At 0, 0. */
    public b_2(org.andengine.opengl.b.a_2 pFont, CharSequence pText, c pOptions,
               org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(0, 0, pFont, pText, pOptions, pVertexBufferObjectManager);
    }

    private b_2(float pX, float pY, org.andengine.opengl.b.a_2 pFont, CharSequence pText, c pOptions,
                org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager);
        this.font = pFont;
        this.options = pOptions;
        a(pText);
        setRotationCenter(r_2 / 2, s / 2);
        setScaleCenter(r_2 / 2, s / 2);
    }

    /** Sets the text. */
    public void a(CharSequence pText) {
        this.text = pText;
        final String shown = wrap(pText.toString());
        this.r_2 = font.measureText(shown);
        this.s = (shown.split("\n", -1).length) * font.getLineHeight();
    }

    /** The text. */
    public CharSequence c() {
        return text;
    }

    private String wrap(String pText) {
        if (options == null || options.autoWrap != a_2.WORDS || options.autoWrapWidth <= 0) return pText;
        final StringBuilder out = new StringBuilder();
        for (String paragraph : pText.split("\n", -1)) {
            if (out.length() > 0) out.append('\n');
            String line = "";
            for (String word : paragraph.split(" ")) {
                final String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.measureText(longer) > options.autoWrapWidth) {
                    out.append(line).append('\n');
                    line = word;
                } else {
                    line = longer;
                }
            }
            out.append(line);
        }
        return out.toString();
    }
}
