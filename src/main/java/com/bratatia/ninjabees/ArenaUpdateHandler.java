/*
 * Each call to onUpdate checks ArenaBrowserScene.needsRebuild and calls populateLevels when it is
 * set; reset does nothing.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class ArenaUpdateHandler implements c {
        final ArenaBrowserScene arena;

        ArenaUpdateHandler(ArenaBrowserScene arena) {
            this.arena = arena;
        }

        @Override
        public void reset() {

        }

        @Override
        public void onUpdate(float pSecondsElapsed) {
            // No flag is cleared here, so populateLevels runs on every update for as long as
            // needsRebuild stays true.
            if (arena.needsRebuild) {
                arena.populateLevels();
            }
        }
}
