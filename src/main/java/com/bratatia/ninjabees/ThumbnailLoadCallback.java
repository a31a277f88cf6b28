/*
 * Once a thumbnail texture loads, records source.a() in the scene's loadedTextures. It then
 * replaces whatever the container held with an image built from the texture and the 320 and 192
 * width and height fields.
 */
package com.bratatia.ninjabees;

import org.andengine.c.d.a;
import org.andengine.opengl.c.d;
import org.andengine.opengl.d.d.b;

final class ThumbnailLoadCallback implements TextureLoadCallback2 {
	
	final ArenaBrowserScene screen;
	ThumbnailLoadCallback(ArenaBrowserScene screen, a container) {
		this.screen = screen;
		this.container = container;
		width = 320;
		height = 192;
	}
	private final a container;
	private final int width;
	private final int height;

	@Override
	public final void onTextureLoaded(b source) {
		screen.loadedTextures.add(source.a());
		// Clearing first means the container shows only the newest thumbnail rather than piling
		// one image over another.
		container.detachChildren();
        final org.andengine.c.e.j imageObject = new org.andengine.c.e.j(
                width, height, source, screen.resources.vertexBufferObjectManager, d.a());
        container.attachChild(imageObject);
	}
}
