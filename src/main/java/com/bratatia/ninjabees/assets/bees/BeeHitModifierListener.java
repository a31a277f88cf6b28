/*
 * Modifier listener that holds a KamikazeeBee together with the scene and FixedStepPhysicsWorld
 * given at construction. Its two-argument a callback calls bee.beginAlight with those; the
 * one-argument callback does nothing.
 */
package com.bratatia.ninjabees.assets.bees;

final class BeeHitModifierListener implements org.andengine.c.a.j {
	final KamikazeeBee bee;
	private final org.andengine.c.c.e game;
	private final com.bratatia.andengine.utils.FixedStepPhysicsWorld world;

	BeeHitModifierListener(final KamikazeeBee bee,final org.andengine.c.c.e scene,
	                       final com.bratatia.andengine.utils.FixedStepPhysicsWorld world) {
		this.bee = bee;
		this.game = scene;
		this.world = world;
	}

	@Override
	public final void a(final Object pItem) {
	}

	@Override
	public final void a(final org.andengine.e.i.f pModifier,
			                   final Object pItem) {
		// The scene and world come from the constructor, not from the modifier or item arguments
		// of this callback.
		bee.beginAlight(game, this.world);
	}
}
