// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Loop: reruns its modifier a number of times (forever when the count is not above 0). */
public class l extends BaseModifier {
    private final i modifier;
    private final int count;
    private int loops;

    public l(i pModifier) {
        this(pModifier, -1);
    }

    public l(i pModifier, int pCount) {
        super(pCount > 0 ? pModifier.b() * pCount : Float.POSITIVE_INFINITY, null, null);
        this.modifier = pModifier;
        this.count = pCount;
    }

    @Override
    float advance(float pSeconds, Object pItem) {
        float used = 0;
        while (true) {
            used += modifier.update(pSeconds - used, pItem);
            if (!modifier.isFinished()) break;
            if (++loops == count) break;
            modifier.c();
            if (used >= pSeconds || modifier.b() <= 0) break;
        }
        elapsed += used;
        return used;
    }

    @Override
    boolean ended() {
        return count > 0 && loops >= count;
    }

    @Override
    public void c() {
        super.c();
        loops = 0;
        modifier.c();
    }
}
