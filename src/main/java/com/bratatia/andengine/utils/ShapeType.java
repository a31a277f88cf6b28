/*
 * Lists the three body shapes: Box, Circle and Polygon.
 */
package com.bratatia.andengine.utils;

public enum ShapeType {
    Box,
    Circle,
    Polygon
}
