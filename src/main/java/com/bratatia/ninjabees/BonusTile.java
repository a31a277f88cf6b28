/*
 * Grid tile that takes the bonus level's slot; when event.f() holds for a touch, it asks its scene
 * to show the bonus dialog.
 */
package com.bratatia.ninjabees;

final class BonusTile extends org.andengine.c.b.h {
	final LevelSelectScene3 owner; 
	BonusTile(final LevelSelectScene3 owner, final float x, final float y, final org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, 320.0f, 192f, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		if(event.f()) {
			owner.showBonusDialog();
		}
		// Returns false for every event, including the one that opened the dialog.
		return false;
	}
}
