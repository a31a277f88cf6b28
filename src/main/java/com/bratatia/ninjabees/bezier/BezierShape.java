/*
 * Holds an editable path of Bezier nodes and rebuilds its on-screen children from them. Each model
 * edit changes the node list or its points, recomputes sampleCount and the xs/ys arrays when the
 * number of samples can change, then calls redraw2. redraw2 samples every edge, computes a
 * centroid, attaches a fill or outline plus markers for anchors and handles, and posts a revert
 * task if no fill could be built. The centroid from redraw2 is the centre later used by scale and
 * rotate. A drag offset is kept apart from the model until commitOffset folds it into every point.
 */
package com.bratatia.ninjabees.bezier;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.widget.CircleArea;
import com.bratatia.ninjabees.editor.widget.Geometry;
import com.bratatia.ninjabees.editor.widget.ZoomCompensatingCircle;

import java.util.List;

import org.andengine.c.a_2;

public class BezierShape extends a_2 {
    private static final String TAG = BezierShape.class.getName();

    /**
     * Ordered node list; each node has an anchor and optional handleIn and handleOut points. Edge
     * i runs from node i to node i+1, plus one edge from the last node back to the first when
     * closed.
     */
    private final BezierPath model;
    protected boolean showHandles;
    /**
     * When true, redraw2 draws an outline instead of a fill, even for a closed, filled shape.
     */
    private boolean frozen = false;
    private boolean closed = true;
    private boolean filled = true;
    /**
     * Centre of the sampled outline, rewritten by each redraw2 that has two or more nodes; scale
     * works about it, and it becomes the rotation and scale centre.
     */
    private final float[] centroid = new float[2];

    /**
     * Used by BadShapeRevertTask and ShowBadShapeToast to reset the editor and reach the activity.
     */
    final EditorHost host;
    private final org.andengine.opengl.d.d.b vertexBufferManager;
    /** Draw the edges of the shape as chords or make each edge
     * a sampled Bezier segment.
     */
    static boolean straightSegments = true;

    protected final org.andengine.opengl.e.e shaderProgram;

    /**
     * Starts with an empty path; no geometry is built until a point is added.
     */
    public BezierShape(org.andengine.opengl.d.d.b vertexBufferManager, org.andengine.opengl.e.e shaderProgram, EditorHost host) {
        super();
        this.vertexBufferManager = vertexBufferManager;
        this.host = host;
        this.model = new BezierPath();
        this.shaderProgram = shaderProgram;
    }

    /**
     * Places a marker at p plus the pending offset, creating its dot and halo circles on first use
     * and reusing them afterwards; a null point, such as an absent handle, draws nothing.
     */
    private void drawPoint(final ShapePoint p, final org.andengine.e.e.a clr) {
        if (p != null) {
            final float circleX = p.x + offsetX;
            final float circleY = p.y + offsetY;

            if (p.dot == null) {
                p.dot = new ZoomCompensatingCircle(circleX, circleY, 8.0f, shaderProgram);
                p.halo = new ZoomCompensatingCircle(circleX, circleY, 32f, shaderProgram);
            } else {
                p.dot.setPosition(circleX, circleY);
                p.halo.setPosition(circleX, circleY);
            }
            p.dot.setColor(org.andengine.e.e.a.b_3);
            p.halo.setColor(clr);

            // The larger halo shows only while handles are shown; the dot is always visible.
            p.halo.setVisible(showHandles);
            // Both circles are reattached on every call because redraw2 detaches all children
            // first; the dot is attached after the halo, so it comes later in the child list.
            this.attachChild(p.halo);
            this.attachChild(p.dot);
        }
    }

    protected org.andengine.c.d.d outline;
    /**
     * Number of entries in xs and ys. It must equal countSamples for the current nodes, closed
     * flag and handles before redraw2 runs, because redraw2 writes exactly that many entries.
     */
    private int sampleCount = 0;
    /**
     * Reused buffer for one sampled point, so no array is allocated per sample.
     */
    final float[] scratch = new float[2];
    private float[] xs = new float[sampleCount];
    private float[] ys = new float[sampleCount];

    /**
     * Pending translation applied to the drawn geometry and marker positions, but not to the model
     * until commitOffset.
     */
    protected float offsetX = 0;
    protected float offsetY = 0;

