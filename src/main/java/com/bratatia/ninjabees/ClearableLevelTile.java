/*
 * A fixed 312 by 184 tile that works like LevelTile when the event's f() holds. The difference is
 * that a tile built with a null selection clears the scene's selection instead of setting it.
 */
package com.bratatia.ninjabees;

final class ClearableLevelTile extends org.andengine.c.b.h{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	private final LevelSelection selection;

	/*
	 * Constructors
	 */
	ClearableLevelTile(LevelSelectScene2 scene, float px, float py,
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
			if(selection != null){
				// LevelSelection's fields are final, so a fresh one is built, with this tile as
				// its button.
				scene.selection = new LevelSelection(scene, selection.level, selection.enabled, 
						  selection.selected, this);
			}
			else{
				scene.selection = null;
			}
		}
		
		return false;
	}


}
