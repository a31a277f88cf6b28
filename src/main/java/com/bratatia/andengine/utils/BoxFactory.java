/*
 * Builds blocks of one kind: createBody places a body at the entity's centre with the stored
 * fixture and body type, round when shapeType is Circle and rectangular otherwise. createSprite
 * draws the tiled region passed in, which the base class also holds with a zoom of 1.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;

/**
 * Makes rectangular (or round) blocks: a body the size of the entity and a sprite of the tiled
 * region.
 */
public final class BoxFactory extends BodyFactory {
    private final FixtureDef fixtureDef;
    private final org.andengine.opengl.d.d.c region;
    private final BodyDef.BodyType bodyType;
    private final ShapeType shapeType;

    public BoxFactory(SpriteId kind, FixtureDef fixtureDef, org.andengine.opengl.d.d.c region,
            BodyDef.BodyType bodyType, ShapeType shapeType, org.andengine.opengl.e.e vertexBufferObjectManager) {
        super(kind, region, 1.0f, vertexBufferObjectManager);
        this.fixtureDef = fixtureDef;
        this.region = region;
        this.bodyType = bodyType;
        this.shapeType = shapeType;
    }

    @Override
    public Body createBody(org.andengine.d.a.a.d physicsWorld, org.andengine.c.e.h entity) {
        // The body sits at the entity's centre, which is getX() plus half of g(): for example, x
        // 100 with g() 40 gives 120. The y value follows the same way with h().
        float centerX = entity.getX() + entity.g() * 0.5f;
        float centerY = entity.getY() + entity.h() * 0.5f;
        // A circle takes its size from half of g() alone, so h() plays no part in its size.
        if (shapeType == ShapeType.Circle) {
            return org.andengine.d.a.a.c.a(physicsWorld, centerX, centerY, entity.g() * 0.5f, 0, bodyType,
                    fixtureDef);
        }
        return org.andengine.d.a.a.c.a(physicsWorld, centerX, centerY, entity.g(), entity.h(), 0, bodyType,
                fixtureDef);
    }

    @Override
    public boolean isTextured() {
        return true;
    }

    @Override
    public a_2 createSprite(float x, float y, float width, float height) {
        return new a_2(x, y, width, height, region, vertexBufferObjectManager);
    }
}
