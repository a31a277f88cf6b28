/*
 * A touchable 320 by 192 sprite button tied to one remote level; when a touch event passes its f()
 * check, it points the arena browser's scrollHandler at a new LevelRequest for that level, or
 * clears it when the button has no level data, and it always returns false.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

import org.andengine.c.b.h;
import org.andengine.input.a.a_2;
import org.andengine.opengl.e.e;

final class LevelButton extends h {
    final ArenaBrowserScene screen;
    private final RemoteLevelData levelData;

    LevelButton(final ArenaBrowserScene screen, final float pX, final float pY, final e region, final RemoteLevelData levelData) {
        super(pX, pY, 320.0F, 192.0F, region);
        this.screen = screen;
        this.levelData = levelData;
    }

    @Override
    public final boolean a(final a_2 pSceneTouchEvent, final float pX, final float pY) {
        if(pSceneTouchEvent.f()) {
            if(this.levelData != null) {
                this.screen.scrollHandler = new LevelRequest(this.screen, this.levelData, this);
            } else {
                this.screen.scrollHandler = null;
            }
        }
        return false;
    }
};
