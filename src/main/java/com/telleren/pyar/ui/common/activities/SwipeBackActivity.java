/*
 * Wraps each subclass's layout in a swipe-to-go-back container by putting a full-size shadow view
 * under a SwipeBackLayout and inflating the requested layout into that layout. While the content
 * is dragged, the layout reports its position to onViewPositionChanged, which fades the shadow.
 * The setters forward to swipeBackLayout, so they work only after setContentView(int) has created
 * it.
 */
package com.telleren.pyar.ui.common.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.layouts.SwipeBackLayout;

/**
 * Activity whose content can be swiped from the top edge to go back
 */
public abstract class SwipeBackActivity extends BaseAppCompatActivity implements SwipeBackLayout.SwipeBackListener {

    /**
     * Edge given to every new container; setDragEdge accepts only this same edge.
     */
    private static final SwipeBackLayout.DragEdge DEFAULT_DRAG_EDGE = SwipeBackLayout.DragEdge.TOP;
    private SwipeBackLayout swipeBackLayout;
    private ImageView ivShadow;

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(getContainer());
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null root, the layout_ attributes of the inflated root are not applied, and
        // addView gives it default layout params.
        View view = inflater.inflate(layoutResId, null);
        swipeBackLayout.addView(view);
    }

    private View getContainer() {
        RelativeLayout container = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDragEdge(DEFAULT_DRAG_EDGE);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.black_swipe));
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The shadow is added first so it is drawn beneath the swipe layout and shows as the
        // content moves away.
        container.addView(ivShadow, lpParent);
        container.addView(swipeBackLayout);
        return container;
    }

    public void setEnableSwipe(boolean stop) {
        swipeBackLayout.setEnablePullToBack(stop);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        // Any edge other than TOP is ignored and the current edge stays.
        if (dragEdge == SwipeBackLayout.DragEdge.TOP) {
            swipeBackLayout.setDragEdge(dragEdge);
        }
    }

    public void setDragDirectMode(SwipeBackLayout.DragDirectMode dragDirectMode) {
        swipeBackLayout.setDragDirectMode(dragDirectMode);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // The shadow fades as the content leaves: at fractionScreen 0.25 the alpha is 0.75, and at
        // 1 it is fully transparent.
        ivShadow.setAlpha(1 - fractionScreen);
    }
}
