/*
 * Hosts a two-page pager of sent and received flirts, with a pair of tab labels above it, and
 * keeps label styling, pager position and a process-wide tab index in step. onCreateView binds the
 * views, and initialiseViews then builds the adapter, whose pages receive the shared profile-fill
 * popup and two callbacks from this fragment. Tab taps, page swipes, visibility changes and a
 * delayed start-up task all lead to enableSent or enableReceived, which write
 * Singleton.dashboardTabIndex. A page's profile-fill update can lock paging and the tabs through
 * profileSheet. A broadcast receiver lives from onStart to onStop, and activity results are passed
 * on to the child fragments.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnBgColorChangedListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnProfileMinFilUpdate;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.LockableViewPager;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.List;

public class FlirtsFragment extends BaseFragment implements OnBgColorChangedListener {
    /**
     * Set in onAttach. initialiseViews casts it to an Activity whose application is a
     * PyarApplication, so it must be such an activity.
     */
    private Context mContext;
    private OnOkCancelDialogListener onOkCancelDialogListener;
    /**
     * Process-wide instance from Singleton.getInstance, assigned in initialiseViews and therefore
     * null until the view is created. Its dashboardTabIndex records which flirt tab is selected.
     */
    private Singleton mSingleton;

    private FlirtViewPagerAdapter mFlirtViewPagerAdapter;

    @BindView(R.id.tv_sent)
    public TextView mTVSent;
    @BindView(R.id.tv_received)
    public TextView mTVReceived;
    @BindView(R.id.vp_flirts)
    public LockableViewPager mVPFlirts;
    @BindView(R.id.ll_sent_rcvd)
    public LinearLayout mLLSentRcvd;

    //profile fill
    @BindView(R.id.profile_poupup)
    public View mProfileFillPoup;
    /**
     * Neither this text view nor the popup above it is changed here; the adapter hands both to
     * each page through setListener.
     */
    @BindView(R.id.tv_fill_profile_content)
    public TextView mTVProfileFillContent;
    @BindView(R.id.btn_profile_fill)
    Button mProfileFillPoupButton;
    /**
     * Analytics tracker taken from the application in initialiseViews and passed to every event
     * logged here.
     */
    private Tracker mGATracker;
    /**
     * Non-null only between onStart and onStop; onStop relies on this to unregister at most once.
     */
    private SignalRReceiver mSignalRReceiver;

    public FlirtsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // A host that does not implement the listener is rejected at attach time with a
        // ClassCastException naming the host.
        try {
            //Uses activity, not fragment!
            onOkCancelDialogListener = (OnOkCancelDialogListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOkCancelDialogListener ");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start and is paired with the unregister in onStop, so
        // broadcasts arrive only while the fragment is started.
        bindSignalRServiceReceive();
    }

    @Override
    public void onStop() {
        if (mSignalRReceiver != null) {
            mContext.unregisterReceiver(mSignalRReceiver);
            // Clearing the field stops a repeated onStop from unregistering again, and the next
            // onStart builds a fresh receiver.
            mSignalRReceiver = null;
        }
        super.onStop();
    }

    private void bindSignalRServiceReceive() {
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered for this one action only.
        intentFilter.addAction("SB_Profile_fill");
        SignalRUtility.registerAppReceiver(mContext, mSignalRReceiver, intentFilter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flirt_fragment_layout, container, false);
        // Binding must come before initialiseViews, which uses the pager and tab views at once.
        ButterKnife.bind(this, view);
        initialiseViews();
        return view;
    }

    /**
     * This method is called to handle user's click event, with debounce logic
     *
     * @param view the clicked view
     */
    @Override
    public void onDebouncedClick(View view) {
        // Tab taps log an analytics event and then switch tabs. The fill button notifies the host
        // first and then logs an event chosen by the stored tab index; if the index matches
        // neither flirt tab, it logs nothing.
        switch (view.getId()) {
            case R.id.tv_sent:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        mContext.getResources().getString(R.string.fa_event_item_id_Matches_Flirt_Sent_tab),
                        mContext.getResources().getString(R.string.fa_event_item_id_Matches_Flirt_Sent_tab),
                        mContext.getResources().getString(R.string.fa_event_content_Dashboard_Tabs));
                enableSent();
                break;

            case R.id.tv_received:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_Matches_Flirt_Recieved_tab),
                        mContext.getResources().getString(R.string.fa_event_item_id_Matches_Flirt_Recieved_tab), mContext.getResources().getString(R.string.fa_event_content_Dashboard_Tabs));
                enableReceived();
                break;

            case R.id.btn_profile_fill:
                if (onOkCancelDialogListener != null) {
                    // The host is notified with true. The analytics event below is sent whether or
                    // not a host listener exists.
                    onOkCancelDialogListener.onOkCancelClick(true);
                }
                //GA
                if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_SENT_FLIRT) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString
                            (R.string.fa_event_item_id_flirt_sent_tab_fill_now_button),
                            mContext.getResources().getString(R.string.fa_event_item_id_flirt_sent_tab_fill_now_button),
                            mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
                } else if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_RCVD_FLIRT) {
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString
                                    (R.string.fa_event_item_id_flirt_received_tab_fill_now_button),
                            mContext.getResources().getString(R.string.fa_event_item_id_flirt_received_tab_fill_now_button),
                            mContext.getResources().getString(R.string.fa_event_content_reveal_matches));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment of this fragment, which includes the pager's pages, receives the
        // same result as this fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @param isVisibleToUser handles the user visibility
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. A non-null adapter also guarantees that
        // mSingleton is set, because initialiseViews assigns it before creating the adapter.
        if (getView() == null || mFlirtViewPagerAdapter == null || mVPFlirts == null) {
            return;
        }
        // A stored flirt tab re-applies that tab's styling and page, which also rewrites the same
        // index. Only when the index holds some other value is the visibility hint passed to the
        // page currently shown.
        if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_SENT_FLIRT) {
            enableSent();
        } else if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_RCVD_FLIRT) {
            enableReceived();
        } else {
            // getItem returns the adapter's cached instance for that position, creating it on
            // first use, so the hint reaches the page object the adapter handed to the pager.
            mFlirtViewPagerAdapter.getItem(mVPFlirts.getCurrentItem()).setUserVisibleHint(
                    isVisibleToUser);
        }
    }

    /**
     * this is call back that is called when the background color of the views changes
     *
     * @param bgColorType the new background color type
     */
    @Override
    public void onBgChangedListener(ConstantVariables.BgColorType bgColorType) {
        // Only the strip behind the tab labels is recoloured; any other type leaves it unchanged.
        switch (bgColorType) {
            case WHITE:
                mLLSentRcvd.setBackgroundColor(mContext.getResources().getColor(R.color.search_result_background));
                break;
            case GREY:
                mLLSentRcvd.setBackgroundColor(mContext.getResources().getColor(R.color.empty_state_bg_color));
                break;
        }
    }

    /**
     * This method is used to initialise all the views
     */
    private void initialiseViews() {
        mSingleton = Singleton.getInstance();

        // This throws if mContext is not an Activity or if its application is not a
        // PyarApplication.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();

        // Both pages get this fragment as their background listener. They also get a callback that
        // passes only the min-fill flag to profileSheet and drops the message.
        mFlirtViewPagerAdapter = new FlirtViewPagerAdapter(getChildFragmentManager(), this, new OnProfileMinFilUpdate() {
            @Override
            public void onUpdateUI(boolean isMinFill, String message) {
                profileSheet(isMinFill);
            }
        });
        // The limit equals the page count of 2, so the pager keeps both pages alive while the user
        // swipes between them.
        mVPFlirts.setOffscreenPageLimit(mFlirtViewPagerAdapter.getCount());
        mVPFlirts.setAdapter(mFlirtViewPagerAdapter);
        // The tab state is applied only after a delay, so any styling set before then can be
        // overwritten when it runs.
        enableFlirtSentReceived();
        // Clicks on these views are handled in onDebouncedClick, keyed by view id.
        mTVSent.setOnClickListener(this);
        mTVReceived.setOnClickListener(this);

        //profile fill
        mProfileFillPoupButton.setOnClickListener(this);

        mVPFlirts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is sent and every other position is received, matching how getItem
                // maps positions.
                if (position == 0) {
                    enableSent();
                } else {
                    enableReceived();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Called through the pages' min-fill callback. false locks swiping, makes the Sent label
     * unclickable and disables the Received label, and true undoes all three. The pager is
     * null-checked but the labels are not, so this must run while the views are bound.
     */
    public void profileSheet(boolean isMinFill) {
        if (!isMinFill) {
            if (mVPFlirts != null) {
                mVPFlirts.setSwipeLocked(true);
            }
            mTVSent.setClickable(false);
            mTVReceived.setEnabled(false);
        } else {
            if (mVPFlirts != null) {
                mVPFlirts.setSwipeLocked(false);
            }
            mTVSent.setClickable(true);
            mTVReceived.setEnabled(true);
        }
    }

    /**
     * Receives the broadcasts registered in bindSignalRServiceReceive; a broadcast without an
     * action is ignored.
     */
    private class SignalRReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "SB_Profile_fill":
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Inner class to handle the sent / received flirts view pager adapter
     */
    private class FlirtViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed page count, with position 0 for sent and 1 for received.
         */
        private static final int NUM_FRAGMENTS = 2;
        /**
         * Pages are created lazily and kept in these fields, so repeated getItem calls for a
         * position return the same instance and setListener runs once per page.
         */
        private FlirtSentFragment flirtSentFragment;
        private FlirtReceivedFragment flirtReceivedFragment;
        private final OnBgColorChangedListener onBgColorChangedListener;
        private OnProfileMinFilUpdate onProfileMinFilUpdate;

        FlirtViewPagerAdapter(FragmentManager fragmentManager, OnBgColorChangedListener onBgColorChangedListener, OnProfileMinFilUpdate onProfileMinFilUpdate) {
            super(fragmentManager);
            this.onBgColorChangedListener = onBgColorChangedListener;
            this.onProfileMinFilUpdate = onProfileMinFilUpdate;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case 1:
                    // Only position 1 maps to received; 0 and any other value fall to the default
                    // branch and return the sent page.
                    if (flirtReceivedFragment == null) {
                        flirtReceivedFragment = new FlirtReceivedFragment();
                        flirtReceivedFragment.setListener(mProfileFillPoup, mTVProfileFillContent, onBgColorChangedListener, onProfileMinFilUpdate);
                    }
                    fragment = flirtReceivedFragment;
                    break;
                default:
                    if (flirtSentFragment == null) {
                        flirtSentFragment = new FlirtSentFragment();
                        flirtSentFragment.setListener(mProfileFillPoup, mTVProfileFillContent, onBgColorChangedListener, onProfileMinFilUpdate);
                    }
                    fragment = flirtSentFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_FRAGMENTS;
        }
    }

    /**
     * this method is to handle the ui while clicking sent and received tab
     */
    private void enableFlirtSentReceived() {
        // new Handler() uses the calling thread's looper, which here is the main thread because
        // this runs from onCreateView. The index is read when the task runs, 200 ms later, not
        // when it is posted. If it holds neither flirt tab, the pager stays on page 0 and the
        // labels keep their layout styling.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_SENT_FLIRT) {
                    enableSent();
                } else if (mSingleton.dashboardTabIndex == ConstantVariables.DASHBOARD_TYPE_RCVD_FLIRT) {
                    enableReceived();
                }
            }
        }, 200);
    }

    /**
     * this method is to handle ui when clicing sent
     */
    private void enableSent() {
        mTVSent.setBackgroundResource(R.drawable.blue_rectange_border_left_selected);
        mTVSent.setTextColor(mContext.getResources().getColor(R.color.white));
        mTVReceived.setBackgroundResource(R.drawable.blue_rectangle_border_right);
        mTVReceived.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
        // When the page actually changes, the page-change listener calls enableSent again; that
        // second call leaves the page unchanged.
        mVPFlirts.setCurrentItem(0);
        // Storing the index lets setUserVisibleHint, the delayed start-up task and the fill-button
        // analytics act on this tab later.
        mSingleton.dashboardTabIndex = ConstantVariables.DASHBOARD_TYPE_SENT_FLIRT;

    }

    /**
     * this method is to handle ui when clicking revceived
     */
    private void enableReceived() {
        mTVReceived.setBackgroundResource(R.drawable.blue_rectangle_border_right_selected);
        mTVReceived.setTextColor(mContext.getResources().getColor(R.color.white));
        mTVSent.setBackgroundResource(R.drawable.blue_rectange_border_left);
        mTVSent.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
        // Mirrors enableSent: it selects page 1, applies the received styling and stores the
        // received index.
        mVPFlirts.setCurrentItem(1);
        mSingleton.dashboardTabIndex = ConstantVariables.DASHBOARD_TYPE_RCVD_FLIRT;
    }
}
