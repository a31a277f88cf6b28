/*
 * Menu modes that LevelMenuScene.showState switches on to choose what it shows.
 */
package com.bratatia.ninjabees;

public enum LevelState {
	Pause , LevelComplete , LevelFailed , LevelFailedNextOpen;
}
