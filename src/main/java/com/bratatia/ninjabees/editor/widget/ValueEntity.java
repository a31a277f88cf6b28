/*
 * Abstract rectangle entity whose subclasses expose a single float through getValue; the
 * constructor only forwards the geometry.
 */
package com.bratatia.ninjabees.editor.widget;

public abstract class ValueEntity extends org.andengine.c.b.h {
    public ValueEntity(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }
    
    public abstract float getValue();
}
