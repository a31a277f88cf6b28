/*
 * The scroll axis of a ScrollContainer; only the offset along this axis changes.
 */
package com.bratatia.ninjabees.editor.widget;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;
}
