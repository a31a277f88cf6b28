package com.bratatia.andengine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bratatia.ninjabees.PhysicsFixtures;
import com.bratatia.ninjabees.assets.SpriteId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Physics: a body shaped by xml/* falls onto a static body, its connected entity following it. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsWorldTest {
    @Test
    public void shapedBodyFallsOntoGroundAndEntityFollows() throws Exception {
        XmlLoader loader = new XmlLoader();
        for (String file : new String[] {"sprites", "players", "enemy", "blocks"}) {
            loader.a(RuntimeEnvironment.getApplication(), "xml/" + file + ".xml");
        }
        FixedStepPhysicsWorld world = new FixedStepPhysicsWorld(60, new Vector2(0, 9.80665f));
        // Ground: its top at y = 490 px.
        org.andengine.d.a.a.c.a(world, 400, 500, 800, 20, 0, BodyDef.BodyType.StaticBody,
                PhysicsFixtures.sensorFixtureThree);
        org.andengine.c.b.h frog = new org.andengine.c.b.h(100, 0, 64, 48, null);
        Body body = loader.createBody("samuraiFrog", frog, world, PhysicsFixtures.crateFixture);
        world.a(BodyBinding.create(SpriteId.ENEMY1, body, frog, false));

        for (int i = 0; i < 30; i++) {
            world.onUpdate(1 / 60f);
        }
        float midY = frog.getY();
        assertTrue("falling: " + midY, midY > 20 && midY < 300);
        assertEquals(body.getPosition().y * 112 - 24, midY, 0.01f);

        for (int i = 0; i < 240; i++) {
            world.onUpdate(1 / 60f);
        }
        // At rest on the ground (Box2D keeps polygons about 2 px apart), x and angle unchanged.
        assertEquals(490, frog.getY() + 48, 3f);
        assertEquals(100, frog.getX(), 0.01f);
        assertEquals(0, frog.getRotation(), 0.01f);
        assertEquals(0, body.getLinearVelocity().len(), 0.02f);
        assertTrue(world.b().c(body) == frog);
        world.c();
    }
}
