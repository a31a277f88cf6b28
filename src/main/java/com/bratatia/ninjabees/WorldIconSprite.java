/*
 * Sprite for one world icon on WorldSelectScene, tied to one LevelGroup. Its a(...) touch handler
 * records that group as selectedEntry and itself as pressedIcon, then returns false;
 * ItemTapListener2 later acts only on taps landing on that pressedIcon. preDraw calls pGLState.f()
 * after the inherited step, and postDraw calls g() before it, so the two calls bracket the
 * drawing.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

import com.bratatia.ninjabees.storage.LevelGroup;

final class WorldIconSprite extends org.andengine.c.e.j {
    final WorldSelectScene scene;

    private final LevelGroup level;

    WorldIconSprite(WorldSelectScene scene, float x, float y,
            b textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager, LevelGroup items)
    {
        super(x, y, textureRegion, vertexBufferObjectManager);
    
        this.scene = scene;
        level = items;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        scene.selectedEntry = level;
        scene.pressedIcon = this;
        
        return false;
    }

    @Override
    protected void postDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera)
    {
        pGLState.g();

        super.postDraw(pGLState, pCamera);
    }

    @Override
    protected void preDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera)
    {
        super.preDraw(pGLState, pCamera);

        pGLState.f();
    }

}
