/*
 * Boots the game engine, the level database and every scene, then handles back-key navigation,
 * lifecycle events, editor results and online level sharing. Start-up spans several overrides with
 * data dependencies: c() builds screenSize and the camera, which a(engineOptions) and d() read;
 * d() creates the repository, settings and loadingScene; g() creates audio and posts a
 * DefaultsLoader through LoaderStarter. initGameManager then builds GameContext, the worlds and
 * the scenes and links their parentScene chain. startScenes builds and hides those scenes, so it
 * needs initGameManager first. Subclasses supply scaling, setup, orientation, debug and fullscreen
 * behaviour.
 */
package com.bratatia.ninjabees;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.facebook.Session;
import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.FixedStepHandler;
import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.andengine.utils.SmoothCamera;
import com.bratatia.ninjabees.agents.Agent;
import com.bratatia.ninjabees.agents.ArenaPageAgent;
import com.bratatia.ninjabees.agents.ArenaPageListener;
import com.bratatia.ninjabees.agents.DeviceRegistrationAgent;
import com.bratatia.ninjabees.agents.LevelInstalledAgent;
import com.bratatia.ninjabees.agents.LevelRatingAgent;
import com.bratatia.ninjabees.agents.LevelRatingListener;
import com.bratatia.ninjabees.agents.LevelRegistrationAgent;
import com.bratatia.ninjabees.agents.RegistrationListener;
import com.bratatia.ninjabees.agents.UserRegistrar;
import com.bratatia.ninjabees.assets.AudioLibrary;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.LevelIo;
import com.bratatia.ninjabees.assets.MusicTrack;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.editor.LevelEditorScene;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelGroup;
import com.bratatia.ninjabees.storage.LevelRepository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class NinjaBeesActivity extends SimpleBaseGameActivity {

    static final String TAG = NinjaBeesActivity.class.getName();

    /**
     * None of these factories start the agent they build; callers such as LevelActionsListener
     * call start() themselves, and the result is typed only as Agent.
     */
    protected static Agent createNamedAgent(String user, String pwd, RegistrationListener listener) {
        UserRegistrar agent = new UserRegistrar(user, pwd, listener);
        return agent;
    }

    public static Agent createLevelAgent(String level, int version, ArenaPageListener listener) {
        return new ArenaPageAgent(level, version, listener);
    }

    public static Agent createAgent(String hash) {
        return new LevelInstalledAgent(hash);
    }

    public static Agent createRatingAgent(boolean liked, String guid, String userId, LevelRatingListener listener) {
        return new LevelRatingAgent(liked, guid, userId, listener);
    }

    /**
     * Created in g(). initGameManager passes this field to GameContext, so it is null there unless
     * g() has already run.
     */
    private AudioLibrary audioLibrary;
    /**
     * Cancelled with interruption when back is pressed while the loading scene is shown.
     */
    protected AsyncTask<PreloadStep, Void, Object> loadTask;

    /**
     * Created in a(engineOptions) from constant values and handed out by getSceneBounds.
     */
    private org.andengine.b.a.b sceneBounds;
    /**
     * Built at most once by the synchronized getDeviceRegistration, so concurrent first calls
     * share one DeviceInfo.
     */
    private DeviceInfo deviceRegistration;

    org.andengine.c.c.e splashScene = new org.andengine.c.c.e();
    private FixedStepHandler engine;
    SmoothCamera camera;
    SplashScene loadingScene;
    SettingsStore settings;

    GameScene gameScene;
    MainMenuScene mainMenuScene;
    LevelEditorScene editorScene;
    WorldSelectScene worldSelectScene;
    BaseScene currentScene;
    LevelSelectScene3 assaultScene;
    LevelSelectScene2 dojoScene;
    LevelBrowserScene sharedScene;
    ArenaBrowserScene arenaScene;

    private LevelRepository levelRepository;

    /**
     * Snapshots of each world's levels from the repository; arenaLevels is reread in i() and
     * pushed into sharedScene.
     */
    ArrayList<Level> ninjaAssaultLevels;
    ArrayList<Level> dojoLevels;
    ArrayList<Level> arenaLevels;

    /**
     * The three stored worlds, looked up by their display names in initGameManager and created
     * there when missing.
     */
    LevelGroup ninjaAssaultWorld;
    LevelGroup dojoWorld;
    LevelGroup arenaWorld;

    private ScreenScale screenSize;

    private final ArrayList<LevelGroup> worlds = new ArrayList<LevelGroup>();

    GameContext gameManager;

    abstract public float getScaleFactor();

    protected abstract void onSetupGame();

    protected abstract boolean isLandscape();

    protected abstract boolean isDebugMode();

    /**
     * Every result first reaches the active Facebook session, if any. After that, only request
     * codes 10 and 11 with RESULT_OK are handled, and both read the editor output file.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(this, reqCode, resultCode, data);
        }
        // Code 10 builds a new Level from the "level" extra and the file text, inserts it and
        // links it to the world guid in the "world" extra. Code 11 builds the same kind of Level
        // and passes it to updateLevel instead.
        if (reqCode == 10) {
            if (resultCode == RESULT_OK) {
                String world = data.getStringExtra("world");
                String name = data.getStringExtra("level");

                File file = LevelIo.getEditorOutputFile(gameManager.activity);
                // A missing output file is skipped silently; an IOException is logged and the
                // method returns normally.
                if (file.exists()) {
                    try {
                        InputStream istream = new FileInputStream(file);
                        String source = LevelIo.readText(istream);

                        Level lvl = new Level(name, source, 0, 0, false);
                        gameManager.levelRepository.insertLevel(lvl);
                        gameManager.levelRepository.addLevelToWorld(lvl.guid, world);

                    } catch (IOException e) {
                        Log.e(TAG, "Caught exception while importing edited level from: " + file.getAbsolutePath(), e);
                    }
                }
            }
        } else if (reqCode == 11) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("level");

                File file = LevelIo.getEditorOutputFile(gameManager.activity);
                if (file.exists()) {
                    try {
                        InputStream istream = new FileInputStream(file);
                        String source = LevelIo.readText(istream);

                        Level lvl = new Level(name, source, 0, 0, false);
                        gameManager.levelRepository.updateLevel(lvl);

                    } catch (IOException e) {
                        Log.e(TAG, "Caught exception while importing edited level from: " + file.getAbsolutePath(), e);
                    }
                }
            }
        }
    }

    /**
     * Back is handled only on its first press, not on auto-repeat. The checks run in a fixed
     * order: loading scene, a scene that consumes back itself, a parentScene link, and finally the
     * exit prompt.
     */
    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (audioLibrary != null) {
                audioLibrary.playEffect(SoundEffect.ITEM_SELECT);
            } else {
                // Before g() has created the audio library, back is returned unconsumed for the
                // system to handle.
                return false;
            }
            org.andengine.c.c.e current = b_3.f();
            // Back during loading cancels loadTask with interruption and closes the activity
            // instead of navigating.
            if (current != null && current == loadingScene) {
                loadTask.cancel(true);
                finish();
                return true;
            }
            // A scene returning true from consumesBack keeps the key and stops every later check.
            if (currentScene != null && currentScene.consumesBack()) {
                return true;
            }
            // The parentScene links set at the end of initGameManager decide the target; for
            // example, back from gameScene loads assaultScene.
            if (currentScene != null && currentScene.parentScene != null) {
                loadScene(currentScene.parentScene);
                return true;
            }
            // With no parent to return to, an ExitPrompt is posted to the UI thread and the key is
            // reported as handled.
            runOnUiThread(new ExitPrompt(this));
            return true;
        }
        return super.onKeyDown(code, event);
    }

    /**
     * Audio pauses only once GameContext and its audio exist; before initGameManager nothing is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (gameManager != null && gameManager.audio != null) {
            gameManager.audio.pauseAll();
        }
    }

    /**
     * Only dojoScene or sharedScene is refreshed, and only while it is the current scene.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dojoScene != null && currentScene == dojoScene) {
            dojoScene.refresh();
        } else if (sharedScene != null && currentScene == sharedScene) {
            sharedScene.refresh();
        }
    }

    /**
     * Builds the engine options around a SmoothCamera sized to the display, with LANDSCAPE_FIXED
     * as the orientation value.
     */
    @Override
    public final org.andengine.b.c.b c() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        // One density-independent pixel in real pixels, for example 2.0 on a display whose density
        // is 2.
        float pixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);

        // The longer side always becomes the width, so a display reported as 720 by 1280 in
        // portrait is passed to ScreenScale as 1280, 720.
        if (w > h) {
            // Landscape
            screenSize = new ScreenScale(w, h, pixelSize);
        } else {
            screenSize = new ScreenScale(h, w, pixelSize);
        }
        camera = new SmoothCamera(screenSize.widthPx, screenSize.heightPx, org.andengine.e.i.a.a.a());
        camera.a(0.0F, -screenSize.heightPx, screenSize.widthPx, screenSize.heightPx);
        camera.a(true);
        org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(
                org.andengine.b.c.e.LANDSCAPE_FIXED,
                new org.andengine.b.c.a.c(screenSize.widthPx, screenSize.heightPx),
                camera);
        engineOptions.e().c();
        engineOptions.d().c();
        engineOptions.d().e();
        engineOptions.m();
        return engineOptions;
    }

    /**
     * Setup that needs no GameContext: the LevelRepository, settings with a user id, device
     * registration and the splash scene, which reads screenSize from c().
     */
    @Override
    public final void d() {
        org.andengine.opengl.d.a.a.b.a("gfx/");
        org.andengine.d.b.c.a.a.a.a_2.a("svg/");
        org.andengine.a.c.b.a("mfx/");
        org.andengine.a.b.b.a("mfx/");
        org.andengine.opengl.b.b.a("");
        levelRepository = new LevelRepository(this);

        settings = new SettingsStore(this);
        // A random user id is created only when none is stored, and device registration below uses
        // it.
        if (settings.getUserId() == null) {
            settings.setUserId(UUID.randomUUID().toString());
        }
        // Register device.
        try {
            // Any exception while building DeviceInfo or starting the agent is only logged as a
            // warning, so start-up continues without registration.
            DeviceInfo info = getDeviceRegistration(settings.getUserId());
            RegistrationLogger listener = new RegistrationLogger(this);
            new DeviceRegistrationAgent(info, listener).start();
        } catch (Exception ex) {
            Log.w(TAG, "Device registration failed", ex);
        }
        final boolean firstRun = settings.isFirstRun();
        loadingScene = new SplashScene(firstRun, screenSize, this);
    }

    /**
     * Like runTask, this goes through a(...), so the switch is carried out by SceneSwitcher later,
     * not during this call.
     */
    public final void loadScene(final BaseScene next) {
        a(new SceneSwitcher(this, next));
    }

    /**
     * Queues the task on the update thread.
     */
    final void runTask(Runnable task) {
        a(task);
    }

    private synchronized DeviceInfo getDeviceRegistration(String guid) {
        if (deviceRegistration == null) {
            deviceRegistration = new DeviceInfo(this, guid);
        }
        return deviceRegistration;
    }

    /**
     * Resumes audio once GameContext exists and refreshes the shared scene's arena list from the
     * repository. sharedScene is only assigned after gameManager and arenaWorld are, so its null
     * check also guards those reads.
     */
    @Override
    public final void i() {
        super.i();
        if (gameManager != null) {
            gameManager.audio.resumeAll();
        }
        if (sharedScene != null) {
            arenaLevels = gameManager.levelRepository.getLevels(arenaWorld.guid);
            sharedScene.setLevels(arenaLevels);
        }
    }

    @Override
    public final void j() {
        super.j();
        finish();
    }

    public abstract void setFullscreen(boolean full);

    /**
     * Creates sceneBounds and returns a new FixedStepHandler built from the options, kept for
     * getMainScene.
     */
    @Override
    public final org.andengine.b.a_2 a(org.andengine.b.c.b engineOptions) {
        sceneBounds = new org.andengine.b.a.b(
                0.0f,
                0.0f,
                200.0f,
                100.0f);
        int x = screenSize.heightPx - 100 - 48;
        engine = new FixedStepHandler(engineOptions);
        return engine;
    }

    public final org.andengine.b.a.b getSceneBounds() {
        return sceneBounds;
    }

    /**
     * Loads arenaScene through the queued loadScene path.
     */
    protected final void showCurrentScene() {
        loadScene(arenaScene);
    }

    /**
     * Used by startScenes so every built scene except arenaScene stays invisible and skips updates
     * until shown.
     */
    static void hideScene(org.andengine.c.c.e scene) {
        scene.setVisible(false);
        scene.setIgnoreUpdate(true);
    }

    /**
     * Makes the scene visible and updating, then hands the current scene to the engine.
     */
    void showScene(org.andengine.c.c.e scene) {
        scene.setVisible(true);
        scene.setIgnoreUpdate(false);
        b_3.a(currentScene);
    }

    /**
     * Uploads the level together with its preview image for the current user.
     */
    void uploadLevel(Level lvl, Bitmap preview, Runnable onDone) throws IOException {
        String hash = MathUtils.sha1(lvl.xml.getBytes());
        // The XML is parsed here only for the name and description sent with the upload.
        CanvasSize info = new LevelLoader(new ByteArrayInputStream(lvl.xml.getBytes())).getLevel();
        String userId = gameManager.settings.getUserId();
        String title = info.name;
        String xml = lvl.xml;
        String description = info.description;
        // onDone is not run here; UploadResultHandler holds it with lvl, and the agent reports to
        // that handler.
        UploadResultHandler handler = new UploadResultHandler(this, lvl, onDone);
        new LevelRegistrationAgent(preview, userId, title, hash, xml, description, handler).start();
    }

    /**
     * Second start-up stage: builds GameContext, migrates old level data, makes sure the three
     * named worlds exist, then creates every scene with its handler and repository listener. If
     * GameContext throws, the activity finishes and nothing else here runs.
     */
    public final void initGameManager() {
        try {
            gameManager = new GameContext(this,
                    levelRepository,
                    screenSize,
                    settings,
                    audioLibrary,
                    loadingScene);
        } catch (IOException ex) {
            Log.e("BeeStingActivity", "Caught an exception creating game manager.", ex);
            finish();
            return;
        }

        // Keeps the player's Ninja Assault unlocked count across the forced refresh below;
        // defaults to 1.
        int levelUnlock = 1;

        // Migration runs on a non-first start when the bug_1 flag is missing or the stored levels
        // version is below 10. The unlocked count is saved, the Ninja Assault world is deleted so
        // it is rebuilt below, and the image cache is cleared; failures in either step are
        // ignored.
        if (!settings.isFirstRun() && (!settings.getFlag("bug_1") || settings.getLevelsVersion() < 10)) {
            try {
                LevelGroup world = gameManager.levelRepository.getWorld("Ninja Assault");
                if (world != null) {
                    levelUnlock = gameManager.levelRepository.getWorldStats(world.guid).unlockedCount;
                    // Force levels refresh.
                    gameManager.levelRepository.deleteWorld(gameManager.levelRepository.getWorld("Ninja Assault").guid);
                }
            } catch (java.lang.Exception notFound) {
            }
            try {
                gameManager.imageCache.clearCache();
            } catch (Exception e) {
            }
        }

        // Set on every start after the check, including a first run, so the flag test above sees
        // bug_1 on later starts.
        settings.setFlag("bug_1");
        settings.setLevelsVersion();

        // Raised to 1 so loadDefaultLevels passes false as the last Level argument for at least
        // the first sorted file.
        if (levelUnlock <= 0) {
            levelUnlock = 1;
        }
        // The rising values given to onIndexSelected here and in startScenes mark each start-up
        // stage on the splash scene.
        loadingScene.onIndexSelected(72);
        ninjaAssaultWorld = gameManager.levelRepository.getWorld("Ninja Assault");
        dojoWorld = gameManager.levelRepository.getWorld("The Dojo - Your Levels");
        arenaWorld = gameManager.levelRepository.getWorld("Arena - Shared Levels");
        loadingScene.onIndexSelected(74);
        // Only a new Ninja Assault world is seeded with bundled levels; a new Dojo or Arena world
        // starts empty.
        if (ninjaAssaultWorld == null) {
            // Load some default worlds
            String worldId = UUID.randomUUID().toString();
            ninjaAssaultWorld = new LevelGroup(worldId, "Ninja Assault", "Know your enemy");

            gameManager.levelRepository.addWorld(ninjaAssaultWorld);
            try {
                loadDefaultLevels(ninjaAssaultWorld, levelUnlock);
            } catch (IOException ex) {
                Log.e(TAG, "An error occurred while creating default levels", ex);
            }
        }
        if (dojoWorld == null) {
            // Load some default worlds
            String worldId = UUID.randomUUID().toString();
            dojoWorld = new LevelGroup(worldId, "The Dojo - Your Levels", "Gain the skills");
            gameManager.levelRepository.addWorld(dojoWorld);
        }
        if (arenaWorld == null) {
            // Load some default worlds
            String worldId = UUID.randomUUID().toString();
            arenaWorld = new LevelGroup(worldId, "Arena - Shared Levels", "A display of talent");
            gameManager.levelRepository.addWorld(arenaWorld);
        }
        // The fourth group exists only in this list: it is not added to the repository and gets an
        // extra false argument.
        worlds.add(ninjaAssaultWorld);
        worlds.add(arenaWorld);
        worlds.add(dojoWorld);
        String worldId = UUID.randomUUID().toString();
        worlds.add(new LevelGroup(worldId, "New World\nWith Lots of\nExciting New Levels", "New exciting levels!", false));
        loadingScene.onIndexSelected(75);

        editorScene = new LevelEditorScene(gameManager);
        // Editor resource failures are logged and start-up continues with the editor scene as
        // constructed.
        try {
            editorScene.loadResources();
        } catch (Exception ex) {
            Log.e(TAG, "Caught an exception creating editor scene resources.", ex);
        }

        int worldSceneId = WorldSelectScene.sceneId;
        worldSelectScene = new WorldSelectScene(gameManager,
                worlds,
                new WorldSelectHandler(this));
        worldSelectScene.loadResources();

        mainMenuScene = new MainMenuScene(gameManager, new MainMenuHandler(this));
        Object gameSceneLock = GameScene.lock;
        gameScene = new GameScene(gameManager);
        ninjaAssaultLevels = gameManager.levelRepository.getLevels(ninjaAssaultWorld.guid);
        loadingScene.onIndexSelected(76);
        ninjaAssaultLevels = gameManager.levelRepository.getLevels(ninjaAssaultWorld.guid);
        // Each list scene is built from its world's level list and a handler, and a matching
        // listener is then added to the repository.
        assaultScene = new NinjaBeesListAdapter(this,
                gameManager,
                ninjaAssaultLevels,
                new AssaultLevelHandler(this));
        gameManager.levelRepository.addListener(new ActivityUpdater(this));
        loadingScene.onIndexSelected(77);
        dojoLevels = gameManager.levelRepository.getLevels(dojoWorld.guid);
        dojoScene = new ActivityScene(this,
                gameManager,
                dojoLevels,
                new LevelListCallback(this));
        gameManager.levelRepository.addListener(new ProfileLoadCallback(this));
        loadingScene.onIndexSelected(78);
        arenaLevels = gameManager.levelRepository.getLevels(arenaWorld.guid);
        sharedScene = new SharedLevelScene(this, gameManager, arenaLevels, new SharedLevelHandler(this));
        gameManager.levelRepository.addListener(new SharedLevelsUpdater(this));
        arenaLevels = gameManager.levelRepository.getLevels(arenaWorld.guid);
        // arenaScene takes no level list, only the context and an ArenaHandler.
        arenaScene = new OnlineArenaScene(this, gameManager, new ArenaHandler(this));
        gameManager.levelRepository.addListener(new ArenaLevelsUpdater(this));

        // These links drive back navigation in onKeyDown. mainMenuScene gets no parent here, so
        // back there shows the exit prompt.
        worldSelectScene.parentScene = mainMenuScene;
        dojoScene.parentScene = worldSelectScene;
        // Back from arenaScene returns to sharedScene, while the level list scenes return to
        // worldSelectScene.
        arenaScene.parentScene = sharedScene;
        assaultScene.parentScene = worldSelectScene;
        sharedScene.parentScene = worldSelectScene;
        editorScene.parentScene = dojoScene;
        gameScene.parentScene = assaultScene;
    }

    /**
     * Third start-up stage, which needs the scenes from initGameManager: builds each one in turn,
     * then hides all of them except arenaScene.
     */
    public final void startScenes() {
        loadingScene.onIndexSelected(79);
        worldSelectScene.createScene();
        loadingScene.onIndexSelected(82);
        assaultScene.createScene();
        loadingScene.onIndexSelected(84);
        dojoScene.createScene();
        loadingScene.onIndexSelected(86);
        sharedScene.buildScene();
        arenaScene.createScene();
        loadingScene.onIndexSelected(88);
        gameScene.initialize();
        loadingScene.onIndexSelected(90);
        mainMenuScene.buildMenu();
        loadingScene.onIndexSelected(91);
        editorScene.buildScene();
        loadingScene.onIndexSelected(98);
        hideScene(worldSelectScene);
        hideScene(assaultScene);
        hideScene(dojoScene);
        hideScene(sharedScene);
        hideScene(gameScene);
        hideScene(mainMenuScene);
        hideScene(editorScene);
    }

    /**
     * Populates the splash scene, creates audio, starts the intro music and posts LoaderStarter
     * with a DefaultsLoader to the UI thread. It then returns loadingScene as the first scene.
     */
    @Override
    public final org.andengine.c.c.e g() {
        loadingScene.populate();
        audioLibrary = new AudioLibrary(this, settings);
        audioLibrary.playMusic(MusicTrack.INTRO);
        final DefaultsLoader loadDefaults =
                new DefaultsLoader(this);
        runOnUiThread(new LoaderStarter(this, loadDefaults));
        return loadingScene;
    }

    /**
     * Seeds a world from the assets under lle in sorted file-name order, then blocks until the
     * latch reaches zero. The latch starts at the entry count: non-.lvl entries count down at
     * once, and each .lvl entry leaves its count to the ImageRenderedCallback given with its image
     * job.
     */
    private void loadDefaultLevels(LevelGroup ninjaAssaultWorld, int levelUnlock) throws IOException {
        LevelGroup world = ninjaAssaultWorld;
        int unlockLevelIndex = levelUnlock;
        String[] children = getAssets().list("lle");
        if (children != null) {
            Arrays.sort(children);
            final CountDownLatch latch = new CountDownLatch(children.length);
            for (String next : children) {
                // The extension test ignores case, so .LVL files are loaded too.
                if (next.toLowerCase(Locale.ENGLISH).endsWith(".lvl")) {
                    InputStream istream = getAssets().open("lle/" + next);
                    String source = LevelIo.readText(istream);
                    String levelId = UUID.randomUUID().toString();
                    // With levelUnlock 3, the first three .lvl files get false here and every
                    // later one gets true, since the counter goes 3, 2, 1, 0, -1 and so on.
                    Level lvl = new Level(levelId, source, 0, 0, unlockLevelIndex <= 0);

                    gameManager.levelRepository.insertLevel(lvl);
                    gameManager.levelRepository.addLevelToWorld(lvl.guid, world.guid);

                    LevelImageCache.loadLevelImage(gameManager, lvl, new ImageRenderedCallback(this, latch));
                    unlockLevelIndex--;
                } else {
                    latch.countDown();
                }
            }
            try {
                latch.await();
            } catch (InterruptedException ex) {
                Log.e(TAG, "Caught an interrupted exception while waiting for render jobs to finish", ex);
                Thread.interrupted();
            }

        }
    }

    public final FixedStepHandler getMainScene() {
        return engine;
    }

    /**
     * downloadLevel, playLevel and editLevel share the checks in openLevelOnline and differ only
     * in the listener that takes over afterwards.
     */
    public final void downloadLevel(Level lvl) {
        openLevelOnline(lvl, new DownloadCallback(this, lvl));
    }

    public final void playLevel(Level lvl) {
        openLevelOnline(lvl, new ShareLevelCallback(this, lvl));
    }

    public final void editLevel(Level lvl) {
        openLevelOnline(lvl, new ShareResultCallback(this));
    }

    public final void loginFacebook(final Notifier childCallback) {
        final Session current = Session.getActiveSession();
        if (current != null) {
            // Clear any existing sessions...
            current.closeAndClearTokenInformation();
        }
        // Opens a new active session with login UI allowed; FacebookSessionCallback receives the
        // result and holds childCallback.
        Session.openActiveSession(this, true, new FacebookSessionCallback(this, childCallback));
    }

    /**
     * Builds feed post parameters from fixed text plus the given picture and link, then shows the
     * feed dialog on the UI thread.
     */
    public final void shareToFacebook(String picture, String link) {

        Bundle params = new Bundle();
        params.putString("name", "I created a new level in Ninja Bees");
        params.putString("caption", "Ninja Bees");
        params.putString("description", "Checkout my new level - install, play and vote for it.");
        params.putString("link", link);
        params.putString("picture", picture);

        runOnUiThread(new FacebookFeedDialog(this, params));

    }

    /**
     * Posts a MessageDialog to the UI thread, so it can be called from other threads; it needs
     * gameManager from initGameManager.
     */
    public final void showMessage(String title, String desc) {
        gameManager.activity.runOnUiThread(new MessageDialog(this, title, desc));
    }

    /**
     * Rejects a level whose XML names neither samurai enemy sprite and makes sure a user id
     * exists. It then either prompts for a user name on the UI thread or passes the stored name
     * straight to LoginCallback. A RuntimeException from parsing or from that synchronous callback
     * goes to listener.onError.
     */
    private void openLevelOnline(final Level lvl, final LoadListener listener) {

        LevelLoader loader;
        try {
            loader = new LevelLoader(new ByteArrayInputStream(lvl.xml.getBytes()));
            boolean athleteSamurai = loader.getSpriteNames().contains("enemy-samurai-toad")
                    || loader.getSpriteNames().contains("enemy-samurai-frog");
            // For example, a level with only other enemy sprites gets onInvalidLevel and nothing
            // else.
            if (!athleteSamurai) {
                listener.onInvalidLevel();
                return;
            }
            final RegistrationListener shareListener = new LoginCallback(this, listener, lvl);
            if (gameManager.settings.getUserId() == null) {
                gameManager.settings.setUserId(UUID.randomUUID().toString());
            }

            if (gameManager.settings.getUserName() == null) {
                runOnUiThread(new UsernamePromptRunnable(this, shareListener));
            } else {
                final String userName = gameManager.settings.getUserName();
                final String uuid = gameManager.settings.getUserId();
                shareListener.onSuccess(userName);
            }
        } catch (RuntimeException e) {
            listener.onError(e);
        }
    }

}
