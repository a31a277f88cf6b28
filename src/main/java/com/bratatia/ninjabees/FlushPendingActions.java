/*
 * Fades out every ParticleLayer in game.effects, then empties the list.
 */
package com.bratatia.ninjabees;

import java.util.Iterator;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

import com.bratatia.andengine.utils.ParticleLayer;

final class FlushPendingActions implements a {
	final GameScene game;
	
	FlushPendingActions(GameScene game) {
		this.game = game;
	}
	
	@Override
	public final void a(b handler) {
        for (Iterator<ParticleLayer> iter = this.game.effects.iterator(); iter.hasNext(); ) {
   		   ParticleLayer iterFx = iter.next();
           iterFx.fadeOut();
        }
        // Clearing happens once, after the loop, so the list is not changed while its iterator is
        // in use.
        this.game.effects.clear();
	}
}
