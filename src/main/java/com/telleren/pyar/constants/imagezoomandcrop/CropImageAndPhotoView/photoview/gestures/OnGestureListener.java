/*
 * Callbacks a gesture detector fires with a scale factor and focus point, drag offsets, or a fling
 * start and velocity.
 */
package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.gestures;

/**
 * PhotoView
 * Desc: 手势监听接口
 */
public interface OnGestureListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onDrag(float offsetX, float offsetY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
