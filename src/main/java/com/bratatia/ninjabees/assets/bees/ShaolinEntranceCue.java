/*
 * Listener given to the monk's cloud sprite. Only when a(int) receives 5 does it attach the
 * entrance sprite with entranceListener.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class ShaolinEntranceCue implements b_2 {
	final ShaolinMonk monk;

	ShaolinEntranceCue(ShaolinMonk monk) {
		this.monk = monk;
	}

	@Override
	public void a(int pRemainingLoopCount) {
		if (pRemainingLoopCount == 5) {
			monk.entranceSprite.a(monk.entranceRegion.n(),
					monk.entranceListener);
			monk.attachChild(monk.entranceSprite);
			// Re-sorting applies the z-indices set in the ShaolinMonk constructor, keeping the
			// cloud (2) above the entrance sprite (1).
			monk.sortChildren();
		}
	}

	@Override
	public void a(a_2 s) {
	}
}
