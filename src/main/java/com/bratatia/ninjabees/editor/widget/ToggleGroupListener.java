/*
 * Reacts to a grouped button's state change. When a button other than the current selection
 * becomes toggled, the old one is untoggled, the new one recorded and set toggled, and the group's
 * listener told.
 */
package com.bratatia.ninjabees.editor.widget;

import com.bratatia.ninjabees.editor.ButtonState;
import com.bratatia.ninjabees.editor.StateListener;
import com.bratatia.ninjabees.editor.TouchButton;

final class ToggleGroupListener implements StateListener {
    final ToggleGroup group;
    
    ToggleGroupListener(ToggleGroup group) {
        this.group = group;
    }

    @Override
    public final void onStateChanged(TouchButton button) {
        // The identity check makes a repeat report from the current selection change nothing.
        if (group.selected != button && button.getState() == ButtonState.TOGGLED) {
            if (group.selected != null) {
                group.selected.setToggled(false);
            }
            group.selected = button;
            group.selected.setToggled(true);
            if (group.listener != null) {
                group.listener.onSelectionChanged(group.selected);
            }
        }
    }
}
