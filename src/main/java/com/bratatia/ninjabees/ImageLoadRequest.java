/*
 * Holds an input stream together with the bitmap and texture listeners to notify for it. All three
 * fields are final and are set only by the constructor.
 */
package com.bratatia.ninjabees;

import java.io.InputStream;

public final class ImageLoadRequest {

    public final InputStream stream;
    public final BitmapCallback bitmapListener;
    public final TextureCallback textureListener;

    public ImageLoadRequest(InputStream stream,
                            BitmapCallback bitmapListener,
                            TextureCallback textureListener) {
        this.stream = stream;
        this.bitmapListener = bitmapListener;
        this.textureListener = textureListener;
    }
}
