/*
 * Update callback for GameScene with four tasks: refresh the HUD score, lay trail sprites behind
 * the focused piece, push launched pieces with wind and apply lift to slow buffered sprites. Trail
 * marks are measured from the last mark, kept in pointBuffer, and sprites come from entityPool.
 * The wind and lift values are read from levelConfig on each update.
 */
package com.bratatia.ninjabees;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.andengine.utils.ParticleLayer;
import com.bratatia.andengine.utils.PhysicsEntity;

import org.andengine.b.b.c;

final class GameUpdateCallback implements c {
    /**
     * The offsets are subtracted from the piece center when a trail sprite is placed.
     */
    private final float    offsetX;
    private final float    offsetY;
    final GameScene owner;

    GameUpdateCallback(GameScene scene, float offsetX, float offsetY) {
        this.owner = scene;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final void onUpdate(float secondsElapsed) {
        this.owner.hud.setScore(this.owner.score);
        // Trail marks are laid only while a piece is focused and a shot is awaited.
        if ((this.owner.focusedPiece != null) && (this.owner.awaitingShot)) {
            if (this.owner.focusedBody.isActive()) {
                float pieceX = this.owner.focusedPiece.getX();
                // The center is the piece position plus half the overlay's g() and h() values.
                float pieceCenterX = this.owner.focusedPiece.getOverlay().g() / 2.0F + pieceX;
                float pieceY = this.owner.focusedPiece.getY();
                float pieceCenterY = this.owner.focusedPiece.getOverlay().h() / 2.0F + pieceY;
                GameScene.emptyCallback();
                float deltaX = pieceCenterX - this.owner.pointBuffer[0];
                float deltaY = pieceCenterY - this.owner.pointBuffer[1];
                // The squared distance must exceed 800, so a move of (20, 20) gives exactly 800
                // and lays nothing, while (21, 20) gives 841 and lays a mark. The pool must also
                // still have a sprite.
                if (deltaX * deltaX + deltaY * deltaY > 800.0F
                        && this.owner.entityPool.count() > 0) {
                    this.owner.pointBuffer[0] = pieceCenterX;
                    this.owner.pointBuffer[1] = pieceCenterY;
                    // While a shot is in flight, a crossing only clears that flag, but the mark
                    // has already moved, so the next sprite is measured from this point.
                    if (!this.owner.shotInFlight) {
                        org.andengine.c.e.h trailSprite;
                        trailSprite = this.owner.entityPool.acquire();
                        trailSprite.setPosition(pieceCenterX - this.offsetX, pieceCenterY - this.offsetY);
                        trailSprite.setVisible(true);
                        // Each placed sprite is added to sceneSprites.
                        this.owner.sceneSprites.add(trailSprite);
                    } else {
                        GameScene.clearShotInFlight(this.owner);
                    }
                }
            } else {
                // A focused piece whose body is inactive loses focus.
                GameScene.clearFocusedPiece(this.owner);
            }
        }
        float windForce;
        // The first vector is replaced at the top of each loop pass, so each layer starts from
        // (0.1, -windStrength).
        Vector2 wind = new Vector2(0.0F, -(windForce = this.owner.levelConfig.windStrength));
        for (ParticleLayer particleLayer : this.owner.effects) {
            wind.set(0.1F, -windForce);
            // Rotate the push vector by the layer's rotation.
            float angle = MathUtils.toRadians(particleLayer.getRotation());
            float sinAngle = FloatMath.sin(angle);
            float cosAngle = FloatMath.cos(angle);
            wind.x -= 0.0F;
            wind.y -= 0.0F;
            // This is a standard 2D rotation, so at 90 degrees the vector (0.1, -w) becomes (w,
            // 0.1).
            float rotatedX = wind.x * cosAngle - wind.y * sinAngle;
            float rotatedY = wind.x * sinAngle + wind.y * cosAngle;
            wind.x = (rotatedX + 0.0F);
            wind.y = (rotatedY + 0.0F);
            for (PhysicsEntity entity : this.owner.launchedPieces) {
                // The impulse is applied at the world center, so it adds no spin. A piece
                // overlapping several layers receives one impulse from each of them.
                if (particleLayer.overlaps(entity.getOverlay()))
                    entity.getBody().applyLinearImpulse(wind, entity.getBody().getWorldCenter(), true);
            }
        }
        // balloonLift is added on top of standard gravity, 9.80665.
        float defense = this.owner.levelConfig.balloonLift;
        for (org.andengine.c.e.h sprite : this.owner.spriteBuffer) {
            Body spriteBody;
            // Only sprites that have a body and move slower than 5 get the lift force.
            if (((spriteBody = this.owner.physicsWorld.b().a(sprite)) != null)
                    && (spriteBody.getLinearVelocity().len() < 5.0F)) {
                this.owner.tempVector.x = 0.0F;
                // With balloonLift 2 and mass 0.5 the force is (-9.80665 - 2) * 0.5, which is
                // about -5.90, on y. The vector is shared scratch state on the scene.
                this.owner.tempVector.y = ((-9.80665F - defense) * spriteBody
                        .getMassData().mass);
                spriteBody.applyForce(this.owner.tempVector,
                        spriteBody.getWorldCenter(), true);
            }
        }
    }

    public final void reset() {
    }
}
