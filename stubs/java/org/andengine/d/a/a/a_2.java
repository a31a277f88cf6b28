// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on the real Box2D of libGDX (gdx-box2d).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Physics connector: keeps a shape on its body (112 pixels a metre; the shape's x/y is its top left). */
public class a_2 {
    final org.andengine.c.d.a a;
    final Body b;

    public a_2(org.andengine.c.d.a pShape, Body pBody) {
        this.a = pShape;
        this.b = pBody;
    }

    /** Moves the shape to the body's position and angle. */
    void a() {
        Vector2 position = this.b.getPosition();
        this.a.setPosition(position.x * c.a - this.a.g() * 0.5f, position.y * c.a - this.a.h() * 0.5f);
        this.a.setRotation(this.b.getAngle() * MathUtils.radiansToDegrees);
    }
}
