// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.a.a;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Bitmap source: the pixel size of an image file (PNG or JPEG), read from its header. */
public class d {
    private final int width, height;

    private d(int pWidth, int pHeight) {
        this.width = pWidth;
        this.height = pHeight;
    }

    /** from an image file */
    public static d a(File pFile) {
        try (InputStream in = new FileInputStream(pFile)) {
            return decode(in, pFile.getPath());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading bitmap " + pFile, e);
        }
    }

    /** Reads the size of the image in the stream; fails if it is not an image. */
    public static d decode(InputStream pIn, String pName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(pIn, null, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + pName);
        }
        return new d(options.outWidth, options.outHeight);
    }

    /** width in pixels */
    public int d() {
        return width;
    }

    /** height in pixels */
    public int e() {
        return height;
    }
}
