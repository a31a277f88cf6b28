/*
 * A sprite that also carries a name and a base size and scale, all fixed at construction. The
 * first constructor takes an explicit size and keeps the scale the sprite has right after the
 * superclass constructor. The other two fix the scale at 1 and read the base size from g and h,
 * and the last one places the sprite at (0, 0).
 */
package com.bratatia.ninjabees.editor2;

import org.andengine.opengl.d.d.b;

final class EditableSprite extends org.andengine.c.e.h {
	final SpriteEditor owner;
	final public String name;
	final public float scaleX, scaleY;
	final public float baseWidth, baseHeight;
	
	public EditableSprite(final SpriteEditor owner, final String name, float pX, float pY,
			float pWidth, float pHeight, b pTextureRegion,
			org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		this.owner = owner;
		this.name = name;
		// Read right after the superclass constructor, so these hold whatever scale it set.
		scaleX = getScaleX();
		scaleY = getScaleY();
		baseWidth = pWidth;
		baseHeight = pHeight;
	}

	public EditableSprite(final SpriteEditor owner, final String name, float pX, float pY,
			b pTextureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		this.owner = owner;
		this.name = name;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.baseWidth = g();
		this.baseHeight = h();
	}
	
	public EditableSprite(final SpriteEditor owner, final String name, b pTextureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(0.0f, 0.0f, pTextureRegion, vertexBufferObjectManager);
		this.owner = owner;
		this.name = name;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.baseWidth = g();
		this.baseHeight = h();
	}
	
}
