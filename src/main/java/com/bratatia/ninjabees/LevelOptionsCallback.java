package com.bratatia.ninjabees;

/**
 * Callback for communication between the Dialog and Levels selection scene
 */
public interface LevelOptionsCallback {

    /**
     * LevelOptionsDialog calls these only after its slide-out animation has finished.
     */
    public void onPlay();

    public void onRate();

    public void onDelete();

}
