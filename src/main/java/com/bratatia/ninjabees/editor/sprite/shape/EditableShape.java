package com.bratatia.ninjabees.editor.sprite.shape;

import java.util.ArrayList;

import org.andengine.c.a_2;

/**
 * Keeps geometry in the model and refills the vertex arrays from it after every change.
 */
@SuppressWarnings("rawtypes")
public abstract class EditableShape<T extends ShapeData> extends a_2 {

	/**
	 * Holder for all the internal state.
	 */
	protected final T model;
	
	/**
	 * Whether this shape is the one being edited.
	 */
	protected boolean editing;
	
	/**
	 * Vertex buffer source given at construction.
	 */
	protected final org.andengine.opengl.e.e vertexBuffer;

	// total num of indices necessary for the rendered line
	private int vertexCount = 0;
	// the X and Y coordinate data for each vertex
	private float[] vertexX = new float[vertexCount];
	/**
	 * Both arrays always have length vertexCount. Any change that can alter the count reallocates
	 * them before calling updateBuffers.
	 */
	private float[] vertexY = new float[vertexCount];
	
	/**
	 * Current offset from the buffer coordinates. This is used to handle
	 * translations during display and editing.
	 */
	protected float offsetX = 0f;
	/**
	 * A pending translation that stays out of the model until commitOffset folds it in.
	 */
	protected float offsetY = 0f;
	
	protected final ArrayList<ControlPoint> points = new ArrayList<ControlPoint>();
	
	protected org.andengine.c.d.d outline;
	
	// origin used when scaling
	protected final float[] scratch = new float[2];
	
	public EditableShape(T model, org.andengine.opengl.e.e vertexBuffer) {
		this.model = model;
		this.vertexBuffer = vertexBuffer;
	}
	
	/**
	 * For example, 4 vertices give 144 when closed and 108 when not. Fewer than two vertices
	 * give 0.
	 */
	private int computeBufferSize() {
		// compute total num of indices necessary for the full shape:
		// 36 entries per vertex, one vertex fewer when not closed
		int vertexCount = model.getVertexCount();
		int scale = 0;
				
		if(vertexCount > 1){
			if (model.isClosed()) {
				scale = vertexCount * 36;
			} else {
				int points = vertexCount - 1;
				scale = points * 36;
			}
		}
		
		return scale;
	}
	
	private void updateBuffers() {
		fillBuffers(model, vertexCount, vertexX, vertexY);
	}
	
	public final ControlPoint removeLastPoint() {
		// Taken before the model changes. Calling this with an empty points list throws
		// IndexOutOfBoundsException.
		ControlPoint del = points.get(points.size() - 1);
		model.removeLastVertex();
		
		this.vertexCount = computeBufferSize();
		
		// have to replace these with new buffers, since the underlying set of points has changed
		// size
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		
		updateBuffers();

		return del;
	}
	
	public final ControlPoint addPoint(float x, float y) {
		ControlPoint added  = null;;
		
		// If the model rejects the vertex, the buffers stay as they were and null is returned.
		if (model.addVertex(x, y)) {
		
			this.vertexCount = computeBufferSize();
			this.vertexX = new float[vertexCount];
			this.vertexY = new float[vertexCount];
			
			updateBuffers();
			
			// Read after updateBuffers, so this returns whatever is last in points once the
			// buffers are refilled.
			added = points.get(points.size() - 1);
		}
		
		return added;
	}

	public final void rotate(float degrees) {
		float z = getRotationCenterX();
		float w = getRotationCenterY();
		
		float inRad = org.andengine.e.h.a.b(degrees);

		model.rotate(z, w, inRad); 
		
		// don't rotate the sprite itself
		setRotation(0f);
		
		updateBuffers();
	}
	
	public final void removePoint(ControlPoint doomed) {
		model.removeVertex(doomed.index);
		
		this.vertexCount = computeBufferSize();
		// have to replace these with new buffers, since the underlying set of points has changed
		// size
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		
		updateBuffers();
	}
	
	
	public final void movePoint(ControlPoint cp, float x, float y) {
		// The vertex count does not change, so the arrays are reused instead of reallocated.
		model.moveVertex(cp.index, x, y);
	
		updateBuffers();	
	}
	
	protected abstract void fillBuffers(T model, int vertexCount, float[] vertexX,
			float[] vertexY);

	public final void setFilled(boolean b) {
		
		// Does nothing when the state is unchanged, so repeated calls cost no rebuild.
		if(model.isFilled() != b){
			
			model.setFilled(b);
			this.vertexCount = computeBufferSize();
			this.vertexX = new float[vertexCount];
			this.vertexY = new float[vertexCount];
			
			updateBuffers();
		} 
	}
	/**
	 * Finds the control point whose handle contains the given point,
	 * shifted by the current offset.
	 * 
	 * @return the matching point, or null if there is none
	 */
	public final ControlPoint findPointAt(float x, float y) {
		ControlPoint match = null;
		
		for(ControlPoint point: points){
			// The query is shifted by the pending offset, and the first handle in list order that
			// matches wins.
			if(point.handle.a_(x + offsetX, y + offsetY)){
				match = point;
				break;
			}
		}
		
		// match may be null
		return match;
	}
	
	/**
	 * The offset is folded into the arrays and the model, then zeroed. getPointX and getPointY
	 * therefore return the same positions before and after.
	 */
	public final void commitOffset() {
		// adjust all the vertex positions by the translation
		
		for (int i = 0; i < vertexCount; ++i) {
			
			vertexX[i] += offsetX;
			vertexY[i] += offsetY;
		}
		
		model.translate(offsetX, offsetY);
		
		offsetX = 0f;
		offsetY = 0f;
	
		updateBuffers();
	}
	
	public final void scale(float scalar) {
		// Scales about the point held in scratch, which starts at (0, 0).
		model.scale(scalar, scratch[0], scratch[1]);
		
		updateBuffers();	
	}
	
	public final void setSelected (boolean selected) {
		// Rebuilds even when the state is unchanged, unlike setFilled and setClosed.
		model.setSelected(selected);
		updateBuffers();
	}

	public final void syncPoint(ControlPoint p) {
		// Copies the handle's current position back into the model at the point's index.
		model.setVertex(p.index, p.handle.getX(), p.handle.getY());
		
		this.vertexCount = computeBufferSize();

		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		

		updateBuffers();
	}
	
	public final void setClosed(boolean b) {
		if (model.isClosed() != b ) {
			model.setClosed(b);

			this.vertexCount = computeBufferSize();

			// have to replace these with new buffers, since the underlying set of points has changed
			// size
			this.vertexX = new float[vertexCount];
			this.vertexY = new float[vertexCount];

			updateBuffers();
		}
		
	}

	public final void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		updateBuffers();
	}
	
	public final float getPointX(ControlPoint cp) {
		// The displayed position is the model vertex plus the pending offset.
		return model.getVertexX(cp.index) + offsetX;
	}
	
	public final float getPointY(ControlPoint cp) {
		return model.getVertexY(cp.index) + offsetY;
	}

	public final void setEditing(boolean editing) {
		this.editing = editing;
		updateBuffers();
	}

	@Override
	public void setColor(float red, float green, float blue) {
		super.setColor(red, green, blue);
		// The outline may be null. When it is present, it always takes the same color as the
		// shape.
		if (outline != null)
			outline.setColor(red, green, blue);
	}

	@Override
	public void setColor(org.andengine.e.e.a color) {
		super.setColor(color);
		if (outline != null)
			outline.setColor(color);
	}
}
