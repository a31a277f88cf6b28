/*
 * Builds and holds the shared game resources in a fixed order, reporting progress to an
 * IndexListener after each stage. Later stages read earlier ones: fonts and the scene renderer
 * come from the texture library, and the image cache receives the context itself. Every field
 * except levelConfig is final and set once here. Any IOException from the loading steps
 * propagates, so no context is produced.
 */
package com.bratatia.ninjabees.assets;

import com.bratatia.andengine.utils.FixedStepHandler;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.andengine.utils.SmoothCamera;
import com.bratatia.andengine.utils.XmlLoader;
import com.bratatia.ninjabees.IndexListener;
import com.bratatia.ninjabees.LevelImageCache;
import com.bratatia.ninjabees.NinjaBeesActivity;
import com.bratatia.ninjabees.SettingsStore;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.storage.LevelRepository;

import java.io.IOException;

public final class GameContext {

    /**
     * The only non-final field; the constructor never sets it, so it is null until assigned.
     */
    public CanvasSize levelConfig;

    public final FixedStepHandler engine;

    public final org.andengine.opengl.e.e vertexBufferObjectManager;

    public final SpriteFactory spriteFactory;

    /**
     * The listener notified of loading progress
     */
    public final IndexListener progress;

    /**
     * The xml loader
     */
    public final XmlLoader xmlLoader;

    public final LevelRepository levelRepository;

    public final LevelImageCache imageCache;

    public final TextureLibrary loader;

    public final AnimationFactory animations;

    public final FontLibrary fonts;

    public final AudioLibrary audio;

    public final SceneRenderer sceneRenderer;

    public final SmoothCamera camera;

    /**
     * The settings for the game
     */
    public final SettingsStore settings;

    /**
     * The number of frames per second to target.
     */
    public final int targetFps;

    /**
     * The game's activity
     */
    public final NinjaBeesActivity activity;

    /**
     * The display properties
     */
    public final ScreenScale display;

    /**
     * The game's timer and time-keeping mechanism.
     */
    public final org.andengine.c.g.c timer = new org.andengine.c.g.c();

    /**
     * Creates a new object populated with the resources used by the game.
     * 
     * @param activity
     *            The main activity
     */
    public GameContext(
            final NinjaBeesActivity activity, LevelRepository levelRepository, ScreenScale display,
            SettingsStore settings, AudioLibrary library,
            IndexListener progressBar) throws IOException {

        // Cumulative progress value: the increments below give 2, 3, 61, 62, 64, 68, 69 and
        // finally 70, with the texture library accounting for 58 of them.
        int loadStep = 0;

        this.activity = activity;
        this.display = display;
        this.targetFps = 60;

        // Casts the activity's engine; a different engine type would throw ClassCastException
        // here, and the camera cast below works the same way.
        this.engine = (FixedStepHandler) activity.u();
        this.settings = settings;
        this.vertexBufferObjectManager = activity.v();

        this.progress = progressBar;
        progressBar.onIndexSelected(loadStep += 2);

        this.levelRepository = levelRepository;

        progressBar.onIndexSelected(loadStep += 1);

        /*
         * Textures and fonts.
         */
        this.loader = new TextureLibrary(activity, display, progressBar);

        progressBar.onIndexSelected(loadStep += 58);

        /*
         * Animations
         */
        animations = new AnimationFactory();
        // AnimationFactory logs its own load exception instead of throwing, so a bad animation
        // pack does not stop construction.
        animations.loadAnimations(engine, activity);

        progressBar.onIndexSelected(loadStep += 1);

        /*
         * Fonts.
         */
        fonts = loader.fontLibrary;

        /*
         * Audio.
         */
        this.audio = library;

        this.spriteFactory = new SpriteFactory();

        /*
         * Textures
         */
        this.camera = (SmoothCamera) activity.u().a();

        progressBar.onIndexSelected(loadStep += 2);

        /*
         * XmlLoader.
         */

        this.xmlLoader = new XmlLoader();
        xmlLoader.a(activity, "xml/sprites.xml");
        xmlLoader.a(activity, "xml/players.xml");
        xmlLoader.a(activity, "xml/enemy.xml");
        xmlLoader.a(activity, "xml/blocks.xml");

        progressBar.onIndexSelected(loadStep += 4);

        this.sceneRenderer = new SceneRenderer(loader, activity.v());

        progressBar.onIndexSelected(loadStep += 1);

        // Passes this before the constructor finishes: every field above is already set, but
        // imageCache itself is still null at that point.
        this.imageCache = new LevelImageCache(this);

        progressBar.onIndexSelected(loadStep += 1);
    }

    /**
     * Enables or disables paused mode.
     * 
     * @param pause
     */
    public final void setPaused(final boolean pause) {
        // Pausing is delegated to the activity's fullscreen switch; the timer and engine are not
        // touched here.
        activity.setFullscreen(pause);
    }

}
