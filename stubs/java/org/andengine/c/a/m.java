// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Move: from (x0, y0) to (x1, y1). */
public class m extends BaseModifier {
    private final float fromX, toX, fromY, toY;

    public m(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
    }

    public m(float pDuration, float pFromX, float pToX, float pFromY, float pToY, org.andengine.e.i.a.f pEase) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, pEase);
    }

    public m(float pDuration, float pFromX, float pToX, float pFromY, float pToY, j pListener) {
        this(pDuration, pFromX, pToX, pFromY, pToY, pListener, null);
    }

    private m(float pDuration, float pFromX, float pToX, float pFromY, float pToY, j pListener, org.andengine.e.i.a.f pEase) {
        super(pDuration, pListener, pEase);
        this.fromX = pFromX;
        this.toX = pToX;
        this.fromY = pFromY;
        this.toY = pToY;
    }

    @Override
    void onTick(Object pItem, float t) {
        ((org.andengine.c.c_2) pItem).setPosition(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