    /** Go through the edge model and count the number of points
     * that must be drawn to make a smooth outline, if bezier segments
     * are being used, or return the number of nodes, otherwise.
     * @return The total number of points to be drawn.
     */
    private int countSamples() {
        // Uses the same per-edge test as redraw2: 32 samples for a curved edge, one for a straight
        // edge, and one closing entry for the last anchor of an open path. Example: a closed path
        // of three nodes where only node 0 has handleOut gives 32 + 1 + 1 = 34; the same three
        // nodes, open and without handles, give 1 + 1 + 1 = 3. Fewer than two nodes give zero.
        if (model.nodes.size() > 1) {
            int cnt = 0;
            final int sz = model.nodes.size();
            final int last = sz - 1;
            for (int i = 0; i < sz; i++) {
                final BezierNode node = model.nodes.get(i);
                final BezierNode next;
                // In an open path the last node starts no edge, so it contributes only its own
                // anchor.
                if (i == last) {
                    if (closed)
                        next = model.nodes.get(0);
                    else {
                        cnt++;
                        break;
                    }
                } else
                    next = model.nodes.get(i + 1);

                // An edge is sampled as a curve when straightSegments is off, when its start node
                // has handleOut, or when its end node has handleIn. This test must stay identical
                // to the one in redraw2.
                if (!straightSegments || node.handleOut != null || next.handleIn != null) {
                    for (int j = 0; j < 32; j++) {
                        cnt++;
                    }
                } else
                    cnt++;
            }
            return cnt;
        } else {
            return 0;
        }
    }

