/*
 * Editing modes; the enum holds no data or behaviour of its own.
 */
package com.bratatia.ninjabees.bezier;

public enum EditMode {
    NEW,
    EDIT,
    DELETE,
    MOVE,
    BEND,
    ROTATE,
    SCALE
}
