/*
 * Callback interface that receives a loaded Android Bitmap.
 */
package com.bratatia.ninjabees;

import android.graphics.Bitmap;

public interface BitmapCallback {

    public void onBitmapLoaded(Bitmap bitmap);
}
