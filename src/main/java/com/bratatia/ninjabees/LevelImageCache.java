package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.storage.Level;

import java.io.File;
import java.util.HashMap;

import org.andengine.opengl.d.d.b;

public class LevelImageCache {

    static final String TAG = LevelImageCache.class.getName();
    /**
     * Keys follow "size_fileName" or "320_hash". Entries are added here and by ImageLoadTask and
     * CacheStoreCallback, and clearCache does not remove them.
     */
    final HashMap<String, b> textureCache;
    final GameContext game;
    private final File cacheDir;

    public LevelImageCache(GameContext game) {
        this.textureCache = new HashMap<>();
        this.game = game;
        this.cacheDir = new File(org.andengine.e.a_2.a(
                this.game.activity, "levelImageCache"));
    }

    private static void queueLoad(GameContext game, Level ref, int size, Runnable
            runnable, final String key) {
        org.andengine.c.c.e updateHandler = game.engine.f();
        ImageCacheTask imageTask = new ImageCacheTask(game, updateHandler,
                size, ref, key, runnable);
        updateHandler.a_(imageTask);
    }

    public static void loadLevelImage(GameContext game, Level level, Runnable runnable) {
        // Always uses size 320, the same size getCachedTexture and loadRemoteImage put in their
        // keys.
        final String key = new StringBuilder(String.valueOf(String.valueOf(320))).append("_").append(level.fileName()).toString();
        queueLoad(game, level, 320, runnable, key);
    }

    public final b getCachedTexture(Level level) {
        final String key = new StringBuilder(String.valueOf(String.valueOf(320))).append("_").append(level.fileName()).toString();
        File fTemp = new File(this.cacheDir, key);
        b texture;
        // Never queues a load: if neither the map nor the disk has the 320 image, the method
        // returns null.
        if (this.textureCache.containsKey(key)) {
            texture = this.textureCache.get(key);
        } else if (!fTemp.exists()) {
            texture = null;
        } else {
            texture = TextureLibrary.createTextureRegion(this.game.activity.w(), fTemp);
            this.textureCache.put(key, texture);
            texture = this.textureCache.get(key);
        }
        return texture;
    }

    public final void clearCache() {
        if (this.cacheDir.isDirectory()) {
            // Deletes only the files, so textures already in textureCache stay there and are still
            // returned by the memory lookups.
            for (String file : this.cacheDir.list()) {
                new File(this.cacheDir, file).delete();
            }
        }
    }

    public final void loadImage(final Level level, int size, TextureLoadCallback2 listener) {
        final String key = new StringBuilder(String.valueOf(String.valueOf(size))).append("_").append(level.fileName()).toString();
        File fTemp = new File(this.cacheDir, key);
        if (this.textureCache.containsKey(key)) {
            b texture = this.textureCache.get(key);
            // On a memory hit, texture.a().f() is called before the listener runs. loadRemoteImage
            // calls f() only when c() is false.
            texture.a().f();
            listener.onTextureLoaded(texture);
        } else if (fTemp.exists()) {
            b texture = TextureLibrary.createTextureRegion(this.game.activity.w(), fTemp);
            this.textureCache.put(key, texture);
            listener.onTextureLoaded(this.textureCache.get(key));
        } else {
            // The ImageLoadTask given as the runnable reads fTemp, this same path, and publishes
            // its result under the same key.
            queueLoad(this.game, level, size, new ImageLoadTask(this, fTemp, key, listener), key);
        }
    }

    public final void loadRemoteImage(RemoteLevelData record, TextureLoadCallback2 listener) {
        final String key = new StringBuilder(String.valueOf(String.valueOf(320))).append("_").append(record.hash).toString();
        if (this.textureCache.containsKey(key)) {
            b texture = this.textureCache.get(key);
            org.andengine.opengl.d.a_2 region = texture.a();
            if (!region.c()) {
                region.f();
            }
            listener.onTextureLoaded(texture);
        } else {
            GameContext game = this.game;
            CacheStoreCallback callback = new CacheStoreCallback(this, key, listener);
            org.andengine.c.c.e updateHandler = game.engine.f();
            updateHandler.a_(new RemoteLevelTask(game, updateHandler, record, callback));
        }
    }
}
