package com.bratatia.andengine.utils;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

/**
 * Static decoration: the sprite's region, scaled by the given factor.
 */
public final class DecorationSprite extends org.andengine.c.e.j {
    public DecorationSprite(float x, float y, float scale, GameContext gameContext, SpriteId spriteId) {
        super(x, y, gameContext.loader.getTextureRegion(spriteId), gameContext.engine);
        setScale(scale);
    }
}
