package com.telleren.pyar.ui.common.layouts;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout that lets its single child, the screen's content, be dragged off screen to go back. The
 * content fills the layout. Which way it can be dragged follows the drag direct mode: EDGE (the
 * default) drags away from the drag edge only (TOP drags down), VERTICAL drags up or down and
 * HORIZONTAL left or right. A drag is not taken while a view under the finger can still scroll
 * that way. Released past a quarter of the way, or flung, the content slides out and the
 * listener's onFinishActivity runs; otherwise it slides back.
 */
public class SwipeBackLayout extends ViewGroup {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum DragDirectMode {
        EDGE, VERTICAL, HORIZONTAL
    }

    private static final float FINISH_ANCHOR_FRACTION = 0.25f;
    private static final int FLING_VELOCITY_DP = 1000;

    private final ViewDragHelper mDragHelper;
    private final float mFlingVelocity;
    private DragEdge mDragEdge = DragEdge.TOP;
    private DragDirectMode mDragDirectMode = DragDirectMode.EDGE;
    private boolean mEnablePullToBack = true;
    private SwipeBackListener mSwipeBackListener;
    private View mContentView;
    private float mDownX;
    private float mDownY;
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, mDragCallback);
        mFlingVelocity = FLING_VELOCITY_DP * getResources().getDisplayMetrics().density;
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setDragDirectMode(DragDirectMode dragDirectMode) {
        mDragDirectMode = dragDirectMode;
    }

    /**
     * When false, dragging the content does nothing.
     */
    public void setEnablePullToBack(boolean enablePullToBack) {
        mEnablePullToBack = enablePullToBack;
    }

    public void setOnSwipeBackListener(SwipeBackListener swipeBackListener) {
        mSwipeBackListener = swipeBackListener;
    }

    private boolean canDragHorizontally() {
        return mDragDirectMode == DragDirectMode.HORIZONTAL
                || (mDragDirectMode == DragDirectMode.EDGE && (mDragEdge == DragEdge.LEFT || mDragEdge == DragEdge.RIGHT));
    }

    private boolean canDragVertically() {
        return mDragDirectMode == DragDirectMode.VERTICAL
                || (mDragDirectMode == DragDirectMode.EDGE && (mDragEdge == DragEdge.TOP || mDragEdge == DragEdge.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        mContentView = getChildCount() > 0 ? getChildAt(0) : null;
        if (mContentView != null) {
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContentView != null) {
            // A drag in progress keeps its offset across layouts.
            int left = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE ? 0 : mContentView.getLeft();
            int top = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE ? 0 : mContentView.getTop();
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnablePullToBack || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A view that can still scroll the way the finger moves keeps the gesture.
                int x = (int) mDownX - mContentView.getLeft();
                int y = (int) mDownY - mContentView.getTop();
                boolean childScrolls = Math.abs(dy) >= Math.abs(dx)
                        ? canScroll(mContentView, false, dy > 0 ? -1 : 1, x, y)
                        : canScroll(mContentView, true, dx > 0 ? -1 : 1, x, y);
                if (childScrolls) {
                    return false;
                }
                break;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnablePullToBack) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing) {
            mFinishing = false;
            if (mSwipeBackListener != null) {
                mSwipeBackListener.onFinishActivity();
            }
        }
    }

    /**
     * Whether v, or a view inside it under the point (x, y) in v's coordinates, can scroll in the
     * given direction.
     */
    private static boolean canScroll(View v, boolean horizontal, int direction, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + v.getScrollX() - child.getLeft();
                int childY = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight()
                        && canScroll(child, horizontal, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return horizontal ? v.canScrollHorizontally(direction) : v.canScrollVertically(direction);
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnablePullToBack && child == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return canDragHorizontally() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return canDragVertically() ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (!canDragHorizontally()) {
                return 0;
            }
            int min = mDragDirectMode == DragDirectMode.EDGE && mDragEdge == DragEdge.LEFT ? 0 : -getWidth();
            int max = mDragDirectMode == DragDirectMode.EDGE && mDragEdge == DragEdge.RIGHT ? 0 : getWidth();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (!canDragVertically()) {
                return 0;
            }
            int min = mDragDirectMode == DragDirectMode.EDGE && mDragEdge == DragEdge.TOP ? 0 : -getHeight();
            int max = mDragDirectMode == DragDirectMode.EDGE && mDragEdge == DragEdge.BOTTOM ? 0 : getHeight();
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (mSwipeBackListener != null) {
                float offset = canDragHorizontally() ? Math.abs(left) : Math.abs(top);
                float range = canDragHorizontally() ? getWidth() : getHeight();
                float fractionScreen = range > 0 ? offset / range : 0f;
                float fractionAnchor = Math.min(1f, fractionScreen / FINISH_ANCHOR_FRACTION);
                mSwipeBackListener.onViewPositionChanged(fractionAnchor, fractionScreen);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();
            int finalLeft = 0;
            int finalTop = 0;
            if (canDragHorizontally()) {
                if (Math.abs(left) > getWidth() * FINISH_ANCHOR_FRACTION || (Math.abs(xvel) > mFlingVelocity && xvel * left > 0)) {
                    finalLeft = left > 0 ? getWidth() : -getWidth();
                }
            } else if (Math.abs(top) > getHeight() * FINISH_ANCHOR_FRACTION || (Math.abs(yvel) > mFlingVelocity && yvel * top > 0)) {
                finalTop = top > 0 ? getHeight() : -getHeight();
            }
            mFinishing = finalLeft != 0 || finalTop != 0;
            if (mDragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            } else if (mFinishing) {
                mFinishing = false;
                if (mSwipeBackListener != null) {
                    mSwipeBackListener.onFinishActivity();
                }
            }
        }
    };

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor how far the content is dragged towards the point where releasing
         *                       it goes back, 0 to 1
         * @param fractionScreen how far the content is dragged off screen, 0 to 1
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);

        /**
         * The content was swiped away; the screen should close.
         */
        void onFinishActivity();
    }
}
