/*
 * Body removal queued by GameContactListener.handleCollision: run calls GameScene.removeBody on
 * the stored body, using the listener's game.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

final class RemoveBodyTask implements Runnable {
	private final Body body;
	final GameContactListener listener;
	
	RemoveBodyTask(GameContactListener listener, Body body) {
		this.listener = listener;
		this.body = body;
	}
	
	@Override
	public final void run() {
		GameScene.removeBody(listener.game, body);
	}
}
