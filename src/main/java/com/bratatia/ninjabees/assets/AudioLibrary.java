package com.bratatia.ninjabees.assets;

import android.util.Log;

import com.bratatia.ninjabees.SettingsStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Stack;

import org.andengine.a.b.b;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * This class is used to encapsulate all the sound resources of the app. In
 * particular, there are methods for playing, stopping and muting the music
 * tracks and sound effects.
 */
public class AudioLibrary {

    private static final String LOG_TAG = AudioLibrary.class.getName();
    /**
     * Stores music tracks on this library
     */
    private final HashMap<MusicTrack, org.andengine.a.b.a_2> musicTracks =
            new HashMap<MusicTrack, org.andengine.a.b.a_2>();

    /**
     * Stores sound effects in the library
     */
    private final HashMap<SoundEffect, org.andengine.a.c.a_2> soundEffects =
            new HashMap<SoundEffect, org.andengine.a.c.a_2>();

    /**
     * Current selected track
     */
    private MusicTrack currentMusic = null;

    /**
     * Stores the active looping sounds.
     */
    private final HashMap<SoundEffect, ActiveSound> activeSounds =
            new HashMap<SoundEffect, ActiveSound>();

    /**
     * Stack of music tracks. When a track is played, the current music is
     * pushed onto this stack. This enables very easy support for reverting to a
     * previous track or resuming music in a temporary track.
     */
    private Stack<MusicTrack> musicStack = new Stack<MusicTrack>();

    /**
     * The UI thread activity
     */
    private final BaseGameActivity activity;

    /**
     * The mute settings
     */
    private final SettingsStore settings;

    /**
     * Creates a new audio library
     * 
     * @param activity
     *            The UI thread activity
     * @param settings
     *            The mute settings
     */
    public AudioLibrary(final BaseGameActivity activity, SettingsStore settings) {

        this.activity = activity;
        this.settings = settings;
        try {

            musicTracks.put(MusicTrack.INTRO, b.a(activity.u()
                    .l(), activity, "new/010891392-asian-battle-cut.ogg"));

            musicTracks.put(MusicTrack.GAME_MUSIC_1, b.a(activity.u()
                    .l(), activity, "new/Sword of Strength.ogg"));

            musicTracks.put(MusicTrack.GAME_MUSIC_WORLD_COMPLETE,
                    b.a(activity.u().l(), activity,
                            "new/001019536-hunt-fight-and-flee-2min-loop-.ogg"));

            soundEffects.put(SoundEffect.ARM, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "arm.ogg"));

            soundEffects.put(SoundEffect.BOMB, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "bomb_explosion.ogg"));

