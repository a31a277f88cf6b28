/*
 * Installs a loaded preview texture in a tile container. It records textureRegion.a() in the
 * scene's loadedTextures, then shows the region at 312 by 184.
 */
package com.bratatia.ninjabees;

import org.andengine.c.d.a;
import org.andengine.opengl.c.d;
import org.andengine.opengl.d.d.b;

final class PreviewImageSetter implements TextureLoadCallback2 {

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	private final a container;
	private final int tileWidth;
	private final int tileHeight;

	/*
	 * Constructors
	 */
	PreviewImageSetter(LevelSelectScene2 scene, a container) {
		this.scene = scene;
		this.container = container;
		this.tileWidth = 312;
		this.tileHeight = 184;
	}

	@Override
	public void onTextureLoaded(b textureRegion) {

		// add the texture to loaded textures
		scene.loadedTextures.add(textureRegion.a());

		// Detaching first means a second load for the same container replaces the earlier preview
		// instead of stacking on top of it.
		container.detachChildren();
		container.attachChild(new org.andengine.c.e.j(tileWidth, tileHeight, textureRegion,
				scene.gameContext.vertexBufferObjectManager, d.a()));

	}

}
