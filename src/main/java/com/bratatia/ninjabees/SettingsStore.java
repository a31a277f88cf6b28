/*
 * Wraps one SharedPreferences file in private mode with typed access to mute flags, one-time intro
 * flags, user identity, the levels version and named boolean flags. One Editor is created in the
 * constructor and reused. Each setter writes a single key and calls commit, which writes
 * synchronously before returning.
 */
package com.bratatia.ninjabees;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    private SharedPreferences preferences;
    /**
     * The same Editor is reused for every write, and each commit covers only the keys put since
     * the last commit.
     */
    private SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.bratatia.beesting_preferences", 0);
        editor = preferences.edit();
    }

    public final void setMusicMuted(boolean muted) {
        editor.putBoolean("is_music_muted", muted);
        editor.commit();
    }

    /**
     * This is true until markFirstRunDone is called, and the other first-run checks follow the
     * same pattern with their own keys.
     */
    public final boolean isFirstRun() {
        return this.preferences.getBoolean("first_run", true);
    }

    /**
     * Unset keys read false.
     */
    public final boolean getFlag(String key) {
        return this.preferences.getBoolean(key, false);
    }

    public final void markFirstRunDone() {
        this.editor.putBoolean("first_run", false);
        this.editor.commit();
    }

    /**
     * This only ever writes true, so no method in this class clears a flag again.
     */
    public final void setFlag(String key) {
        this.editor.putBoolean(key, true);
        this.editor.commit();
    }

    public final void setSoundsMuted(boolean muted) {
        this.editor.putBoolean("is_sounds_muted", muted);
        this.editor.commit();
    }

    public final boolean isFirstDojoRun() {
        return this.preferences.getBoolean("first_dojo_run", true);
    }

    /**
     * The key is built by concatenation, so "hero" reads "is_new_character_hero". A character
     * counts as new until markCharacterSeen is called.
     */
    public final boolean isNewCharacter(String character) {
        return this.preferences.getBoolean("is_new_character_" + character, true);
    }

    public final void markFirstDojoRunDone() {
        this.editor.putBoolean("first_dojo_run", false);
        this.editor.commit();
    }

    public final void markCharacterSeen(String character) {
        this.editor.putBoolean("is_new_character_" + character, false);
        this.editor.commit();
    }

    public final void setUserName(String userName) {
        this.editor.putString("userName", userName);
        this.editor.commit();
    }

    public final boolean isFirstArenaRun() {
        return this.preferences.getBoolean("first_arena_run", true);
    }

    public final void markFirstArenaRunDone() {
        this.editor.putBoolean("first_arena_run", false);
        this.editor.commit();
    }

    public final void setUserId(String userId) {
        this.editor.putString("userId", userId);
        this.editor.commit();
    }

    public final boolean isFirstArenaBrowserRun() {
        return this.preferences.getBoolean("first_arena_browser_run", true);
    }

    public final void markFirstArenaBrowserRunDone() {
        this.editor.putBoolean("first_arena_browser_run", false);
        this.editor.commit();
    }

    public final int getLevelsVersion() {
        // The value is 0 until setLevelsVersion has been called.
        return this.preferences.getInt("levels_version", 0);
    }

    /**
     * This stores the fixed value 10 rather than a parameter.
     */
    public final void setLevelsVersion() {
        this.editor.putInt("levels_version", 10);
        this.editor.commit();
    }

    public final boolean isFacebookLiked() {
        return this.preferences.getBoolean("facebook_liked", false);
    }

    public final void setFacebookLiked() {
        this.editor.putBoolean("facebook_liked", true);
        this.editor.commit();
    }

    public final boolean isMusicMuted() {
        return this.preferences.getBoolean("is_music_muted", false);
    }

    public final boolean isSoundsMuted() {
        return this.preferences.getBoolean("is_sounds_muted", false);
    }

    /**
     * The result is null until setUserName is called.
     */
    public final String getUserName() {
        return this.preferences.getString("userName", null);
    }

    /**
     * The result is null until setUserId is called, and that null is what
     * RegistrationSubmitListener sends.
     */
    public final String getUserId() {
        return this.preferences.getString("userId", null);
    }
}
