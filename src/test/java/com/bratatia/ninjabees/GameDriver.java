package com.bratatia.ninjabees;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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

    /** Starts the game and waits until loading has shown the main menu. */
    static GameDriver startToMainMenu() {
        GameDriver game = new GameDriver();
        if (!game.runUntil(() -> game.scene() instanceof MainMenuScene, 60)) {
            throw new AssertionError("the main menu was not shown; the scene is " + game.scene());
        }
        return game;
    }

    /** A tap at a point of the screen, in surface pixels, through the engine. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(0.05f);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.05f);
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
