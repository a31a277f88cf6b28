/*
 * Grid tile for empty and locked slots; when event.f() holds for a touch, it replaces the scene's
 * selection and so drops any level picked earlier.
 */
package com.bratatia.ninjabees;

final class ClearSelectionTile extends org.andengine.c.b.h {
	final LevelSelectScene3 owner;
	private final LevelSelectionState state;
	ClearSelectionTile(final LevelSelectScene3 owner,
					   final float x,
					   final float y,
					   final org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, 320.0f, 192f, vertexBufferObjectManager);
		this.owner = owner;
		// The state stays null from construction, so a touch takes the else branch.
		state = null;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		if(event.f()) {
			if(state != null) {
				owner.selection = new LevelSelectionState(owner, state.level, state.highlighted, state.confirmable, this);
			}
			else {
				// With a null selection, SelectTouchListener skips the tap, because it checks for
				// null before reading the level or tile.
				owner.selection = null;
			}
		}
		return false;
	}
}
