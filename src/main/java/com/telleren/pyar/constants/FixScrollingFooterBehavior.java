/*
 * Scrolling-view behaviour that sets the child's bottom padding to how far its AppBarLayout can
 * still collapse, keeping the child's last rows reachable while the bar is expanded.
 */
package com.telleren.pyar.constants;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {






    private AppBarLayout appBarLayout;
    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent,
                                          final View child,
                                          final View dependency) {
        // Keeps the first dependency, cast to AppBarLayout, for later calls.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        final boolean changed = super.onDependentViewChanged(parent, child, dependency);
        final boolean bottomPaddingChanged = calculateBottomPadding(appBarLayout) != child.getPaddingBottom();
        if (bottomPaddingChanged) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    calculateBottomPadding(appBarLayout)
            );

            child.requestLayout();
        }

        // True when the padding or the position changed, so CoordinatorLayout re-lays out the
        // child.
        return bottomPaddingChanged || changed;
    }

    /**
     * Top runs from 0 when expanded to minus the scroll range when collapsed; with a range of 200
     * this gives 200 expanded and 0 collapsed.
     */
    private int calculateBottomPadding(final AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
