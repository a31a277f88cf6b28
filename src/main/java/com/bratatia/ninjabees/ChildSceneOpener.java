package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Button listener that plays the select sound and slides out the
 * LevelSelectScene.
 * 
 */
final class ChildSceneOpener implements org.andengine.c.e.e
{
    /**
     * The parent LevelSelectScene.
     */
    final LevelSelectScene scene;
    
    /**
     * Primary constructor.
     * 
     * @param parent The parent scene.
     */
    ChildSceneOpener(final LevelSelectScene parent)
    {
        this.scene = parent;
    }
    @Override
    public void a()
    {
        // The select sound plays first; the slide-out then gets this listener wrapped in a
        // DeferredUpdateRunnable.
        scene.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
        scene.slideOut(new DeferredUpdateRunnable(this));
    }
}
