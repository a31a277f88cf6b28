// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c;

/** Entity: what the scene graph holds (implemented by {@link a_2}). */
public interface c_2 {
    void attachChild(c_2 pEntity);

    void detachChild(c_2 pEntity);

    void detachChildren();

    void detachSelf();

    c_2 getParent();

    boolean hasParent();

    c_2 getChildByIndex(int pIndex);

    int getChildCount();

    int getZIndex();

    void setZIndex(int pZIndex);

    void sortChildren();

    Object getUserData();

    void setUserData(Object pUserData);

    void registerEntityModifier(org.andengine.c.a.i pModifier);

    void unregisterEntityModifier(org.andengine.c.a.i pModifier);

    void clearEntityModifiers();

    void registerUpdateHandler(org.andengine.b.b.c pHandler);

    void unregisterUpdateHandler(org.andengine.b.b.c pHandler);

    void clearUpdateHandlers();

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    void setPosition(c_2 pOther);

    float getRotation();

    void setRotation(float pRotation);

    float getRotationCenterX();

    float getRotationCenterY();

    void setRotationCenter(float pX, float pY);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    float getScaleCenterX();

    float getScaleCenterY();

    void setScaleCenter(float pX, float pY);

    boolean isVisible();

    void setVisible(boolean pVisible);

    float getAlpha();

    void setAlpha(float pAlpha);

    void setColor(org.andengine.e.e.a pColor);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pResult);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] convertLocalToSceneCoordinates(float[] pCoordinates);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    float[] getSceneCenterCoordinates();
}
