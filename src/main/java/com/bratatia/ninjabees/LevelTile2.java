/*
 * Tile showing a playable level's thumbnail; when event.f() holds for a touch, it makes its level
 * the scene's selection with this tile attached.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class LevelTile2 extends org.andengine.c.e.j {
	final LevelSelectScene3 owner; 
	private final LevelSelectionState state;

	LevelTile2(final LevelSelectScene3 owner, final float x, final float y, final b thumbnail, final org.andengine.opengl.e.e vertexBufferObjectManager, final LevelSelectionState state) {
		super(x, y, 320.0f, 192f, thumbnail, vertexBufferObjectManager);
		this.owner = owner;
		this.state = state;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		if(event.f()) {
			// A new state is built instead of reusing the stored one, because the stored state has
			// no tile and SelectTouchListener needs one to test taps.
			owner.selection = new LevelSelectionState(owner, state.level, true, true, this);
		}
		return false;
	}
}
