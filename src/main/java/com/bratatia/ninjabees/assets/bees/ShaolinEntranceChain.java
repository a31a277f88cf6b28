/*
 * Second link of the monk entrance. Its a(a_2) callback replaces the entrance sprite with idle2
 * and forwards finishListener, which leads to ShaolinEntranceDone.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class ShaolinEntranceChain implements b_2 {
	final ShaolinMonk monk;
	private final b_2 finishListener;

	ShaolinEntranceChain(ShaolinMonk monk, b_2 finishListener) {
		this.monk = monk;
		this.finishListener = finishListener;
	}

	@Override
	public void a(int pRemainingLoopCount) {
	}

	@Override
	public void a(a_2 s) {
		monk.entranceSprite.detachSelf();

		monk.idle2Sprite.setPosition(0, 0);
		monk.idle2Sprite.a(monk.idle2Region.n(),
				finishListener);
		monk.attachChild(monk.idle2Sprite);
	}
}
