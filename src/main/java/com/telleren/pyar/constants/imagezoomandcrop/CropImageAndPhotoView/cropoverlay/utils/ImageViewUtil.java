package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.cropoverlay.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Utility class to help find the bounding rectangle of an ImageView for its image.
 */
public class ImageViewUtil {

    //region: Methods

    /**
     * Get the rectangle of the displayed image, within the ImageView.
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View imageView) {
        // Before layout the view's width and height are 0, and the resulting rect has zero size.
        double bitmapWidth = bitmap.getWidth();
        double bitmapHeight = bitmap.getHeight();
        double viewWidth = imageView.getWidth();
        double viewHeight = imageView.getHeight();
        return getBitmapRectCenterInsideHelper((int) bitmapWidth, (int) bitmapHeight, (int) viewWidth, (int) viewHeight);
    }

    /**
     * Get the rectangle of the displayed image, within the ImageView. using image and view width and height
     *
     * @param bitmapWidth  Bitmap Width
     * @param bitmapHeight Bitmap Height
     * @param viewWidth    View Width
     * @param viewHeight   View Hight
     * @return {@link Rect}
     */
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }

    /**
     * Helper method for calculating Bitmap@View rectangle
     *
     * @param bitmapWidth  Bitmap Width
     * @param bitmapHeight Bitmap Height
     * @param viewWidth    View Width
     * @param viewHeight   View Hight
     * @return {@link Rect}
     */
    private static Rect getBitmapRectCenterInsideHelper(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        // Infinity marks an axis that already fits. The image is only ever scaled down to fit,
        // never up.
        double widthScale = Double.POSITIVE_INFINITY;
        if (viewWidth < bitmapWidth) {
            widthScale = (double) viewWidth / (double) bitmapWidth;
        }
        double heightScale = Double.POSITIVE_INFINITY;
        if (viewHeight < bitmapHeight) {
            heightScale = (double) viewHeight / (double) bitmapHeight;
        }

        // Set orientation of image rect to maximum mScale to fit view rect
        double actualWidth = (double) bitmapWidth;
        double actualHeight = (double) bitmapHeight;
        if (widthScale != Double.POSITIVE_INFINITY || heightScale != Double.POSITIVE_INFINITY) {
            // The smaller ratio is the tighter constraint. For example, 2000x1000 in a 1000x1000
            // view scales to 1000x500.
            if (widthScale <= heightScale) {
                actualHeight = actualHeight * (double) viewWidth / actualWidth;
                actualWidth = (double) viewWidth;
            } else {
                actualWidth = actualWidth * (double) viewHeight / actualHeight;
                actualHeight = (double) viewHeight;
            }
        }
        int imageViewLeft = 0;
        int imageViewTop = 0;
        // Centers along the axis that did not fill the view. The 1000x500 example gets top 250,
        // giving Rect(0, 250, 1000, 750). An unscaled 400x300 image in the same view gets left 300
        // and top 350.
        if (actualWidth == viewWidth) {
            imageViewTop = (int) Math.round(((double) viewHeight - actualHeight) / 2);
        } else if (actualHeight == viewHeight) {
            imageViewLeft = (int) Math.round(((double) viewWidth - actualWidth) / 2);
        } else {
            imageViewLeft = (int) Math.round(((double) viewWidth - actualWidth) / 2);
            imageViewTop = (int) Math.round(((double) viewHeight - actualHeight) / 2);
        }
        // Sizes are rounded up with ceil so a fractional pixel of image is not cut off at the
        // right or bottom.
        return new Rect(imageViewLeft,
                imageViewTop,
                imageViewLeft + (int) Math.ceil(actualWidth),
                imageViewTop + (int) Math.ceil(actualHeight));
    }

    //endregion
}
