/*
 * Shows a usage hint in the tool settings when its button is toggled on; toggling it off leaves
 * the text as it was.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleListener;

final class CreateLineHintListener implements ToggleListener {
    final BezierLineMode editor;

    CreateLineHintListener(BezierLineMode editor) {
        this.editor = editor;
    }

    @Override public void onToggled(TouchButton btn) {
        if (btn.isToggled()) {
            editor.gameContext.getToolSettings().setText("Press and hold to create a new line.");
        }
    }
}
