package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Page listener that makes a pager built by BaseCircularViewPagerAdapter wrap around. With more
 * than one item the adapter pages are [last, item 0 .. item n-1, first]; when the pager comes to
 * rest on one of the two copies at the ends, it jumps without animation to the real page.
 *
 * Events go on to the listener set here with positions turned into item indexes (pager position
 * minus 1): the leading copy reports -1 and the trailing copy reports the item count. A pager
 * with a single page reports its positions unchanged.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public CircularViewPagerHandler(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(toItemIndex(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.onPageSelected(toItemIndex(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && isCircular()) {
            // The pager has come to rest, so its current item is the page on screen.
            int currentPosition = mViewPager.getCurrentItem();
            int lastPosition = mViewPager.getAdapter().getCount() - 1;
            if (currentPosition == 0) {
                mViewPager.setCurrentItem(lastPosition - 1, false);
            } else if (currentPosition == lastPosition) {
                mViewPager.setCurrentItem(1, false);
            }
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    private boolean isCircular() {
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter != null && adapter.getCount() > 1;
    }

    private int toItemIndex(int position) {
        return isCircular() ? position - 1 : position;
    }
}
