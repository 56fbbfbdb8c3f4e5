package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment pager over a list that can wrap around with CircularViewPagerHandler. With more than
 * one item, a copy of the last item comes before the first and a copy of the first after the last,
 * so item i sits at pager position i + 1. A single item is one page at position 0.
 */
public abstract class BaseCircularViewPagerAdapter<Item> extends FragmentStatePagerAdapter {

    private List<Item> mItems;

    public BaseCircularViewPagerAdapter(FragmentManager fragmentManager, List<Item> items) {
        super(fragmentManager);
        mItems = items;
    }

    /**
     * Replaces the items and rebuilds every page.
     */
    public void setItems(List<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Builds the page for one item.
     */
    protected abstract Fragment getFragmentForItem(Item item);

    @Override
    public Fragment getItem(int position) {
        int size = mItems.size();
        if (size <= 1) {
            return getFragmentForItem(mItems.get(position));
        }
        // Position 0 shows the last item and position size + 1 the first.
        int index = position == 0 ? size - 1 : position == size + 1 ? 0 : position - 1;
        return getFragmentForItem(mItems.get(index));
    }

    /**
     * Pages never keep their place after a change, so setItems shows the new items everywhere.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        int size = mItems.size();
        return size > 1 ? size + 2 : size;
    }
}
