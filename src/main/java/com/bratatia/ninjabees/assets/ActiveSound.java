package com.bratatia.ninjabees.assets;

/**
 * Represents a looping sound that is "active". A sound is active when it has
 * been played and not explicitly stopped.
 * <p>
 * An active sound keeps track of how many times it has been started and not
 * stopped.
 */
final class ActiveSound {
    /**
     * The owning library
     */
    final AudioLibrary library;
    /**
     * The sound we are keeping track of
     */
    org.andengine.a.c.a_2 sound;
    /**
     * The number of times the sound has been started and not yet stopped
     */
    int playCount;

    /**
     * Creates a new ActiveSound object and sets the play count to 1.
     * 
     * @param library
     * @param soundEffect
     */
    public ActiveSound(final AudioLibrary library, final org.andengine.a.c.a_2 soundEffect) {
        this.library = library;
        this.sound = soundEffect;
        playCount = 1;
    }
}
