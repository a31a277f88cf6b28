// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.b.b;

/** Timer callback: called when its timer handler's time is up. */
public interface a {
    void a(org.andengine.b.b.b.b pTimerHandler);
}
