/*
 * Runnable that reads the image file into a texture, stores it in the owner's textureCache under
 * its key, then passes the stored entry back to the callback. loadImage hands it to an
 * ImageCacheTask as the follow-up work when neither the map nor the disk holds that key.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.TextureLibrary;

import java.io.File;

import org.andengine.opengl.d.d.b;

final class ImageLoadTask implements Runnable {

    final LevelImageCache owner;
    private final File file;
    private final String key;
    private final TextureLoadCallback2 callback;

    ImageLoadTask(LevelImageCache owner, File file, String key, TextureLoadCallback2 callback) {
        this.owner = owner;
        this.file = file;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        b texture = TextureLibrary.createTextureRegion(this.owner.game.activity.w(), this.file);
        this.owner.textureCache.put(this.key, texture);
        this.callback.onTextureLoaded(this.owner.textureCache.get(this.key));
    }
}
