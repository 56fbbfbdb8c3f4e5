/*
 * Shows a page with a premium button and reports its screen view to analytics whenever the page is
 * visible. onAttach keeps the context, and onCreateView binds the button, builds the tracker and
 * the SessionManager, and sets the button label. setUserVisibleHint may run before or after the
 * view exists, so both it and onCreateView can send the screen name, each guarded by the state it
 * needs. A click logs an event and opens one of two activities, chosen by the same member-trail
 * check that set the label.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class BasicProfileViewsFragment extends BaseFragment {

  @BindView(R.id.btn_accept_premium)
  public Button mBTPremium;
  /**
   * Last value given to setUserVisibleHint, read in onCreateView so a page made visible before its
   * view existed still logs its screen view.
   */
  private boolean mIsVisibleToUser;
  private Context mContext;
  private Tracker mGATracker;
  private SessionManager mSessionManager;

  @Override
  public void onAttach(Context mContext) {
    super.onAttach(mContext);
    // Later cast to Activity for the tracker and used to start activities, so the host must be an
    // Activity whose Application is PyarApplication.
    this.mContext = mContext;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.basicprofile_views_fragment_layout, container, false);

    ButterKnife.bind(this, view);
    // Set before the visibility check below and before any click, since both pass this tracker on.
    mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
    // Covers a visibility hint that came before the view existed; setUserVisibleHint skipped
    // logging then because getView() was null.
    if (mIsVisibleToUser)
      PyarAnalyticsUtility
          .sendAnalyticsScreenName((Activity) mContext, mGATracker, getResources().getString(R.string.fa_profile_view_page));
    mSessionManager = new SessionManager(mContext);
    // Only when getMemberTrail() returns 1 is the label replaced; any other value keeps the text
    // from the layout.
    if (mSessionManager.getMemberTrail() == 1) {
      mBTPremium.setText(mContext.getResources().getString(R.string.unlock_premium));
    }
    mBTPremium.setOnClickListener(this);
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.mIsVisibleToUser = isVisibleToUser;
    // Before onCreateView has run, the view and tracker are null, so only the flag is stored and
    // onCreateView does the logging.
    if (isVisibleToUser && getView() != null && mGATracker != null)
      PyarAnalyticsUtility
          .sendAnalyticsScreenName((Activity) mContext, mGATracker, getResources().getString(R.string.fa_profile_view_page));
  }

  @Override
  public void onDebouncedClick(View v) {
    switch (v.getId()) {
      case R.id.btn_accept_premium:
        // The same string is passed as both of the first two event values, and the event is sent
        // before navigating away.
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
            getResources().getString(R.string.fa_event_item_id_views_page_unlock_trial_click),
            getResources().getString(R.string.fa_event_item_id_views_page_unlock_trial_click),
            getResources().getString(R.string.fa_event_content_premium_trial_features));
        // Repeats the label check so the destination matches the label: 1 opens
        // UnlockTrialActivity, anything else MembershipActivity.
        if (mSessionManager.getMemberTrail() == 1) {
          mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
        } else {
          mContext.startActivity(new Intent(mContext, MembershipActivity.class));
        }
        break;
    }
  }

}
