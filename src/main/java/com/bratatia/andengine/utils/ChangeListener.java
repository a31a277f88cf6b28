/*
 * Callback, taking no arguments, that ObservableQueue calls after its contents change.
 */
package com.bratatia.andengine.utils;

public interface ChangeListener
{
  public void onChanged();
}
