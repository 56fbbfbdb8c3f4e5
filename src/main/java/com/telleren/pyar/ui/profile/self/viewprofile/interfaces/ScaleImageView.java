package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView for the photo pager. A single tap reports onClickedImage. On the full-screen viewer
 * (screen type 1) the picture also zooms: pinch between 1x and 3x, double tap toggles 2x, and a
 * zoomed picture pans by dragging. Zoom is drawn over the normal ImageView drawing, so every scale
 * type keeps working. While zoomed the view reports it can scroll, so an enclosing ViewPager only
 * pages once the picture's edge is reached. A disabled view ignores touches.
 */
public class ScaleImageView extends AppCompatImageView {

    private static final int SCREEN_TYPE_FULL_SCREEN = 1;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private FullScreenListener mFullScreenListener;
    private GestureDetector.OnDoubleTapListener mDoubleTapListener;
    private int mScreenType;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Zoom over the normal drawing: content point p is drawn at p * mScale + translation.
     */
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private boolean mIsZoomed;
    private final RectF mContentRect = new RectF();

    public ScaleImageView(Context context) {
        super(context);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!isZoomable()) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mFullScreenListener != null) {
                    mFullScreenListener.pinchZoomEntered();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mDoubleTapListener != null && mDoubleTapListener.onSingleTapConfirmed(e)) {
                    return true;
                }
                if (mFullScreenListener != null) {
                    mFullScreenListener.onClickedImage();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The listener consumes the double tap by returning true; otherwise it zooms.
                if (mDoubleTapListener != null && mDoubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                if (isZoomable()) {
                    zoomTo(mIsZoomed ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mDoubleTapListener != null && mDoubleTapListener.onDoubleTapEvent(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mIsZoomed) {
                    return false;
                }
                mTransX -= distanceX;
                mTransY -= distanceY;
                constrain();
                invalidate();
                return true;
            }
        });
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        mFullScreenListener = fullScreenListener;
    }

    /**
     * The pager's image scale type; only type 1, the full-screen viewer, zooms.
     */
    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener doubleTapListener) {
        mDoubleTapListener = doubleTapListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsZoomed) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!mIsZoomed) {
            return false;
        }
        RectF content = getContentRect();
        return direction < 0 ? content.left * mScale + mTransX < -0.5f
                : content.right * mScale + mTransX > getWidth() + 0.5f;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!mIsZoomed) {
            return false;
        }
        RectF content = getContentRect();
        return direction < 0 ? content.top * mScale + mTransY < -0.5f
                : content.bottom * mScale + mTransY > getHeight() + 0.5f;
    }

    private boolean isZoomable() {
        return mScreenType == SCREEN_TYPE_FULL_SCREEN && getDrawable() != null;
    }

    /**
     * Zooms to the given scale (kept within 1x to 3x) keeping the focus point in place.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        mTransX = focusX - (focusX - mTransX) * newScale / mScale;
        mTransY = focusY - (focusY - mTransY) * newScale / mScale;
        mScale = newScale;
        if (mScale == 1f) {
            mTransX = 0;
            mTransY = 0;
        } else {
            constrain();
        }
        invalidate();
        updateZoomed(mScale > 1f);
    }

    private void resetZoom() {
        mScale = 1f;
        mTransX = 0;
        mTransY = 0;
        updateZoomed(false);
        invalidate();
    }

    private void updateZoomed(boolean zoomed) {
        if (zoomed == mIsZoomed) {
            return;
        }
        mIsZoomed = zoomed;
        if (mFullScreenListener != null) {
            if (zoomed) {
                mFullScreenListener.onFullscreenEntered();
            } else {
                mFullScreenListener.onFullscreenExited();
            }
        }
    }

    /**
     * Keeps the zoomed picture over the view: an axis larger than the view cannot leave a gap at
     * either edge, and a smaller axis stays centred.
     */
    private void constrain() {
        RectF content = getContentRect();
        mTransX = clampAxis(mTransX, content.left * mScale, content.right * mScale, getWidth());
        mTransY = clampAxis(mTransY, content.top * mScale, content.bottom * mScale, getHeight());
    }

    private static float clampAxis(float translation, float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        return Math.min(-start, Math.max(viewSize - end, translation));
    }

    /**
     * Where the picture is drawn without zoom, in view coordinates.
     */
    private RectF getContentRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mContentRect.set(0, 0, getWidth(), getHeight());
        } else {
            mContentRect.set(drawable.getBounds());
            getImageMatrix().mapRect(mContentRect);
            mContentRect.offset(getPaddingLeft(), getPaddingTop());
        }
        return mContentRect;
    }
}
