/*
 * Declares a callback that returns the image bounds used for cropping.
 */
package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview;

import android.graphics.Rect;

public interface IGetImageBounds {
    Rect getImageBounds();
}
