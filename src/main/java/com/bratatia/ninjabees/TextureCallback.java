/*
 * Callback invoked with the texture once a load completes.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

public interface TextureCallback {

    public void onTextureLoaded(b texture);
}
