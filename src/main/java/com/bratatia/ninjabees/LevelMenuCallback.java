/*
 * One method per LevelMenuDialog button; each button's runnable calls its match.
 */
package com.bratatia.ninjabees;

public interface LevelMenuCallback {
    void onPlay();
    void onEdit();
    void onShare();
    void onDelete();
}
