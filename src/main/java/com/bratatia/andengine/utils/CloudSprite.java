/*
 * Sprite that drifts sideways at a speed tied to its x scale and wraps when it passes an edge. The
 * constructor takes its start position and scales from org.andengine.e.h.a.a over the given
 * bounds. onManagedUpdate moves it by speed times dt before the inherited update, and preDraw and
 * postDraw bracket drawing with glState calls.
 */
package com.bratatia.andengine.utils;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

/**
 * Sprite that moves across the screen. If it's off the screen, it wraps
 * around to the far side of the screen.
 */
public final class CloudSprite extends org.andengine.c.e.j {

    private final float width;
    private final boolean movingLeft;
    private final float speed;

    public CloudSprite(final float width, final float fromTop, final float fromBottom,
              final GameContext gameContext, final boolean movingLeft) {

        super(org.andengine.e.h.a.a(-width / 2f, width), org.andengine.e.h.a.a(fromBottom, fromTop),
                gameContext.loader.getTextureRegion(SpriteId.CLOUD), gameContext.vertexBufferObjectManager);

        this.width = width;
        this.movingLeft = movingLeft;
        setScaleX(org.andengine.e.h.a.a(1f, 3f));
        setScaleY(org.andengine.e.h.a.a(1f, 2f));

        // Speed and z index follow the x scale; e.g. scale 2.5 gives speed 30 and z index 30, so
        // wider clouds move faster.
        speed = 12 * getScaleX();
        setZIndex((int) speed);
    }

    @Override
    public final void onManagedUpdate(float dt) {
        if (movingLeft) {
            setX(mX - (speed * dt));
            // Past -r_2 on the left it jumps to width + r_2 on the right; when moving right it
            // jumps back to -2 * r_2.
            if(mX < -r_2) {
                setX(width + r_2);
            }
        } else {
            setX(mX + (speed * dt));
            if(mX > width + r_2) {
                setX(-2 * r_2);
            }
        }
        super.onManagedUpdate(dt);
    }

    @Override
    protected final void postDraw(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
        glState.g();
        super.postDraw(glState, camera);
    }

    @Override
    protected final void preDraw(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
        super.preDraw(glState, camera);
        glState.f();
    }
}
