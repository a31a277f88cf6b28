/*
 * Walks a table of animation rows, one entry per callback. Each a(f, Object) call casts its first
 * argument to TargetModifier, gives it a new target from a.a(1.0f, 3.0f) and advances frameIndex.
 * At the end of a row it resets to 0 and picks a new row with a.a(0, rows - 1), then passes the
 * current entry to the frog's a method.
 */
package com.bratatia.ninjabees.samurai;

import com.bratatia.andengine.utils.TargetModifier;

import org.andengine.c.a.j;
import org.andengine.e.i.f;

final class FrogAnimationListener implements j {
	private final org.andengine.c.e.c[][] frames;
	int frameIndex, rowIndex;
	final SamuraiFrog frog;

	FrogAnimationListener(SamuraiFrog samuraiFrog, org.andengine.c.e.c[][] anims) {
		frog = samuraiFrog;
		frameIndex = 0;
		frames = anims;
		// Because frameIndex starts at 0 and is incremented before use, the first callback passes
		// entry 1 of this row.
		rowIndex = org.andengine.e.h.a.a(0, anims.length-1);
	}

	@Override
	public final void a(Object pTag) {}

	@Override
	public final void a(f animatedSprite, Object pTag) {
		TargetModifier targetModifier = (TargetModifier) animatedSprite;
		float nextTime = org.andengine.e.h.a.a(1.0f, 3.0f);
		targetModifier.setTarget(nextTime);
		frameIndex++;
		// For a row of 3 entries the calls pass entries 1 and 2, then frameIndex 3 wraps to entry
		// 0 of the next row. Every row must therefore be non-empty.
		if (frameIndex >= frames[rowIndex].length) {
			frameIndex = 0;
			rowIndex = org.andengine.e.h.a.a(0, frames.length - 1);
		}
		frog.a(frames[rowIndex][frameIndex]);

	}
}
