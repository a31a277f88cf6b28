/*
 * Last step of NinjaBee's entrance chain: when a(a_2) fires, it swaps idle02 for idle01 at the
 * origin and starts idle01 without a listener. It then runs finishCallback if postToUpdate set one
 * and applyImpulse has not cleared it.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class NinjaBeeIdleListener implements b_2 {
    final NinjaBee ninja;

    NinjaBeeIdleListener(final NinjaBee ninja) {
        this.ninja = ninja;
    }

    @Override
    public final void a(final int pOldSpriteIndexResource) {
    }

    @Override
    public final void a(final a_2 pAnimatedSprite) {
        this.ninja.idle02Sprite.detachSelf();
        this.ninja.idle01Sprite.setPosition(0.0F, 0.0F);
        this.ninja.idle01Sprite.a(
                this.ninja.idle01Texture.n());
        this.ninja.attachChild(this.ninja.idle01Sprite);
        if (this.ninja.finishCallback != null) {
            this.ninja.finishCallback.run();
        }
    }
}
