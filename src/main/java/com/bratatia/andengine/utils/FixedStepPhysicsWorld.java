/*
 * Wraps a physics world so it advances in fixed time slices, and adds a radial push between
 * bodies. onUpdate adds each frame's elapsed time to an accumulator. While enough time has built
 * up, it steps the Box2D world by stepSeconds, up to maxSteps per call. It calls b.onUpdate before
 * the steps and a.onUpdate after them. stepWorld advances one slice on demand, outside the
 * accumulator, and applyExplosion reuses applyAttraction.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Iterator;

import org.andengine.d.a.a.a.a_2;

public final class FixedStepPhysicsWorld extends org.andengine.d.a.a.d
{
    private final float stepSeconds;
    private float accumulator;
    private final int maxSteps;
    private Runnable stepListener;

    public FixedStepPhysicsWorld(int stepRate, Vector2 gravity)
    {
        super(gravity);
        // With stepRate 60 each slice is about 0.0167 s; a stepRate of zero makes it infinite in
        // float math, so onUpdate never steps.
        stepSeconds = 1.0f / stepRate;
        // Only one step runs per onUpdate call; any backlog stays in the accumulator for later
        // frames.
        maxSteps = 1;
        stepListener = null;
    }

    public final void stepWorld()
    {
        // Uses its own hard-coded slice with 8 velocity and 3 position iterations, ignoring
        // stepSeconds and the accumulator.
        c.step(0.033333335f, 8, 3);
    }

    public final void applyAttraction(Body applicant, float maxForce, float maxDistance)
    {
        Iterator<Body> localIterator = d();
        // One force vector is reused for every body and handed back through a_2.a(force) once the
        // loop ends.
        Vector2 force = a_2.a();
        Vector2 sun = applicant.getWorldCenter();
        float sourceMass = applicant.getMass();
        while (localIterator.hasNext())
        {
            Body asteroid = localIterator.next();
            if ((asteroid.getType() == BodyDef.BodyType.DynamicBody) && (asteroid != applicant) && (asteroid.isActive()))
            {
                force.set(0.0f, 0.0f);
                Vector2 seed = asteroid.getWorldCenter();
                // seedToSun points from the applicant to the other body, so the force pushes
                // bodies away from the applicant.
                Vector2 seedToSun = seed.sub(sun);
                float distSq = seedToSun.len2();
                // The squared distance is what is compared with maxDistance, so only bodies within
                // sqrt(maxDistance) are affected.
                if (distSq <= maxDistance)
                {
                    // Strength falls off with squared distance: mass 2, squared distance 4 and
                    // maxForce 10 give 2 / 4 * 10 = 5.
                    float forceScalar = sourceMass / distSq * maxForce;
                    force.add(seedToSun.nor().scl(forceScalar));
                    asteroid.applyForce(force, asteroid.getWorldCenter(), true);
                }
            }
        }
        a_2.a(force);
    }

    /**
     * Pushes the bodies near the exploding one away from it: the same push as applyAttraction,
     * with the explosion's force and radius.
     */
    public final void applyExplosion(Body source, float radius, float force)
    {
        // Radius goes in as the distance limit and force as the strength, the reverse of this
        // method's parameter order.
        applyAttraction(source, force, radius);
    }

    @Override
    public final void onUpdate(float pSecondsElapsed)
    {
        b.onUpdate(pSecondsElapsed);
        accumulator += pSecondsElapsed;

        int velocityIterations = d;
        int positionIterations = e;
        World world = this.c;
        float step = stepSeconds;
        int count = maxSteps;
        // With stepSeconds 0.0167 and 0.05 s elapsed, one step runs and about 0.033 s carries over
        // to the next call.
        while ((accumulator >= step) && (count > 0))
        {
            // The listener, when set, runs before each world step.
            if(stepListener != null)
                stepListener.run();
            world.step(step, velocityIterations, positionIterations);
            accumulator -= step;
            count--;
        }
        a.onUpdate(pSecondsElapsed);
    }
}
