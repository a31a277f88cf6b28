// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.ui.activity;

/** Game activity whose game is made by d() (resources) then g() (the scene, given to the engine). */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
    /** Creates the resources. */
    public abstract void d();

    /** Creates the first scene. */
    public abstract org.andengine.c.c.e g();

    @Override
    protected final void onCreateGame() {
        d();
        b_3.a(g());
    }
}
