/*
 * Rectangle layer, rotated and set to alpha 0, that holds a batch of TintedSprite particles placed
 * at y1 with x values from org.andengine.e.h.a.a over x0..x1. Each particle gets a looping
 * modifier chain built from the durations computed in the loop. overlaps tests an entity's centre
 * against the layer in local coordinates, and fadeOut swaps each particle's chain for one modifier
 * starting from its current alpha.
 */
package com.bratatia.andengine.utils;

import android.opengl.GLES20;
import android.util.FloatMath;

import org.andengine.c.c_2;

public final class ParticleLayer extends org.andengine.c.b.h {

    /**
     * Holds all particles; fadeOut reaches them through it rather than through this layer's
     * children.
     */
    private org.andengine.c.e.a.c batch;

    public ParticleLayer(float fx, float fy, float fw, float fh, float rotation,
                         org.andengine.opengl.d.d.b region, org.andengine.opengl.e.e vbom) {
        super(fx, fy, fw, fh, vbom);
        setRotation(rotation);
        setAlpha(0f);

        final int deltaX = 50;
        final float minDuration = 2f, maxDuration = 4f;
        final float alpha = .6f, texSize = region.d();

        // One particle per 50 of height, rounded up; e.g. fh 120 gives 3.
        final int count = (int) FloatMath.ceil(fh / deltaX);
        final float x0 = 0, x1 = (fw - texSize), y1 = (fh - region.e());

        batch = new org.andengine.c.e.a.c(region.a(), (count), vbom);
        for (int i = 0; i < count; i++) {
            float ix = org.andengine.e.h.a.a(x0, x1);
            TintedSprite particle = new TintedSprite(this, ix, y1, region, vbom);
            particle.a(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
            particle.k();
            batch.b(particle);

            // Through TintedSprite.setAlpha this also sets the colour to 0, so the particle starts
            // black as well as transparent.
            particle.setAlpha(0f);
            float duration = org.andengine.e.h.a.a(minDuration, maxDuration);
            // The middle step gets duration minus two fadetimes, so the three steps add up to
            // duration; e.g. duration 3 gives 0.75, 1.5, 0.75.
            float fadetime = duration / 4f;

            org.andengine.c.a.p
                    p = new org.andengine.c.a.p(new org.andengine.c.a.o(duration, y1, 0f),
                    new org.andengine.c.a.w(new org.andengine.c.a.a(fadetime, 0f, alpha), new org.andengine.c.a.d(duration
                            - (fadetime + fadetime)), new org.andengine.c.a.a(fadetime, alpha, 0f)));

            // random start delay before the looping rise and fade
            org.andengine.c.a.w mw = new org.andengine.c.a.w(new org.andengine.c.a.d(org.andengine.e.h.a.a(0, 6)), p);
            org.andengine.c.a.l loop = new org.andengine.c.a.l(mw);
            particle.registerEntityModifier(loop);
        }
        attachChild(batch);
    }

    /**
     * True when the centre of the given entity lies inside this layer's (rotated) rectangle.
     */
    public final boolean overlaps(final org.andengine.c.d.c entity) {
        final float[] center = entity.getSceneCenterCoordinates();
        final float[] local = convertSceneToLocalCoordinates(center[0], center[1]);
        // Bounds are inclusive, so a centre exactly on an edge counts as overlapping.
        return local[0] >= 0 && local[0] <= g() && local[1] >= 0 && local[1] <= h();
    }

    /**
     * Start fade out
     */
    public final void fadeOut() {
        int childcount = batch.getChildCount();
        for (int i = 0; i < childcount; i++) {
            c_2 child = batch.getChildByIndex(i);
            // Clearing first ends the looping chain before the single replacement modifier is
            // added.
            child.clearEntityModifiers();
            child.registerEntityModifier(new org.andengine.c.a.a(1f, child.getAlpha(), 0f));
        }
    }
}
