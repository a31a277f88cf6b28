package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;

/**
 * A Runnable to create and save a level image.
 * 
 */
final class ImageCacheTask implements Runnable
{
    /**
     * The GameContext.
     */
    private final GameContext resources;
    
    /**
     * The scene to use as a texture holder.
     */
    private final org.andengine.c.c.e scene;
    
    /**
     * The size passed to the texture loader.
     */
    private final int size;
    
    /**
     * The data to build the level from.
     */
    private final Level levelData;
    
    /**
     * The file name to save the image under.
     */
    private final String fileName;
    
    /**
     * A Runnable to run when the image is saved.
     */
    private final Runnable callback;
    
    /**
     * Primary constructor.
     * 
     * @param gameContext The GameContext.
     * @param s The scene to use as a texture holder.
     * @param batchSize The size passed to the texture loader.
     * @param level The data to build the level from.
     * @param path The file name to save the image under.
     * @param runMe A Runnable to run when the image is saved.
     */
    ImageCacheTask(final GameContext gameContext, final org.andengine.c.c.e s,
            final int batchSize, final Level level, final String path,
            final Runnable runMe)
    {
        // All six values are stored as given; nothing is checked for null here, and size is only
        // passed through to the loader.
        this.resources = gameContext;
        this.scene = s;
        this.size = batchSize;
        this.levelData = level;
        this.fileName = path;
        this.callback = runMe;
    }
    
    @Override
    public void run()
    {
        final TextureLoader loader = new TextureLoader(resources, scene, size);
        // getBytes() encodes the level XML with the platform default charset. The LevelImageSaver
        // writes the result under fileName; the texture callback slot is null, the reverse of
        // RemoteLevelTask.
        loader.enqueue(new ImageLoadRequest(new ByteArrayInputStream(
                levelData.xml.getBytes()),
                new LevelImageSaver(this, resources, fileName,
                    callback), null));
    }
}
