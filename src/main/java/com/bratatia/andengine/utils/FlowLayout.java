/*
 * Lays child views out in lines and wraps to a new line when the next child would pass the
 * available size. All placement is computed in onMeasure, which stores each child's position in
 * its LayoutParams. onLayout only applies those stored positions, so it relies on a measure pass
 * having run first. Gaps come from the layout-wide spacing unless a child's LayoutParams override
 * them. An optional debug mode draws those gaps as arrows.
 */
package com.bratatia.andengine.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bratatia.ninjabees.StyleableIds;

/**
 * A Layout that places its children one after another and starts a new line
 * when the current one is full or a child is marked. Orientation 0 lays the
 * children out in rows, any other value in columns.
 * <p/>
 * <p/>
 * See {@link FlowLayout.LayoutParams}.
 */
public class FlowLayout extends ViewGroup
{
  /**
   * Default gaps in pixels after each child along and across the line; a child's own override
   * replaces them for that child only.
   */
  private int horizontalSpacing = 0;
  private int verticalSpacing = 0;

  // 0 = horizontal, anything else = vertical
  private int orientation = 0;

  /**
   * When true, drawChild paints gap arrows and marked-child ticks over the children.
   */
  private boolean debugDraw = false;

  public FlowLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }

  /**
   * Anti-aliased, 2-pixel stroke; debug drawing creates fresh paints through this for every child
   * on every draw.
   */
  private static Paint createPaint(int color)
  {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(2);
    return paint;
  }

  /**
   * Reads indexes 0 to 3 of StyleableIds.attrsOne as horizontal spacing, vertical spacing,
   * orientation and debug flag, falling back to 0, 0, 0 and false; recycle sits in finally so the
   * TypedArray is released even if a read throws.
   */
  private void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray a =
      context.obtainStyledAttributes(attrs, StyleableIds.attrsOne);
    try
    {
      horizontalSpacing = a.getDimensionPixelSize(0, 0);
      verticalSpacing = a.getDimensionPixelSize(1, 0);

      orientation = a.getInteger(2, 0);

      debugDraw = a.getBoolean(3, false);
    }
    finally
    {
      a.recycle();
    }
  }

  /**
   * Returning false for other types makes ViewGroup convert them through
   * generateLayoutParams(ViewGroup.LayoutParams) when a child is added, which keeps the casts in
   * onMeasure, onLayout and drawChild valid.
   */
  protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p)
  {
    return p instanceof LayoutParams;
  }

  /**
   * After the child is drawn, debug mode adds an arrow from its right edge and one from its bottom
   * edge as long as the gap: yellow when the child's override is above 0, otherwise green when the
   * layout spacing is above 0.
   */
  protected boolean drawChild(Canvas canvas, View child, long drawingTime)
  {
    boolean more = super.drawChild(canvas, child, drawingTime);

    if (debugDraw)
    {
      Paint yellowPaint = createPaint(Color.YELLOW);
      Paint greenPaint = createPaint(Color.GREEN);
      Paint redPaint = createPaint(Color.RED);

      LayoutParams p = (LayoutParams)child.getLayoutParams();

      // Example: right edge 50, override 10: the shaft runs from 50 to 60, and two head strokes
      // run from 56, 4 pixels above and below the middle, to the tip at 60.
      if (p.horizontalOverride > 0)
      {
        float startX = child.getRight();
        float startY = child.getTop() + child.getHeight() / 2.0f;

        canvas.drawLine(startX, startY, startX + p.horizontalOverride, startY,
          yellowPaint);
        canvas.drawLine(startX - 4 + p.horizontalOverride, startY - 4, startX
          + p.horizontalOverride, startY, yellowPaint);
        canvas.drawLine(startX - 4 + p.horizontalOverride, startY + 4, startX
          + p.horizontalOverride, startY, yellowPaint);
      }
      else if (horizontalSpacing > 0)
      {
        float startX = child.getRight();
        float startY = child.getTop() + child.getHeight() / 2.0f;

        canvas.drawLine(startX, startY, startX + horizontalSpacing, startY,
          greenPaint);
        canvas.drawLine(startX - 4 + horizontalSpacing, startY - 4, startX
          + horizontalSpacing, startY, greenPaint);
        canvas.drawLine(startX - 4 + horizontalSpacing, startY + 4, startX
          + horizontalSpacing, startY, greenPaint);
      }

      if (p.verticalOverride > 0)
      {
        float startX = child.getLeft() + child.getWidth() / 2.0f;
        float startY = child.getBottom();
        canvas.drawLine(startX, startY, startX, startY + p.verticalOverride,
          yellowPaint);
        canvas.drawLine(startX - 4, startY + p.verticalOverride - 4, startX,
          startY + p.verticalOverride, yellowPaint);
        canvas.drawLine(startX + 4, startY + p.verticalOverride - 4, startX,
          startY + p.verticalOverride, yellowPaint);
      }
      else if (verticalSpacing > 0)
      {
        float startX = child.getLeft() + child.getWidth() / 2.0f;
        float startY = child.getBottom();

        canvas.drawLine(startX, startY, startX, startY + verticalSpacing,
          greenPaint);
        canvas.drawLine(startX - 4, startY + verticalSpacing - 4, startX,
          startY + verticalSpacing, greenPaint);
        canvas.drawLine(startX + 4, startY + verticalSpacing - 4, startX,
          startY + verticalSpacing, greenPaint);
      }

      // The red 12-pixel tick lies across the leading edge where the marked child began its line:
      // the left edge in rows, the top edge in columns.
      if (p.marked)
      {
        if (orientation == 0)
        {
          float startX = child.getLeft();
          float startY = child.getTop() + child.getHeight() / 2.0f;
          canvas
            .drawLine(startX, startY - 6, startX, startY + 6, redPaint);
        }
        else
        {
          float startX = child.getLeft() + child.getWidth() / 2.0f;
          float startY = child.getTop();
          canvas.drawLine(startX - 6, startY, startX + 6, startY, redPaint);
        }
      }
    }

    return more;
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams()
  {
    return new LayoutParams();
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(
    ViewGroup.LayoutParams p)
  {
    return new LayoutParams(p);
  }

  /**
   * Ignores l, t, r and b and places each child at the x and y that onMeasure stored, which
   * already include padding; children skipped as GONE in onMeasure keep whatever position they
   * last had.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int count = getChildCount();

    for (int i = 0; i < count; i++)
    {
      View child = getChildAt(i);
      LayoutParams p = (LayoutParams)child.getLayoutParams();

      child
        .layout(p.x, p.y, p.x + child.getMeasuredWidth(), p.y
          + child.getMeasuredHeight());
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Inner size after padding; the one along the orientation becomes majorSize, the limit a line
    // may not pass.
    int totalWidth =
      MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()
        - getPaddingLeft();
    int totalHeight =
      MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom()
        - getPaddingTop();

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    int currentMode;
    int majorSize;

    if (orientation == 0)
    {
      currentMode = widthMode;
      majorSize = totalWidth;
    }
    else
    {
      currentMode = heightMode;
      majorSize = totalHeight;
    }

    // lineLengthWithSpacing is where the next child would start on the current line,
    // prevLinePosition is where the current line starts across, and lineThicknessWithSpacing is
    // the thickest child plus its spacing, added to prevLinePosition when a new line begins.
    int lineThicknessWithSpacing = 0;
    int lineThickness = 0;
    int lineLengthWithSpacing = 0;
    int prevLinePosition = 0;
    int maximumMajor = 0;
    int maximumMinor = 0;

    int count = getChildCount();
    for (int i = 0; i < count; i++)
    {
      View child = getChildAt(i);

      if (child.getVisibility() == View.GONE)
      {
        continue;
      }

      // EXACTLY becomes AT_MOST so a child may be smaller than the full inner size; each child is
      // offered the whole inner size, not the space left on its line.
      int childWidthSpec =
        MeasureSpec.makeMeasureSpec(totalWidth,
          widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode);
      int childHeightSpec =
        MeasureSpec
          .makeMeasureSpec(totalHeight, heightMode == MeasureSpec.EXACTLY
            ? MeasureSpec.AT_MOST : heightMode);
      child.measure(childWidthSpec, childHeightSpec);

      LayoutParams p = (LayoutParams)child.getLayoutParams();

      // An override of 0 counts as set and removes the gap, since only NOT_SET falls back to the
      // layout spacing.
      int horizontalSpacing =
        p.hasHorizontalOverride() ? p.horizontalOverride : this.horizontalSpacing;
      int verticalSpacing =
        p.hasVerticalOverride() ? p.verticalOverride : this.verticalSpacing;

      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();

      // Length runs along the line, thickness across it
      int spacingLength;
      int spacingThickness;
      int childLength;
      int childThickness;

      if (orientation == 0)
      {
        spacingLength = horizontalSpacing;
        spacingThickness = verticalSpacing;
        childLength = width;
        childThickness = height;
      }
      else
      {
        spacingLength = verticalSpacing;
        spacingThickness = horizontalSpacing;
        childLength = height;
        childThickness = width;
      }

      // lineLength is where this child would end on the current line. Example: majorSize 300,
      // children 100 wide with spacing 20 end at 100 and 220; a third would end at 340, so it
      // wraps.
      int lineLength = lineLengthWithSpacing + childLength;
      lineLengthWithSpacing = lineLength + spacingLength;

      int newLineThicknessWithSpacing;

      // A marked child always starts a new line
      if (p.marked
        || (currentMode != MeasureSpec.UNSPECIFIED && lineLength > majorSize))
      {
        // The wrapped or marked child starts a fresh line at length 0; if the very first child is
        // marked, prevLinePosition grows by 0, so it still starts at the top.
        lineThickness = childThickness;
        newLineThicknessWithSpacing = childThickness + spacingThickness;
        lineLengthWithSpacing = spacingLength + childLength;
        prevLinePosition += lineThicknessWithSpacing;
        lineLength = childLength;
      }
      else
      {
        newLineThicknessWithSpacing = lineThicknessWithSpacing;
      }

      // Example: heights 40 and 60 with vertical spacing 10 give 70 with spacing and 60 without,
      // so the next line starts 70 further across.
      lineThicknessWithSpacing =
        Math.max(newLineThicknessWithSpacing, spacingThickness + childThickness);
      lineThickness = Math.max(lineThickness, childThickness);

      int x;
      int y;

      if (orientation == 0)
      {
        // The child's start is its end minus its length; the column case uses height, which equals
        // childLength there.
        x = getPaddingLeft() + lineLength - childLength;
        y = getPaddingTop() + prevLinePosition;
      }
      else
      {
        x = getPaddingLeft() + prevLinePosition;
        y = getPaddingTop() + lineLength - height;
      }

      p.setPosition(x, y);

      // maximumMajor is the longest line without trailing spacing; maximumMinor is simply
      // reassigned because lines only move forward, and it ends at the last line's thickest child.
      maximumMajor = Math.max(maximumMajor, lineLength);
      maximumMinor = prevLinePosition + lineThickness;
    }

    if (orientation == 0)
    {
      // resolveSize gives the spec size for EXACTLY, the smaller of the two for AT_MOST, and the
      // computed size for UNSPECIFIED.
      setMeasuredDimension(resolveSize(maximumMajor, widthMeasureSpec),
        resolveSize(maximumMinor, heightMeasureSpec));
    }
    else
    {
      setMeasuredDimension(resolveSize(maximumMinor, widthMeasureSpec),
        resolveSize(maximumMajor, heightMeasureSpec));
    }
  }

  /**
   * Per-child layout information associated with {@link FlowLayout}.
   */
  public static class LayoutParams extends ViewGroup.LayoutParams
  {
    /**
     * -1 marks an override that was never given.
     */
    private static int NOT_SET = -1;

    /**
     * Written by onMeasure and read by onLayout, in pixels from the FlowLayout's own edge.
     */
    int x;
    int y;

    int horizontalOverride = NOT_SET;
    int verticalOverride = NOT_SET;

    /**
     * Forces this child onto a new line in onMeasure.
     */
    boolean marked = false;

    public LayoutParams()
    {
      super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Reads StyleableIds.attrsTwo index 0 as marked, 1 as horizontal override and 2 as vertical
     * override; missing ones stay false or NOT_SET.
     */
    public LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);

      TypedArray a =
        context.obtainStyledAttributes(attrs, StyleableIds.attrsTwo);
      try
      {
        horizontalOverride = a.getDimensionPixelSize(1, NOT_SET);
        verticalOverride = a.getDimensionPixelSize(2, NOT_SET);

        marked = a.getBoolean(0, false);
      }
      finally
      {
        a.recycle();
      }
    }

    /**
     * Only the size values come from the source; overrides stay NOT_SET and marked stays false.
     */
    public LayoutParams(ViewGroup.LayoutParams source)
    {
      super(source);
    }

    public final void setPosition(int x, int y)
    {
      this.x = x;
      this.y = y;
    }

    public final boolean hasHorizontalOverride()
    {
      return horizontalOverride != NOT_SET;
    }

    public final boolean hasVerticalOverride()
    {
      return verticalOverride != NOT_SET;
    }
  }
}
