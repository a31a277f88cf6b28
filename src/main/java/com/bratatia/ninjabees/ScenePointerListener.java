/*
 * Pointer handler for the level browser. It acts only while loading is false, on a point the
 * pendingLoad sprite's a_ accepts, with a navigator and scrollEndListener set. It then plays
 * ITEM_SELECT, sets loading and registers on the sprite a w built from scrollEndListener and two v
 * steps.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;
import org.andengine.input.a.b.c;

final class ScenePointerListener implements c {
	final LevelBrowserScene owner;

	ScenePointerListener(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a(float sceneX, float sceneY) {
		if (owner.loading) {
			return;
		}

		if ((owner.navigator != null) && (owner.pendingLoad != null) && (owner.pendingLoad.sprite != null)
				&& owner.pendingLoad.sprite.a_(sceneX, sceneY)) {
			org.andengine.c.a.j listener = owner.scrollEndListener;
			if (listener != null) {
				owner.game.audio.playEffect(SoundEffect.ITEM_SELECT);
				owner.loading = true;
				// Detaching and re-attaching puts the sprite last among its parent's children, so
				// it draws above the other slots.
				org.andengine.c.c_2 parent = owner.pendingLoad.sprite.getParent();
				parent.detachChild(owner.pendingLoad.sprite);
				parent.attachChild(owner.pendingLoad.sprite);
				owner.pendingLoad.sprite.registerEntityModifier(new org.andengine.c.a.w(listener,
						new org.andengine.c.a.v(0.1F, 1.0F, 1.2F), new org.andengine.c.a.v(0.3F, 1.2F, 1.0F)));
			}
		}
	}
}
