/*
 * Contract for detectors that consume touch events, report whether a scale is in progress, and
 * notify a gesture listener.
 */
package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
