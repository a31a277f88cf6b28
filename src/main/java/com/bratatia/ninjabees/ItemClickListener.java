package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;
import org.andengine.input.a.b.c;

/**
 * Taps on the selected tile are ignored while animating, without levelActions, or with no selected
 * level.
 */
final class ItemClickListener implements c {

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;

	/*
	 * Constructors
	 */
	ItemClickListener(LevelSelectScene2 scene) {
		this.scene = scene;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void a(float pTouchX, float pTouchY) {

		if (scene.animating)
			return;

		if (scene.levelActions == null){
			return;
		}
		
		if (scene.selection == null || scene.selection.level == null)
			return;

		// check if a tile was actually clicked
		boolean result = scene.selection.button.a_(pTouchX, pTouchY);

		if (!result)
			return;

		// animate the tile, the listener handles the end of the animation
		org.andengine.c.a.j listener = scene.modifierListener;
		// With no modifierListener nothing happens: no sound, no pulse, and animating stays false.
		if (listener != null) {
			
			scene.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
			
			// Stays true for the whole 0.4 s pulse, 0.1 s up to 1.2x and 0.3 s back, until the
			// listener clears it.
			scene.animating = true;
			// first re-attach the tile so it is drawn on top
			org.andengine.c.c_2 p = scene.selection.button.getParent();
			p.detachChild(scene.selection.button);
			p.attachChild(scene.selection.button);

			// register a scale up and down entity modifier
			scene.selection.button.registerEntityModifier(new org.andengine.c.a.w(listener,
					new org.andengine.c.a.v(0.1f, 1.0f, 1.20f), new org.andengine.c.a.v(0.3f, 1.20f,
							1.0f)));

		}

	}

}
