/*
 * Second link of the ninja bee entrance. Its a(a_2) callback replaces the entrance sprite with
 * idle02 and passes finishListener on, so the next callback reaches NinjaBeeEntranceDone.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class NinjaBeeEntranceChain implements b_2 {
	final NinjaBee2 ninjaBee;
	private final b_2 finishListener;

	NinjaBeeEntranceChain(NinjaBee2 ninjaBee, b_2 finishListener) {
		this.ninjaBee = ninjaBee;
		this.finishListener = finishListener;
	}

	@Override
	public void a(int pRemainingLoopCount) {
	}

	@Override
	public void a(a_2 s) {
		ninjaBee.entranceSprite.detachSelf();
		
		// Reset to (0, 0) so that it sits at the parent's origin, where the entrance sprite was.
		ninjaBee.idle02Sprite.setPosition(0,0);

		ninjaBee.idle02Sprite.a(ninjaBee.idle02Region.n(),
				finishListener);
		ninjaBee.attachChild(ninjaBee.idle02Sprite);
	}
}
