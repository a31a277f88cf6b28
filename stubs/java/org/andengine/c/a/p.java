// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Parallel: runs its modifiers together; ends when all have ended. */
public class p extends BaseModifier {
    private final i[] modifiers;

    public p(i... pModifiers) {
        super(longest(pModifiers), null, null);
        this.modifiers = pModifiers;
    }

    private static float longest(i[] pModifiers) {
        float d = 0;
        for (i m : pModifiers) d = Math.max(d, m.b());
        return d;
    }

    @Override
    float advance(float pSeconds, Object pItem) {
        float used = 0;
        for (i m : modifiers) used = Math.max(used, m.update(pSeconds, pItem));
        elapsed += used;
        return used;
    }

    @Override
    boolean ended() {
        for (i m : modifiers) if (!m.isFinished()) return false;
        return true;
    }

    @Override
    public void c() {
        super.c();
        for (i m : modifiers) m.c();
    }
}
