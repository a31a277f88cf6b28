/*
 * Maps the three share-menu choices onto level actions: web locks, Facebook unlocks and email
 * exports the selected level, each after closing the scene's menu.
 */
package com.bratatia.ninjabees;

final class EditMenuHandler implements ShareMenuListener {

	/*
	 * Members
	 */
	final LevelMenuHandler owner;

	/*
	 * Constructors
	 */
	EditMenuHandler(LevelMenuHandler owner) {
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void onWebSelected() {

		owner.scene.closeMenu();
		// Needs a non-null scene.selection, read when the option is chosen rather than when the
		// menu opened.
		owner.scene.levelActions.onLock(owner.scene.selection.level);

	}

	@Override
	public void onFacebookSelected() {

		owner.scene.closeMenu();
		owner.scene.levelActions.onUnlock(owner.scene.selection.level);
	}

	@Override
	public void onEmailSelected() {

		owner.scene.closeMenu();
		owner.scene.levelActions.onExport(owner.scene.selection.level);

	}

}
