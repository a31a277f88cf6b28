package com.bratatia.ninjabees.assets;

/**
 * Holds the texture library and the opengl engine used for scene rendering.
 */
public final class SceneRenderer {

    /**
     * The library of textures we are using
     */
    private final TextureLibrary loader;

    /**
     * The activity's opengl engine.
     */
    private final org.andengine.opengl.e.e engine;



    /**
     * Creates the renderer.
     * 
     * @param loader
     * @param engine
     */
    public SceneRenderer(final TextureLibrary loader,  final org.andengine.opengl.e.e engine) {

        this.loader = loader;
        this.engine = engine;

    }

}
