/*
 * Stores a loaded texture in the owner's textureCache under its key, then forwards it to the
 * wrapped TextureLoadCallback2. loadRemoteImage uses it so that remote previews are cached.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class CacheStoreCallback implements TextureCallback {

    final LevelImageCache owner;
    private final String key;
    private final TextureLoadCallback2 callback;

    CacheStoreCallback(LevelImageCache owner, String key, TextureLoadCallback2 callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onTextureLoaded(b texture) {
        this.owner.textureCache.put(this.key, texture);
        this.callback.onTextureLoaded(texture);
    }
}
