package com.bratatia.ninjabees.assets;

import java.util.HashMap;

import com.bratatia.andengine.utils.ScreenScale;

import org.andengine.opengl.b.b;
import org.andengine.ui.activity.BaseGameActivity;

public final class FontLibrary {

    /**
     * A map of the fonts in the library.
     */
    private HashMap<FontStyle, org.andengine.opengl.b.a_2> fonts =
            new HashMap<FontStyle, org.andengine.opengl.b.a_2>();

    /**
     * The charset used in all the fonts
     */
    public static final char[] CHARSET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz:,.- 0123456789"
                    .toCharArray();

    /**
     * Base activity used for loading fonts
     */
    private final BaseGameActivity activity;

    /**
     * The screen scaling utility
     */
    private final ScreenScale screen;

    /**
     * Creates a new font library object using the specified base game activity
     * and loads all the fonts from the "font/" asset location.
     * 
     * @param activity
     *            The base activity to use
     * @param screen
     *            The screen scaling utility
     */
    public FontLibrary(final BaseGameActivity activity, ScreenScale screen) {
        this.activity = activity;
        this.screen = screen;

        /*
         * First, create all the textures we need.
         */
        b.a("font/");

        org.andengine.opengl.b.a_2 hudFont =
                createFont(FontStyle.HUD_TEXT, "gangOfThree.ttf",
                        (int) screen.scaleWidth(40f), screen.scaleWidth(2f));
        fonts.put(FontStyle.CREDITS_TEXT, hudFont);
        hudFont.a(CHARSET);

        org.andengine.opengl.b.a_2 smallFont =
                createFont(FontStyle.HUD_TEXT_SMALL, "gangOfThree.ttf",
                        (int) screen.scaleWidth(28f), screen.scaleWidth(2f));
        smallFont.a(CHARSET);

        if (screen.heightPx < 400) {
            org.andengine.opengl.b.a_2 worldFont =
                    createFont(FontStyle.WORLD_SELECT_TEXT, "gangOfThree.ttf",
                            (int) screen.scaleWidth(32f), screen.scaleWidth(2f));
            worldFont.a(CHARSET);
        } else {
            org.andengine.opengl.b.a_2 worldFont =
                    createFont(FontStyle.WORLD_SELECT_TEXT, "gangOfThree.ttf",
                            32, 2f);
            worldFont.a(CHARSET);
        }

        org.andengine.opengl.b.a_2 sceneFont =
                createFont(FontStyle.SCENE_SCORE, "gangOfThree.ttf",
                        (int) screen.scaleWidth(32f), screen.scaleWidth(2f));
        sceneFont.a(CHARSET);
    }

    /**
     * Creates a font and loads it into the library. The font is stored at the
     * location indicated by the key.
     * 
     * @param key
     *            The font key
     * @param fontFile
     *            The name of the font file. The file must be in a valid font
     *            directory.
     * @param size
     *            The size of the font
     * @param stroke
     *            The width of the stroke to draw.
     * @return The new font object
     */
    private org.andengine.opengl.b.a_2 createFont(final FontStyle key,
            final String fontFile, final int size, final float stroke) {

        org.andengine.opengl.d.a.a.a_2 fontTextureAtlas =
                new org.andengine.opengl.d.a.a.a_2(activity.w(), 1024, 1024,
                        org.andengine.opengl.d.f.b);

        org.andengine.opengl.b.a_2 font =
                b.a(
                        activity.x(),
                        fontTextureAtlas, activity.getAssets(),
                        fontFile, size, stroke);

        font.b();

        fonts.put(key, font);

        return font;

    }

    /**
     * Returns a font managed by the library. If the requested font can not be
     * found, then a null value is returned.
     * 
     * @param key
     *            The key to fetch the font by
     * @return The font with the specified key or null
     */
    public final org.andengine.opengl.b.a_2 getFont(final FontStyle key) {
        return fonts.get(key);
    }

}
