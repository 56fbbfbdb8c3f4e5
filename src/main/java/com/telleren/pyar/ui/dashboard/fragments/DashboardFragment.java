/*
 * Hosts a ViewPager of tab pages linked to a TabLayout, one page per name in dashboard_tab_names.
 * Selecting a tab logs an analytics event for that index and stores the index in the shared
 * Singleton, and the next time the view is built a delayed task restores that tab. The Singleton
 * flag showFavouritesTab is a one-shot request that overrides the stored index and jumps to page
 * 1. onAttach must run first to supply the context, then onCreateView binds views and calls
 * initialiseViews; activity results and visibility hints are passed down to the child pages.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.interfaces.OnFavouriteClicked;
import com.telleren.pyar.ui.dashboard.adapters.DashBoardViewPagerAdapter;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.Singleton;

public class DashboardFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, OnFavouriteClicked {


  @BindView(R.id.dashboard_vp)
  ViewPager mDashBoardViewPager;
  @BindView(R.id.dashboard_tabLayout)
  TabLayout mDashboardTabLayout;
  /**
   * Toggles the side navigation menu when clicked.
   */
  @BindView(R.id.iv_side_menu)
  ImageView mIVSideMenu;
  @BindView(R.id.view_line)
  View mVLine;
  /**
   * Built in initialiseViews; null before then, which setUserVisibleHint checks for.
   */
  private DashBoardViewPagerAdapter mDashBoardViewPagerAdapter;
  private Context mContext;
  private Tracker mGATracker;
  /**
   * Shared state that outlives this fragment: the last tab index and the pending-favourites flag.
   */
  private Singleton mSingleton;

  @Override
  public void onAttach(Context mContext) {
    super.onAttach(mContext);
    this.mContext = mContext;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dashoard, container, false);
    // Views must be bound before initialiseViews uses them.
    ButterKnife.bind(this, view);
    initialiseViews();

    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes the result to every child fragment, so a page that started the request can handle it
    // here.
    for (Fragment fragment: getChildFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }

  }


  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onDebouncedClick(View v) {
    switch (v.getId()) {
      case R.id.iv_side_menu:
        Utilities.showHideNavigationMenu(mContext);
    }
  }


  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    int index = tab.getPosition();
    // The guard covers only logging, because getResources needs the fragment to be attached; the
    // pager move and the stored index happen regardless. Example: selecting position 2 logs the
    // views-tab event and stores 2.
    if (isAdded())
      switch (index) {

        case 0:
          PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_Matches_new_tab),
              getResources().getString(R.string.fa_event_item_id_Matches_new_tab),
              getResources().getString(R.string.fa_event_content_Dashboard_Tabs));
          break;
        case 1:
          PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_Matches_Favourites_tab),
              getResources().getString(R.string.fa_event_item_id_Matches_Favourites_tab),
              getResources().getString(R.string.fa_event_content_Dashboard_Tabs));
          break;
        case 2:
          PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_Matches_views_tab),
              getResources().getString(R.string.fa_event_item_id_Matches_views_tab),
              getResources().getString(R.string.fa_event_content_Dashboard_Tabs));
          break;
      }
    mDashBoardViewPager.setCurrentItem(index);
    // Read back by the delayed restore in initialiseViews when the view is next created.
    mSingleton.dashboardTabIndex = index;
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onStatus(boolean status) {
    // The status value is ignored; any callback from a page moves to the Favourites page.
    navigateToFavorite();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Hints can arrive before the view and adapter exist, and then they are dropped.
    if (getView() != null && mDashBoardViewPagerAdapter != null && mDashBoardViewPager!=null) {
      // A pending favourites request takes priority; otherwise the hint goes to the page currently
      // shown, letting that page log its own screen view.
      if ((mSingleton.showFavouritesTab)) {
        navigateToFavorite();
      } else {
        Fragment fragment = mDashBoardViewPagerAdapter.getItem(mDashBoardViewPager.getCurrentItem());
        fragment.setUserVisibleHint(isVisibleToUser);
      }
    }
  }

  private void initialiseViews() {
    mSingleton = Singleton.getInstance();
    mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
    // The array length sets the offscreen page limit, the adapter's size and the number of
    // addFragment calls, so the tabs and pages stay equal in number.
    String tabTitles[] = mContext.getResources().getStringArray(R.array.dashboard_tab_names);
    mDashboardTabLayout.setupWithViewPager(mDashBoardViewPager);
    // With the limit equal to the page count, every page stays loaded while the user switches
    // tabs.
    mDashBoardViewPager.setOffscreenPageLimit(tabTitles.length);
    mDashBoardViewPagerAdapter = new DashBoardViewPagerAdapter(getChildFragmentManager(),mContext, tabTitles.length, this);
    for (String title : tabTitles) {
      mDashBoardViewPagerAdapter.addFragment(title);
    }
    mDashBoardViewPager.setAdapter(mDashBoardViewPagerAdapter);
    // Restore the last selected tab once the pager has laid out its pages.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mSingleton.showFavouritesTab) {
          navigateToFavorite();
        } else
          mDashBoardViewPager.setCurrentItem(mSingleton.dashboardTabIndex);
      }
    }, 200);
    // Registered after the adapter is set, so later tab selections reach onTabSelected for logging
    // and storing the index.
    mDashboardTabLayout.addOnTabSelectedListener(this);
    mIVSideMenu.setOnClickListener(this);
    bindViewPagerWithPageChangeListener();
  }

  private void navigateToFavorite() {
    // Cleared first so the request acts only once.
    mSingleton.showFavouritesTab = false;
    // Page 1 is taken as Favourites, matching case 1 in onTabSelected.
    mDashBoardViewPager.setCurrentItem(1);
  }

  private void bindViewPagerWithPageChangeListener() {
    mDashBoardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        mDashBoardViewPager.setCurrentItem(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

}
