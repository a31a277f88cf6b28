/*
 * Polygon vertices with a fixed tension of 0.3, which interpolate turns into a basis scale of
 * 0.35.
 */
package com.bratatia.ninjabees.spline;

import com.bratatia.ninjabees.editor.sprite.shape.PolygonShape;

public final class SplineData extends PolygonShape
{
     final float tension;
     
	public SplineData() { this.tension = 0.3f; } 

	@Override
	public final boolean addVertex(final float x,
				final float y)
	{
		return super.addVertex(x,y);
	} // addVertex()
} // SplineData
