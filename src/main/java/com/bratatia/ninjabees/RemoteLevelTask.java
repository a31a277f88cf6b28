package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;
import com.bratatia.ninjabees.assets.GameContext;

import java.io.ByteArrayInputStream;

/**
 * A Runnable to create a texture for a remote level.
 * 
 */
final class RemoteLevelTask implements Runnable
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
    private final RemoteLevelData data;
    
    /**
     * The callback object to invoke when loaded.
     */
    private final TextureCallback callback;
    
    /**
     * Primary constructor.
     * 
     * @param gameContext The GameContext.
     * @param s The scene to use as a texture holder.
     * @param jsonData The data to build the level from.
     * @param loadCallback The callback object to invoke when loaded.
     */
    RemoteLevelTask(final GameContext gameContext,
            final org.andengine.c.c.e s,
            final RemoteLevelData jsonData,
            final TextureCallback loadCallback)
    {
        this.resources = gameContext;
        this.scene = s;
        // Remote levels always use a fixed size of 320, while ImageCacheTask takes the size from
        // its caller.
        this.size = 320;
        this.data = jsonData;
        this.callback = loadCallback;
    }
    
    @Override
    public void run()
    {
        final TextureLoader loader = new TextureLoader(resources, scene, size);
        // data.data is encoded with the platform default charset. No BitmapCallback is given, only
        // the TextureCallback, so this path never goes through LevelImageSaver.
        loader.enqueue(new ImageLoadRequest(new ByteArrayInputStream(
                data.data.getBytes()), null, callback));
    }
}
