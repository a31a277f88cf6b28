package com.bratatia.ninjabees.assets;

import android.content.Context;
import android.util.Log;

import org.andengine.e.c.a.a;
import org.andengine.e.c.b;

/**
 * A helper class used to interact with the animation library.
 */
public final class AnimationFactory {

    private org.andengine.e.c.a_2 animationPack;
    private org.andengine.e.c.e animationSet;

    /**
     * Returns an animation by name.
     * @param name The name of the animation
     * @return The animation
     */
    public final org.andengine.e.c.d getAnimation(final String name) {
        return animationSet.a(name);
    }
    
    /**
     * Loads all animations.
     * 
     * @param baseGameActivity
     *            The main activity
     * @param context
     *            The context
     */
    public final void loadAnimations(final org.andengine.b.a_2 baseGameActivity, Context context) {
        try {
            b factory =
                    new b(context.getAssets(), baseGameActivity.i());
            animationPack = factory
                    .a("gfx/spritesheets/animations.xml", "gfx/spritesheets/");
            animationSet = animationPack.a();
        } catch (a e) {
            Log.e("AnimationFactory", "Caught and exception while processing animation pack:", e);
        }
    }

}
