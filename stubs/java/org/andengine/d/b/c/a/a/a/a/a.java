// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.d.b.c.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SVG-to-Bitmap renderer for the plain SVGs of this project (one solid shape): the bitmap, of the
 * size asked, takes the colour of the first fill in the SVG.
 */
public class a {
    private static final Pattern FILL = Pattern.compile("fill=\"(#[0-9a-fA-F]{6})\"");
    private final Context context;
    private final String assetPath;
    private final int width, height;

    /** The asset path is complete (no base path is added). */
    public a(Context pContext, String pAssetPath, int pWidth, int pHeight) {
        this.context = pContext;
        this.assetPath = pAssetPath;
        this.width = pWidth;
        this.height = pHeight;
    }

    /** renders the SVG at its width x height */
    public Bitmap a(Bitmap.Config pConfig) throws IOException {
        final String svg;
        try (InputStream in = context.getAssets().open(assetPath)) {
            svg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!svg.contains("<svg")) {
            throw new IOException("Not an SVG: " + assetPath);
        }
        final Matcher fill = FILL.matcher(svg);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, pConfig);
        bitmap.eraseColor(fill.find() ? Color.parseColor(fill.group(1)) : Color.BLACK);
        return bitmap;
    }
}
