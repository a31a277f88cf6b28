/*
 * A fixed 312 by 184 tile. Whenever the touch event's f() holds, it becomes the scene's selection,
 * keeping the level and flags of the selection it was built with.
 */
package com.bratatia.ninjabees;

final class LevelTile extends org.andengine.c.b.h {
	
	final LevelSelectScene2 scene;
	private final LevelSelection selection;

	LevelTile(LevelSelectScene2 scene, float px, float py,
			org.andengine.opengl.e.e link, LevelSelection selection) {
		super(px, py, 312f, 184f, link);
		this.scene = scene;
		this.selection = selection;
		
	}
	
	//member methods

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()){
			// Unlike in ClearableLevelTile, selection must be non-null here.
			scene.selection = new LevelSelection(scene, selection.level, selection.enabled, 
							  selection.selected, this);
		}
		
		return false;
	}

	
}
