package com.bratatia.andengine.utils;

/**
 * Shows a layer that is not attached to the scene as its background. Each update of the
 * background also updates the layer, so the modifiers of the layer and its children run.
 */
public class LayerBackground extends org.andengine.c.c.a.b {
    public LayerBackground(org.andengine.c.c_2 layer) {
        super(layer);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        entity.onUpdate(secondsElapsed);
    }
}
