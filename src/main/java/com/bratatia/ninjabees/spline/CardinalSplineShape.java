/*
 * Draws an editable cardinal spline through the control points held in a SplineData. fillBuffers
 * samples the curve through interpolate, picks a center for rotation and scaling, and builds
 * either a filled outline or a line outline, then attaches handles for each control point. When
 * the filled outline cannot be built, it resets the host and posts a BadShapeToast. serializeShape
 * writes the element that CardinalSplineMode.loadFromXml reads back.
 */
package com.bratatia.ninjabees.spline;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.sprite.shape.ControlPoint;
import com.bratatia.ninjabees.editor.sprite.shape.EditableShape;
import com.bratatia.ninjabees.editor.sprite.shape.ShapeData;
import com.bratatia.ninjabees.editor.widget.CircleArea;
import com.bratatia.ninjabees.editor.widget.Geometry;
import com.bratatia.ninjabees.editor.widget.ZoomCompensatingCircle;

import java.util.List;

import org.andengine.c.b.g;
import org.andengine.c.b.m;

public class CardinalSplineShape extends EditableShape<SplineData>
{
	public static final String TAG = CardinalSplineShape.class.getName();
	final EditorHost host;
	/**
	 * Output buffer that interpolate reuses for every sample, so sampling needs no array per
	 * sample.
	 */
	final float splinePoint[] = new float[2];
	
	public CardinalSplineShape(final org.andengine.opengl.d.d.b b,
								final org.andengine.opengl.e.e pool,
								final EditorHost host)
	{
		super(new SplineData(),pool);
		// A new shape starts closed and filled; loadFromXml then applies the saved flags.
		model.setClosed(true); model.setFilled(true);
		this.host = host;
		vertexBuffer2 = b;
	} // CardinalSplineShape
	
	/**
	 * Writes the closed and filled flags, which loadFromXml passes back to setClosed and
	 * setFilled. A null layer name gives an empty attribute.
	 */
	public final String serializeShape(final String tag,
    final String layerName)
	{
	    String outputString = "";
	    
		outputString += "  <" + tag + " entityType=\"cardinal spline shape\"" +
		" layer=\"" +(layerName == null ? "" : layerName)+ "\"" +
     " zorder=\"" + getZIndex() +"\" " +
     " closed=\"" + model.isClosed() +"\""+
     " filled=\"" + model.isFilled() +"\""+">" + 
     LineSeparatorConstants.lineSeparator;
		// CardinalSplineMode.loadFromXml reads the body back as point children with x and y
		// attributes.
		outputString += model.toXml();
		outputString += "  </cardinalSplineShape>";
		return outputString;
	} // serializeShape()

	private final org.andengine.opengl.d.d.b vertexBuffer2;

