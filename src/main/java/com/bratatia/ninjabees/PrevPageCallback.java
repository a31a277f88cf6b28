/*
 * Moves the level select scene back one page: it hides the tiles, decrements currentPage, relabels
 * and refreshes the tiles.
 */
package com.bratatia.ninjabees;

final class PrevPageCallback implements org.andengine.c.e.e{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	PrevPageCallback(LevelSelectScene2 scene){
		this.scene = scene;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void a() {
		
		// On page 0 the press is ignored, so currentPage never drops below zero.
		if(scene.currentPage > 0){
			
			//hide all tiles
			LevelSelectScene2.hideTiles(scene);			
			scene.currentPage--;
			scene.updatePageLabel();
		
			LevelSelectScene2.refreshTiles(scene);
			
		}
		
	}

}