    /**
     * Load the graphics buffer with the data needed to draw the shape.
     */
    private void redraw2() {
        // Rebuilds all children from the model. Whenever the sample count may have changed,
        // callers must resize xs and ys through countSamples first, or the indexed writes below
        // will not match the arrays.
        try {
            final BezierPath model = this.model;
            final int sampleCount = this.sampleCount;
            final float[] xs = this.xs;
            final float[] ys = this.ys;

            // Clearing first keeps children from piling up, since every call attaches a new
            // outline, centre marker and point markers.
            detachChildren();

            // A single node or an empty path has no edge, so only its markers are drawn below.
            if (model.nodes.size() > 1) {
                int index = 0;
                final int sz = model.nodes.size();
                final int last = sz - 1;
                for (int i = 0; i < sz; i++) {
                    final BezierNode node = model.nodes.get(i);
                    final BezierNode next;
                    if (i == last) {
                        if (closed)
                            next = model.nodes.get(0);
                        else {
                            xs[index] = node.anchor.x;
                            ys[index] = node.anchor.y;
                            break;
                        }
                    } else
                        next = model.nodes.get(i + 1);

                    // A missing handle falls back to its own anchor, which makes that control
                    // point coincide with the endpoint.
                    if (!straightSegments || node.handleOut != null || next.handleIn != null) {
                        final ShapePoint a = node.anchor;
                        final ShapePoint b = node.handleOut == null ? node.anchor : node.handleOut;
                        final ShapePoint c = next.anchor;
                        final ShapePoint d = next.handleIn == null ? next.anchor : next.handleIn;
                        for (int j = 0; j < 32; j++) {
                            // t runs from 0 to 31/32, so an edge's end anchor is not sampled here;
                            // it is the first sample of the next edge, or the closing entry of an
                            // open path.
                            final float t = (float) j / 32.0f;
                            final float[] fv = scratch;
                            final float v = 1.0f - t;
                            final float tt = t * t;
                            final float vv = v * v;
                            final float vv3 = vv * v;
                            final float tt3 = tt * t;
                            // Cubic Bezier weights: 3t(1-t)^2 and 3(1-t)t^2
                            final float three_t_vv = t * (vv * 3.0f);
                            final float three_v_tt = v * 3.0f * tt;
                            // The control points are used in the order a, b (out handle), d (next
                            // node's in handle), c (next anchor). At j = 16, t = 0.5, and the
                            // weights are 0.125, 0.375, 0.375 and 0.125, so x = 0.125·a.x +
                            // 0.375·b.x + 0.375·d.x + 0.125·c.x.
                            fv[0] = a.x * vv3 + b.x * three_t_vv + three_v_tt * d.x + tt3 * c.x;
                            fv[1] = three_t_vv * b.y + vv3 * a.y + three_v_tt * d.y + tt3 * c.y;

                            xs[index] = scratch[0];
                            ys[index] = scratch[1];
                            index++;
                        }
                    } else {
                        xs[index] = node.anchor.x;
                        ys[index] = node.anchor.y;
                        index++;
                    }
                }

                // Computed over all sample points rather than only the anchors.
                Geometry.computeCentroid(xs, ys, xs.length, centroid);

                final CircleArea center = new CircleArea(centroid[0], centroid[1], 8.0f, shaderProgram);
                center.setColor(org.andengine.e.e.a.b_3);
                center.setRadius(4.0f);
                this.attachChild(center);

                this.setRotationCenter(centroid[0], centroid[1]);
                this.setScaleCenter(centroid[0], centroid[1]);

                // Only a closed, filled, unfrozen shape gets a filled body. If the returned list
                // is null, outline becomes null, which triggers the revert below.
                if (closed && filled && !frozen) {
                    final List<Vector2> triangulation = org.andengine.c.b.m.a(xs, ys);
                    if (triangulation != null)
                        outline = new org.andengine.c.b.m(offsetX, offsetY, xs, ys, triangulation, vertexBufferManager, shaderProgram);
                    else
                        outline = null;
                } else {
                    // Open, unfilled or frozen shapes get a line of width 2, a loop when closed
                    // and a strip when open; its colour depends on whether handles are shown.
                    outline = new org.andengine.c.b.g(offsetX, offsetY, xs, ys, 2.0f, shaderProgram,
                            closed ? org.andengine.c.b.d.LINE_LOOP : org.andengine.c.b.d.LINE_STRIP);
                    outline.setColor((showHandles) ? org.andengine.e.e.a.c : org.andengine.e.e.a.b_3);
                }
                // The revert task is posted through the host rather than run here, so the reset
                // happens outside this redraw.
                if (outline != null) {
                    this.attachChild(outline);
                } else
                    host.postRunnable(new BadShapeRevertTask(this));
            }

            // Markers are drawn for every node even when there are too few nodes for an edge, so a
            // lone first point is still visible.
            final int sz = model.nodes.size();
            for (int i = 0; i < sz; i++) {
                final BezierNode node = model.nodes.get(i);
                // The last-node test comes first, so a one-node path gets the last-node colour; in
                // a longer path the first node gets its own colour and the others share a third.
                final org.andengine.e.e.a color = i == sz - 1 ? org.andengine.e.e.a.e
                        : i == 0 ? org.andengine.e.e.a.c : org.andengine.e.e.a.b_3;
                final org.andengine.e.e.a clr = org.andengine.e.e.a.b_3;
                if (node != null) {
                    drawPoint(node.anchor, color);
                    if (showHandles) {
                        drawPoint(node.handleIn, clr);
                        drawPoint(node.handleOut, clr);
                    }

                    if (node.handleIn != null && showHandles) {
                        final org.andengine.c.b.b line = new org.andengine.c.b.b(node.anchor.x + offsetX,
                                node.anchor.y + offsetY,
                                node.handleIn.x + offsetX,
                                node.handleIn.y + offsetY,
                                shaderProgram);
                        line.setColor(org.andengine.e.e.a.a);
                        this.attachChild(line);
                    }
                    if (node.handleOut != null && showHandles) {
                        final org.andengine.c.b.b line = new org.andengine.c.b.b(node.anchor.x + offsetX,
                                node.anchor.y + offsetY,
                                node.handleOut.x + offsetX,
                                node.handleOut.y + offsetY,
                                shaderProgram);

                        line.setColor(org.andengine.e.e.a.a);
                        this.attachChild(line);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and not rethrown, so callers never see a redraw failure.
            Log.e("BezierLineShape", "redraw(): caught exception", e);
        }
    }

    /**
     * Creates a node at (x, y), appends it, resizes the sample arrays and redraws; the returned
     * hit holds the last index and the new anchor.
     */
    public final NodeHit addPoint(final float x, final float y) {
        final BezierNode node = new BezierNode(x, y);
        model.nodes.add(node);
        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];
        redraw2();
        return new NodeHit(model.nodes.size() - 1, node, node.anchor);
    }

    /**
     * Like addPoint, but reuses the node held by the hit, so redoing an add restores the very same
     * node object with any handles it had.
     */
    public final NodeHit appendPoint(final NodeHit nodeHit) {
        final BezierNode node = nodeHit.node;
        model.nodes.add(node);
        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];
        redraw2();
        return new NodeHit(model.nodes.size() - 1, node, node.anchor);
    }

    /** Set the position of one of the control handles for a given point in the shape.
     * @param nodeHit The point to get the handle from.
     * @param whichHandle The handle that is to be moved.
     * @param newPosition The {@link ShapePoint} representing the new location of the handle.
     * @return A descriptor of the moved point.
     */
    public final NodeHit setHandle(final NodeHit nodeHit, final Handle whichHandle, final ShapePoint newPosition) {
        // HANDLE1 sets handleIn and HANDLE2 sets handleOut; a null newPosition clears that handle.
        // The arrays are resized because adding or clearing a handle can switch an edge between
        // straight and curved.
        if (whichHandle == Handle.HANDLE1)
            nodeHit.node.handleIn = newPosition;
        else if (whichHandle == Handle.HANDLE2)
            nodeHit.node.handleOut = newPosition;
        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];

        this.redraw2();
        // The returned hit keeps the node's index and holds the new handle position.
        return new NodeHit(nodeHit.index, nodeHit.node, newPosition);
    }

