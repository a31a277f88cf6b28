/*
 * Draws a stack of ParallaxLayer tiles behind the scene, each shifted by one of two scroll values.
 * scrollX advances steadily at scrollSpeed per second. When the background follows a source
 * camera, scrollY moves by parallaxFactor times each change in that camera's o() value.
 * onManagedUpdate changes the scroll values, and onManagedDraw hands them to the layers together
 * with extent.
 */
package com.bratatia.andengine.utils;

import java.util.ArrayList;

import org.andengine.c.a_2;

public final class ParallaxBackground extends a_2 
{
  protected float parallaxFactor = 0.2f;
  protected float scrollSpeed;

  private final ArrayList<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();
  private int layerCount;

  protected float scrollX, scrollY;

  private float extent = 0.0f;

  private org.andengine.b.a.b sourceCamera;
  private boolean followsSource = false;
  private float sourceDelta, lastSourceValue;

  public ParallaxBackground()
  {
    // do nothing
  }

  public ParallaxBackground(org.andengine.b.a.b source, int width)
  {
    // width becomes extent, the length each layer tiles across; the default constructor leaves
    // extent 0, which makes layers use the camera's value, and leaves followsSource false, so
    // sourceCamera is never read.
    sourceCamera = source;
    followsSource = true;

    extent = width;

    lastSourceValue = source.o();
  }

  public final void setScrollSpeed(float scrollSpeed)
  {
    this.scrollSpeed = scrollSpeed;
  }

  public final void addLayer(ParallaxLayer layer)
  {
    layers.add(layer);
    layerCount++;
  }

  public final void setParallaxFactor(float parallaxFactor)
  {
    this.parallaxFactor = parallaxFactor;
  }

  @Override
  public final void onManagedDraw(org.andengine.opengl.util.e gl,
    org.andengine.b.a.b camera)
  {
    super.preDraw(gl, camera);

    final float currentScrollX = this.scrollX;
    final float currentScrollY = this.scrollY;

    final ArrayList<ParallaxLayer> layers = this.layers;

    // layerCount grows with each addLayer, so it matches layers.size(); a layer with
    // verticalScroll gets scrollY and the others get scrollX.
    for (int i = 0; i < layerCount; i++)
    {
      if (layers.get(i).verticalScroll)
      {
        layers.get(i).drawTiled(gl, camera, currentScrollY, extent);
      }
      else
      {
        layers.get(i).drawTiled(gl, camera, currentScrollX, extent);
      }
    }
  }

  @Override
  protected final void onManagedUpdate(float pSecondsElapsed)
  {
    if (followsSource
      && lastSourceValue != sourceCamera.o())
    {
      // Example: lastSourceValue 100, o() now 120, parallaxFactor 0.2: sourceDelta is -20 and
      // scrollY drops by 4; the difference must be taken before lastSourceValue is updated.
      sourceDelta = lastSourceValue - sourceCamera.o();
      lastSourceValue = sourceCamera.o();

      scrollY = scrollY + sourceDelta * parallaxFactor;
      
      sourceDelta = 0.0f;
    }

    // Example: scrollSpeed 30 over 0.5 seconds adds 15; the value grows without bound and
    // ParallaxLayer reduces it modulo the tile width.
    scrollX += scrollSpeed * pSecondsElapsed;

    super.onManagedUpdate(pSecondsElapsed);
  }
}
