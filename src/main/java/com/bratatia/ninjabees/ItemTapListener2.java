package com.bratatia.ninjabees;

import org.andengine.input.a.b.c;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Acts only when the tap lands on the icon last touched, its world is unlocked and no world is
 * being selected yet.
 */
final class ItemTapListener2 implements c
{
    final WorldSelectScene scene;

    ItemTapListener2(WorldSelectScene worldSelectScene)
    {
        scene = worldSelectScene;
    }

    @Override
    public void a(float x, float y)
    {
        if(scene.selectionListener != null && scene.pressedIcon != null && scene.pressedIcon.a_(x, y) == true)
        {
            if(scene.selectedEntry != null && scene.selectedEntry.unlocked && !scene.selecting)
            {
                scene.selecting = true;
                scene.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
                
                // Re-attaching moves the icon to the end of itemLayer, so it is drawn above the
                // others while it zooms.
                scene.pressedIcon.detachSelf();
                scene.itemLayer.attachChild(scene.pressedIcon);

                org.andengine.c.a.v zoomOut = new org.andengine.c.a.v(1.0f, 5.0f, new ItemAnimationListener(this));

                scene.pressedIcon.registerEntityModifier(zoomOut);
            }
        }
    }

}
