// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Button: shows tile 1 while pressed (when it has one) and clicks on a release over it. */
public class d extends i {
    private final e clickListener;
    private boolean pressed;

    public d(float pX, float pY, org.andengine.opengl.d.d.c pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager,
             e pClickListener) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
        this.clickListener = pClickListener;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pEvent, float pLocalX, float pLocalY) {
        final boolean click = pEvent.g() && pressed && a_(pEvent.b(), pEvent.c());
        pressed = pEvent.f() || pressed && !pEvent.g() && !pEvent.i() && a_(pEvent.b(), pEvent.c());
        if (t() > 1) a(pressed ? 1 : 0);
        if (click && clickListener != null) clickListener.a();
        return true;
    }
}
