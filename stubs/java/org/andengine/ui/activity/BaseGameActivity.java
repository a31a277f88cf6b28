// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Game activity. onCreate: engine options c(), engine a(options) (kept in b_3), a plain view whose
 * touches go to the engine, then the game is created; onResume: resume step i() (starts the
 * engine's frames); onPause: the frames stop; onDestroy: game-destroyed step j().
 */
public abstract class BaseGameActivity extends Activity {
    /** The engine. */
    protected org.andengine.b.a_2 b_3;

    /** The engine options. */
    public abstract org.andengine.b.c.b c();

    /** Makes the engine from the options. */
    public org.andengine.b.a_2 a(org.andengine.b.c.b pEngineOptions) {
        return new org.andengine.b.a_2(pEngineOptions);
    }

    /** Creates the game's resources and scene. */
    protected abstract void onCreateGame();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        final org.andengine.b.c.b options = c();
        b_3 = a(options);
        if (options.wakeLock()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final View view = new View(this);
        view.setOnTouchListener(b_3);
        setContentView(view);
        onCreateGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        i();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_3.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        j();
    }

    /** Resume step: the engine's frames (re)start. */
    public void i() {
        b_3.start();
    }

    /** Game-destroyed step: the engine stops for good. */
    public void j() {
        b_3.stop();
    }

    /** The engine. */
    public org.andengine.b.a_2 u() {
        return b_3;
    }

    public org.andengine.opengl.e.e v() {
        return b_3.getVertexBufferObjectManager();
    }

    public org.andengine.opengl.d.e_2 w() {
        return b_3.i();
    }

    public org.andengine.opengl.b.c x() {
        return b_3.getFontManager();
    }

    /** Runs the runnable on the update thread. */
    public void a(Runnable pRunnable) {
        b_3.a(pRunnable);
    }

    /** Called by the game before menu animations; nothing in it is known to need doing. */
    public void m() {
    }

    /** Called by the game before the bonus tile; nothing in it is known to need doing. */
    public void n() {
    }
}
