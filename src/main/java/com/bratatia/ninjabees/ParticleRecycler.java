/*
 * Callback bound to one pooled particle: invoke passes that particle to the owning ParticlePool's
 * c method.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.Callback;
import com.bratatia.andengine.utils.PulseEntity;

final class ParticleRecycler implements Callback {
	final ParticlePool pool;
	private final PulseEntity particle;
	
	ParticleRecycler(ParticlePool pool, PulseEntity particle) {
		this.pool = pool;
		this.particle = particle;
	}
	
	@Override
	public final void invoke() {
		pool.c(this.particle);
	}
}