	@Override
	protected final void fillBuffers(final SplineData data,
								final int points,
								final float x[],
								final float y[])
	{
		detachChildren();
		// Handles are rebuilt on every fillBuffers, so ControlPoint indices always match positions in
		// data.xs.
		super.points.clear();
		for (int i = 0;
			i < points; i++)
		{
			// t runs from 0 up to (points - 1) / points and never reaches 1. With 4 samples it
			// takes 0, 0.25, 0.5 and 0.75.
			final float t = (float)i / (float)points;
			interpolate(data,t,this.splinePoint);
			x[i] = this.splinePoint[0]; y[i] = this.splinePoint[1];
		} // for
		final int length = data.xs.length;
		// The center is the midpoint of two control points, or the single point itself, or the
		// centroid of the sampled curve for three or more points. With no points, scratch keeps
		// its previous value.
		if (length < 3)
		{
			if (length == 2)
			{
				scratch[0] = (data.xs[0] + data.xs[1]) / 2;
				scratch[1] = (data.ys[0] + data.ys[1]) / 2;
			} // if
			else if (length == 1)
			{
				scratch[0] = data.xs[0];
				scratch[1] = data.ys[0];
			} // else if
		} // if
		else Geometry.computeCentroid(x,y,x.length,scratch);
		
		if (length > 1)
		{
		    final CircleArea c = new ZoomCompensatingCircle(
		            scratch[0],
                    scratch[1],
                    8,vertexBuffer,(byte)0);
            c.setColor(org.andengine.e.e.a.b_3);
            c.setBorderWidth(4);
            attachChild(c);
		} // if (length > 1)
		
		setRotationCenter(scratch[0],scratch[1]);
		setScaleCenter(scratch[0],scratch[1]);
		
		// The filled outline is built only for closed, filled, unselected shapes with at least
		// three points. Any other shape gets a line loop when closed or a line strip when open.
		if (data.isClosed() && data.isFilled() &&
		    !data.isSelected() && length > 2)
		{
		    // reversed copy of the curve, closed with its first point
		    final float
		    xx[] = new float[x.length + 1],
		    xy[] = new float[x.length + 1];
		    // For x = [a, b, c] this gives xx = [c, b, a, a].
		    for (int i = 0,max = x.length - 1,l = x.length;
		        i < l; i++)
		    {
		        xx[i] = x[max - i];
		        xy[i] = y[max - i];
		    } // for
		    xx[x.length] = x[0];
		    xy[x.length] = y[0];
		    final List<Vector2> flooders =
		            m.a(x,y);
		    // A null from m.a leaves outline null, which later resets the host and shows the
		    // notice.
		    if (flooders != null)
		        outline = new m(offsetX,offsetY,
		                xx, // positions
		                xy, // positions
		                flooders,
                            vertexBuffer2,vertexBuffer);
		    else outline = null;
		} // if (data.isClosed() && data.isFilled())
		else
		{
			outline =
		        new g(offsetX,offsetY,
	                x,y,
	                2.0f,
	                vertexBuffer,
	                data.isClosed() ? org.andengine.c.b.d.LINE_LOOP : org.andengine.c.b.d.LINE_STRIP);
			outline.setColor(editing ?
	            org.andengine.e.e.a.c :
	                org.andengine.e.e.a.b_3);
		} // else
		// Each control point gets a large handle, registered as a ControlPoint, and a small dot at
		// the same spot, both shifted by offsetX and offsetY. The first and last points get their
		// own colors.
		for (int i = 0;
			i < length;
			i++)
		{
			final CircleArea c = new ZoomCompensatingCircle(
					data.xs[i] + offsetX,
					data.ys[i] + offsetY,
					32,vertexBuffer,(byte)0);
			if (i == 0) c.setColor(org.andengine.e.e.a.c);
			else if (i == length - 1) c.setColor(org.andengine.e.e.a.e);
			else c.setColor(org.andengine.e.e.a.b_3);
			c.setBorderWidth(3);
			attachChild(c);
			super.points.add(new ControlPoint(i,c));
			// The large handles show only while editing; the small dots always show.
			c.setVisible(editing);
			{
				final CircleArea cc = new ZoomCompensatingCircle(
						data.xs[i] + offsetX,
						data.ys[i] + offsetY,
						8,vertexBuffer,(byte)0);
				if (i == 0) cc.setColor(org.andengine.e.e.a.c);
				else if (i == length - 1) cc.setColor(org.andengine.e.e.a.e);
				else cc.setColor(org.andengine.e.e.a.b_3);
				attachChild(cc);
			}
		} // for
		// With no outline the edit counts as bad: host.reset runs, and the notice goes through
		// runOnUiThread because Android toasts are shown from the UI thread.
		if (outline != null)
		attachChild(outline);
		else
		{
		    host.reset();
            host.getLevelData().activity.runOnUiThread(new BadShapeToast(this));
		} // if
	} // fillBuffers
	
