/*
 * Rotates a transparent sprite to the aim angle and previews the flight path as a row of trail
 * dots. aimAndLaunch clamps the angle and sets the rotation. When asked, it also simulates a
 * temporary dynamic body in a private FixedStepPhysicsWorld, placing one dot per stepWorld call.
 * The launch velocity comes from the rotation, the power from setPower and the speedScale from
 * setSpeedPercent, so those should be set before a path is drawn. reset restores power, angle and
 * hidden trail, and clears hideTrail's not-ready flag.
 */
package com.bratatia.andengine.utils;

import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bratatia.ninjabees.GameScene;
import com.bratatia.ninjabees.PhysicsFixtures;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

public final class TrajectorySprite extends org.andengine.c.b.h {
    private final c_2 trailNode;
    private final float dotSpacing = 20f;
    private final GameContext gameResources;

    private final float maxPower;
    private float power;

    private final float fullCircle;
    private final float downAngle;
    // in degrees
    private final float restAngle;

    private final org.andengine.c.e.h[] trailDots;
    private boolean aimStarted = false;
    private boolean ready = true;
    final float originX = 0f;
    final float originY = 0f;
    final float[] velocityBuffer = new float[2];
    private boolean trailVisible = false;
    private final FixedStepPhysicsWorld physicsWorld;
    private float speedScale;

    public TrajectorySprite(float x, float y, GameContext resources, GameScene scene) {
        // The 200 by 200 sprite is placed 50 units left of and above the given point.
        super(x - 50f, y - 50f, 200f, 200f, resources.vertexBufferObjectManager);
        trailNode = new a_2();
        this.maxPower = 100f;
        this.power = 0f;
        this.fullCircle = (float) (Math.PI * 2);
        this.downAngle = 4.812389f;
        this.restAngle = 315f;
        this.trailDots = new org.andengine.c.e.h[50];
        gameResources = resources;
        // The sprite itself is fully transparent; its rotation is what computeLaunchVelocity
        // reads.
        setAlpha(0f);

        final org.andengine.opengl.d.d.b region = resources.loader.getTextureRegion(SpriteId.TRAIL_DOT);
        for (int i = 0; i < trailDots.length; i++) {
            // Dots start in a row spaced dotSpacing apart; aimAndLaunch later moves them onto the
            // simulated path.
            trailDots[i] = new org.andengine.c.e.j(r_2 + i * dotSpacing, s * 0.5f, region, resources.vertexBufferObjectManager);
            trailNode.attachChild(trailDots[i]);
        }
        physicsWorld = new FixedStepPhysicsWorld(resources.targetFps, GameScene.GRAVITY);

        // The highest Z index plus sortChildren keeps the trail drawn above the scene's other
        // children.
        trailNode.setZIndex(Integer.MAX_VALUE);
        scene.attachChild(trailNode);
        scene.sortChildren();
        // Marked visible so that reset, run next, actually hides the node and clears the flag.
        trailVisible = true;
        reset();
    }

    public final void hideTrail() {
        if (trailVisible) {
            trailNode.setVisible(false);
            trailVisible = false;
        }
        // isReady stays false until reset runs.
        ready = false;
    }

    public final void setPower(final float power) {
        // Clamps to 0..maxPower, so 150 becomes 100 and -5 becomes 0.
        this.power = Math.max(0f, Math.min(maxPower, power));
    }

