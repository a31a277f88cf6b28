package com.bratatia.andengine.utils;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

/**
 * Static decoration: the first tile of the sprite's tiled region, scaled by the given factor.
 */
public final class DecorationSprite extends org.andengine.c.e.i {
    public DecorationSprite(float x, float y, float scale, GameContext gameContext, SpriteId spriteId) {
        super(x, y, gameContext.loader.getTiledRegion(spriteId), gameContext.vertexBufferObjectManager);
        setScale(scale);
    }
}
