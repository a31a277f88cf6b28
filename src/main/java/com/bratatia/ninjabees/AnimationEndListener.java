/*
 * Registered by ItemClickListener as the listener of the tile's scale modifier. Its two-argument
 * callback restores scale 1, runs onTapSelected, then clears animating.
 */
package com.bratatia.ninjabees;

final class AnimationEndListener implements org.andengine.c.a.j{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	AnimationEndListener(LevelSelectScene2 scene){
		this.scene = scene;
	}

	@Override public void a(Object pItem) {}

	@Override
	public void a(org.andengine.e.i.f pEntityModifier, Object pItem) {
		
		LevelSelection sel = scene.selection;
		
		//reset the scale
		sel.button.setScale(1.0f);
		scene.onTapSelected();
		// Cleared only after onTapSelected, so ItemClickListener keeps ignoring taps until then.
		scene.animating = false;
		
	}
	
	

}
