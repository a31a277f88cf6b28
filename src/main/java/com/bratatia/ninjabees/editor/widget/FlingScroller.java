/*
 * Turns swipe velocities into eased vertical moves of the owner container's content, stopping at a
 * lower bound derived from the owner's laid-out length or at zero. All state is reached through
 * the ScrollerInit that built it, so the content, offsets and touchDetector are shared with the
 * container's own drag scrolling.
 */
package com.bratatia.ninjabees.editor.widget;

import android.content.Context;

final class FlingScroller extends SwipeTouchHandler {
	final ScrollerInit task;
	
	FlingScroller(final ScrollerInit task, final Context context) {
		super(context);
		this.task = task;
	}

	@Override
	protected final boolean onSwipeUp(final float velocityY) {
		final float velocity = Math.abs(velocityY);
		// A zero velocity returns false, leaving the event unconsumed.
		if (velocity > 0) {
			task.owner.touchDetector.c();
			task.owner.content.clearEntityModifiers();
			// With s 600, offset 1000 and itemSpacing 20, boundary is 600 - 1020 = -420, the
			// lowest Y allowed.
			final float boundary = task.owner.s - (task.owner.offset + task.owner.itemSpacing);
			// With velocity 4000 and boundary -420, change is 4000 * 420/8000 = 210.
			final float change = velocity * ((Math.abs(boundary))/8000);
			task.owner.offsetY = Math.max(task.owner.content.getY() - change, boundary);
			// Duration grows by 0.0008 per unit travelled, so a 210 move gets 0.168.
			final float duration = 0.0008f*Math.abs(task.owner.offsetY - task.owner.content.getY());
			task.owner.content.registerEntityModifier
				(new org.andengine.c.a.m(duration,
					task.owner.offsetX, task.owner.offsetX,  task.owner.content.getY(), task.owner.offsetY, org.andengine.e.i.a.a.a()));
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected final boolean onSwipeDown(final float velocityY) {
		final float velocity = Math.abs(velocityY);
		if (velocity > 0) {
			task.owner.touchDetector.c();
			task.owner.content.clearEntityModifiers();
			final float boundary = task.owner.s - (task.owner.offset + task.owner.itemSpacing);
			final float change = velocity * ((Math.abs(boundary))/8000);
			// Clamped at 0, so content never moves below its start.
			task.owner.offsetY = Math.min(task.owner.content.getY() + change, 0);
			final float duration = 0.0008f*Math.abs(task.owner.offsetY - task.owner.content.getY());
			task.owner.content.registerEntityModifier
			(new org.andengine.c.a.m(duration,
				task.owner.offsetX, task.owner.offsetX,  task.owner.content.getY(), task.owner.offsetY, org.andengine.e.i.a.a.a()));
			return true;
		} else {
			return false;
		}
	}

}
