package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Overlay for the photo cropper: it dims everything outside a square crop window, centred in the
 * view with a 20dp margin on its shorter side, and outlines the window. It takes no touches, so
 * the photo below stays movable.
 */
public class CropOverlayView extends View {

    private static final int MARGIN_DP = 20;
    private static final int DIM_COLOR = 0xAA000000;

    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMargin;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mMargin = MARGIN_DP * density;
        mDimPaint.setColor(DIM_COLOR);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
    }

    /**
     * The crop window in this view's coordinates. Before the view is laid out it is worked out for
     * a view filling the screen, so its size is already right for an overlay over the whole screen.
     */
    public Rect getImageBounds() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        int side = (int) (Math.min(width, height) - 2 * mMargin);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect window = getImageBounds();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, window.top, mDimPaint);
        canvas.drawRect(0, window.bottom, width, height, mDimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, mDimPaint);
        canvas.drawRect(window.right, window.top, width, window.bottom, mDimPaint);
        canvas.drawRect(window, mBorderPaint);
    }
}
