package com.bratatia.ninjabees;

import android.content.DialogInterface;

/**
 * Cancel only dismisses the dialog; the level and the selection stay unchanged.
 */
final class DeleteCancelListener2 implements
		android.content.DialogInterface.OnClickListener {
	
	/*
	 * Members
	 */
	final DeleteConfirmRunnable owner;
	
	/*
	 * Constructors
	 */
	DeleteCancelListener2(DeleteConfirmRunnable owner){
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//ends the dialog and returns
		
	}

}
