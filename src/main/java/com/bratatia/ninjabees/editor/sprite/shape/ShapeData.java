package com.bratatia.ninjabees.editor.sprite.shape;

/**
 * Model data for an editable shape.
 */
public abstract class ShapeData {
	
	/**
	 * All flags start false, so a new shape is neither selected, closed nor filled.
	 */
	private boolean selected = false;
	private boolean closed = false;
	private boolean filled = false;
	
	private final float[] scratch = new float[2];

	public ShapeData() {
	}

	/**
	 * Get the current number of vertices this line currently contains.
	 */
	public abstract int getVertexCount();
	
	/**
	 * Undoing an added point calls this, so it must remove exactly the vertex added last.
	 */
	public abstract void removeLastVertex();
	
	public abstract void removeVertex(int index);
	
	/**
	 * Attempt to add a vertex.
	 * 
	 * @return - True if it was a success.
	 */
	public abstract boolean addVertex(float targetX, float targetY);

	public abstract float getVertexX(int index);

	public abstract float getVertexY(int index);

	public abstract void rotate(float x, float y, float radians);
	
	public abstract void translate(float dx, float dy);
	
	public abstract void scale(float delta, float x, float y);

	/**
	 * Change the vertex in the buffer.
	 */
	public abstract void setVertex(int index, float x, float y);
	
	public abstract void moveVertex(int index, float dx, float dy);
	
	/**
	 * These setters only store the flag. Rebuilding buffers is left to EditableShape.
	 */
	public final void setFilled(boolean b) {
		if  (filled != b)
			filled = b;
	}

	public final void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
		}
	}
	
	public final void setClosed(boolean closed) {
		if (this.closed != closed ) {
			this.closed = closed;
		}
	}
	
	public final boolean isFilled() {
		return filled;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	public final boolean isClosed() {
		return closed;
	}
}
