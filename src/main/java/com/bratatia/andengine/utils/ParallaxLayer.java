/*
 * Holds one repeating sprite that ParallaxBackground draws side by side across an extent. The
 * starting offset comes from the layer's speed times the scroll amount. tileWidth is read once,
 * from sprite.i(), when the layer is built.
 */
package com.bratatia.andengine.utils;

public final class ParallaxLayer
{
  final float tileWidth;
  
  final float speed;
  final org.andengine.c.d.a sprite;
  final boolean verticalScroll;

  public ParallaxLayer(final float speed, final org.andengine.c.d.a sprite,
    boolean verticalScroll)
  {
    this.speed = speed;
    this.sprite = sprite;
    this.verticalScroll = verticalScroll;
    
    this.tileWidth = sprite.i();
  }

  public final void drawTiled(org.andengine.opengl.util.e gl,
      org.andengine.b.a.b camera,
      float scrollAmount, float extent)
  {
    gl.n();

    // An extent of 0 means the camera's width
    if (extent == 0.0f) extent = camera.l();

    // Java's % keeps the sign, and the loop below moves a positive remainder back one tile, into
    // -tileWidth to 0. Example: tileWidth 100, speed 0.5, scroll 250: 125 % 100 is 25, which
    // becomes -75; with extent 480 the offset steps -75, 25 and so on to 425, so six tiles are
    // drawn.
    float layerOffset = (speed * scrollAmount) % tileWidth;

    while (layerOffset > 0) layerOffset -= tileWidth;

    gl.a(layerOffset, 0.0f);

    // The do-while draws at least one tile even when the offset already reaches extent.
    do
    {
      sprite.onDraw(gl, camera);
      gl.a(tileWidth, 0.0f);
      
      layerOffset += tileWidth;
    } while (layerOffset < extent);

    gl.o();
  }
}
