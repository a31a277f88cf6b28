/*
 * Keeps at most one TouchButton toggled. Select registers a ToggleGroupListener on the button. If
 * the button is already toggled, it untoggles the previous selection, records the new button and
 * notifies the listener.
 */
package com.bratatia.ninjabees.editor.widget;

import com.bratatia.ninjabees.editor.ButtonState;
import com.bratatia.ninjabees.editor.TouchButton;

public final class ToggleGroup {
    final SelectionListener listener;
    TouchButton selected;
    
    public ToggleGroup(SelectionListener listener) {
        selected = null;
        this.listener = listener;
    }
    
    public final void select(TouchButton button) {
        // A fresh listener on each call; it reads and writes selected through package access.
        button.setStateListener(new ToggleGroupListener(this));
        if (button.getState() == ButtonState.TOGGLED) {
            if (selected != null) {
                selected.setToggled(false);
            }
            selected = button;
            if (listener != null) {
                listener.onSelectionChanged(selected);
            }
        }
    }
}
