// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.b;

import java.util.ArrayList;

/** Update-handler list: an update handler that updates every handler it holds. */
public class e extends ArrayList<c> implements c {
    public e(int pCapacity) {
        super(pCapacity);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < size(); i++) {
            get(i).onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < size(); i++) {
            get(i).reset();
        }
    }
}
