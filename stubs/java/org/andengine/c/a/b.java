// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

import org.andengine.e.e.a;

/** Colour modifier: blends the entity's colour from one colour to another (0.5 s). */
public class b extends BaseModifier {
    private final a from, to;

    public b(a pFrom, a pTo) {
        super(0.5f, null, null);
        this.from = pFrom;
        this.to = pTo;
    }

    @Override
    void onTick(Object pItem, float t) {
        ((org.andengine.c.c_2) pItem).setColor(from.red + (to.red - from.red) * t,
                from.green + (to.green - from.green) * t, from.blue + (to.blue - from.blue) * t);
    }
}