            soundEffects.put(SoundEffect.BOMB_DROP, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "drop bomb.ogg"));

            soundEffects.put(SoundEffect.JET_BLAST, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "jet blast.ogg"));

            soundEffects.put(SoundEffect.ALIGHT, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "cannon_charge.ogg"));

            soundEffects.put(SoundEffect.CANNON_FIRE, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "cannon_fire.ogg"));

            soundEffects.put(SoundEffect.CANNON_FIRE_YIPPIE, org.andengine.a.c.b.a(activity
                    .u().k(), activity, "cannon_fire_yippee.ogg"));

            soundEffects.put(SoundEffect.LOSE, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "lose_laugh.ogg"));

            soundEffects.put(SoundEffect.ITEM_SELECT, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/itemSelect.ogg"));
            soundEffects.put(SoundEffect.THUD1, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/thud1.ogg"));
            soundEffects.put(SoundEffect.THUD2, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/thudExplosion.ogg"));
            soundEffects.put(SoundEffect.SHAOLIN_ENTRANCE,
                    org.andengine.a.c.b.a(activity.u().k(), activity,
                            "new/shaolinEntrance4.ogg"));
            soundEffects.put(SoundEffect.SHAOLIN_SPLIT, org.andengine.a.c.b.a(activity
                    .u().k(), activity, "new/shaolinSplit.ogg"));
            soundEffects.put(SoundEffect.SPIN_KICK, org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/spinKick.ogg"));
            soundEffects.put(SoundEffect.SPIN_KICK_COLLIDE,
                    org.andengine.a.c.b.a(activity.u().k(), activity,
                            "new/spinKickCollide.ogg"));

            // Normalise the volume of the grunt die first
            org.andengine.a.c.a_2 gruntDie = org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/grunt-splat.ogg");
            gruntDie.a(0.6f);
            soundEffects.put(SoundEffect.ENEMY_DIE, gruntDie);

            // Normalise the volume of the frog croak first
            org.andengine.a.c.a_2 frogCroak = org.andengine.a.c.b.a(activity.u().k(),
                    activity, "frog.ogg");
            frogCroak.a(0.2f);
            soundEffects.put(SoundEffect.FROG_CROAK, frogCroak);

            // Ninja jump sound
            org.andengine.a.c.a_2 ninjaJumpSound = org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/008728251-cartoon-yell.ogg");
            soundEffects.put(SoundEffect.JUMP_NINJA, ninjaJumpSound);
            gruntDie.a(1.2f);

            // Sumo jump sound
            org.andengine.a.c.a_2 sumoJumpSound = org.andengine.a.c.b.a(activity.u().k(),
                    activity, "new/000775011-martial-arts-yell.ogg");
            soundEffects.put(SoundEffect.JUMP_SUMO, sumoJumpSound);

            // Shaolin jump sound
            org.andengine.a.c.a_2 shaolinJump =
                    org.andengine.a.c.b.a(activity.u().k(), activity,
                            "new/007901278-martial-arts-yell-whooyaa.ogg");
            soundEffects.put(SoundEffect.JUMP_SHAOLIN, shaolinJump);

            // Kamikazee jump sound
            org.andengine.a.c.a_2 kamikazeeJump =
                    org.andengine.a.c.b.a(activity.u().k(), activity,
                            "new/008728428-cartoon-yell.ogg");
            soundEffects.put(SoundEffect.JUMP_KAMIKAZEE, kamikazeeJump);

        } catch (IOException e) {
            Log.e("AudioLibrary", "Caught exception loading music asset.", e);
        }



    }

    
    /**
     * Stops all effects that were playing
     */
    public final void stopAllEffects() {
        stopLoopingEffects();
        for (SoundEffect effect : soundEffects.keySet()) {
            stopEffect(effect);
        }
    }



    /**
     * Plays a music track.
     * 
     * @param track
     *            The track to play
     */
    public final void playMusic(final MusicTrack track) {

        // Check if there's already a music track playing. If so, store it on
        // the stack
        if (currentMusic != null) {
            org.andengine.a.b.a_2 currentMusicTrack = musicTracks.get(currentMusic);
            
            if (currentMusicTrack.j()) {
                currentMusicTrack.e();
            }
            musicStack.push(currentMusic);
        }

        currentMusic = track;

        if (!settings.isMusicMuted()) {
            org.andengine.a.b.a_2 musicTrack = musicTracks.get(currentMusic);
            musicTrack.a(true);
            musicTrack.k();
            musicTrack.d();
        }

    }

    /**
     * Plays a sound effect once.
     * 
     * @param effect
     *            The effect required
     */
    public final void playEffect(
            final SoundEffect effect) {
        playLoopingEffect(effect, false);
    }

    /**
     * Plays a sound effect, optionally looping. A looping effect is counted in
     * a map, indexed by the effect. The sound can later be stopped by calling
     * {@link AudioLibrary#stopEffect(SoundEffect)}.
     * 
     * @param effect
     *            The effect required
     * @param shouldLoop
     *            Whether the effect loops
     */
    public final void playLoopingEffect(
             final SoundEffect effect, final boolean shouldLoop) {

        // Retrieve the effect from the collection
        org.andengine.a.c.a_2 audioClip = soundEffects.get(effect);

        // Increment the count of active sounds
        boolean doPlay = true;
        if (shouldLoop) {
            if (activeSounds.containsKey(effect)) {
                ActiveSound active = activeSounds.get(effect);
                active.playCount += 1;
                doPlay = false;
            } else {
                ActiveSound active = new ActiveSound(this, audioClip);
                activeSounds.put(effect, active);
            }
        }

        if (!settings.isSoundsMuted()) {
            // Set the looping of the track
            audioClip.a(shouldLoop);

            // Play the effect
            if (doPlay)
                audioClip.d();
        }

    }
    
    /**
     * Stops all looping effects
     */
    public final void stopLoopingEffects() {
        for (SoundEffect effect : activeSounds.keySet()) {
            org.andengine.a.c.a_2 sound = soundEffects.get(effect);
            sound.a(false);
            sound.g();
        }   
        activeSounds.clear();
    }
    
    /**
     * Stops a single effect object.
     * 
     * @param effect
     */
    public final void stopEffect(final SoundEffect effect) {

        org.andengine.a.c.a_2 sound = soundEffects.get(effect);
        if (activeSounds.containsKey(effect)) {
            ActiveSound activeSound = activeSounds.get(effect);
            activeSound.playCount -= 1;
            if (activeSound.playCount > 0)
                return;
            else {
                activeSounds.remove(effect);
                sound.a(false);
            }
        }   
        sound.g();
    }

    /**
     * Stops the current music track, without changing the mute setting.
     */
    public final void stopMusic() {
        if (currentMusic != null) {
            org.andengine.a.b.a_2 currentMusicTrack = musicTracks.get(currentMusic);
            if (currentMusicTrack.j())
                currentMusicTrack.e();
        }
    }

    /**
     * Plays previous music track (or stops all music)
     */
    public final void playPreviousMusic() {
        if (currentMusic != null) {
            org.andengine.a.b.a_2 currentMusicTrack = musicTracks.get(currentMusic);
            if (currentMusicTrack.j())
                currentMusicTrack.e();
        }

        if (!musicStack.isEmpty()) {
            currentMusic = musicStack.pop();
            if (!settings.isMusicMuted()) {
                org.andengine.a.b.a_2 musicTrack = musicTracks.get(currentMusic);
                musicTrack.a(true);
                musicTrack.k();
                musicTrack.d();
            }
        }

    }

    /**
     * Mutes all sound effects.
     */
    public final void muteEffects() {
        settings.setSoundsMuted(true);
        for (SoundEffect effect : soundEffects.keySet()) {
            soundEffects.get(effect).g();
        }
    }

    /**
     * Unmutes all effects that are currently "active".
     */
    public final void unmuteEffects() {
        settings.setSoundsMuted(false);
        for (SoundEffect effect : activeSounds.keySet()) {
            org.andengine.a.c.a_2 sound = soundEffects.get(effect);
            sound.a(true);
            sound.d();
        }
    }

    /**
     * Mutes the currently playing music track
     */
    public final void muteMusic() {
        settings.setMusicMuted(true);
        if (currentMusic != null)
            musicTracks.get(currentMusic).e();
    }


    /**
     * Unmutes the current audio track
     */
    public final void unmuteMusic() {
        settings.setMusicMuted(false);
        if (currentMusic != null) {
            org.andengine.a.b.a_2 musicTrack = musicTracks.get(currentMusic);
            musicTrack.a(true);
            musicTrack.k();
            musicTrack.d();
        }
    }

    /**
     * Pauses all playing audio.
     */
    public final void pauseAll() {
        for (SoundEffect effect : soundEffects.keySet()) {
            org.andengine.a.c.a_2 sound = soundEffects.get(effect);
            sound.e();
        }
        if (currentMusic != null) {
            org.andengine.a.b.a_2 musicTrack = musicTracks.get(currentMusic);
            if (musicTrack.j()) {
                musicTrack.e();
            }
        }
    }

    /**
     * Resumes all paused audio. The audio was paused by calling
     * {@link AudioLibrary#pauseAll()}.
     */
    public final void resumeAll() {

        if (!settings.isSoundsMuted()) {
            for (SoundEffect effect : soundEffects.keySet()) {
                org.andengine.a.c.a_2 sound = soundEffects.get(effect);
                sound.f();
            }
        }
        if (currentMusic != null && !settings.isMusicMuted()) {
            org.andengine.a.b.a_2 musicTrack = musicTracks.get(currentMusic);
            musicTrack.f();
        }
    }

}
