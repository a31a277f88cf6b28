/*
 * Base scene with required enter and exit hooks, a parent link, and consumesBack false by default.
 */
package com.bratatia.andengine.utils;

public abstract class BaseScene extends org.andengine.c.c.e {
    public BaseScene parentScene;

    public abstract void onEnter();

    public abstract void onExit();

    public boolean consumesBack() {
        return false;
    }

    public static void runNow(final Runnable action) {
        action.run();
    }
}
