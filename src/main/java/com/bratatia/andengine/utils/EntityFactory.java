/*
 * Contract for building a game object: an entity, its Box2D body from a fixture definition, a
 * sprite at a position and size, plus its width, height, kind and whether it is dynamic.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;

/**
 * Creates Box2D bodies and AndEngine sprites for new objects.
 */
public interface EntityFactory {

    org.andengine.c.e.h createEntity(float x, float y, float w, float h);

    Body createBody(org.andengine.d.a.a.d fixtureDef, org.andengine.c.e.h entity);

    a_2 createSprite(float x, float y, float w, float h);

    float getWidth();

    float getHeight();

    boolean isDynamic();

    SpriteId getKind();
}
