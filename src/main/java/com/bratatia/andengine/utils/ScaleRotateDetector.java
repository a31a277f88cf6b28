/*
 * Turns a single-pointer drag into aim and shot calls on a ScaleRotateListener. Distance and angle
 * are measured from a configurable start point, not from where the touch went down. touching is
 * set on DOWN and cleared on UP, and it gates the MOVE and UP handling. rotating tells onAim
 * whether an earlier move in the same drag was already reported.
 */
package com.bratatia.andengine.utils;

import android.view.MotionEvent;

import org.andengine.input.a.a_2;

public final class ScaleRotateDetector extends
  org.andengine.input.a.b.a
{
  private boolean touching = false;
  private boolean rotating = false;

  private final ScaleRotateListener listener;

  /**
   * Reference point for distance and angle, in the same coordinates as touchX and touchY; it stays
   * 0, 0 until a setter changes it, and DOWN does not move it.
   */
  private float startX;
  private float startY;

  public ScaleRotateDetector(ScaleRotateListener listener)
  {
    this.listener = listener;
    startX = 0.0f;
    startY = 0.0f;
  }

  public final void setStartX(float startX)
  {
    this.startX = startX;
  }

  public final void setStartY(float startY)
  {
    this.startY = startY;
  }

  /**
   * DOWN only arms the detector. MOVE reports onAim, and UP reports fireShot and resets.
   * Moves before any DOWN are ignored and return false.
   */
  @Override
  protected final boolean a(a_2 pSceneTouchEvent)
  {
    float touchX = pSceneTouchEvent.b();
    float touchY = pSceneTouchEvent.c();
    
    boolean handled = false;
    final int actionCode = pSceneTouchEvent.e();
    switch (actionCode)
    {
      case MotionEvent.ACTION_DOWN:
        touching = true;
        handled = true;
        break;

      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (touching)
        {
          // Example: start (10, 10) and touch (13, 14) give dX 3, dY 4, distance 5 and angle
          // atan2(4, 3), about 0.93 radians; atan2 keeps angles between -pi and pi.
          final float dX = touchX - startX;
          final float dY = touchY - startY;

          final float distance = (float)Math.sqrt(dX * dX + dY * dY);
          final float angle = (float)Math.atan2(dY, dX);
          
          if (actionCode == MotionEvent.ACTION_MOVE)
          {
            // rotating is passed before it is set, so the first MOVE of a drag reports false and
            // later ones report true.
            listener.onAim(distance, angle, rotating);
            
            rotating = true;
          }
          else
          {
            listener.fireShot(distance);
            
            rotating = false;
            touching = false;
          }

          handled = true;
        }

        break;
    }

    // Any other action code, such as a cancel, leaves touching and rotating as they were and
    // returns false.
    return handled;
  }
}
