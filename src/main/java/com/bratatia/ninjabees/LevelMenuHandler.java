package com.bratatia.ninjabees;

/**
 * Routes level menu choices to levelActions. Each choice closes the menu before acting on
 * scene.selection.level.
 */
final class LevelMenuHandler implements LevelMenuCallback{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	LevelMenuHandler(LevelSelectScene2 scene){
		this.scene = scene;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void onPlay() {

		scene.closeMenu();
		scene.levelActions.onPlay(scene.selection.level);
	}

	@Override
	public void onEdit() {
		
		scene.closeMenu();
		scene.levelActions.onEdit(scene.selection.level);
	}
	
	@Override
	public void onShare() {
		
		//shows a panel with share options, then returns 
		
		scene.closeMenu();
		//initialize the share menu if necessary
		if(scene.shareMenu == null)
			scene.shareMenu = new ShareMenuScene(scene.gameContext, new EditMenuHandler(this));
			
		//show the menu
		scene.shareMenu.slideIn();
		scene.a(scene.shareMenu, false, true, true);
		
	}
	
	/**
	 * Android dialogs must be built on the UI thread, not the engine thread that delivers this
	 * callback.
	 */
	@Override
	public void onDelete() {
		
		//show a confirm dialog, then delete

		scene.closeMenu();
		//show the confirm dialog in the UI thread
		scene.gameContext.activity.runOnUiThread(new DeleteConfirmRunnable(this));
		
	}


	
}
