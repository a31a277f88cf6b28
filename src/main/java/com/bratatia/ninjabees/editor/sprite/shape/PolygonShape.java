/*
 * Stores a polygon outline as two parallel arrays, xs and ys, which every method here changes
 * together so both keep the same length. Adding, inserting and removing build new arrays one
 * element longer or shorter, while moving, translating, rotating and scaling change values in
 * place. toXml writes the vertices in array order as point elements.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.widget.Geometry;

public class PolygonShape extends ShapeData {

	/**
	 * Reused for every vertex in rotate, so no array is allocated per point; the result of
	 * rotatePoint is read back from it.
	 */
	private final float[] scratch2 = new float[2];
	public float[] xs = new float[0];
	public float[] ys = new float[0];

	@Override
	public final int getVertexCount() {
		return xs.length;
	}

	@Override
	public final float getVertexX(int index) {
		return xs[index];
	}

	@Override
	public final float getVertexY(int index) {
		return ys[index];
	}

	/**
	 * Inserts rather than overwrites: the vertex goes at index and later ones shift up, e.g. xs
	 * {1, 2, 3} with setVertex(1, 9, y) gives {1, 9, 2, 3}. index may run from 0 to the current
	 * count; outside that arraycopy throws.
	 */
	@Override
	public final void setVertex(int index, float x, float y) {
		float[] newXs = new float[xs.length + 1];
		float[] newYs = new float[xs.length + 1];

		System.arraycopy(xs, 0, newXs, 0, index);
		System.arraycopy(ys, 0, newYs, 0, index);

		newXs[index] = x;
		newYs[index] = y;

		System.arraycopy(xs, index, newXs, index + 1, newXs.length - index - 1);
		System.arraycopy(ys, index, newYs, index + 1, newYs.length - index - 1);
		xs = newXs;
		ys = newYs;

	}

	/**
	 * An index at or past the end is ignored; a negative index throws.
	 */
	@Override
	public final void moveVertex(int index, float x, float y) {
		if (index < xs.length) {
			xs[index] = x;
			ys[index] = y;
		}
	}

	@Override
	public boolean addVertex(float x, float y) {
		int len = xs.length + 1;
		float[] newXs = new float[len];
		float[] newYs = new float[len];

		System.arraycopy(xs, 0, newXs, 0, xs.length );
		System.arraycopy(ys, 0, newYs, 0, xs.length);
		
		newXs[len-1] = x;
		newYs[len-1] = y;
		xs = newXs;
		ys = newYs;
		return true;
	}

	@Override
	public final void removeVertex(int index) {
		float[] newXs = new float[xs.length - 1];
		float[] newYs = new float[xs.length - 1];
		System.arraycopy(xs, 0, newXs, 0, index);
		System.arraycopy(ys, 0, newYs, 0, index);
		System.arraycopy(xs, index + 1, newXs, index, newXs.length - index);
		System.arraycopy(ys, index + 1, newYs, index, newYs.length - index);
		xs = newXs;
		ys = newYs;
	}

	@Override
	public final void removeLastVertex() {
		float[] newXs = new float[xs.length - 1];
		float[] newYs = new float[xs.length - 1];

		System.arraycopy(xs, 0, newXs, 0, newXs.length);
		System.arraycopy(ys, 0, newYs, 0, newYs.length);
		xs = newXs;
		ys = newYs;
	}

	@Override
	public final void translate(float dx, float dy) {
		for (int i = 0; i < xs.length; i++) {
			xs[i] += dx;
			ys[i] += dy;
		}
	}

	@Override
	public final void rotate(float degrees, float px, float py) {
		for (int i = 0; i < xs.length; i++) {
			scratch2[0] = xs[i];
			scratch2[1] = ys[i];

			Geometry.rotatePoint(degrees, px, py, scratch2);

			xs[i] = scratch2[0];
			ys[i] = scratch2[1];
		}
	}

	@Override
	public final void scale(float scale, float px, float py) {
		for (int i = 0; i < xs.length; i++) {
			xs[i] -= px;
			ys[i] -= py;
			xs[i] *= scale;
			ys[i] *= scale;
			xs[i] += px;
			ys[i] += py;
		}
	}
	
	/**
	 * Writes one point element per vertex, indented four spaces and ended by the shared line
	 * separator; an empty shape gives an empty string.
	 */
	public final String toXml() {
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<xs.length; i++) {
			sb.append("    <point x=\"" + xs[i] + "\" y=\"" + ys[i] + "\"/>" + LineSeparatorConstants.lineSeparator);
		}
		return sb.toString();
	}
}
