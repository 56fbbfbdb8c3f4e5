package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** View pager has an issue with wrap content for height.
 * To overcome the issue and use view pager with wrap content. Made this class **/

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth has a value below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first child sets the height; later pages do not affect it.
        View firstChild = getChildAt(0);

        if (firstChild != null) {
            firstChild.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int height = measureHeight(heightMeasureSpec, firstChild);

        setMeasuredDimension(getMeasuredWidth(), height);

    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param view        the base view with already measured height
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec, View view) {

        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Example: EXACTLY 400 gives 400. AT_MOST 500 with a 620 child gives 500. UNSPECIFIED
        // gives 620.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int mHeight = 0;

            // With no child the height is 0 unless the spec is EXACTLY.
            if (view != null) {
                mHeight = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {

                result = Math.min(mHeight, specSize);
            } else {

                result = mHeight;
            }
        }

        return result;
    }
}
