package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

import org.andengine.input.a.b.c;

/**
 * Starts the selection animation when a point hits the currently selected tile and no animation is
 * already running.
 */
final class SelectTouchListener implements c {
	final LevelSelectScene3 owner;
	SelectTouchListener(LevelSelectScene3 owner) {
		this.owner = owner;
	}

	@Override
	public void a(final float pX, final float pY) {
		// All of these conditions must hold: no transition in progress, a listener, a selection
		// with a level, and a point inside that selection's tile.
		if(owner.transitioning == false && owner.levelListener != null && owner.selection != null && owner.selection.level != null && owner.selection.tile.a_(pX, pY)) {
			final org.andengine.c.a.j selectFinishedListener = owner.selectFinishedListener;
			if(selectFinishedListener != null) {
				owner.game.audio.playEffect(SoundEffect.ITEM_SELECT);

				// Set before the animation starts, so a second tap during the animation is
				// ignored.
				owner.transitioning = true;
				final org.andengine.c.c_2 parent = owner.selection.tile.getParent();
				// Detaching and re-attaching moves the tile to the end of its parent's children.
				parent.detachChild(owner.selection.tile);
				parent.attachChild(owner.selection.tile);


				// Registers a sequence built from (0.1, 1.0, 1.2) and (0.3, 1.2, 1.0); when it
				// ends, ScaleFinishListener runs.
				owner.selection.tile.registerEntityModifier(
					new org.andengine.c.a.w(selectFinishedListener,
						new org.andengine.c.a.v(0.1f, 1.0f, 1.2f),
						new org.andengine.c.a.v(0.3f, 1.2f, 1.0f)
					)
				);
			}
		}
	}
}
