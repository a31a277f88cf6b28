/*
 * Supplies the physics body and the drawable for one named shape on top of BodyFactory. createBody
 * asks the XmlLoader to build the body under this object's name in the given world. createSprite
 * builds an a_2 from the region this class keeps. isTextured reports whether that region is set.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;

/**
 * Creates the physics body and the sprite for a named shape.
 */
public final class BodyEntity extends BodyFactory
{
  private final String name;

  private final XmlLoader shape;
  private final FixtureDef fixtureDef;

  // The texture region to use, if this Body creates a Scene Entity which has a
  // texture.
  private final org.andengine.opengl.d.d.c region;

  // Create a new Body using the supplied parameters.
  public BodyEntity(SpriteId spriteId, String name,
    XmlLoader shape, org.andengine.opengl.d.d.b region, float initialZoom,
      FixtureDef fixtureDef, org.andengine.opengl.e.e vertexBufferObjectManager)
  {
    super(spriteId, region, initialZoom, vertexBufferObjectManager);

    this.name = name;

    this.shape = shape;
    this.fixtureDef = fixtureDef;

    this.region = null;
  }

  public BodyEntity(SpriteId spriteId, String name,
    XmlLoader shape, org.andengine.opengl.d.d.c region,
    FixtureDef fixtureDef,
      org.andengine.opengl.e.e vertexBufferObjectManager)
  {
    // Zoom is fixed at 1.0 here, and the same region is also kept in this class, so isTextured
    // returns true whenever it is non-null.
    super(spriteId, region, 1.0f, vertexBufferObjectManager);

    this.name = name;

    this.shape = shape;
    this.fixtureDef = fixtureDef;
    
    this.region = region;
  }

  @Override
  public final Body createBody(
    org.andengine.d.a.a.d physicsWorld,
    org.andengine.c.e.h area)
  {
    Body body = null;
    // A null fixtureDef selects the three-argument XmlLoader overload; otherwise the stored
    // fixtureDef is passed along with the name, area and world.
    if (fixtureDef != null)
    {
      body = shape.createBody(name, area, physicsWorld, fixtureDef);
    }
    else
    {
      body = shape.createBody(name, area, physicsWorld);
    }

    return body;
  }

  @Override
  public final boolean isTextured()
  {
    return region != null;
  }

  @Override
  public final a_2 createSprite(float x, float y, float width, float height)
  {
    // Uses this class's region field rather than the one handed to the superclass, together with
    // the superclass's vertexBufferObjectManager.
    return new a_2(x, y, width, height,
      region, vertexBufferObjectManager);
  }
}