    public final void aimAndLaunch(float angle, final boolean drawTrail, float startX, float startY, int pathLength) {
        if (angle < 0) {
            // Negative angles are wrapped into 0..2π first, so -0.5 becomes about 5.78.
            angle = (float) (Math.PI * 2 + angle);
        }
        // Clamp the aim to the upper-right quarter between downAngle and a full turn
        if ((angle < downAngle)) {
            // Angles below downAngle snap to an end: those under a quarter turn, such as 1.0, go
            // to a full turn, while ones like 3.0 go to downAngle.
            if (angle < fullCircle / 4) {
                angle = fullCircle;
            } else {
                angle = downAngle;
            }
        }
        if(angle > fullCircle) {
            angle = fullCircle;
        }

        if (angle < 0) {
            angle = (float) (angle + Math.PI * 2);
        }
        // Rotation is stored in degrees, which computeLaunchVelocity converts back to radians.
        setRotation((float) (angle * 57.29577951308232));

        // Without drawTrail only the rotation changes, which is how reset uses this method.
        if (!drawTrail || physicsWorld == null) {
            return;
        }

        if (!trailVisible) {
            trailNode.setVisible(true);
            trailVisible = true;
        }
        final float[] velocities = computeLaunchVelocity();
        // The temporary body starts at the given point with the launch velocity and is passed to
        // physicsWorld.a once the path is drawn.
        final Body tempBody = org.andengine.d.a.a.c.a(physicsWorld, startX, startY, 50.0f, 0f, BodyDef.BodyType.DynamicBody, PhysicsFixtures.sinkFixture);
        tempBody.setLinearVelocity(velocities[0], velocities[1]);

        float val = power / maxPower;
        // pathLength must not exceed the 50 trail dots, or trailDots[i] goes out of bounds; each
        // stepWorld call yields one dot.
        for (int i = 0; i < pathLength; i++) {
            physicsWorld.stepWorld();
            final Vector2 location = tempBody.getPosition();
            // physics units to pixels
            trailDots[i].setPosition(location.x * 112f, location.y * 112f);
            // Hue runs from 144 degrees at zero power to 0 at full power; every dot of one path
            // gets the same colour.
            int color = Color.HSVToColor(new float[] {(1f - val) * 0.4f * 360f, 0.9f, 0.9f });
            trailDots[i].setColor(new org.andengine.e.e.a(Color.red(color)/ 255f, Color.green(color)/ 255f, Color.blue(color)/ 255f));
        }
        physicsWorld.a(tempBody);
    }

    public final void setSpeedPercent(float speed) {
        if (speed == 0) {
            // Both 0 and 100 give 6, and 50 gives (50 / 100 * 8) + 6 = 10; a larger scale divides
            // the launch velocity down more.
            speedScale = 6f;
        } else {
            speedScale = ((100f - speed) / 100f * 8f)+ 6f;
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public final void startAim() {
        if (!aimStarted) {
            aimStarted = true;
        }
    }

    public final void setVisibleDotCount(float visibleDots) {
        for (int i = 0; i < trailDots.length; i++) {
            // The count may be fractional: 3.5 keeps dots 0 to 3 attached and detaches the rest.
            if (i < visibleDots) {
                if (!trailDots[i].hasParent()) {
                    // Reattaches only dots that were detached, so no dot is added twice.
                    trailNode.attachChild(trailDots[i]);
                }
            } else {
                trailDots[i].detachSelf();
            }
        }
    }

    public final float[] computeLaunchVelocity() {
        final float[] velocity = new float[2];
        // Subtracting π here and negating below cancel, so the velocity points along the rotation
        // itself: power 0, speedScale 10 and rotation 0 give (2, 0).
        float angle = (float) (MathUtils.toRadians(getRotation()) - Math.PI);
        // speedScale stays zero until setSpeedPercent runs.
        velocity[0] = (float) (-(power + 20f) * Math.cos(angle) / speedScale);
        velocity[1] = (float) (-(power + 20f) * Math.sin(angle) / speedScale);
        return velocity;
    }

    @Override
    public final void reset() {
        ready = true;
        setPower(0f);
        // 315 degrees is about 5.50 radians, inside downAngle..2π, so the clamp leaves it
        // unchanged and only the rotation is set.
        aimAndLaunch(MathUtils.toRadians(restAngle), false, 0f, 0f, 0);
        if (trailVisible) {
            trailNode.setVisible(false);
            trailVisible = false;
        }
    }
}
