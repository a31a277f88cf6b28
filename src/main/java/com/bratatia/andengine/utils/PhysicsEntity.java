/*
 * Contract for a game object backed by a Box2D body: it exposes body, sprite and overlay, answers
 * awake and collision queries, adds itself to a scene and world, queues Runnables, steps and takes
 * impulses.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.ninjabees.GameScene;

/**
 * Entity with physics capability.
 */
public interface PhysicsEntity extends org.andengine.c.d.b {

    Body getBody();

    org.andengine.c.d.c getSprite();

    org.andengine.c.d.c getOverlay();

    boolean isAwake();

    boolean collidesWith(GameScene gameScene, FixedStepPhysicsWorld fixedStepPhysicsWorld);

    void addTo(org.andengine.c.c.e gameScene, FixedStepPhysicsWorld physicsWorld);

    void postToUpdate(Runnable runnable);

    void step(long SLEEP_DURATION);

    void applyImpulse(float x, float y);
}
