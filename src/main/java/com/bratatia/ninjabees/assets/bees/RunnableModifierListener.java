/*
 * Modifier listener whose two-argument a callback runs the Runnable given at construction when
 * that Runnable is not null. The one-argument callback does nothing.
 */
package com.bratatia.ninjabees.assets.bees;

final class RunnableModifierListener implements org.andengine.c.a.j {
	final ShaolinGhost ghost;
	private final Runnable callback;

	RunnableModifierListener(ShaolinGhost ghost,final Runnable r) {
	this.ghost = ghost;
		callback = r;
	}

	@Override
	public final void a(final Object pItem) {
	}


	@Override
	public final void a(final org.andengine.e.i.f target,final Object pItem) {
		if (this.callback != null) {
			callback.run();
		}
	}
}
