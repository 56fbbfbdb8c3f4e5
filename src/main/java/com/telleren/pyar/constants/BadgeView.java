package com.telleren.pyar.constants;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;

/**
 * Small text badge (for example an unread count) pinned to the top right corner of a target view.
 * The target is moved into a FrameLayout that takes its place in its parent, and the badge is
 * drawn over it there. The badge starts hidden; show and hide toggle it.
 */
public class BadgeView extends AppCompatTextView {

    /**
     * @param target   the view the badge is pinned to; it must already have a parent
     * @param tabIndex when the target is a TabWidget, the tab the badge goes on
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setVisibility(GONE);
        if (target instanceof TabWidget) {
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
        }
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewGroup group = (ViewGroup) target.getParent();
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        group.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, targetParams);
        // The target keeps its own width and height inside the container.
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
