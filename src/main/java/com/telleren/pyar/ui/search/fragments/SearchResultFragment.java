/*
 * Shows search results as a header with menu and filter buttons, a tab strip and a view pager
 * whose pages are child fragments picked by position. onCreateView binds the views and then calls
 * initialiseViews. That method reads the tab titles from a string array, builds the pager adapter
 * and links the tabs to the pager. After a 300 ms delay it reopens the tab index kept in the
 * shared Singleton. Each tab selection writes its index back to that Singleton, so the choice
 * carries over when the fragment is rebuilt. Activity results are passed on to the child
 * fragments, and so is the visibility hint, which goes to the current page.
 */
package com.telleren.pyar.ui.search.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.common.interfaces.OnFavouriteClicked;
import com.telleren.pyar.ui.search.fragments.ChildFragments.CommonBasicSearchFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SDistanceFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SLastOnlineFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SNewestFragement;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SPyarPercentFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.STrophiesFragment;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends CommonBasicSearchFragment implements TabLayout.OnTabSelectedListener {
    /**
     * The adapter receives this listener once, when it is built in initialiseViews, so setListener
     * has to be called before onCreateView to reach it.
     */
    private OnFavouriteClicked onFavouriteClicked;
    /**
     * This context is captured in onAttach, which runs before onCreateView, so initialiseViews can
     * read resources from it and pass it to the navigation menu toggle.
     */
    private Context mContext;
    @BindView(R.id.iv_alert_menu)
    ImageView mIVSideMenu;
    @BindView(R.id.iv_filter)
    ImageView mIVFilter;
    @BindView(R.id.search_tabLayout)
    TabLayout mSearchTabLayout;
    @BindView(R.id.tv_header_name)
    TextView mTVHeaderName;
    @BindView(R.id.search_vp)
    ViewPager mSearchViewPager;
    /**
     * This stays null until initialiseViews runs, and setUserVisibleHint checks for that.
     */
    private SearchNewPagerAdapter mSearchPagerAdapter;
    /**
     * This is shared state that keeps searchTabIndex across fragment instances.
     */
    private Singleton mSingleton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // The binding must happen before initialiseViews, because that method uses every bound
        // field.
        ButterKnife.bind(this, view);
        initialiseViews();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment receives the same request and result codes, so each child has to
        // check the request code itself before acting on the data.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.iv_alert_menu:
                Utilities.showHideNavigationMenu(mContext);
                break;
            case R.id.iv_filter:
                moveToFilters();
                break;
        }
    }

    /**
     * Calling this after the view exists updates only this field; the adapter keeps the listener
     * it was constructed with.
     */
    public void setListener(OnFavouriteClicked listener) {
        this.onFavouriteClicked = listener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab's position is the pager page index. Storing it in the Singleton lets the next
        // initialiseViews reopen the same tab.
        mSearchViewPager.setCurrentItem(tab.getPosition());
        mSingleton.searchTabIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, while there is no view and no
        // adapter; in that case only the base class sees it. Otherwise getItem returns the cached
        // fragment for the current page, for example distanceFragment for page 2, and that
        // fragment gets the same hint.
        if (getView() != null) {
            if (mSearchPagerAdapter != null)
                mSearchPagerAdapter.getItem(mSearchViewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
        }
    }

    private void initialiseViews() {
        mSingleton = Singleton.getInstance();
        // The number of titles sets the tab count and the offscreen limit. With five titles,
        // positions 0 to 4 each map to their own fragment in getItem.
        String[] allTitles = mContext.getResources().getStringArray(R.array.search_tab_names);
        mTVHeaderName.setText(R.string.search);
        // The tabs are built from the adapter's page titles when setAdapter runs further down, so
        // the linking can happen before the adapter exists.
        mSearchTabLayout.setupWithViewPager(mSearchViewPager);
        // The limit equals the page count, so every page fragment stays alive while you switch
        // tabs instead of being destroyed and rebuilt.
        mSearchViewPager.setOffscreenPageLimit(allTitles.length);
        mSearchPagerAdapter = new SearchNewPagerAdapter(getChildFragmentManager(), allTitles.length, onFavouriteClicked);
        // addFragment only records the titles; the page fragments are created lazily in getItem.
        for (String title : allTitles)
            mSearchPagerAdapter.addFragment(title);
        mSearchViewPager.setAdapter(mSearchPagerAdapter);
        // The saved tab is applied after a delay rather than at once. On first creation
        // searchTabIndex keeps its initial value until a tab is selected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchViewPager.setCurrentItem(mSingleton.searchTabIndex);
            }
        }, 300);
        mIVSideMenu.setVisibility(View.VISIBLE);
        mIVFilter.setVisibility(View.VISIBLE);
        mTVHeaderName.setVisibility(View.VISIBLE);
        // This listener runs alongside the one that setupWithViewPager installs, and it writes
        // each selection into the Singleton.
        mSearchTabLayout.addOnTabSelectedListener(this);
        mIVSideMenu.setOnClickListener(this);
        mIVFilter.setOnClickListener(this);
        bindViewPagerWithPageChangeListener();
    }

    @Override
    public void searchClick() {
    }

    /**
     * onPageSelected is the only callback here that acts; it calls setCurrentItem with the
     * position the pager reports.
     */
    private void bindViewPagerWithPageChangeListener() {
        mSearchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mSearchViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void bindSearchResultMemberTileAdapter() {

    }

    /**
     * The adapter keeps one fragment per position in fields, so repeated getItem calls for a
     * position return the same instance. The titles list must hold at least tabCount entries. Here
     * both come from the same string array.
     */
    private class SearchNewPagerAdapter extends FragmentStatePagerAdapter {

        private SLastOnlineFragment lastOnlineFragment;
        private SNewestFragement newestFragement;
        private SDistanceFragment distanceFragment;
        private SPyarPercentFragment pyarPercentFragment;
        private STrophiesFragment trophiesFragment;
        private final List<String> mFraStringList = new ArrayList<>();
        private final OnFavouriteClicked onFavouriteClicked;
        private final int tabCount;

        private SearchNewPagerAdapter(FragmentManager fm, int tabCount, OnFavouriteClicked onFavouriteClicked) {
            super(fm);
            this.tabCount = tabCount;
            this.onFavouriteClicked = onFavouriteClicked;
        }

        private void addFragment(String fragTitle) {
            mFraStringList.add(fragTitle);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position at or beyond the number of added titles throws IndexOutOfBoundsException
            // from the list.
            return mFraStringList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 1 to 4 map to their own fragments. The default case covers position 0 and
            // any position above 4, so position 5 would return the same lastOnlineFragment as
            // position 0.
            switch (position) {
                case 1:
                    if (pyarPercentFragment == null)
                        pyarPercentFragment = new SPyarPercentFragment();
                    return pyarPercentFragment;
                case 2:
                    if (distanceFragment == null)
                        distanceFragment = new SDistanceFragment();
                    return distanceFragment;
                case 3:
                    if (newestFragement == null)
                        newestFragement = new SNewestFragement();
                    return newestFragement;
                case 4:
                    if (trophiesFragment == null)
                        trophiesFragment = new STrophiesFragment();
                    return trophiesFragment;
                case 0:
                default:
                    if (lastOnlineFragment == null)
                        lastOnlineFragment = new SLastOnlineFragment();
                    return lastOnlineFragment;
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at construction, so adding titles later does not change the
            // number of pages.
            return tabCount;
        }
    }
}
