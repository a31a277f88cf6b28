package com.bratatia.andengine.utils;

import android.view.MotionEvent;

import org.andengine.input.a.a_2;

/**
 * Reports a two-finger pinch as the ratio of the pointers' distance to their distance when the
 * pinch started. Distances are in surface pixels, so a zooming camera does not feed back.
 */
public final class PinchZoomDetector extends
  org.andengine.input.a.b.a
{
  private boolean pinching = false;

  private final GameInputListener listener;

  private float startDistance;

  public PinchZoomDetector(GameInputListener listener)
  {
    this.listener = listener;
  }

  /**
   * A DOWN while another pointer is down starts the pinch (onZoomStarted). MOVE reports onZoom,
   * and the UP of either pointer reports onZoomFinished and ends it. Events of a single pointer
   * return false.
   */
  @Override
  protected final boolean a(a_2 pSceneTouchEvent)
  {
    final MotionEvent motionEvent = pSceneTouchEvent.k();
    if (motionEvent.getPointerCount() < 2)
    {
      return false;
    }
    final float dX = motionEvent.getX(1) - motionEvent.getX(0);
    final float dY = motionEvent.getY(1) - motionEvent.getY(0);
    final float distance = (float)Math.sqrt(dX * dX + dY * dY);

    switch (pSceneTouchEvent.e())
    {
      case MotionEvent.ACTION_DOWN:
        pinching = true;
        startDistance = distance;
        listener.onZoomStarted();
        return true;

      case MotionEvent.ACTION_MOVE:
        if (pinching)
        {
          listener.onZoom(distance / startDistance);
        }
        return pinching;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pinching)
        {
          pinching = false;
          listener.onZoomFinished(distance / startDistance);
          return true;
        }
        break;
    }

    return false;
  }
}
