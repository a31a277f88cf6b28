/*
 * Routes every scene touch event for ArenaBrowserScene. The touch detector always gets the event
 * and the velocity tracker gets its Android MotionEvent. The gesture detector gets the event only
 * while needsRefresh is false and is otherwise called with no argument. Then the next and previous
 * buttons are offered the event in local coordinates, and a button captured on an f() event keeps
 * receiving events until a g() event clears touchedScene.
 */
package com.bratatia.ninjabees;

import org.andengine.c.c.c;
import org.andengine.c.c.d;

final class SceneTouchListener implements c {
    final ArenaBrowserScene arena;
    d touchedScene;

      SceneTouchListener(ArenaBrowserScene arena) {
          this.arena = arena;
          touchedScene = null;
      }

        @Override
        public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
            arena.touchDetector.b(pSceneTouchEvent);
            arena.velocityTracker.addMovement(pSceneTouchEvent.k());
            if (!arena.needsRefresh) {
                arena.gestureDetector.b(pSceneTouchEvent);
            }
            else {
                arena.gestureDetector.b();
            }
            final float eventX = pSceneTouchEvent.b();
            final float eventY = pSceneTouchEvent.c();

            // nextButton is tested first, so prevButton is tried only when next neither contains
            // the point nor holds the capture. Capture lets a button keep getting events after the
            // touch leaves it.
            if ((arena.nextButton.a_(eventX, eventY)) || (touchedScene == arena.nextButton)) {
                float[] toLocal = arena.nextButton.convertSceneToLocalCoordinates(eventX, eventY);
                arena.nextButton.a(pSceneTouchEvent, toLocal[0], toLocal[1]);
                if ( pSceneTouchEvent.f()) {
                    touchedScene = arena.nextButton;
                }
            }
            else
                if ((arena.prevButton.a_(eventX, eventY)) || (touchedScene == arena.prevButton)) {
                    float[] toLocal = arena.prevButton.convertSceneToLocalCoordinates(eventX, eventY);
                    arena.prevButton.a(pSceneTouchEvent, toLocal[0], toLocal[1]);
                    if ( pSceneTouchEvent.f()) {
                        touchedScene = arena.prevButton;
                    }
                }
            if (pSceneTouchEvent.g()) {
                touchedScene = null;
            }
            // Always reports the event as handled.
            return true;
        }
}
