// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Sequence: runs its modifiers one after another. */
public class w extends BaseModifier {
    private final i[] modifiers;
    private int index;

    public w(i... pModifiers) {
        this((j) null, pModifiers);
    }

    public w(j pListener, i... pModifiers) {
        super(total(pModifiers), pListener, null);
        this.modifiers = pModifiers;
    }

    private static float total(i[] pModifiers) {
        float d = 0;
        for (i m : pModifiers) d += m.b();
        return d;
    }

    @Override
    float advance(float pSeconds, Object pItem) {
        float used = 0;
        for (; index < modifiers.length; index++) {
            used += modifiers[index].update(pSeconds - used, pItem);
            if (!modifiers[index].isFinished()) break;
        }
        elapsed += used;
        return used;
    }

    @Override
    boolean ended() {
        return index >= modifiers.length;
    }

    @Override
    public void c() {
        super.c();
        index = 0;
        for (i m : modifiers) m.c();
    }
}
