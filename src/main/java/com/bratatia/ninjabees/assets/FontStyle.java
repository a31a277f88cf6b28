package com.bratatia.ninjabees.assets;

/**
 * Enumeration of the styles to use
 */
public enum FontStyle {
    HUD_TEXT, HUD_TEXT_SMALL, SCENE_SCORE, WORLD_SELECT_TEXT, CREDITS_TEXT
}
