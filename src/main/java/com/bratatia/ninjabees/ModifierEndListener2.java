/*
 * Holds a callback for SettingsDialog. The one-argument a is empty, and the two-argument a runs
 * the callback, skipping it when null.
 */
package com.bratatia.ninjabees;

/**
 * Runs the callback once the dialog's modifier has finished.
 */
final class ModifierEndListener2 implements org.andengine.c.a.j {

	private final Runnable callback;
	final SettingsDialog owner;

	ModifierEndListener2(SettingsDialog dialog, Runnable callback) {
		this.owner = dialog;
		this.callback = callback;
	}

	/**
	 * Deliberately empty; only the two-argument a acts.
	 */
	@Override
	public final void a(Object entity) {

	}

	@Override
	public final void a(org.andengine.e.i.f modifier, Object entity) {
		if (callback != null) {
			callback.run();
		}
	}
}
