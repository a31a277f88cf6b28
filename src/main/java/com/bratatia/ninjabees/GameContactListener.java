package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.c.d.b;

/**
 * Acts only in postSolve, after the solver has run for this contact. beginContact, endContact and
 * preSolve do nothing.
 */
final class GameContactListener implements ContactListener {
	final GameScene game;
	
	GameContactListener(GameScene game) {
		this.game = game;
	}
	
	@Override
	public final void beginContact(Contact contact) {
	}

	@Override
	public final void endContact(Contact contact) {
		
	}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {
		
	}
	
	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {
		Fixture sensor1 = contact.getFixtureA();
    	Fixture sensor2 = contact.getFixtureB();
    	Body body1 = sensor1.getBody();
    	Body body2= sensor2.getBody();
    	
    	// Intensity is the largest normal impulse over the contact points. For example, impulses
    	// {1.5, 4.2} give 4.2. A missing or all-negative array leaves it at 0.
    	float intensity = 0;
    	float[] impulses = impulse.getNormalImpulses();
    	for (float val : impulses) {
    		intensity = Math.max(intensity, val);
    	}
    	 
    	// Nothing happens unless both bodies are still active, so a body switched off earlier, for
    	// example by BombExplosionTask, triggers no further reactions.
    	if (body1.isActive() && body2.isActive()) {
	    	if (body1 == game.focusedBody || body2 == game.focusedBody) {
	    		game.gameContext.camera.d();
	    		GameScene.clearAwaitingShot(game);
	    	}
	    		
	    	GameScene.triggerNinjaAbility(game, body1);
	    	GameScene.triggerNinjaAbility(game, body2);
	    	// Each effect is applied in both directions, because either body may be the one that
	    	// causes it.
	    	GameScene.handleEnemyImpact(game, body1, body2, intensity);
	    	GameScene.handleEnemyImpact(game, body2, body1, intensity);
	    	handleCollision(body1, body2);
	    	handleCollision(body2, body1);
	    	GameScene.handleBlockImpact(game, contact, body1, body2, intensity);
	    	GameScene.handleBlockImpact(game, contact, body2, body1, intensity);
	    	GameScene.handleBombImpact(game, body1, intensity);
	    	GameScene.handleBombImpact(game, body2, intensity);
    	}
	}
	
	/**
	 * If bodyA is a wall, bodyB is taken out: its user data is cleared, it leaves
	 * launchedPieces, and its removal is queued. The removal is queued because Box2D does not
	 * allow destroying bodies during the step that calls postSolve.
	 */
	private void handleCollision(Body bodyA, Body bodyB) {
		if (GameScene.isWall(game, bodyA) && bodyB.isActive()) {
			b detonated = game.physicsWorld.b().c(bodyB);
			
			// Mark the body as already handled.
			bodyB.setUserData(null);

			if (detonated == game.focusedPiece) {
				GameScene.clearFocusedPiece(game);
			}
			else if (detonated == game.selectedPiece) {
				GameScene.resetSelectedPiece(game);
			}

			game.launchedPieces.remove(detonated);
			// Remove the body on the next update.
			game.a_(new RemoveBodyTask(this, bodyB));
		}
	}
}
