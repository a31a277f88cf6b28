// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.b.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.d.d.b;

/** Atlas builder: places regions by binary-tree packing ("black pawn"), spacing pixels apart. */
public class a {
    private final int spacing;

    public a(int pSpacing) {
        this.spacing = pSpacing;
    }

    /**
     * Places the regions inside width x height, widest (then tallest) first when sorted, else in
     * the given order; throws f when one does not fit.
     */
    public void pack(int pWidth, int pHeight, List<? extends b> pRegions, boolean pSorted) throws f {
        final List<b> regions = new ArrayList<b>(pRegions);
        if (pSorted) {
            regions.sort((r1, r2) -> r1.packedWidth() != r2.packedWidth() ? r2.packedWidth() - r1.packedWidth()
                    : r2.packedHeight() - r1.packedHeight());
        }
        final Node root = new Node(0, 0, pWidth + spacing, pHeight + spacing);
        for (b region : regions) {
            final Node node = root.insert(region.packedWidth() + spacing, region.packedHeight() + spacing);
            if (node == null) {
                throw new f("Region of " + region.packedWidth() + "x" + region.packedHeight()
                        + " does not fit in the " + pWidth + "x" + pHeight + " atlas");
            }
            region.a(node.x, node.y, region.d(), region.e());
        }
    }

    private static final class Node {
        final int x, y, width, height;
        Node first, second;
        boolean used;

        Node(int pX, int pY, int pWidth, int pHeight) {
            x = pX;
            y = pY;
            width = pWidth;
            height = pHeight;
        }

        Node insert(int pWidth, int pHeight) {
            if (first != null) {
                final Node node = first.insert(pWidth, pHeight);
                return node != null ? node : second.insert(pWidth, pHeight);
            }
            if (used || pWidth > width || pHeight > height) {
                return null;
            }
            if (pWidth == width && pHeight == height) {
                used = true;
                return this;
            }
            if (width - pWidth > height - pHeight) {
                first = new Node(x, y, pWidth, height);
                second = new Node(x + pWidth, y, width - pWidth, height);
            } else {
                first = new Node(x, y, width, pHeight);
                second = new Node(x, y + pHeight, width, height - pHeight);
            }
            return first.insert(pWidth, pHeight);
        }
    }
}
