/*
 * Marker type with no methods; BezierPathModifier holds a field of this type.
 */
package com.bratatia.andengine.utils;

public interface PathListener {
}
