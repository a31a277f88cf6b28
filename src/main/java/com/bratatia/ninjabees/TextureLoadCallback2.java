package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

/**
 * Callback interface to be invoked when a texture has been loaded.
 * 
 */
public interface TextureLoadCallback2
{
    /**
     * Invoked when a texture region has been successfully loaded.
     *
     * @param region The loaded texture region.
     */
    public void onTextureLoaded(final b region);
}
