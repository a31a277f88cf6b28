/*
 * Callback LevelRepository runs after it changes stored level data.
 */
package com.bratatia.ninjabees.storage;

public interface ChangeListener {
    void onChanged();
}
