// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Modifier listener. */
public interface j {
    /** The modifier starts on the item. */
    void a(Object pItem);

    /** The modifier has finished on the item. */
    void a(org.andengine.e.i.f pModifier, Object pItem);
}
