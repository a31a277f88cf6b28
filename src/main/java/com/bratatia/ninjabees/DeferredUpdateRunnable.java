/*
 * Calls onHide on the opener's scene listener, and only when that listener is set.
 */
package com.bratatia.ninjabees;

final class DeferredUpdateRunnable implements Runnable {
	final ChildSceneOpener opener;
	DeferredUpdateRunnable(ChildSceneOpener opener) {
		this.opener = opener;
	}
	@Override
	public void run() {
		if(opener.scene.listener != null) {
			opener.scene.listener.onHide();
		}
	}
}
