/*
 * Callback through which ToggleGroup reports the newly selected button.
 */
package com.bratatia.ninjabees.editor.widget;

import com.bratatia.ninjabees.editor.TouchButton;

public interface SelectionListener {
    void onSelectionChanged(TouchButton button);
}
