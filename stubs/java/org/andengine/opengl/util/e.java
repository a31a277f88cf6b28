// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

/** GL state: model-view translation with a push/pop stack, the scissor-test and dither flags. */
public class e {
    private final ArrayDeque<float[]> stack = new ArrayDeque<float[]>();
    private float translateX, translateY;
    private boolean scissorTest, dither;

    /** push the model-view matrix */
    public void n() {
        stack.push(new float[] {translateX, translateY});
    }

    /** pop the model-view matrix */
    public void o() {
        final float[] top = stack.pop();
        translateX = top[0];
        translateY = top[1];
    }

    /** translate the model-view matrix */
    public void a(float pX, float pY) {
        translateX += pX;
        translateY += pY;
    }

    /** whether the scissor test is on */
    public boolean b() {
        return scissorTest;
    }

    /** sets the scissor test */
    public void a(boolean pEnabled) {
        scissorTest = pEnabled;
    }

    /** enable dithering */
    public void f() {
        dither = true;
    }

    /** disable dithering */
    public void g() {
        dither = false;
    }
}
