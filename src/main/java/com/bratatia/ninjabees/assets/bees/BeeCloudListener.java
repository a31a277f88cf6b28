/*
 * Listener that, when its a(a_2) callback fires, detaches the KamikazeeBee's jump sprite and
 * attaches its collision sprite in its place. It then starts that sprite with the collision
 * texture's n() value.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class BeeCloudListener implements b_2 {
	final KamikazeeBee bee;

	BeeCloudListener(final KamikazeeBee bee) {
		this.bee = bee;
	}

	/**
	 * Empty: only the a(a_2) overload reacts.
	 */
	@Override
	public final void a(final int pOldSpriteIndexResource) {
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {
		this.bee.jumpSprite.detachSelf();
		this.bee.attachChild(this.bee.collisionSprite);
		this.bee.collisionSprite
				.a(bee.collisionTexture.n());
	}
}
