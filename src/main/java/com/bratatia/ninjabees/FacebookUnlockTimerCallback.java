/*
 * Callback that forces the level grid to rebuild, so the bonus tile is replaced once the like is
 * stored.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class FacebookUnlockTimerCallback implements a {
	final FacebookOpenListener listener;
	FacebookUnlockTimerCallback(FacebookOpenListener listener) {
		this.listener = listener;
	}
	@Override
	public void a(final b pTimerHandler) {
		// refreshLayout returns at once while needsLayout is false, so the flag is set first.
		listener.runnable.owner.needsLayout = true;
		listener.runnable.owner.refreshLayout();
	}
}
