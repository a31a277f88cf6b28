// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on the real Box2D of libGDX (gdx-box2d).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.List;

/** Physics factory: bodies and fixture definitions from pixel values (112 pixels a metre). */
public class c {
    /** Pixels per metre. */
    public static final float a = 112f;

    public static FixtureDef a(float pDensity, float pElasticity, float pFriction, boolean pSensor,
            short pCategoryBits, short pMaskBits, short pGroupIndex) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    /** A circle around (x, y); rotation in degrees. */
    public static Body a(d pWorld, float pX, float pY, float pRadius, float pRotation, BodyDef.BodyType pType,
            FixtureDef pFixtureDef) {
        CircleShape shape = new CircleShape();
        shape.setRadius(pRadius / a);
        return a(pWorld, pType, pX / a, pY / a, pRotation, shape, pFixtureDef);
    }

    /** A box centred on (x, y); rotation in degrees. */
    public static Body a(d pWorld, float pCenterX, float pCenterY, float pWidth, float pHeight, float pRotation,
            BodyDef.BodyType pType, FixtureDef pFixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(pWidth * 0.5f / a, pHeight * 0.5f / a);
        return a(pWorld, pType, pCenterX / a, pCenterY / a, pRotation, shape, pFixtureDef);
    }

    /** A static line from (x1, y1) to (x2, y2). */
    public static Body a(d pWorld, float pX1, float pY1, float pX2, float pY2, FixtureDef pFixtureDef) {
        EdgeShape shape = new EdgeShape();
        shape.set(pX1 / a, pY1 / a, pX2 / a, pY2 / a);
        return a(pWorld, BodyDef.BodyType.StaticBody, 0, 0, 0, shape, pFixtureDef);
    }

    /**
     * A body at the shape's position whose outline is the given points, in metres from the shape's
     * position: a loop when the last point comes back to the first, else an open chain. Points closer
     * than 1 cm to the one before are left out (Box2D refuses them).
     */
    public static Body a(d pWorld, org.andengine.c.d.b pShape, List<Vector2> pVertices, BodyDef.BodyType pType,
            FixtureDef pFixtureDef) {
        List<Vector2> points = new ArrayList<Vector2>();
        for (Vector2 vertex : pVertices) {
            if (points.isEmpty() || points.get(points.size() - 1).dst(vertex) > 0.01f) {
                points.add(vertex);
            }
        }
        boolean loop = points.size() > 3 && points.get(0).dst(points.get(points.size() - 1)) <= 0.01f;
        if (loop) {
            points.remove(points.size() - 1);
        }
        ChainShape shape = null;
        if (points.size() >= 2) {
            shape = new ChainShape();
            Vector2[] array = points.toArray(new Vector2[0]);
            if (loop) {
                shape.createLoop(array);
            } else {
                shape.createChain(array);
            }
        }
        return a(pWorld, pType, pShape.getX() / a, pShape.getY() / a, 0, shape, pFixtureDef);
    }

    private static Body a(d pWorld, BodyDef.BodyType pType, float pX, float pY, float pRotation, Shape pShape,
            FixtureDef pFixtureDef) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pType;
        bodyDef.position.set(pX, pY);
        bodyDef.angle = pRotation * MathUtils.degreesToRadians;
        Body body = pWorld.createBody(bodyDef);
        if (pShape != null) {
            pFixtureDef.shape = pShape;
            body.createFixture(pFixtureDef);
            pFixtureDef.shape = null;
            pShape.dispose();
        }
        return body;
    }
}
