// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.h;

import java.util.Random;

/** Maths helpers. */
public class a {
    public static final Random a = new Random();

    /** A random sign: 1 or -1. */
    public static float a() {
        return a.nextBoolean() ? 1 : -1;
    }

    /** Radians to degrees. */
    public static float a(float pRadians) {
        return (float) Math.toDegrees(pRadians);
    }

    /** A random float in [min, max]. */
    public static float a(float pMin, float pMax) {
        return pMin + a.nextFloat() * (pMax - pMin);
    }

    /** Distance between two points. */
    public static float a(float pX1, float pY1, float pX2, float pY2) {
        return (float) Math.hypot(pX2 - pX1, pY2 - pY1);
    }

    /** A random int in [min, max], both included. */
    public static int a(int pMin, int pMax) {
        return pMin + a.nextInt(pMax - pMin + 1);
    }

    /** Degrees to radians. */
    public static float b(float pDegrees) {
        return (float) Math.toRadians(pDegrees);
    }

    /** The value brought into [0, max]. */
    public static int b(int pMax, int pValue) {
        return Math.max(0, Math.min(pMax, pValue));
    }

    /** Absolute value. */
    public static float c(float pValue) {
        return Math.abs(pValue);
    }
}
