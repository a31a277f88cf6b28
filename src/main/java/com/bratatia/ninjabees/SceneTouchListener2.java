/*
 * Scene touch callback for BaseDialog. When the event's g() is true it clears touchHeld. Otherwise
 * it sets touchHeld, pausing the auto-scroll, and passes the event to scrollDetector. It returns
 * true in both cases.
 */
package com.bratatia.ninjabees;

import org.andengine.c.c.c;

final class SceneTouchListener2 implements c {
    final BaseDialog dialog;

    SceneTouchListener2(BaseDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
        if (pSceneTouchEvent.g()) {
            dialog.touchHeld = false;
        } else {
            dialog.touchHeld = true;
            dialog.scrollDetector.b(pSceneTouchEvent);
        }

        return true;
    }

}
