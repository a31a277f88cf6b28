// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

import java.util.ArrayList;
import java.util.List;

/** Mesh: a polygon (local points xs[i], ys[i]) filled with a texture region. */
public class m extends org.andengine.c.d.d {
    private final float[] xs, ys;
    private final List<Vector2> triangles;
    private final org.andengine.opengl.d.d.b region;

    public m(float pX, float pY, float[] pXs, float[] pYs, List<Vector2> pTriangles,
             org.andengine.opengl.d.d.b pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pVertexBufferObjectManager);
        this.xs = pXs;
        this.ys = pYs;
        this.triangles = pTriangles;
        this.region = pRegion;
    }

    /** A mesh at x 0 and the given y, triangulated from its outline. */
    public m(float pY, float[] pXs, float[] pYs, org.andengine.opengl.d.d.b pRegion,
             org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(0, pY, pXs, pYs, a(pXs, pYs), pRegion, pVertexBufferObjectManager);
    }

    /** The triangles (three points each) that fill the polygon, or null when it has none. */
    public static List<Vector2> a(float[] pXs, float[] pYs) {
        if (pXs.length < 3) return new java.util.ArrayList<Vector2>();
        final float[] points = new float[pXs.length * 2];
        for (int k = 0; k < pXs.length; k++) {
            points[2 * k] = pXs[k];
            points[2 * k + 1] = pYs[k];
        }
        final ShortArray indices = new EarClippingTriangulator().computeTriangles(points);
        if (indices.size == 0) return null;
        final List<Vector2> result = new ArrayList<>(indices.size);
        for (int k = 0; k < indices.size; k++) result.add(new Vector2(pXs[indices.get(k)], pYs[indices.get(k)]));
        return result;
    }

    /** Whether the scene point lies inside the polygon as shown. */
    @Override
    public boolean a_(float pX, float pY) {
        final float[] p = convertSceneToLocalCoordinates(pX, pY);
        boolean inside = false;
        for (int k = 0, prev = xs.length - 1; k < xs.length; prev = k++) {
            if ((ys[k] > p[1]) != (ys[prev] > p[1])
                    && p[0] < (xs[prev] - xs[k]) * (p[1] - ys[k]) / (ys[prev] - ys[k]) + xs[k]) inside = !inside;
        }
        return inside;
    }
}
