package com.bratatia.ninjabees;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the launcher activity as Robolectric builds it and runs the game by advancing the main Looper. */
final class GameDriver {
    final ActivityController<NinjaBeesGameActivity> controller;
    final NinjaBeesGameActivity activity;
    private Object shownScene;

    GameDriver() {
        controller = Robolectric.buildActivity(NinjaBeesGameActivity.class).setup();
        activity = controller.get();
    }

    /** The scene the engine shows. */
    Object scene() {
        return activity.u().f();
    }

    /** Runs the game for the given seconds of the Looper's clock, frame by frame. */
    void run(float seconds) {
        for (int ms = 0; ms < seconds * 1000; ms += 16) {
            frame();
        }
    }

    /** Runs frames until the condition holds (background work gets real time too); false on time-out. */
    boolean runUntil(BooleanSupplier condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Runs frames until the condition holds, for at most the given seconds of game time; false on time-out. */
    boolean runGameUntil(BooleanSupplier condition, float seconds) {
        for (int ms = 0; !condition.getAsBoolean(); ms += 16) {
            if (ms > seconds * 1000) {
                return false;
            }
            frame();
        }
        return true;
    }

    /** A rule that runs the server stand-in around a test class (or each test). */
    static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                GameServer.start();
            }

            @Override
            protected void after() {
                GameServer.stop();
            }
        };
    }

    /** Starts the game and waits until loading has shown the main menu. */
    static GameDriver startToMainMenu() {
        GameDriver game = new GameDriver();
        if (!game.runUntil(() -> game.scene() instanceof MainMenuScene, 60)) {
            throw new AssertionError("the main menu was not shown; the scene is " + game.scene());
        }
        return game;
    }

    /** From the main menu (Play) or the world list: drags the carousel to the world's icon and taps it. */
    void openWorld(com.bratatia.ninjabees.storage.LevelGroup world) {
        if (scene() instanceof MainMenuScene) {
            run(2); // the buttons have slid in
            tapEntity(((MainMenuScene) scene()).playButton);
            runUntil(() -> scene() == activity.worldSelectScene, 5);
        }
        org.andengine.c.c_2 icon = null;
        for (int i = 0; icon == null; i++) {
            org.andengine.c.c_2 child = activity.worldSelectScene.itemLayer.getChildByIndex(i);
            icon = field(child, "level") == world ? child : null;
        }
        org.andengine.b.a.b camera = activity.u().a();
        for (float x, w = camera.l(), d; (x = camera.e(icon.getSceneCenterCoordinates())[0]) < 0 || x > w; run(1.5f)) {
            d = x < 0 ? w / 4 : -w / 4; // a drag of a quarter screen towards the icon
            drag(w / 2 - d, camera.m() / 2, w / 2 + d, camera.m() / 2, true);
        }
        tapEntity(icon);
        if (!runUntil(() -> scene() != activity.worldSelectScene, 5)) {
            throw new AssertionError("the world's icon opened nothing");
        }
        run(0.5f);
    }

    /** From the main menu through Play and the world list to the Dojo, closing the first-visit help with OK. */
    LevelSelectScene2 openDojo() {
        openWorld(activity.dojoWorld);
        if (activity.dojoScene.r() instanceof PanelShowAction) {
            tapShape(find(activity.dojoScene.r(), org.andengine.c.e.d.class), true);
        }
        run(0.5f);
        return activity.dojoScene;
    }

    /** The back key, as the activity gets it, then a few frames. */
    void back() {
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        run(0.2f);
    }

    /** A tap at a point of the screen, in surface pixels, through the engine. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(0.05f);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.05f);
    }

    /** Taps the centre of a shape through the engine; inCameraFrame for one on a HUD or a camera (dialog) scene. */
    void tapShape(org.andengine.c.d.a shape, boolean inCameraFrame) {
        org.andengine.b.a.b camera = activity.u().a();
        float[] xy = shape.convertLocalToSceneCoordinates(shape.g() / 2, shape.h() / 2);
        xy = camera.e(inCameraFrame ? camera.b(xy) : xy);
        tap(xy[0], xy[1]);
    }

    /** A tap on the centre of an entity of the shown scene, through the engine. */
    void tapEntity(org.andengine.c.c_2 entity) {
        float[] xy = activity.u().a().e(entity.getSceneCenterCoordinates());
        tap(xy[0], xy[1]);
    }

    /** The first entity of the type under root (depth first), or null. */
    static <T> T find(org.andengine.c.c_2 root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            org.andengine.c.c_2 child = root.getChildByIndex(i);
            T found = type.isInstance(child) ? type.cast(child) : find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch at a point of the scene (inCameraFrame: of the HUD or a camera scene), through the engine. */
    void touchAt(int action, float x, float y, boolean inCameraFrame) {
        org.andengine.b.a.b camera = activity.u().a();
        float[] xy = camera.e(inCameraFrame ? camera.b(new float[] {x, y}) : new float[] {x, y});
        touch(action, xy[0], xy[1]);
    }

    /** Presses at (x0, y0), holds (long enough to be a hold), moves in steps to (x1, y1) and lets go there (points as for touchAt). */
    void drag(float x0, float y0, float x1, float y1, boolean inCameraFrame) {
        touchAt(MotionEvent.ACTION_DOWN, x0, y0, inCameraFrame);
        run(0.3f);
        for (int i = 1; i <= 5; i++) {
            touchAt(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, inCameraFrame);
            run(0.05f);
        }
        touchAt(MotionEvent.ACTION_UP, x1, y1, inCameraFrame);
        run(0.1f);
    }

    /** A field of a game object, read by name (the game's objects keep their parts in unexported fields). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().findViewById(android.R.id.content).dispatchTouchEvent(event);
        event.recycle();
    }

    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Object scene = scene();
        if (scene != shownScene) {
            shownScene = scene;
            System.out.println("[game] scene: " + (scene == null ? "none" : scene.getClass().getSimpleName()));
        }
    }
}
