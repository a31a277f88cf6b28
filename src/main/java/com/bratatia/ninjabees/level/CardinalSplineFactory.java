package com.bratatia.ninjabees.level;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * The CardinalSplineFactory can create an array of Vector2s for a ShapeData.
 * With the default implementation, this array may hove no more than Integer.MAX_VALUE elements.
 * So, choose your step resolution appropriately.
 *
 */
public final class CardinalSplineFactory {
	
	/**
	 * Default resolution in steps to insert between points.
	 */
	public static int defaultSteps = 32;

	/**
	 * Default scale to scale from vector2 to physical coordinates.
	 */
	public static int defaultScale = 1;
	
	/**
	 * Uses the shared mutable defaults; changing them alters every later call.
	 */
	public static Vector2[] sample(final ShapeData shape) {
		return sample(shape, defaultSteps, defaultScale, Integer.MAX_VALUE); 
	}

	/**
	 * Sample the curve with the given number of steps per segment and return
	 * the verts list. This only supports X/Y, not Z.
	 * 
	 * @param steps  The number of points to generate per segment
	 * @param scale  Scale amount to divide all points by.
	 * @param maxSize The maximum number of points to generate.
	 * @return the sampled points.
	 */
	public static Vector2[] sample(final ShapeData shape,
                                   final int steps,
                                   final int scale,
                                   final int maxSize) {

		Vector2[] result = null;
		float point[] = new float[2];

		//Add up all the points we will generate, steps per segment.
		int totalPoints = 0;
		// Fewer than two points gives an empty array.
		if (shape.points.size() > 1) {
			if (shape.closed) {
				//All points join each other
				totalPoints = shape.points.size() * steps;
			} else {
				// Open: n-1 segments; closed: n, the last joining back to the first. E.g. 4
				// points, steps 32: 96 open, 128 closed.
				totalPoints = (shape.points.size() - 1) * steps;
			}
		}
		int totalSteps = totalPoints;
		// Over maxSize only the count is cut; the same 0..1 range is sampled more sparsely.
		if (totalPoints > maxSize) {
			totalSteps = maxSize;
		}		

		//Now we know how many points we need, declare the array, and generate all the points.

		result = new Vector2[totalSteps];
		for (int k = 0, points = 0; k < totalSteps; k++) {
			// sp = k/totalSteps, so it always stays in [0, 1).
			sampleCardinalSplineCurve(shape, ((float)k)/totalSteps, point);
			result[points++] = new Vector2(point[0] / scale, point[1] / scale);
		}
		return result;
	} 
	
	private static void sampleCardinalSplineCurve(final ShapeData shape, float sp, float[] point){
        final ArrayList<Vector2> points = shape.points;
        int lastIndex = points.size() - 1;

        //Every point (all but the last when open) starts a segment of equal length; find the segment sp falls in.
        int i = shape.closed ? points.size() : lastIndex;
        // Splits 0..1 evenly over all segments. E.g. closed, n = 4, sp = 0.6: segmentLength 0.25, i = 2, t
        // = 0.4.
        float segmentLength = 1.0f / i;
        if (sp != 1.0f) {
        	i = (int) (sp / segmentLength);
        }

        //Extract the necessary four points, wrapping around the ends of the list.
        Vector2 p0, p1, p2, p3;
        // The first and the last two segments take their outer neighbours from the other end of
        // the list.
        if (lastIndex >= 2 && i == 0) {
        	p0 = points.get(org.andengine.e.h.a.b(lastIndex, lastIndex));
        	p1 = points.get(org.andengine.e.h.a.b(lastIndex, i));
        	p2 = points.get(org.andengine.e.h.a.b(lastIndex, i + 1));
        	p3 = points.get(org.andengine.e.h.a.b(lastIndex, i + 2));
        } else if (lastIndex >= 2 && i == lastIndex - 1) {
        	p0 = points.get(org.andengine.e.h.a.b(lastIndex, i - 1));
        	p1 = points.get(org.andengine.e.h.a.b(lastIndex, i));
        	p2 = points.get(org.andengine.e.h.a.b(lastIndex, i + 1));
        	p3 = points.get(org.andengine.e.h.a.b(lastIndex, 0));
        } else if (lastIndex >= 2 && i == lastIndex) {
        	p0 = points.get(org.andengine.e.h.a.b(lastIndex, i - 1));
        	p1 = points.get(org.andengine.e.h.a.b(lastIndex, i));
        	p2 = points.get(org.andengine.e.h.a.b(lastIndex, 0));
        	p3 = points.get(org.andengine.e.h.a.b(lastIndex, 1));
        } else {
        	p0 = points.get(org.andengine.e.h.a.b(lastIndex, i - 1));
        	p1 = points.get(org.andengine.e.h.a.b(lastIndex, i));
        	p2 = points.get(org.andengine.e.h.a.b(lastIndex, i + 1));
        	p3 = points.get(org.andengine.e.h.a.b(lastIndex, i + 2));
        }

        //Position of the point within its segment (0.0-1.0).
        float t = (sp - i * segmentLength) / segmentLength;
        
        //Cache t*t and t*t*t since they are used more than once
        float t2 = t * t;
        float t3 = t2 * t;
        
        //Hermite basis folded with tangents of 0.35 * (next - previous), one weight per point.
        float w0 = 0.35f * (-t3 + 2.0f * t2 - t);
        // At t = 0 only w1 is 1 and at t = 1 only w2 is 1, so the curve passes through p1 and then
        // p2.
        float w1 = 0.35f * (-t3 + t2) + (2.0f * t3 - 3.0f * t2 + 1.0f);
        float w2 = (t + (t3 - 2.0f * t2)) * 0.35f + (-2.0f * t3 + 3.0f * t2);
        float w3 = (t3 - t2) * 0.35f;
        
        //The resulting x,y point
        point[0] = p2.x * w2 + (p1.x * w1 + p0.x * w0) + p3.x * w3;
        point[1] = p2.y * w2 + (p1.y * w1 + p0.y * w0) + p3.y * w3;
	}
}
