package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

//defines a listener interface through which actions 
//on level can be processed
public interface LevelActionListener {
	
	public void onPlay(Level level);
	
	public void onEdit(Level level);
	
	public void onRename(Level level);
	
	/**
	 * Called from DeleteLevelRunnable after the user confirms the delete dialog.
	 */
	public void onDelete(Level level);
	
	public void onLock(Level level);
	
	public void onUnlock(Level level);
	
	public void onExport(Level level);
	

}
