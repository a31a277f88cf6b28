package com.bratatia.andengine.utils;

import com.bratatia.ninjabees.assets.SpriteId;

/**
 * Common base of the block and shape factories: the kind, the region and its size. A textured
 * factory (a tiled region, whose frames show damage) makes animated sprites, the others plain
 * sprites of the region.
 */
public abstract class BodyFactory implements EntityFactory {
    private final SpriteId kind;
    private final org.andengine.opengl.d.d.b textureRegion;
    private final float zoom;
    protected final org.andengine.opengl.e.e vertexBufferObjectManager;

    protected BodyFactory(SpriteId kind, org.andengine.opengl.d.d.b textureRegion, float zoom,
            org.andengine.opengl.e.e vertexBufferObjectManager) {
        this.kind = kind;
        this.textureRegion = textureRegion;
        this.zoom = zoom;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    public abstract boolean isTextured();

    @Override
    public org.andengine.c.e.h createEntity(float x, float y, float w, float h) {
        return new org.andengine.c.e.j(x, y, w, h, textureRegion, vertexBufferObjectManager);
    }

    @Override
    public float getWidth() {
        return textureRegion.d() * zoom;
    }

    @Override
    public float getHeight() {
        return textureRegion.e() * zoom;
    }

    @Override
    public boolean isDynamic() {
        return isTextured();
    }

    @Override
    public SpriteId getKind() {
        return kind;
    }
}
