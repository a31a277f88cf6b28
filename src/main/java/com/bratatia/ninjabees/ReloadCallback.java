/*
 * On a storage change, queues a ReloadTask through the browser's a_ rather than repopulating
 * directly.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

final class ReloadCallback implements ChangeListener {
	final LevelBrowserScene owner;

	ReloadCallback(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		owner.a_(new ReloadTask(this));
	}
}
