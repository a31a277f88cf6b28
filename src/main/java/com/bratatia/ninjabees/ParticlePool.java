/*
 * Pool of smoke PulseEntity particles built from the cannon-blast smoke texture. a() creates a
 * particle, attaches it to gameLayer, and leaves it hidden with updates ignored. a(Object) hides
 * and freezes a particle again, and b(Object) restarts it, shows it and lets it update.
 */
package com.bratatia.ninjabees;

import org.andengine.e.a.e.a;
import org.andengine.opengl.d.d.b;

import com.bratatia.andengine.utils.PulseEntity;
import com.bratatia.ninjabees.assets.SpriteId;

final class ParticlePool extends a {
	final GameScene game;
	
	ParticlePool(GameScene game) {
		super(20);
		this.game = game;
	}
	
	@Override
	protected final Object a() {
		b smokeTexture = this.game.gameContext.loader.getTextureRegion(SpriteId.CANON_BLAST_SMOKE_PARTICLE_TEXTURE);
		PulseEntity particle = new PulseEntity(smokeTexture.d(), smokeTexture.e(), smokeTexture, this.game.gameContext.activity.v()); 		 		
		// Each particle gets its own recycler, which passes that same particle back to this pool's
		// c method when invoked.
		particle.setCallback(new ParticleRecycler(this, particle));
		particle.setIgnoreUpdate(true);
		this.game.gameLayer.attachChild(particle);
		particle.setVisible(false);
		return particle;
	}
	
	@Override
	protected final void a(Object item) {
		PulseEntity particle = (PulseEntity)item;
		particle.setVisible(false);
		particle.setIgnoreUpdate(true);
	}
	
	@Override
	protected final void b(Object item) {
		PulseEntity particle = (PulseEntity)item;
		particle.restart();
		particle.setVisible(true);
		particle.setIgnoreUpdate(false);
	}
}