    /** Add a new control handle to a point in the model, if it is not
     * already present.
     * @param whichHandle Enumerates the possible handles.
     * @param nodeHit The {@link NodeHit} descriptor for the target point.
     * @param x The x position of the handle to be added.
     * @param y The y position of the handle to be added.
     * @return The NodeHit descriptor for the created handle, or null
     * if a handle of the given type was already present.
     */
    public final NodeHit addHandle(final Handle whichHandle, final NodeHit nodeHit, final float x, final float y) {
        // Never overwrites: if the requested handle already exists, nothing changes, no redraw
        // happens and null is returned. Any value other than HANDLE1 is treated as the out handle.
        if (whichHandle == Handle.HANDLE1) {
            if (nodeHit.node.handleIn == null) {
                nodeHit.node.handleIn = new ShapePoint(x, y);
            } else
                return null;
            sampleCount = countSamples();
            xs = new float[sampleCount];
            ys = new float[sampleCount];
            this.redraw2();
            return new NodeHit(nodeHit.index, nodeHit.node, nodeHit.node.handleIn);
        } else {
            if (nodeHit.node.handleOut == null) {
                nodeHit.node.handleOut = new ShapePoint(x, y);
            } else
                return null;
            sampleCount = countSamples();
            xs = new float[sampleCount];
            ys = new float[sampleCount];
            this.redraw2();
            return new NodeHit(nodeHit.index, nodeHit.node, nodeHit.node.handleOut);
        }
    }

    /** Generate the model for this shape in XML.
     * @param tag The XML tag that is to be given to the root node.
     * @param layer The layer that the shape is on.
     * @return The textual <code>String</code> that will fully describe this shape.
     */
    public final String toXml(final String tag, final String layer) {
        // Writes an opening element with layer (empty when null), z-index, closed and filled
        // attributes, then one point element per node in path order. A node with handles gets
        // nested handle1 (in) and handle2 (out) children; otherwise it is self-closed, so a node
        // at (1, 2) without handles becomes a point element with x 1.0 and y 2.0.
        final StringBuilder sb = new StringBuilder();
        sb.append(
                "  <" + tag + " layer=\"" + (layer == null ? "" : layer)
                        + "\" zorder=\"" + this.getZIndex()
                        + "\" closed=\"" + closed
                        + "\" filled=\"" + filled + "\">" + LineSeparatorConstants.lineSeparator);
        for (final BezierNode node : model.nodes) {
            sb.append("    <point x=\"" + node.anchor.x + "\" y=\"" + node.anchor.y + "\"");
            if (node.handleIn == null && node.handleOut == null)
                sb.append(" />" + LineSeparatorConstants.lineSeparator);
            else {
                sb.append(">" + LineSeparatorConstants.lineSeparator);
                if (node.handleIn != null)
                    sb.append("        <handle1 x=\"" + node.handleIn.x + "\" y=\"" + node.handleIn.y + "\"/>" + LineSeparatorConstants.lineSeparator);
                if (node.handleOut != null)
                    sb.append("        <handle2 x=\"" + node.handleOut.x + "\" y=\"" + node.handleOut.y + "\"/>" + LineSeparatorConstants.lineSeparator);
                sb.append("    </point>" + LineSeparatorConstants.lineSeparator);
            }
        }
        sb.append("  </bezierShape>");
        return sb.toString();
    }

