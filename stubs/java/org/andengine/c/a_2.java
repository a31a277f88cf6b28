// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity: a node of the scene graph. Position (x, y) is the top-left corner in the parent's
 * coordinates; a local point p is shown at parent = translate(x, y) . rotate about the rotation
 * centre (degrees, clockwise with y down) . scale about the scale centre . p. Drawing does nothing.
 */
public class a_2 implements c_2 {
    protected float mX;
    protected float mY;
    protected float mScaleX = 1;
    private float scaleY = 1, rotation, rotationCenterX, rotationCenterY, scaleCenterX, scaleCenterY;
    protected org.andengine.e.e.a mColor = org.andengine.e.e.a.a;
    private boolean visible = true, ignoreUpdate;
    private int zIndex;
    private Object userData;
    private a_2 parent;
    private final List<c_2> children = new ArrayList<>();
    private final List<org.andengine.c.a.i> modifiers = new ArrayList<>();
    private final List<org.andengine.b.b.c> handlers = new ArrayList<>();

    public a_2() {
    }

    /** Updates this entity and its subtree, unless updates are ignored (the engine calls it). */
    public void onUpdate(float pSecondsElapsed) {
        if (!ignoreUpdate) onManagedUpdate(pSecondsElapsed);
    }

    /** Runs the entity modifiers, the update handlers, then the children. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (!modifiers.isEmpty()) {
            for (org.andengine.c.a.i m : new ArrayList<>(modifiers)) {
                if (!modifiers.contains(m)) continue;
                m.update(pSecondsElapsed, this);
                if (m.isFinished() && m.removeWhenFinished()) modifiers.remove(m);
            }
        }
        if (!handlers.isEmpty()) {
            for (org.andengine.b.b.c h : new ArrayList<>(handlers)) {
                if (handlers.contains(h)) h.onUpdate(pSecondsElapsed);
            }
        }
        if (!children.isEmpty()) {
            for (c_2 child : new ArrayList<>(children)) ((a_2) child).onUpdate(pSecondsElapsed);
        }
    }

    public void onDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        if (visible) onManagedDraw(pGLState, pCamera);
    }

    protected void onManagedDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        preDraw(pGLState, pCamera);
        for (c_2 child : new ArrayList<>(children)) ((a_2) child).onDraw(pGLState, pCamera);
        postDraw(pGLState, pCamera);
    }

    /** Hook before the children are drawn (nothing is rendered by the stand-in). */
    protected void preDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
    }

    /** Hook after the children are drawn (nothing is rendered by the stand-in). */
    protected void postDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
    }

    /** Called when the colour or alpha changes. */
    protected void onUpdateColor() {
    }

    /** Rewinds the modifiers and update handlers of this entity and its children. */
    public void reset() {
        for (org.andengine.c.a.i m : modifiers) m.c();
        for (org.andengine.b.b.c h : handlers) h.reset();
        for (c_2 child : children) ((a_2) child).reset();
    }

    // ---- tree

    public void attachChild(c_2 pEntity) {
        ((a_2) pEntity).parent = this;
        // No check that the entity already has a parent, unlike AndEngine's Entity, which throws
        // IllegalStateException in that case. Here an entity attached elsewhere stays in its old
        // parent's children list while its parent field now points to this entity.
        children.add(pEntity);
    }

    public void detachChild(c_2 pEntity) {
        // Returns nothing, unlike AndEngine's Entity, whose detachChild returns whether the child
        // was removed.
        if (children.remove(pEntity)) ((a_2) pEntity).parent = null;
    }

    public void detachChildren() {
        for (c_2 child : children) ((a_2) child).parent = null;
        children.clear();
    }

    public void detachSelf() {
        if (parent != null) parent.detachChild(this);
    }

    public c_2 getParent() {
        return parent;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public c_2 getChildByIndex(int pIndex) {
        return children.get(pIndex);
    }

    public int getChildCount() {
        return children.size();
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int pZIndex) {
        this.zIndex = pZIndex;
    }

    /** Orders the children by z-index (stable: equal z-indexes keep their attach order). */
    public void sortChildren() {
        children.sort((l, r) -> Integer.compare(l.getZIndex(), r.getZIndex()));
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object pUserData) {
        this.userData = pUserData;
    }

    // ---- modifiers and update handlers

    public void registerEntityModifier(org.andengine.c.a.i pModifier) {
        modifiers.add(pModifier);
    }

    public void unregisterEntityModifier(org.andengine.c.a.i pModifier) {
        modifiers.remove(pModifier);
    }

    public void clearEntityModifiers() {
        modifiers.clear();
    }

    public void registerUpdateHandler(org.andengine.b.b.c pHandler) {
        handlers.add(pHandler);
    }

    public void unregisterUpdateHandler(org.andengine.b.b.c pHandler) {
        handlers.remove(pHandler);
    }

    public void clearUpdateHandlers() {
        handlers.clear();
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        this.ignoreUpdate = pIgnoreUpdate;
    }

    // ---- properties

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        this.mX = pX;
    }

    public void setY(float pY) {
        this.mY = pY;
    }

    public void setPosition(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public void setPosition(c_2 pOther) {
        setPosition(pOther.getX(), pOther.getY());
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float pRotation) {
        this.rotation = pRotation;
    }

    public float getRotationCenterX() {
        return rotationCenterX;
    }

    public float getRotationCenterY() {
        return rotationCenterY;
    }

    public void setRotationCenter(float pX, float pY) {
        this.rotationCenterX = pX;
        this.rotationCenterY = pY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(float pScaleX, float pScaleY) {
        this.mScaleX = pScaleX;
        this.scaleY = pScaleY;
    }

    public void setScaleX(float pScaleX) {
        this.mScaleX = pScaleX;
    }

    public void setScaleY(float pScaleY) {
        this.scaleY = pScaleY;
    }

    public float getScaleCenterX() {
        return scaleCenterX;
    }

    public float getScaleCenterY() {
        return scaleCenterY;
    }

    public void setScaleCenter(float pX, float pY) {
        this.scaleCenterX = pX;
        this.scaleCenterY = pY;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean pVisible) {
        this.visible = pVisible;
    }

    public float getAlpha() {
        return mColor.alpha;
    }

    public void setAlpha(float pAlpha) {
        setColor(mColor.red, mColor.green, mColor.blue, pAlpha);
    }

    public void setColor(org.andengine.e.e.a pColor) {
        // Keeps the caller's colour object itself, whereas AndEngine's Entity copies the values
        // into its own colour. Later changes made to that object therefore show through here.
        this.mColor = pColor;
        onUpdateColor();
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        setColor(pRed, pGreen, pBlue, mColor.alpha);
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        this.mColor = new org.andengine.e.e.a(pRed, pGreen, pBlue, pAlpha);
        onUpdateColor();
    }

    // ---- coordinates

    /** Local point to parent point, in place. */
    private void toParent(float[] p) {
        float x = p[0], y = p[1];
        if (mScaleX != 1 || scaleY != 1) {
            x = scaleCenterX + (x - scaleCenterX) * mScaleX;
            y = scaleCenterY + (y - scaleCenterY) * scaleY;
        }
        if (rotation != 0) {
            final double r = Math.toRadians(rotation);
            final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            final float dx = x - rotationCenterX, dy = y - rotationCenterY;
            x = rotationCenterX + dx * cos - dy * sin;
            y = rotationCenterY + dx * sin + dy * cos;
        }
        p[0] = x + mX;
        p[1] = y + mY;
    }

    /** Scene point to local point, in place (the inverse of the chain of toParent). */
    private void fromScene(float[] p) {
        if (parent != null) parent.fromScene(p);
        float x = p[0] - mX, y = p[1] - mY;
        if (rotation != 0) {
            final double r = Math.toRadians(-rotation);
            final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            final float dx = x - rotationCenterX, dy = y - rotationCenterY;
            x = rotationCenterX + dx * cos - dy * sin;
            y = rotationCenterY + dx * sin + dy * cos;
        }
        if (mScaleX != 1 || scaleY != 1) {
            x = scaleCenterX + (x - scaleCenterX) / mScaleX;
            y = scaleCenterY + (y - scaleCenterY) / scaleY;
        }
        p[0] = x;
        p[1] = y;
    }

    public float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pResult) {
        pResult[0] = pX;
        pResult[1] = pY;
        for (a_2 e = this; e != null; e = e.parent) e.toParent(pResult);
        return pResult;
    }

    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        // Allocates a new array on each call, whereas AndEngine's Entity returns one shared
        // temporary array that the next conversion overwrites.
        return convertLocalToSceneCoordinates(pX, pY, new float[2]);
    }

    public float[] convertLocalToSceneCoordinates(float[] pCoordinates) {
        return convertLocalToSceneCoordinates(pCoordinates[0], pCoordinates[1], new float[2]);
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        // Also a fresh array per call, unlike AndEngine's shared temporary array for
        // scene-to-local conversion.
        final float[] p = {pX, pY};
        fromScene(p);
        return p;
    }

    /** Scene coordinates of the local origin (shapes with a size use their middle). */
    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(0, 0);
    }
}
