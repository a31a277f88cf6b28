/*
 * When a tile image arrives, records its texture in browser.textures so onExit or refreshLevels
 * can release it, then replaces the tile's children with a sprite of the loaded region.
 */
package com.bratatia.ninjabees;

import org.andengine.c.d.a;
import org.andengine.opengl.c.d;
import org.andengine.opengl.d.d.b;

final class TextureLoadCallback implements TextureLoadCallback2 {

    final LevelBrowserScene browser;
    private final a tile;
    private final int tileWidth;
    private final int tileHeight;

    TextureLoadCallback(LevelBrowserScene browser, final a tile) {
        this.browser = browser;
        this.tile = tile;
        this.tileWidth = 320;
        this.tileHeight = 192;
    }

    @Override
    public void onTextureLoaded(b loadedRegion) {
        browser.textures.add(loadedRegion.a());
        // Removes the "Loading" label that createLoadingTile attached, so only the image remains.
        tile.detachChildren();
        tile.attachChild(new org.andengine.c.e.j(tileWidth, tileHeight, loadedRegion, browser.game.vertexBufferObjectManager, d.a()));
    }
}
