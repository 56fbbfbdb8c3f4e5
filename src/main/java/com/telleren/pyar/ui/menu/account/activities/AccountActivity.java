/*
 * Account screen that first fetches the member's account settings and only then builds its tabbed
 * UI. onCreate shows a loader and requests settings for the session's member id. On success it
 * sorts the time zones by text, stores the model in Singleton, reveals the header, and sets up a
 * three-page ViewPager. The three tab buttons move the pager, and page changes restyle the
 * buttons. Close and back both restart MainActivity in a cleared task. A null response or an error
 * shows an alert and ends the activity.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.constants.roboto.CustomButton;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.menu.acoount.AccountInfoModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.account.adapter.AccountAdapter;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.Collections;
import java.util.Comparator;

import pl.droidsonroids.gif.GifImageView;

public class AccountActivity extends BaseAppCompatActivity {

    /**
     * Assigned in onCreate and used to build the services and dialogs, so it must be set before
     * getMemberAccountSettings runs.
     */
    private Context mContext;

    @BindView(R.id.llv_header) LinearLayout mLLHeader;
    @BindView(R.id.tv_cancel_search) public TextView mTVCancel;
    @BindView(R.id.iv_cross_image) public ImageView mIVClose;
    @BindView(R.id.back_submit_tv) public TextView mTVDone;
    @BindView(R.id.tv_header_name) public TextView mTVHeader;
    @BindView(R.id.btn_settings_tab) public CustomButton mBtnSettingTab;
    @BindView(R.id.btn_privacy_tab) public CustomButton mBtnPrivacyTab;
    @BindView(R.id.btn_notifcations_tab) public CustomButton mBtnNotificationTab;
    @BindView(R.id.toolbar_border) public View mToolBarView;
    @BindView(R.id.accout_vp) public ViewPager mVPAccount;
    @BindView(R.id.gif_loader) GifImageView mGifImageView;

    private Tracker mGATracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        // The screen name is sent to analytics on every create, including re-creation.
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(AccountActivity.this, mGATracker, getResources().getString(R.string.fa_sidenav_account_page));

        // This assignment has to come before the next call, which builds AccountServices and
        // SessionManager from mContext.
        mContext = AccountActivity.this;
        getMemberAccountSettings();
    }

    @Override
    public void onDebouncedClick(View view) {
        // Tab ids map to pager pages ACCOUNT_SETTINGS, ACCOUNT_PRIVACY and ACCOUNT_NOTIFICATIONS.
        // This must match the order in bindActiveAccountTab.
        switch (view.getId()) {
            // The close icon goes through onBackPressed, so both exits lead to the same
            // MainActivity restart. Ids not matched here do nothing.
            case R.id.iv_cross_image:
                onBackPressed();
                break;
            case R.id.btn_settings_tab:
                mVPAccount.setCurrentItem(ConstantVariables.ACCOUNT_SETTINGS);
                break;
            case R.id.btn_privacy_tab:
                mVPAccount.setCurrentItem(ConstantVariables.ACCOUNT_PRIVACY);
                break;
            case R.id.btn_notifcations_tab:
                mVPAccount.setCurrentItem(ConstantVariables.ACCOUNT_NOTIFICATIONS);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of just finishing, it starts MainActivity with NEW_TASK and CLEAR_TASK. That
        // removes this activity and everything else in the task.
        Intent intent = new Intent(AccountActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra tells the receiving activity where the user came from.
        intent.putExtra("came_from", "account_close");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Passing 0 for both animations suppresses the switch transition.
        overridePendingTransition(0, 0);
    }

    private void getMemberAccountSettings() {
        // The loader stays visible until the success branch hides it.
        mGifImageView.setVisibility(View.VISIBLE);
        AccountServices accountServices = new AccountServices(mContext);
        accountServices.getMemberAccoutSettings(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model response) {
                // A null response shows an alert, and the activity finishes only when that dialog
                // calls back.
                if (response != null) {
                    AccountInfoModel accountInfoModel = (AccountInfoModel) response;
                    // Sorts the model's own list in place, ascending by getTxt with
                    // String.compareTo. The order is case-sensitive, so "Zone" sorts before
                    // "area".
                    Collections.sort(accountInfoModel.getTimeZones(), new Comparator<TimeZoneModel>() {
                        @Override
                        public int compare(TimeZoneModel lhs, TimeZoneModel rhs) {
                            return lhs.getTxt().compareTo(rhs.getTxt());
                        }
                    });
                    // The sorted model is stored before initializeView creates the pager, so it is
                    // in place when the pages are set up.
                    Singleton.getInstance().setAccountInfoModel(accountInfoModel);
                    mGifImageView.setVisibility(View.GONE);
                    mLLHeader.setVisibility(View.VISIBLE);
                    // The tabs and click handlers exist only after a successful load. Until then
                    // the tab buttons have no listener from this class.
                    initializeView();
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                            mContext.getResources().getString(R.string.unable_to_get_data), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean value) {
                                    finish();
                                }
                            });
                }
            }

            @Override
            public void onError(String error) {
                // The activity finishes right after the alert is requested, without waiting for it
                // to be dismissed.
                mGifImageView.setVisibility(View.VISIBLE);
                DialogUtilities.showAPIErrorAlert(mContext, error);
                finish();
            }

        }, new SessionManager(mContext).getMemberId());

    }

    private void initializeView() {
        // Hides the border and done text and shows the "Account" title and the close icon. Then it
        // registers this activity as click listener for the icon and the three tabs.
        mToolBarView.setVisibility(View.GONE);
        mTVDone.setVisibility(View.GONE);
        mTVHeader.setVisibility(View.VISIBLE);
        mTVHeader.setText(getResources().getString(R.string.account));
        mTVHeader.setVisibility(View.VISIBLE);
        mIVClose.setVisibility(View.VISIBLE);
        mIVClose.setOnClickListener(AccountActivity.this);
        mBtnSettingTab.setOnClickListener(AccountActivity.this);
        mBtnPrivacyTab.setOnClickListener(AccountActivity.this);
        mBtnNotificationTab.setOnClickListener(AccountActivity.this);
        // ACCOUNT_SETTINGS is selected before the change listener is added, so no onPageSelected
        // fires for it. Its tab styling comes from the layout.
        mVPAccount.setAdapter(new AccountAdapter(getSupportFragmentManager()));
        mVPAccount.setCurrentItem(ConstantVariables.ACCOUNT_SETTINGS);
        mVPAccount.addOnPageChangeListener(mAccountOnPageChangeListener);
    }

    /**
     * Created as a field initialiser, so it already exists when initializeView adds it. Only
     * onPageSelected does anything.
     */
    private final ViewPager.OnPageChangeListener mAccountOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            bindActiveAccountTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Each case styles all three buttons, so exactly one shows the selected drawable with white
     * text and the others are cleared to toggle_color. A position outside the three constants
     * leaves the styling unchanged.
     */
    private void bindActiveAccountTab(int position) {
        switch (position) {
            case ConstantVariables.ACCOUNT_SETTINGS:
                bindAccountTabs(mBtnSettingTab, R.drawable.selected_section_account, R.color.white);
                bindAccountTabs(mBtnPrivacyTab, 0, R.color.toggle_color);
                bindAccountTabs(mBtnNotificationTab, 0, R.color.toggle_color);
                break;
            case ConstantVariables.ACCOUNT_PRIVACY:
                bindAccountTabs(mBtnSettingTab, 0, R.color.toggle_color);
                bindAccountTabs(mBtnPrivacyTab, R.drawable.selected_section_account, R.color.white);
                bindAccountTabs(mBtnNotificationTab, 0, R.color.toggle_color);
                break;
            case ConstantVariables.ACCOUNT_NOTIFICATIONS:
                bindAccountTabs(mBtnSettingTab, 0, R.color.toggle_color);
                bindAccountTabs(mBtnPrivacyTab, 0, R.color.toggle_color);
                bindAccountTabs(mBtnNotificationTab, R.drawable.selected_section_account, R.color.white);

                break;
        }

    }

    private void bindAccountTabs(CustomButton accountTab, Integer backaground, int textColor) {
        // Zero means no drawable. The Integer is unboxed for this test, so the callers pass plain
        // ints.
        if(backaground!=0){
            accountTab.setBackground(getResources().getDrawable(backaground));
        }else {
            // A colour of 0 is fully transparent, which clears any earlier selected drawable.
            accountTab.setBackgroundColor(0);
        }
        // textColor is a colour resource id and is resolved to a colour value before being
        // applied.
        accountTab.setTextColor(getResources().getColor(textColor));
    }

}
