package com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.gestures.GestureDetector;
import com.telleren.pyar.constants.imagezoomandcrop.CropImageAndPhotoView.photoview.gestures.OnGestureListener;

/**
 * Zoomable, movable photo for the cropper. The photo is kept covering the crop window that the
 * bounds listener reports (the whole view without one), in this view's coordinates, so the view
 * and the overlay reporting the window must share position and size. Pinch zooms between the
 * minimum and maximum scale, a drag or fling moves the photo, and a double tap steps through
 * medium, maximum and back to minimum scale. Scales are screen pixels per drawable pixel.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    private IGetImageBounds mImageBoundsListener;
    private float mMinScale = 1f;
    private float mMediumScale = 1.75f;
    private float mMaxScale = 3f;
    /**
     * The photo is drawn scaled by mScale with its top left corner at (mTransX, mTransY).
     */
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private boolean mNeedsCentring = true;
    private Matrix mMatrix;
    private GestureDetector mScaleDragDetector;
    private android.view.GestureDetector mDoubleTapDetector;
    private OverScroller mScroller;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDragDetector = new ScaleDragDetector(context);
        mScaleDragDetector.setOnGestureListener(this);
        mScroller = new OverScroller(context);
        mDoubleTapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = mScale < mMediumScale ? mMediumScale : mScale < mMaxScale ? mMaxScale : mMinScale;
                zoomTo(scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setImageBoundsListener(IGetImageBounds imageBoundsListener) {
        mImageBoundsListener = imageBoundsListener;
    }

    /**
     * Makes the smallest scale the one at which the drawable just covers the crop window, and
     * returns it.
     */
    public float setMinimumScaleToFit(Drawable drawable) {
        Rect crop = getCropBounds();
        mMinScale = Math.max(crop.width() / (float) drawable.getIntrinsicWidth(),
                crop.height() / (float) drawable.getIntrinsicHeight());
        return mMinScale;
    }

    public void setMediumScale(float mediumScale) {
        mMediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    /**
     * Zooms about the crop window's centre; before layout it is the scale the photo starts at.
     */
    public void setScale(float scale) {
        if (mNeedsCentring) {
            mScale = scale;
        } else {
            Rect crop = getCropBounds();
            zoomTo(scale, crop.exactCenterX(), crop.exactCenterY());
        }
    }

    /**
     * The part of the bitmap inside the crop window, at the bitmap's own resolution, or null when
     * there is no bitmap or nothing of it is inside the window.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The drawable may be density scaled, so drawable pixels are turned into bitmap pixels.
        float toBitmapX = bitmap.getWidth() / (float) drawable.getIntrinsicWidth() / mScale;
        float toBitmapY = bitmap.getHeight() / (float) drawable.getIntrinsicHeight() / mScale;
        Rect crop = getCropBounds();
        int left = Math.max(0, Math.round((crop.left - mTransX) * toBitmapX));
        int top = Math.max(0, Math.round((crop.top - mTransY) * toBitmapY));
        int right = Math.min(bitmap.getWidth(), Math.round((crop.right - mTransX) * toBitmapX));
        int bottom = Math.min(bitmap.getHeight(), Math.round((crop.bottom - mTransY) * toBitmapY));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the ImageView constructor before init has run.
        if (mMatrix != null) {
            mNeedsCentring = true;
            centre();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNeedsCentring = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mNeedsCentring) {
            centre();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScroller.forceFinished(true);
        }
        mDoubleTapDetector.onTouchEvent(event);
        mScaleDragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        zoomTo(mScale * scaleFactor, focusX, focusY);
    }

    @Override
    public void onDrag(float offsetX, float offsetY) {
        mTransX += offsetX;
        mTransY += offsetY;
        constrainAndApply();
    }

    /**
     * The photo keeps moving with the finger's release velocity until it slows down or meets the
     * crop window's edge.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Rect crop = getCropBounds();
        float width = drawable.getIntrinsicWidth() * mScale;
        float height = drawable.getIntrinsicHeight() * mScale;
        mScroller.fling(Math.round(mTransX), Math.round(mTransY), Math.round(velocityX), Math.round(velocityY),
                Math.round(Math.min(crop.right - width, crop.left)), Math.round(crop.left),
                Math.round(Math.min(crop.bottom - height, crop.top)), Math.round(crop.top));
        postOnAnimation(mFlingRunnable);
    }

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mTransX = mScroller.getCurrX();
                mTransY = mScroller.getCurrY();
                constrainAndApply();
                postOnAnimation(this);
            }
        }
    };

    private Rect getCropBounds() {
        return mImageBoundsListener != null ? mImageBoundsListener.getImageBounds() : new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * Puts the photo's centre on the crop window's centre, once the view has a size and a photo.
     */
    private void centre() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mNeedsCentring = false;
        mScale = Math.max(mMinScale, Math.min(mMaxScale, mScale));
        Rect crop = getCropBounds();
        mTransX = crop.exactCenterX() - drawable.getIntrinsicWidth() * mScale / 2f;
        mTransY = crop.exactCenterY() - drawable.getIntrinsicHeight() * mScale / 2f;
        constrainAndApply();
    }

    /**
     * Zooms to the scale, kept between the minimum and maximum, holding the focus point in place.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float newScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        mTransX = focusX - (focusX - mTransX) * newScale / mScale;
        mTransY = focusY - (focusY - mTransY) * newScale / mScale;
        mScale = newScale;
        constrainAndApply();
    }

    /**
     * Keeps the photo over the whole crop window (centred on it along a side where the photo is
     * smaller) and shows it.
     */
    private void constrainAndApply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Rect crop = getCropBounds();
        mTransX = constrainAxis(mTransX, drawable.getIntrinsicWidth() * mScale, crop.left, crop.right);
        mTransY = constrainAxis(mTransY, drawable.getIntrinsicHeight() * mScale, crop.top, crop.bottom);
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mTransX, mTransY);
        setImageMatrix(mMatrix);
    }

    private static float constrainAxis(float translation, float size, int cropStart, int cropEnd) {
        if (size <= cropEnd - cropStart) {
            return (cropStart + cropEnd - size) / 2f;
        }
        return Math.max(cropEnd - size, Math.min(cropStart, translation));
    }

    /**
     * Turns touches into pinch scaling, dragging (by the average position of the fingers, so a
     * finger landing or lifting does not make the photo jump) and flings.
     */
    private static class ScaleDragDetector implements GestureDetector {

        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinimumVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private float mLastTouchX;
        private float mLastTouchY;
        private boolean mIsDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                        return false;
                    }
                    mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            mScaleDetector.onTouchEvent(ev);
            float x = averagePosition(ev, true);
            float y = averagePosition(ev, false);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    mLastTouchX = x;
                    mLastTouchY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - mLastTouchX;
                    float dy = y - mLastTouchY;
                    if (!mIsDragging) {
                        mIsDragging = Math.hypot(dx, dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        if (!isScaling()) {
                            mListener.onDrag(dx, dy);
                        }
                        mLastTouchX = x;
                        mLastTouchY = y;
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDragging && mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float velocityX = mVelocityTracker.getXVelocity();
                        float velocityY = mVelocityTracker.getYVelocity();
                        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= mMinimumVelocity) {
                            mListener.onFling(mLastTouchX, mLastTouchY, velocityX, velocityY);
                        }
                    }
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recycleVelocityTracker();
                    break;
            }
            return true;
        }

        private void recycleVelocityTracker() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        /**
         * Average position of the fingers still down, leaving out one that is lifting.
         */
        private static float averagePosition(MotionEvent ev, boolean horizontal) {
            int lifting = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float sum = 0;
            int count = 0;
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i != lifting) {
                    sum += horizontal ? ev.getX(i) : ev.getY(i);
                    count++;
                }
            }
            return count > 0 ? sum / count : 0;
        }
    }
}
