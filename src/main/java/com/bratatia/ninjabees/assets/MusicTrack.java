package com.bratatia.ninjabees.assets;

/**
 * The music tracks used
 */
public enum MusicTrack {

	INTRO, GAME_MUSIC_1, GAME_MUSIC_WORLD_COMPLETE

}
