/*
 * Draws one texture region as a resizable panel by cutting it into a three-by-three grid of
 * slices. The corner and edge slices keep fixed pixel sizes: left 21, right 53, top 38 (held in
 * middleHeight) and bottom 19. The middle column and row stretch with the sprite. The slices are
 * cut once in the constructor. updateVertices then refills the child batch with them at the
 * current width, height and color, and it runs after construction, after each super call in a_ and
 * b_, and on every color update.
 */
package com.bratatia.andengine.utils;

import org.andengine.opengl.c.b_2;
import org.andengine.opengl.d.a_2;

/**
 * A sprite which draws a nine-patch image, which can be scaled without
 * distorting its borders.
 */
public final class NinePatchSprite extends
  org.andengine.c.b.h
{
  protected float leftWidth;
  protected float middleHeight;
  protected float rightWidth;
  protected float borderHeight;

  protected final org.andengine.c.e.a.b batch;

  protected final org.andengine.opengl.d.d.b textureRegion;

  protected final org.andengine.opengl.d.d.b topLeft;
  protected final org.andengine.opengl.d.d.b topCenter;
  protected final org.andengine.opengl.d.d.b topRight;
  
  protected final org.andengine.opengl.d.d.b middleLeft;
  protected final org.andengine.opengl.d.d.b middleCenter;
  protected final org.andengine.opengl.d.d.b middleRight;

  protected final org.andengine.opengl.d.d.b bottomLeft;
  protected final org.andengine.opengl.d.d.b bottomCenter;
  protected final org.andengine.opengl.d.d.b bottomRight;


  public NinePatchSprite(float x, float y, float width, float height,
    org.andengine.opengl.d.d.b textureRegion,
    org.andengine.opengl.e.e vertexBufferObjectManager)
  {
    // Delegates with b_2.a() as the shader program for the batch.
    this(x, y, width, height, textureRegion, vertexBufferObjectManager, 
      b_2.a());
  }

  private NinePatchSprite(float x, float y, float width, float height,
    org.andengine.opengl.d.d.b textureRegion,
    org.andengine.opengl.e.e vertexBufferObjectManager,
      org.andengine.opengl.c.g shaderProgram)
  {
    super(x, y, width, height, vertexBufferObjectManager);
    
    this.textureRegion = textureRegion;
    
    // The same four sizes cut the texture and size the fixed slices on screen; they are set only
    // here.
    leftWidth = 21.0f;
    middleHeight = 38.0f;
    rightWidth = 53.0f;
    borderHeight = 19.0f;
    
    // The batch and all nine slices share this one texture object.
    a_2 texture = textureRegion.a();

    batch =
      new org.andengine.c.e.a.b(texture, vertexBufferObjectManager, shaderProgram);
    
    topLeft =
      new org.andengine.opengl.d.d.d(texture);
    topCenter =
      new org.andengine.opengl.d.d.d(texture);
    topRight =
      new org.andengine.opengl.d.d.d(texture);

    middleLeft =
      new org.andengine.opengl.d.d.d(texture);
    middleCenter =
      new org.andengine.opengl.d.d.d(texture);
    middleRight =
      new org.andengine.opengl.d.d.d(texture);

    bottomLeft =
      new org.andengine.opengl.d.d.d(texture);
    bottomCenter =
      new org.andengine.opengl.d.d.d(texture);
    bottomRight =
      new org.andengine.opengl.d.d.d(texture);

    if (batch != null)
    {
      final float textureX = textureRegion.b();
      final float textureY = textureRegion.c();
  
      final float textureWidth = textureRegion.d();
      final float textureHeight = textureRegion.e();
      
      // Example: a 128 by 96 region gives a middle column 54 wide starting at textureX + 21 and a
      // right column at textureX + 75; the middle row is 39 tall from textureY + 38, and the
      // bottom row starts at textureY + 77.
      final float textureMiddleWidth = textureWidth - leftWidth - rightWidth;
      final float textureMiddleHeight =
          textureHeight - middleHeight - borderHeight;
      
      final float textureMiddleX = textureX + leftWidth;
      final float textureRightX = textureX + textureWidth - rightWidth;
      // Each slice gets its x, y, width and height inside the texture; the top row uses
      // middleHeight as its height.
      topLeft.a(textureX, 
          textureY, leftWidth, middleHeight);
      
      topCenter.a(textureMiddleX, textureY, textureMiddleWidth,
         middleHeight);
      
      topRight.a(textureRightX, 
          textureY, rightWidth, middleHeight);
      
      final float textureMiddleY = textureY + middleHeight;
      middleLeft.a(textureX, textureMiddleY, leftWidth, textureMiddleHeight);
      
      middleCenter.a(textureMiddleX, textureMiddleY, textureMiddleWidth,
          textureMiddleHeight);
      
      middleRight.a(textureRightX, textureMiddleY, rightWidth,
          textureMiddleHeight);
      
      final float textureBottomY = textureY + textureHeight - borderHeight;
      bottomLeft.a(textureX, textureBottomY, leftWidth, borderHeight);
      
      bottomCenter.a(textureMiddleX, textureBottomY, textureMiddleWidth,
          borderHeight);
      
      bottomRight.a(textureRightX, textureBottomY,
          rightWidth, borderHeight);
    }
    
    // Filled before the batch is attached, so the child starts out with all nine slices placed.
    updateVertices();
    
    this.attachChild(batch);
  }

  private void updateVertices()
  {
    if (batch != null)
    {
      batch.reset();
  
      // Color is read on each rebuild, so onUpdateColor only needs to rebuild.
      final float packedColor = this.mColor.f();
      
      final float width = this.r_2;
      final float height = this.s;
      
      // Example: width 200 puts the columns at 0, 21 and 147, with a center column 126 wide.
      final float centerWidth = width - leftWidth - rightWidth;
      
      // Example, height 200: the center row spans 38 to 181. The bottom row starts at 200 - 19 =
      // 181 and is 19 tall.
      final float centerHeight = height
          - (middleHeight + borderHeight);
      
      final float rightBorderX = width - rightWidth;
      
      //topRow
      final float topRowY = 0;
      // Each call passes a slice, its x and y inside the sprite, its drawn width and height, and
      // the shared packed color.
      batch.a(topLeft, 0, topRowY, leftWidth,
          middleHeight, packedColor);
      
      batch.a(topCenter, leftWidth, topRowY, centerWidth,
          middleHeight, packedColor);
      
      batch.a(topRight, rightBorderX, topRowY, rightWidth,
          middleHeight, packedColor);
      
      //centerRow
      final float centerRowY = middleHeight;
      batch.a(middleLeft, 0, centerRowY, leftWidth,
          centerHeight, packedColor);
      
      batch.a(middleCenter, leftWidth, centerRowY, centerWidth,
          centerHeight, packedColor);
      
      batch.a(middleRight, rightBorderX, centerRowY, rightWidth,
          centerHeight, packedColor);
      
      //bottomRow
      final float bottomRowY = height - borderHeight;
      
      batch.a(bottomLeft, 0, bottomRowY, leftWidth,
          borderHeight, packedColor);
      
      batch.a(bottomCenter, leftWidth, bottomRowY,
          centerWidth, borderHeight, packedColor);
      
      batch.a(bottomRight, rightBorderX, bottomRowY,
          rightWidth, borderHeight, packedColor);
      
      batch.a();
    }
  }

  @Override
  public final void a_(float pSecondsElapsed)
  {
    // Rebuilding after the super call uses the width, height and color as they stand at that
    // point.
    super.a_(pSecondsElapsed);
  
    updateVertices();
  }

  @Override
  public final void b_(float pSecondsElapsed)
  {
    super.b_(pSecondsElapsed);

    updateVertices();
  }

  @Override
  protected final void onUpdateColor()
  {
    // Rebuilding is the only response to a color change here; the new packed color reaches all
    // nine slices.
    updateVertices();
  }
}
