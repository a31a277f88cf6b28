/*
 * When its a(a_2) callback fires, this listener swaps a KamikazeeBee's idle02 sprite for idle01 at
 * the origin. It then runs the bee's finishCallback if one is set.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class BeeIdleListener implements b_2 {
    final KamikazeeBee bee;

    BeeIdleListener(final KamikazeeBee bee) {
        this.bee = bee;
    }

    @Override
    public final void a(final int pOldSpriteIndexResource) {
    }

    @Override
    public final void a(final a_2 pAnimatedSprite) {
        this.bee.idle02Sprite.detachSelf();
        this.bee.idle01Sprite.setPosition(0.0F, 0.0F);
        // No listener is passed, so idle01 is the end of this chain of sprite swaps.
        this.bee.idle01Sprite.a(
                this.bee.idle01Texture.n());
        this.bee.attachChild(this.bee.idle01Sprite);
        if (this.bee.finishCallback != null) {
            this.bee.finishCallback.run();
        }
    }
}
