/*
 * Callback that ends an entrance and hands control back to play. Its two-argument a method queues
 * an EntranceDetacher on the world, re-enables simulation, touch and camera following, and then
 * launches the ninja's body sideways. The one-argument a method does nothing.
 */
package com.bratatia.ninjabees.assets.bees;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.ninjabees.GameScene;

import org.andengine.d.a.a.a.a_2;

final class EntranceStarter implements org.andengine.c.a.j {
	final SpinKickReturnRunnable entrance;
	private final GameScene world;

	EntranceStarter(SpinKickReturnRunnable entrance, GameScene world) {
		this.entrance = entrance;
		this.world = world;
	}

	@Override
	public void a(Object pCallbackValue) {
	}

	@Override
	public void a(org.andengine.e.i.f pEvent, Object pCallbackValue) {
		world.a_(new EntranceDetacher(this));
		
		world.setSimulationRunning(true);
		world.setTouchEnabled(true);
		// Simulation and touch are switched back on before the ninja body is activated at the end
		// of this method.
		entrance.flight.spinKick.ninja.game.camera.a(true);
		world.updateCameraY();

		entrance.flight.spinKick.ninja.step(3000L);
		// setLinearVelocity reads the vector's components before the vector is passed on to a_2.a,
		// so the velocity (20, 0) is applied first.
		Vector2 vector = a_2.a(20, 0);
		entrance.flight.spinKick.ninja.body.setLinearVelocity(vector);
		a_2.a(vector);
		// Activation comes last, so the body starts out with the velocity already set.
		entrance.flight.spinKick.ninja.body.setActive(true);
	}
}
