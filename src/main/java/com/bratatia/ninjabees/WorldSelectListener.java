/*
 * Callback given the LevelGroup of the world the player chose.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.LevelGroup;

public interface WorldSelectListener
{
    void onWorldSelected(final LevelGroup items);
}
