/*
 * Sprite built from points and texture coordinates on a shared texture region. Its a override
 * returns false for every input event, whatever localX and localY are.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class PassThroughSprite extends org.andengine.c.b.m {
    final LevelObjectBuilder owner;
    
    PassThroughSprite(LevelObjectBuilder owner, float[] points, float[] texCoords, b sharedTextureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
    	super(0.0F, points, texCoords, sharedTextureRegion, vertexBufferObjectManager);
    	this.owner = owner;
    }

    @Override 
	public final boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		return false;	
	}
}