	/**
	 * Evaluates the curve at t in 0..1. Closed data loops, with one segment per point including
	 * last back to first; otherwise there is one fewer segment.
	 */
	final void interpolate(final SplineData data, float t, /*inout*/ final float output[])
	{
		// Closed shapes with at least three points take the wrapping branch below. Open shapes,
		// and any shape with fewer points, take the plain branch.
		final int last = data.xs.length - 1;
		final float
					x1,x2,x3,x4,
					y1,y2,y3,y4;
		int
				lt1;
		float dt;
		{
			final int max = data.isClosed() ? data.xs.length : data.xs.length - 1;
			// Example: five closed points give max 5 and dt 0.2, so t = 0.5 is segment 2 at
			// local t 0.5. t = 1 takes segment max.
			dt = 1.0f / (float)max;
			lt1 = max;
			// Only t = 1 skips the division and keeps lt1 at max, and fillBuffers never passes 1.
			// For four open points, max is 3 and dt is 1/3, so t = 0.5 gives ff 1.5 and segment 1.
			if (t != 1.0f)
			{
				final float ff = t / dt;
				lt1 = (int)ff;
			} // if
		} // block
		
		if (data.isClosed() && (last >= 2))
		{
			// At segment 0, the neighbour before the start is requested as index last, so a closed
			// curve uses its final point as the leading neighbour.
			if (lt1 == 0)
			{
				final int index = org.andengine.e.h.a.b(last,last);
				x1 = data.xs[index];
				y1 = data.ys[index];
				final int index2 = org.andengine.e.h.a.b(last,lt1);
				x2 = data.xs[index2];
				y2 = data.ys[index2];
				final int index3 = org.andengine.e.h.a.b(last,lt1 + 1);
				x3 = data.xs[index3];
				y3 = data.ys[index3];
				final int index4 = org.andengine.e.h.a.b(last,lt1 + 2);
				x4 = data.xs[index4];
				y4 = data.ys[index4];
			} // if
			else if (lt1 == last - 1)
			{
				// At segment last - 1, the fourth point is requested as index 0 instead of last +
				// 1.
				final int index = org.andengine.e.h.a.b(last,lt1 - 1);
				x1 = data.xs[index];
				y1 = data.ys[index];
				final int index2 = org.andengine.e.h.a.b(last,lt1);
				x2 = data.xs[index2];
				y2 = data.ys[index2];
				final int index3 = org.andengine.e.h.a.b(last,lt1 + 1);
				x3 = data.xs[index3];
				y3 = data.ys[index3];
				final int index4 = org.andengine.e.h.a.b(last,0);
				x4 = data.xs[index4];
				y4 = data.ys[index4];
			} // else if
			else if (lt1 == last)
			{
				// The closing segment, from the last point back to point 0, requests indices last
				// - 1, last, 0 and 1.
				final int index = org.andengine.e.h.a.b(last,lt1 - 1);
				x1 = data.xs[index];
				y1 = data.ys[index];
				final int index2 = org.andengine.e.h.a.b(last,lt1);
				x2 = data.xs[index2];
				y2 = data.ys[index2];
				final int index3 = org.andengine.e.h.a.b(last,0);
				x3 = data.xs[index3];
				y3 = data.ys[index3];
				final int index4 = org.andengine.e.h.a.b(last,1);
				x4 = data.xs[index4];
				y4 = data.ys[index4];
			} // else if
			else
			{
				final int index = org.andengine.e.h.a.b(last,lt1 - 1);
				x1 = data.xs[index];
				y1 = data.ys[index];
				final int index2 = org.andengine.e.h.a.b(last,lt1);
				x2 = data.xs[index2];
				y2 = data.ys[index2];
				final int index3 = org.andengine.e.h.a.b(last,lt1 + 1);
				x3 = data.xs[index3];
				y3 = data.ys[index3];
				final int index4 = org.andengine.e.h.a.b(last,lt1 + 2);
				x4 = data.xs[index4];
				y4 = data.ys[index4];
			} // else
		} // if (data.isClosed() && last >= 2)
		else
		{
			// These shapes request indices lt1 - 1 through lt1 + 2 with no wrapping.
			final int i1 = org.andengine.e.h.a.b(last,lt1 - 1);
			x1 = data.xs[i1];
			y1 = data.ys[i1];
			final int i2 = org.andengine.e.h.a.b(last,lt1);
			x2 = data.xs[i2];
			y2 = data.ys[i2];
			final int i3 = org.andengine.e.h.a.b(last,lt1 + 1);
			x3 = data.xs[i3];
			y3 = data.ys[i3];
			final int i4 = org.andengine.e.h.a.b(last,lt1 + 2);
			x4 = data.xs[i4];
			y4 = data.ys[i4];
		} // else
		
		{
			// cardinal spline basis, scaled by the tension
			t = (t - ((float)lt1 * dt)) / dt;
			final float
			t2 = t * t,
			t3 = t2 * t;
			
			// With the tension of 0.3 from SplineData, s is 0.35. A tension of 1 makes s 0 and
			// leaves only the endpoint terms.
			final float s = (1 - data.tension) / 2;
			
			// At local t = 0 the weights are 0, 1, 0, 0, so the output is the segment's start
			// point (x2, y2). At t = 1 they are 0, 0, 1, 0, which gives (x3, y3).
			final float b1 = (-t3 + 2 * t2 - t) * s,
						b2 = (-t3 + t2) * s + (2 * t3 - 3 * t2 + 1),
						b3 = (t + (t3 - 2 * t2)) * s + (-2 * t3 + 3 * t2),
						b4 = (t3 - t2) * s;
			final float x = x4 * b4 + (x3 * b3 + (x2 * b2 + x1 * b1)),
						y = b3 * y3 + (y1 * b1 + y2 * b2) + y4 * b4;
			output[0] = x; output[1] = y;
		} // block
	} // interpolate
		
} // CardinalSplineShape
