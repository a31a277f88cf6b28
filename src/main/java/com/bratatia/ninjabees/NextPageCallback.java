/*
 * Moves the level select scene forward one page: it hides the tiles, increments currentPage,
 * relabels and refreshes the tiles.
 */
package com.bratatia.ninjabees;

final class NextPageCallback implements org.andengine.c.e.e{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	NextPageCallback(LevelSelectScene2 scene){
		this.scene = scene;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void a() {
		
		// With pageCount 3 the pages are 0 to 2, so a press on page 2 changes nothing.
		if(scene.currentPage < (scene.pageCount - 1)){
			
			//hide all tiles
			LevelSelectScene2.hideTiles(scene);
			scene.currentPage++;
			scene.updatePageLabel();
		
			LevelSelectScene2.refreshTiles(scene);
			
		}
		
	}

}
