/*
 * When touch.f() is true, stores in the browser's pendingLoad a new LevelEntry that copies this
 * slot's level and flags but uses this sprite. A slot built without an entry sets pendingLoad to
 * null instead. ScenePointerListener later tests that sprite.
 */
package com.bratatia.ninjabees;

final class LevelEntitySprite extends org.andengine.c.b.h {
	final LevelBrowserScene owner;
	private final LevelEntry levelEntry;

	LevelEntitySprite(LevelBrowserScene owner, float x, float y, org.andengine.opengl.e.e pVertexBufferObjectManager,
			LevelEntry entry) {
		super(x, y, 320.0F, 192.0F, pVertexBufferObjectManager);
		this.owner = owner;
		this.levelEntry = entry;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, float touchX, float touchY) {
		if (touch.f()) {
			if (levelEntry != null) {
				owner.pendingLoad = new LevelEntry(owner, levelEntry.level, levelEntry.locked, levelEntry.selected, this);
			} else {
				owner.pendingLoad = null;
			}
		}
		return false;
	}
}
