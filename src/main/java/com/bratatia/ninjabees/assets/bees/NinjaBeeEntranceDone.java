/*
 * Last link of the ninja bee entrance: it swaps idle02 for idle01 and passes no listener, which
 * ends the chain. It then runs the bee's onFinished if one is set.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class NinjaBeeEntranceDone implements b_2 {
	final NinjaBee2 ninjaBee;

	NinjaBeeEntranceDone(NinjaBee2 ninjaBee) {
		this.ninjaBee = ninjaBee;
	}

	@Override
	public void a(int pRemainingLoopCount) {
	}

	@Override
	public void a(a_2 s) {
		ninjaBee.idle02Sprite.detachSelf();
		
		ninjaBee.idle01Sprite.setPosition(0,0);

		ninjaBee.idle01Sprite.a(ninjaBee.idle01Region.n());
		ninjaBee.attachChild(ninjaBee.idle01Sprite);

		if (ninjaBee.onFinished != null) {
			ninjaBee.onFinished.run();
		}
	}
}
