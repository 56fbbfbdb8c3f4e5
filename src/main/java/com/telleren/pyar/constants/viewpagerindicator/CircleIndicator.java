package com.telleren.pyar.constants.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of a ViewPager, centred in the view; the current page's dot is solid
 * white and the others are translucent.
 */
public class CircleIndicator extends View {

    /**
     * The selected dot is opaque white.
     */
    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * Alpha 0x80 over white gives the unselected dots about half opacity.
     */
    private static final int UNSELECTED_COLOR = 0x80FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3dp and spacing 6dp, fixed at construction from the display density. The spacing is
     * the gap between the edges of neighbouring dots.
     */
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    /**
     * Shows the pager's pages, which must already have their adapter, and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its page changes from redrawing this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // The page count, and with it the wanted width, can change with the new pager, so the view
        // is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For example, 4 pages at density 2 give radius 6 and spacing 12, so 4*12 + 3*12 = 84px
        // plus padding. The max keeps an empty pager from producing a negative gap.
        float width = count * 2 * mRadius + Math.max(0, count - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        float height = 2 * mRadius + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact parent size win, and caps the wanted size under an at-most
        // spec.
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // With no pager, no adapter or no pages there is nothing to draw.
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * mRadius + (count - 1) * mSpacing;
        // x starts at the first dot's centre: half the space left over beside the row, plus one
        // radius. With 84px of dots in a 100px view this gives 8 + 6 = 14.
        float x = (getWidth() - rowWidth) / 2f + mRadius;
        float y = getHeight() / 2f;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            // Each step moves one diameter plus the gap to the next dot's centre.
            x += 2 * mRadius + mSpacing;
        }
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the colours depend on the selected page, so a redraw is enough and no new
            // layout is needed.
            invalidate();
        }
    };
}
