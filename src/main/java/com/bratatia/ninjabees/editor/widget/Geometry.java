/*
 * Stateless static helpers: four-way integer min and max, in-place rotation of a point about a
 * centre, and the centroid of a simple polygon by the shoelace formula.
 */
package com.bratatia.ninjabees.editor.widget;

import android.util.FloatMath;

public final class Geometry {
    public static int minOf(int n1, int n2, int n3, int n4) {
        return Math.min(Math.min(Math.min(n1, n2), n3), n4);
    }

    /**
     * Rotates p in place by angle radians about (cx, cy). Example: p (2, 1), centre (1, 1) and
     * angle π/2 give (1, 2).
     */
    public static void rotatePoint(float cx, float cy, float angle, float[] p) {
        float s = FloatMath.sin(angle);
        float c = FloatMath.cos(angle);
        
        // translate point back to origin:
        p[0] -= cx;
        p[1] -= cy;
        
        // rotate point
        float xnew = p[0] * c - p[1] * s;
        float ynew = p[0] * s + p[1] * c;
        
        // translate point back:
        p[0] = xnew + cx;
        p[1] = ynew + cy;
    }
    
    /**
     * Computes the centroid of the polygon with the given vertex coordinates.
     */
    public static void computeCentroid(float[] x, float[] y, int numPoints, float[] centroid) {
        // compute signed area
        double area = 0;
        // Shoelace sum; wrapping i1 back to 0 closes the polygon. The sum is positive for
        // counter-clockwise vertices in a y-up frame.
        for (int i = 0; i < numPoints; i++) {
            int i1 = (i + 1) % numPoints;
            area = area + x[i] * y[i1] - x[i1] * y[i];
        }
        final float signedArea = (float) (area / 2);
        
        float cx = 0, cy = 0;
        for (int i = 0; i < numPoints; i++) {
            int i1 = (i + 1) % numPoints;
            float m = x[i] * y[i1] - x[i1] * y[i];
            cx += (x[i] + x[i1]) * m;
            cy += (y[i] + y[i1]) * m;
        }
        // Zero area, from fewer than three points or collinear ones, makes factor infinite and the
        // centroid NaN or infinite. Example: unit square (0,0), (1,0), (1,1), (0,1) gives area 1,
        // cx 3 and factor 1/6, so (0.5, 0.5).
        final float factor = 1f / (6 * signedArea);
        centroid[0] = cx * factor;
        centroid[1] = factor * cy;
    }

    public static int maxOf(int n1, int n2, int n3, int n4) {
        return Math.max(Math.max(Math.max(n1, n2), n3), n4);
    }
}
