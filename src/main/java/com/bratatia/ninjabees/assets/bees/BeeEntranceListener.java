/*
 * When its a(a_2) callback fires, this listener replaces a KamikazeeBee's entrance sprite with its
 * idle02 sprite, reset to the bee's origin. It starts idle02 with the stored idle listener, so the
 * sequence moves on to that listener's step.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class BeeEntranceListener implements b_2 {
    final KamikazeeBee bee;
    private final b_2 idleListener;

    BeeEntranceListener(final KamikazeeBee bee,
                        final b_2 idleListener) {
        this.bee = bee;
        this.idleListener = idleListener;
    }

    @Override
    public final void a(final int pOldSpriteIndexResource) {
    }

    @Override
    public final void a(final a_2 pAnimatedSprite) {
        this.bee.entranceSprite.detachSelf();
        this.bee.idle02Sprite.setPosition(0.0F, 0.0F);
        // Passing idleListener here is what links idle02 to the next step; without it the chain
        // would stop at idle02.
        this.bee.idle02Sprite.a(
                this.bee.idle02Texture.n(),
                idleListener);
        this.bee.attachChild(this.bee.idle02Sprite);
    }
}