    /** Apply the pending offset to all point locations, then redraw the shape.
     */
    public final void commitOffset() {
        // Bakes the pending offset into every anchor and handle, then zeroes it. Zeroing before
        // redraw2 keeps the offset from being added a second time to points that have already
        // moved.
        for (int i = 0; i < sampleCount; i++) {
            xs[i] += offsetX;
            ys[i] += offsetY;
        }
        final BezierPath model = this.model;
        final float dx = offsetX;
        final float dy = offsetY;
        for (final BezierNode node : model.nodes) {
            node.anchor.x += dx;
            node.anchor.y += dy;
            if (node.handleIn != null) {
                node.handleIn.x += dx;
                node.handleIn.y += dy;
            }
            if (node.handleOut != null) {
                node.handleOut.x += dx;
                node.handleOut.y += dy;
            }
        }
        offsetX = 0;
        offsetY = 0;
        this.redraw2();
    }

    /**
     * Passes the rotation centre, which redraw2 last set to the centroid, and the converted angle
     * to the model's transform, then redraws. The sample count is unchanged, so the arrays are not
     * resized.
     */
    public final void rotate(final float rot) {
        final float x = this.getRotationCenterX();
        final float y = this.getRotationCenterY();
        model.transform(x, y, org.andengine.e.h.a.b(rot));
        setRotation(0);//Keep the rotation to zero because we do rotations in the model.
        this.redraw2();
    }

    /** Move a point in the shape model to the given location and redraw
     * the shape. Moving an anchor moves its handles with it.
     * @param currentPoint The {@link NodeHit} descriptor of the point to be
     * moved.
     * @param x The horizontal position of the point.
     * @param y The vertical position of the point.
     */
    public final void movePoint(final NodeHit currentPoint, final float x, final float y) {
        // Points are compared by identity. When the hit is the anchor itself, both handles shift
        // by the same delta, so the curve keeps its form around the anchor; for example, moving an
        // anchor from (10, 10) to (15, 12) shifts each existing handle by (5, 2).
        if (currentPoint.point == currentPoint.node.anchor) {
            // The delta must be taken before the anchor's coordinates are overwritten below.
            final float dx = x - currentPoint.point.x;
            final float dy = y - currentPoint.point.y;
            if (currentPoint.node.handleIn != null) {
                currentPoint.node.handleIn.x += dx;
                currentPoint.node.handleIn.y += dy;
            }
            if (currentPoint.node.handleOut != null) {
                currentPoint.node.handleOut.x += dx;
                currentPoint.node.handleOut.y += dy;
            }
        }
        currentPoint.point.x = x;
        currentPoint.point.y = y;

        // No resize is needed, because moving a point never changes which edges are curved.
        this.redraw2();
    }

    /**
     * Redraws only on an actual change, since frozen only switches between fill and outline.
     */
    public final void setFrozen(final boolean frozen) {
        if (this.frozen != frozen) {
            this.frozen = frozen;
            this.redraw2();
        }
    }

    /**
     * Removes the final node and returns a hit for it with a null point; on an empty path, get
     * throws IndexOutOfBoundsException before anything changes.
     */
    public final NodeHit removeLastPoint() {
        final int index = model.nodes.size() - 1;
        final BezierNode node = model.nodes.get(index);
        final NodeHit nodeHit = new NodeHit(index, node, null);

        model.nodes.remove(model.nodes.size() - 1);
        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];

