/*
 * Turns a tap on the sprite held by the arena browser's scrollHandler into a selection effect. It
 * reads and sets state owned by ArenaBrowserScene: isScrolling, pageListener, scrollHandler and
 * scrollListener.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

import org.andengine.input.a.b.c;

final class ItemTapListener implements c {
	
    ItemTapListener(ArenaBrowserScene screen) {
		this.screen = screen;
	}

	final ArenaBrowserScene screen;

	@Override
	public final void a(float aX, float aY) {
		// Taps are ignored while isScrolling is set, and this class only ever sets it to true, so
		// repeat taps do nothing here once it is set.
		if ((!screen.isScrolling) && (screen.pageListener != null) && (screen.scrollHandler != null) && (screen.scrollHandler.sprite != null)) {
			if (screen.scrollHandler.sprite.a_(aX, aY)) {
				org.andengine.c.a.j tapModifier = screen.scrollListener;
				// With no scrollListener the tap is swallowed: no sound, no flag change and no
				// modifier.
				if (tapModifier != null) {
					screen.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
					screen.isScrolling = true;
					org.andengine.c.c_2 parent = screen.scrollHandler.sprite.getParent();
					parent.detachChild(screen.scrollHandler.sprite);
					parent.attachChild(screen.scrollHandler.sprite);
					screen.scrollHandler.sprite.registerEntityModifier(new org.andengine.c.a.w(tapModifier,
							new org.andengine.c.a.v(0.1f, 1, 1.2f), new org.andengine.c.a.v(0.3f, 1.2f, 1)));
				}
			}
		}
	}
}
