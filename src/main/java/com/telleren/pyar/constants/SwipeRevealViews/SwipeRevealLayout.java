package com.telleren.pyar.constants.SwipeRevealViews;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row layout that reveals a hidden layout when swiped. It holds two children: the first is the
 * secondary layout (for example delete and read buttons) pinned to the right edge, the second is
 * the main layout drawn over it. Dragging the main layout to the left by up to the secondary
 * layout's width reveals it; on release it settles open or closed by the fling direction, or by
 * whether it was dragged past half way.
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final int MIN_FLING_VELOCITY_DP = 300;

    private final ViewDragHelper mDragHelper;
    private final float mMinFlingVelocity;
    private View mMainView;
    private View mSecondaryView;
    /**
     * Left of the main layout when closed; open it is this minus the secondary layout's width.
     */
    private int mMainClosedLeft;
    private boolean mIsOpen;
    private boolean mLockDrag;
    private SwipeListener mSwipeListener;
    private OnStateChangeListener mStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1f, mDragCallback);
        mMinFlingVelocity = MIN_FLING_VELOCITY_DP * getResources().getDisplayMetrics().density;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    /**
     * While locked the row cannot be dragged; open and close from code still work.
     */
    public void setLockDrag(boolean lockDrag) {
        mLockDrag = lockDrag;
    }

    /**
     * For ViewBinderHelper, which follows each row's state through this listener.
     */
    void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }

    /**
     * Reveals the secondary layout, sliding when animation is true.
     */
    public void open(boolean animation) {
        moveTo(true, animation);
    }

    /**
     * Hides the secondary layout, sliding when animation is true.
     */
    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        if (mMainView == null) {
            // Not laid out yet: onLayout places the main layout by mIsOpen.
            mIsOpen = open;
            return;
        }
        int targetLeft = open ? mMainClosedLeft - getRange() : mMainClosedLeft;
        if (animation) {
            mIsOpen = open;
            if (mDragHelper.smoothSlideViewTo(mMainView, targetLeft, mMainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Ending a running slide reports where that slide was going, so the new state is set
            // after it.
            mDragHelper.abort();
            mIsOpen = open;
            mMainView.offsetLeftAndRight(targetLeft - mMainView.getLeft());
            invalidate();
        }
    }

    private int getRange() {
        return mSecondaryView == null ? 0 : mSecondaryView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        mMainView = count > 0 ? getChildAt(count - 1) : null;
        mSecondaryView = count > 1 ? getChildAt(0) : null;
        if (mMainView == null) {
            return;
        }
        if (mSecondaryView != null) {
            int secondaryRight = right - left - getPaddingRight();
            mSecondaryView.layout(secondaryRight - mSecondaryView.getMeasuredWidth(), mSecondaryView.getTop(),
                    secondaryRight, mSecondaryView.getBottom());
        }
        mMainClosedLeft = mMainView.getLeft();
        if (mIsOpen) {
            mMainView.offsetLeftAndRight(-getRange());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !mLockDrag && child == mMainView && getRange() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(mMainClosedLeft - getRange(), Math.min(mMainClosedLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open;
            if (xvel <= -mMinFlingVelocity) {
                open = true;
            } else if (xvel >= mMinFlingVelocity) {
                open = false;
            } else {
                open = mMainClosedLeft - releasedChild.getLeft() > getRange() / 2;
            }
            moveTo(open, true);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (mSwipeListener != null && getRange() > 0) {
                mSwipeListener.onSlide(SwipeRevealLayout.this, (mMainClosedLeft - left) / (float) getRange());
            }
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // The row keeps the gesture; the list must not scroll while it is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onDragStarted(SwipeRevealLayout.this);
                }
            } else if (state == ViewDragHelper.STATE_IDLE && mMainView != null) {
                boolean open = mMainView.getLeft() != mMainClosedLeft;
                mIsOpen = open;
                if (mSwipeListener != null) {
                    if (open) {
                        mSwipeListener.onOpened(SwipeRevealLayout.this);
                    } else {
                        mSwipeListener.onClosed(SwipeRevealLayout.this);
                    }
                }
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStateSettled(SwipeRevealLayout.this, open);
                }
            }
        }
    };

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * @param slideOffset how far the secondary layout is revealed, 0 (closed) to 1 (open)
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    interface OnStateChangeListener {
        void onDragStarted(SwipeRevealLayout layout);

        void onStateSettled(SwipeRevealLayout layout, boolean open);
    }
}
