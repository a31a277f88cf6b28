/*
 * Particle sprite for ParticleLayer whose setAlpha also sets red, green and blue to the same
 * value; e.g. alpha 0.6 gives grey 0.6, and alpha 0 gives black.
 */
package com.bratatia.andengine.utils;

final class TintedSprite extends org.andengine.c.e.j {
     final ParticleLayer layer;

     TintedSprite(ParticleLayer particlelayer, float f, float f1, org.andengine.opengl.d.d.b region, org.andengine.opengl.e.e vbom) {
         super(f, f1, region, vbom);
         layer = particlelayer;
     }

    /**
     * Also darkens the color along with the alpha.
     */
    @Override
    public final void setAlpha(float f) {

        super.setAlpha(f);
        super.setColor(f, f, f);
    }
}
