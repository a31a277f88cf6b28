// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.c;

import java.util.HashMap;

/** Animation library: the pack's animations by name. */
public class e {
    final HashMap<String, d> animations = new HashMap<String, d>();

    /** The animation of that name, or null. */
    public d a(String pName) {
        return animations.get(pName);
    }
}
