// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on the real Box2D of libGDX (gdx-box2d).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

/** Physics world: owns a Box2D world, steps it each update and then moves the connected shapes. */
public class d implements org.andengine.b.b.c {
    /** The connectors, synced after every step. */
    protected final b a = new b();
    /** Work that Box2D forbids during a step, run before the next step. */
    protected final org.andengine.b.b.c b = new Queue();
    protected final World c;
    /** Velocity and position iterations of a step. */
    protected int d = 8;
    protected int e = 3;

    public d(Vector2 pGravity) {
        Box2D.init();
        this.c = new World(pGravity, true);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.b.onUpdate(pSecondsElapsed);
        this.c.step(pSecondsElapsed, this.d, this.e);
        this.a.onUpdate(pSecondsElapsed);
    }

    @Override
    public void reset() {
        this.b.reset();
        this.a.reset();
    }

    /** Registers a connector. */
    public void a(a_2 pConnector) {
        this.a.add(pConnector);
    }

    /** Unregisters a connector. */
    public void b(a_2 pConnector) {
        this.a.remove(pConnector);
    }

    /** Destroys a body; during a step it is destroyed once the step is over. */
    public void a(final Body pBody) {
        this.a.shapes.remove(pBody);
        if (this.c.isLocked()) {
            ((Queue) this.b).add(new Runnable() {
                @Override
                public void run() {
                    c.destroyBody(pBody);
                }
            });
        } else {
            this.c.destroyBody(pBody);
        }
    }

    public Body createBody(BodyDef pBodyDef) {
        return this.c.createBody(pBodyDef);
    }

    public void a(ContactListener pContactListener) {
        this.c.setContactListener(pContactListener);
    }

    /** The connector manager. */
    public b b() {
        return this.a;
    }

    /** Every body of the world. */
    public Iterator<Body> d() {
        Array<Body> bodies = new Array<Body>(this.c.getBodyCount());
        this.c.getBodies(bodies);
        return new Array.ArrayIterator<Body>(bodies);
    }

    /** Disposes the world; its bodies and connectors are gone. */
    public void c() {
        this.a.clear();
        this.c.dispose();
    }

    /** Clears the forces applied so far. */
    public void e() {
        this.c.clearForces();
    }

    /** Runnables put off until the world is not stepping. */
    private static final class Queue extends ArrayList<Runnable> implements org.andengine.b.b.c {
        @Override
        public void onUpdate(float pSecondsElapsed) {
            while (!isEmpty()) {
                remove(0).run();
            }
        }

        @Override
        public void reset() {
            clear();
        }
    }
}
