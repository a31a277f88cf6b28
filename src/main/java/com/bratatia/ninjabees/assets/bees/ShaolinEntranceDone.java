/*
 * Final link of the monk entrance: it swaps idle2 for idle1 with no listener, ending the chain. It
 * then runs the monk's onFinished when one is set.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class ShaolinEntranceDone implements b_2 {
	final ShaolinMonk monk;

	ShaolinEntranceDone(ShaolinMonk monk) {
		this.monk = monk;
	}

	@Override
	public void a(int pRemainingLoopCount) {
	}

	@Override
	public void a(a_2 s) {
		monk.idle2Sprite.detachSelf();

		monk.idle1Sprite.setPosition(0, 0);
		monk.idle1Sprite.a(monk.idle1Region.n());
		monk.attachChild(monk.idle1Sprite);

		if (monk.onFinished != null) {
			monk.onFinished.run();
		}
	}
}