        redraw2();
        return nodeHit;
    }

    /**
     * Scans nodes in order and, within each node, checks handleOut, then handleIn, then the
     * anchor, returning the first point whose halo's a_ accepts the offset-shifted coordinates. A
     * handle therefore wins over its own anchor, and earlier nodes win over later ones; handles
     * that have no halo yet are skipped, and null is returned when nothing matches.
     */
    public final NodeHit findControl(final float x, final float y) {
        for (int i = 0, size = model.nodes.size(); i < size; i++) {
            final BezierNode node = model.nodes.get(i);
            if (node.handleOut != null && node.handleOut.halo != null && node.handleOut.halo.a_(this.offsetX + x, this.offsetY + y))
                return new NodeHit(i, node, node.handleOut);
            if (node.handleIn != null && node.handleIn.halo != null && node.handleIn.halo.a_(this.offsetX + x, this.offsetY + y))
                return new NodeHit(i, node, node.handleIn);
            if (node.anchor != null && node.anchor.halo.a_(this.offsetX + x, this.offsetY + y))
                return new NodeHit(i, node, node.anchor);
        }
        return null;
    }

    /**
     * Scales every anchor and handle about the centroid from the last redraw2. Example: with
     * centroid (10, 10) and factor 2, an anchor at (12, 10) moves to (14, 10); a factor of 1
     * leaves every point where it is.
     */
    public final void scale(final float factor) {
        final BezierPath model = this.model;
        final float[] centroid = this.centroid;
        for (final BezierNode node : model.nodes) {
            node.anchor.x -= centroid[0];
            node.anchor.y -= centroid[1];
            node.anchor.x *= factor;
            node.anchor.y *= factor;
            node.anchor.x += centroid[0];
            node.anchor.y += centroid[1];

            if (node.handleIn != null) {
                node.handleIn.x -= centroid[0];
                node.handleIn.y -= centroid[1];
                node.handleIn.x *= factor;
                node.handleIn.y *= factor;
                node.handleIn.x += centroid[0];
                node.handleIn.y += centroid[1];
            }

            if (node.handleOut != null) {
                node.handleOut.x -= centroid[0];
                node.handleOut.y -= centroid[1];
                node.handleOut.x *= factor;
                node.handleOut.y *= factor;
                node.handleOut.x += centroid[0];
                node.handleOut.y += centroid[1];
            }
        }
        redraw2();
    }

    /**
     * Puts the hit's node back at its recorded index, so that index must lie between 0 and the
     * current node count, or List.add throws.
     */
    public final void insertPoint(final NodeHit nodeHit) {
        model.nodes.add(nodeHit.index, nodeHit.node);
        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];
        redraw2();
    }

    /**
     * Closing adds or drops the edge from the last node back to the first, so the sample count is
     * recomputed.
     */
    public final void setClosed(final boolean closed) {
        if (this.closed != closed) {
            this.closed = closed;
            sampleCount = countSamples();
            xs = new float[sampleCount];
            ys = new float[sampleCount];
            this.redraw2();
        }
    }

    /**
     * Replaces, rather than adds to, any pending offset; the model stays untouched until
     * commitOffset.
     */
    public final void setOffset(final float x, final float y) {
        offsetX = x;
        offsetY = y;
        this.redraw2();
    }

    /**
     * Matches the hit's point by identity against handleOut, then handleIn, then the anchor. A
     * matched handle is cleared and a matched anchor removes the node at the hit's index; a point
     * matching none still leads to a recount and a redraw.
     */
    public final void removeControl(final NodeHit cPoint) {
        if (cPoint.point == cPoint.node.handleOut)
            cPoint.node.handleOut = null;
        else if (cPoint.point == cPoint.node.handleIn)
            cPoint.node.handleIn = null;
        else if (cPoint.point == cPoint.node.anchor)
            model.nodes.remove(cPoint.index);

        sampleCount = countSamples();
        xs = new float[sampleCount];
        ys = new float[sampleCount];
        this.redraw2();
    }

    public final void setFilled(final boolean filled) {
        if (this.filled != filled) {
            this.filled = filled;
            sampleCount = countSamples();
            xs = new float[sampleCount];
            ys = new float[sampleCount];
            this.redraw2();
        }
    }

    /**
     * Always redraws, because handle markers, handle lines, halo visibility and the outline colour
     * all depend on this flag.
     */
    public final void setShowHandles(final boolean showHandles) {
        this.showHandles = showHandles;
        this.redraw2();
    }

    @Override
    public void setColor(final float r, final float g, final float b) {
        // Forwarded only to the current outline; each redraw2 builds a new outline, and an
        // unfilled one then takes its colour from showHandles.
        super.setColor(r, g, b);
        if (outline != null) {
            outline.setColor(r, g, b);
        }
    }

    @Override
    public void setColor(final org.andengine.e.e.a clr) {
        super.setColor(clr);
        if (outline != null)
            outline.setColor(clr);
    }

    @Override
    public void setScale(final float scale) {
        // Example: a scale of 2 sets each marker's own scale to 0.5. Handle markers are rescaled
        // only when their anchor has already been drawn and so has a halo.
        super.setScale(scale);
        //Scale each of the handle markers down by the same factor so they stay the same
        //screen size.
        for (int i = 0, size = model.nodes.size(); i < size; i++) {
            final BezierNode node = model.nodes.get(i);
            if (node.anchor != null) {
                final float factor = 1.0f / scale;
                if (node.anchor.halo != null) {
                    node.anchor.halo.setScale(factor);
                    node.anchor.dot.setScale(factor);
                    if (node.handleIn != null && node.handleIn.halo != null) {
                        node.handleIn.halo.setScale(factor);
                        node.handleIn.dot.setScale(factor);
                    }
                    if (node.handleOut != null && node.handleOut.halo != null) {
                        node.handleOut.halo.setScale(factor);
                        node.handleOut.dot.setScale(factor);
                    }
                }
            }
        }
    }
}
