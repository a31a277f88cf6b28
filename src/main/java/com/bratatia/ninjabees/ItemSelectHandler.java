/*
 * On the callback, plays the item-select sound, then asks the owning LevelSelectScene to slide
 * out, passing a ForwardRunnable built around this handler.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class ItemSelectHandler implements org.andengine.c.e.e{
	
	/*
	 * Members
	 */
	final LevelSelectScene owner;
	
	/*
	 * Constructors
	 */
	ItemSelectHandler(LevelSelectScene owner){
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void a() {
		
		owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.slideOut(new ForwardRunnable(this));
	
		
	}
	

}
