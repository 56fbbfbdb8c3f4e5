package com.telleren.pyar.constants;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Linear layout manager whose vertical scrolling can be switched off. Its smooth scrolls run at a
 * fixed time per inch.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 500f;
    private boolean isScrollEnabled = true;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    /**
     * While the flag is false, canScrollVertically reports false, so the RecyclerView ignores
     * vertical drags and flings.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this gives 500/480 ≈ 1.04 ms per pixel, so a 1000 px scroll takes
                // about one second.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;

                // Change the "MILLISECONDS_PER_INCH" to whatever you like.
                // This will change the scrolling speed according to the density of the Android device your user is using.
                // The result is that the animation is more or less equally fast on all devices.
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
