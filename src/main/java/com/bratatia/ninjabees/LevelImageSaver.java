package com.bratatia.ninjabees;

import android.graphics.Bitmap;
import android.util.Log;

import com.bratatia.ninjabees.assets.GameContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Callback to handle saving a texture to local storage and performing any
 * specified post-processing.
 * 
 */
final class LevelImageSaver implements BitmapCallback
{
    /**
     * The GameContext instance.
     */
    private final GameContext resources;
    
    /**
     * The name of the file to save to.
     */
    private final String fileName;
    
    /**
     * The Runnable to invoke after saving.
     */
    private final Runnable callback;
    
    /**
     * The owner of this instance.
     */
    final ImageCacheTask owner;

    /**
     * Primary constructor.
     * 
     * @param task The owning ImageCacheTask.
     * @param context The GameContext instance.
     * @param path The name of the file to save to.
     * @param runMe The Runnable to invoke after saving.
     */
    LevelImageSaver(final ImageCacheTask task, final GameContext context,
            final String path, final Runnable runMe)
    {
        this.owner = task;
        this.resources = context;
        this.fileName = path;
        this.callback = runMe;
    }
    
    @Override
    public void onBitmapLoaded(final Bitmap bitmap)
    {
        // Images go to a "levelImageCache" directory resolved from the activity; mkdirs also
        // creates any missing parent directories.
        final File cacheDir = new File(org.andengine.e.a_2.a(
                resources.activity, "levelImageCache"));
        
        if (!cacheDir.exists()) cacheDir.mkdirs();
        
        final String imagePath = fileName;
        // fileName is resolved relative to the cache directory, so it may include subfolders only
        // if they already exist.
        final File imageFile = new File(cacheDir, imagePath);
        
        try
        {
            final FileOutputStream iconOS = new FileOutputStream(imageFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, iconOS);
            iconOS.flush();
            iconOS.close();
            // The bitmap is recycled here, so nothing may use it once this method returns
            // normally.
            bitmap.recycle();
            // Run the callback if it's not null
            if (callback != null)
            {
                // Runs only after a successful write; on IOException neither the callback nor
                // recycle() is reached.
                callback.run();
            }
        }
        catch (final IOException e)
        {
            Log.e(LevelImageCache.TAG, "Caught an exception creating "
                    + "destination png file: ");
        }
    }

}
