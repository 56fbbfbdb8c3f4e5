/*
 * Supplies the dashboard tab pager with its pages. The page count is fixed at construction, and
 * titles are appended through addFragment in tab order. Each position gets one fragment, created
 * on first request and then reused for the life of the adapter. Position 2 chooses between two
 * profile-views fragments by the session's subscription id.
 */
package com.telleren.pyar.ui.dashboard.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telleren.pyar.ui.common.interfaces.OnFavouriteClicked;
import com.telleren.pyar.ui.dashboard.fragments.BasicProfileViewsFragment;
import com.telleren.pyar.ui.dashboard.fragments.FavoritesFragment;
import com.telleren.pyar.ui.dashboard.fragments.FlirtsFragment;
import com.telleren.pyar.ui.dashboard.fragments.NewJoinedFragment;
import com.telleren.pyar.ui.dashboard.fragments.PremiumProfileViewsFragment;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class DashBoardViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles in tab order: index i is the title for position i. addFragment must have been called
     * at least position+1 times before a title is asked for, or get throws
     * IndexOutOfBoundsException.
     */
    private final List<String> mFraStringList = new ArrayList<>();
    private final Context mContext;
    private final int tabCount;
    private final OnFavouriteClicked onFavouriteClicked;
    private NewJoinedFragment newJoinedFragment;
    private FavoritesFragment favoritesFragment;
    private BasicProfileViewsFragment basicProfileViewsFragment;
    private PremiumProfileViewsFragment premiumProfileViewsFragment;
    private FlirtsFragment flirtsFragment;

    public DashBoardViewPagerAdapter(FragmentManager fm, Context context,
                                     int tabCount, OnFavouriteClicked onFavouriteClicked) {
        super(fm);
        this.mContext = context;
        this.tabCount = tabCount;
        this.onFavouriteClicked = onFavouriteClicked;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFraStringList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions 1, 2 and 3 map to their own fragments. Position 0 and any other value fall to
        // the default branch, so position 5 would also return the new-joined fragment.
        switch (position) {
            case 2:
                // premium subscribers get the full profile views list
                if (new SessionManager(mContext).getMemberSubscriptionId() == 2) {
                    if (premiumProfileViewsFragment == null) {
                        premiumProfileViewsFragment = new PremiumProfileViewsFragment();
                    }
                    fragment = premiumProfileViewsFragment;
                } else {
                    if (basicProfileViewsFragment == null) {
                        basicProfileViewsFragment = new BasicProfileViewsFragment();
                    }
                    fragment = basicProfileViewsFragment;
                }
                break;
            case 1:
                if (favoritesFragment == null) {
                    favoritesFragment = new FavoritesFragment();
                }
                fragment = favoritesFragment;
                break;
            case 3:
                if (flirtsFragment == null) {
                    flirtsFragment = new FlirtsFragment();
                }
                fragment = flirtsFragment;
                break;
            default:
                if (newJoinedFragment == null) {
                    newJoinedFragment = new NewJoinedFragment();
                }
                fragment = newJoinedFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count does not depend on how many titles were added. Any position at or past the
        // title list size makes getPageTitle throw.
        return tabCount;
    }

    public void addFragment(String title) {
        mFraStringList.add(title);
    }
}
