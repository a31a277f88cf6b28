/*
 * Runs the given Runnable, when non-null, from its two-argument a callback.
 * LevelMenuScene.animateOut uses it to delay menu actions.
 */
package com.bratatia.ninjabees;

final class ModifierEndListener implements org.andengine.c.a.j {
	final LevelMenuScene owner;
	private final Runnable r;

	ModifierEndListener(LevelMenuScene owner, Runnable r) {
		this.owner = owner;
		this.r = r;
	}

	@Override
	public final void a(Object pItem) {
	}

	@Override
	public final void a(org.andengine.e.i.f pModifier, Object pItem) {
		if (r != null) {
			r.run();
		}
	}
}
