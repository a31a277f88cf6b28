package com.bratatia.ninjabees;

/**
 * Deletes whatever scene.selection holds when this runs, not when the dialog opened.
 */
final class DeleteLevelRunnable implements Runnable {

	/*
	 * Members
	 */
	final DeleteYesListener owner;

	/*
	 * Constructors
	 */
	DeleteLevelRunnable(DeleteYesListener owner) {
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void run() {

		// delete the selected level
		owner.owner.owner.scene.levelActions
				.onDelete(owner.owner.owner.scene.selection.level);

	}

}
