package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.widget.CircleArea;

/** Used to represent a point in a {@link BezierShape}, and for the handles that the user
 * manipulates when the shape is being edited.
 */
public final class ShapePoint {
    public float x;
    public float y;
    /**
     * Markers made by BezierShape.drawPoint; null until the point is first drawn.
     */
    public CircleArea dot;
    public CircleArea halo;

    public ShapePoint(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }
}
