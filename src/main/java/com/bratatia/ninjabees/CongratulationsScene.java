/*
 * Result screen that WorldSelectionRunnable shows when the Dojo has no next level. Its layout adds
 * two colored headings, three plain labels and an OK button whose ContinueRunnable loads the Dojo
 * scene.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.e.e.a;

final class CongratulationsScene extends ResultScene {
    final WorldSelectionRunnable owner;

    CongratulationsScene(WorldSelectionRunnable runnable,
            GameContext gameContext, org.andengine.opengl.d.d.b background) {
        super(gameContext, background);
        this.owner = runnable;
    }

    @Override
    protected final void layoutEntries() {
        // The leading newline puts an empty line above the first heading.
        addColoredLabel("\nCONGRATULATIONS!", FontStyle.CREDITS_TEXT, a.d);
        addLabel("You have completed all levels in the Dojo.");
        addColoredLabel("Want more?", FontStyle.CREDITS_TEXT, a.d);
        addLabel("Go to the Arena to browse\nand install more levels.");
        addLabel("Or create, play and share\nyour own levels in the Dojo.");
        // This button is the screen's only way forward.
        addButton(SpriteId.BUTTON_OK, new ContinueRunnable(this));
    }
}
