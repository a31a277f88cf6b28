/*
 * Links a Box2D body to its sprite through a connector and records kind, creation time, sensor
 * flag and an accumulator. create builds the a_2 connector from sprite and body, stores one
 * BodyBinding as user data on both the body and the sprite so either can find it, and returns the
 * connector.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.d.a.a.a_2;

public final class BodyBinding {
    public final long createdAt;
    public final Body body;
    public final a_2 sprite;
    public final SpriteId kind;
    public boolean sensor;
    public float accumulator = 0;

    private BodyBinding(final SpriteId kind, final Body body, final a_2 sprite) {
        this.kind = kind;
        this.body = body;
        this.sprite = sprite;
        // Wall-clock milliseconds at creation.
        this.createdAt = System.currentTimeMillis();
    }

    public static a_2 create(final SpriteId kind, final Body body,
                                     final org.andengine.c.d.a sprite, final boolean sensor) {
        final a_2 connector = new a_2(sprite, body);
        final BodyBinding binding = new BodyBinding(kind, body, connector);
        binding.sensor = sensor;
        body.setUserData(binding);
        sprite.setUserData(binding);
        return connector;
    }
}
