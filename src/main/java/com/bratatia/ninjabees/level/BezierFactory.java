package com.bratatia.ninjabees.level;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

/**
 * The BezierFactory can create an array of Vector2s for a BezierShape.
 * With default implementation, this array may have no more than Integer.MAX_VALUE elements.
 * So, choose your step resolution appropriately.
 *
 */
public final class BezierFactory {

	/**
	 * Mutable and shared: changing it alters every later sample(shape) call.
	 */
	public static int defaultSteps = 32;
	public static int defaultScale = 1;

	/**
	 * Sample the Bezier shape with the default steps and scale.
	 */
	public static Vector2[] sample(final BezierShape shape) {
		return sample(shape, defaultSteps, defaultScale, Integer.MAX_VALUE);
	}
	
	/**
	 * Emits steps points per curved segment and one per straight segment, plus the last anchor
	 * when open or a repeat of the first when closed. E.g. open, three points, first segment
	 * curved, steps 32: 32 + 1 + 1 = 34.
	 */
	public static Vector2[] sample(final BezierShape shape, int steps, final int scale, final int maxSize) {
		Vector2[] result;
		int totalPoints = 0;
		float[] position = new float[2];  //Reused storage for the computed position.
		
		// Counting runs before allocation so the array is sized exactly; when the count is over
		// maxSize, steps drops by one and the count is redone.
		do {
			//Add up all the points we will generate, adding one per straight segment.
			totalPoints = 0;
			if (shape.points.size() > 1) {
				//loop through all the points counting the points each segment generates
				int count = shape.points.size();
				BezierPoint current, out;
				for (int i = 0, lastIndex = count - 1; i < count; i++) {
					current = shape.points.get(i);
					if (i == lastIndex) {
						if (!shape.closed) {
							totalPoints++;
							break;
						}
						out = shape.points.get(0);
					} else
						out = shape.points.get(i + 1);
					
					// A segment is straight only when both facing handles are null.
					if (current.outHandle == null && out.inHandle == null)
						totalPoints = totalPoints + 1;
	    		else {
	    			for (int j = 0; j < steps; j++) {
	    				totalPoints++;
	    			}
	    		}
	    	}
				totalPoints += shape.closed ? 1 : 0; //add the first point back if closed loop.
			}
			//Check the total points are not larger than the max size request and if
			//they are reduce the steps and try again.
			if (totalPoints > maxSize) {
				Log.w("BezierFactory", 
						"Total points " + totalPoints + " is greater than " +
								maxSize + " stepping resolution down to " + --steps);
			}
		} while (totalPoints > maxSize);

		//Looks like we are good to generate the points now.
		//Now we know how many points we need, declare the array, and generate all the points
		//in the correct order.
		result = new Vector2[totalPoints];

		int countPts = 0;
		int count = shape.points.size();
        BezierPoint current, out;
        for (int i = 0, lastIndex = count - 1; i < count; i++) {
        	current = shape.points.get(i);
        	if (i == lastIndex) {
        		if (!shape.closed) {
        			//Open ended, add last point and stop.
        			result[countPts++] = new Vector2(current.anchor.x / scale, current.anchor.y / scale);
        			break;
        		}
        		out = shape.points.get(0);	
        	} else
        		out = shape.points.get(i + 1);
        	
        	//If both control handles are null, assume line and just add first.
        	if (current.outHandle == null && out.inHandle == null) {
        		result[countPts++] = new Vector2(current.anchor.x / scale, current.anchor.y / scale);
        	} else {
        		
        		final Vector2 start = current.anchor;
        		// A null handle falls back onto its own anchor, so one missing handle still gives
        		// a curve.
        		final Vector2 ctrl1 = (current.outHandle == null ? current.anchor : current.outHandle);
        		final Vector2 ctrl2 = (out.inHandle == null ? out.anchor : out.inHandle);
        		final Vector2 end = out.anchor;
        		
        		//loop through steps computing each point with the cubic Bernstein basis
        		
        		for (int j = 0; j < steps; j++) {
        			// t runs from 0 up to (steps-1)/steps; the segment's end anchor is emitted
        			// instead as the next segment's start.
        			float t = ((float)j) / steps;
        			float u = 1.0f - t;
        			float t2 = t*t;
        			float u2 = u*u;
        			float u3 = u2*u;
        			float t3 = t2*t;
        			// Cubic Bernstein weights 3tu² and 3t²u; at t = 0.5 both are 0.375 and the end
        			// weights are 0.125.
        			float b1 = t * (u2 * 3.0f);
        			float b2 = u * 3.0f * t2;
        			position[0] = start.x*u3 + ctrl1.x*b1 + b2*ctrl2.x + t3*end.x;
        			position[1] = b1*ctrl1.y + u3*start.y + b2*ctrl2.y + t3*end.y;
        			
        			result[countPts++] = new Vector2(position[0] / scale, position[1] / scale);
        		}
        	}
        }
        //If closed, repeat the first point to close the loop.
        if (shape.closed)
        	result[countPts] = result[0];
		// When closed, the last slot holds the very object in result[0], so changing one moves
		// both.
		return result;
	} 
}
