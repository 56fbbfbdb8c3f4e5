/*
 * Shows a transparent, paged dialog of trophy cards chosen from intent extras and reports the
 * outcome back to the caller. initializeView reads the extras, and bindTrophies turns the request
 * type into numeric trophy codes. bindTrophyFragments maps each code to a fragment page, and one
 * indicator dot is built per page when there are several. The page listener keeps the dots in step
 * with the ViewPager, and fragment callbacks record a flag in isPopUpViewed. Every close path goes
 * through onBackPressed, which returns the request type and that flag; first-time requests also
 * post the pop-up names to the server.
 */
package com.telleren.pyar.ui.common.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.profile.self.TrophyModel;
import com.telleren.pyar.ui.BaseFragmentActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.EmailTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.FreeTrailSubTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.MobileTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.ProfileCompletionTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SelfiePicTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SocialTrophyFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.TrophySelectionListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * @description : TrophyDialogActivity class used to show Trophy image , when user perform the operations
 */
public class TrophyDialogActivity extends BaseFragmentActivity {


    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * One fragment per page in display order; filled by bindTrophyFragments and read by the
     * adapter and the dot logic.
     */
    private List<Fragment> mTrophyFragments;
    /**
     * Allocated only when there are two or more pages, so each use sits behind the same size
     * check.
     */
    private ImageView[] mIvDots;
    /**
     * Names from the "trophies" extra; they decide the pages of a first-time request and are sent
     * unchanged to the server.
     */
    private List<String> lstFtPopUpViews;
    private String trophyType;
    /**
     * Selected state given to single-trophy pages; false when the extra is absent.
     */
    private boolean trophyStatus;
    /**
     * Returned as "Selected"; stays false unless a social, selfie or mobile page reports another
     * value.
     */
    private boolean isPopUpViewed;
    @BindView(R.id.activity_trophy_ll)
    FrameLayout mFLTrophyLayout;
    @BindView(R.id.activity_trophy_button_close_bt)
    Button mBTClose;
    @BindView(R.id.activit_trophy_social_vip)
    ViewPager mVPTrophy;
    @BindView(R.id.ll_dots_layout)
    public LinearLayout mLLDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trophy_dialog_layout);
        // Binding must come before initializeView, which sets a listener on mBTClose.
        ButterKnife.bind(this);
        initializeView();
        // The listener is added after initializeView, so the dots array it updates already exists.
        bindTrophyViewPager();

    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the close button is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.activity_trophy_button_close_bt:
                onBackPressed();
                break;
        }
    }

    /**
     * onBackPressed returns the trophy type and selection to the caller
     * and closes the screen without animation
     */
    @Override
    public void onBackPressed() {
        // "trophyDialogType" echoes the request type, and "Selected" carries isPopUpViewed.
        Intent intent = new Intent();
        intent.putExtra("trophyDialogType", trophyType);
        intent.putExtra("Selected", isPopUpViewed);
        setResult(RESULT_OK, intent);
        finish();
        // Passing 0 for both animations closes the dialog without a transition.
        overridePendingTransition(0, 0);

    }

    /**
     * initializeView used to set and get the Trophy status details
     */
    private void initializeView() {

        // A transparent window background leaves only the layout's own views painted.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mContext = this;
        mSessionManager = new SessionManager(mContext);
        mTrophyFragments = new ArrayList<Fragment>();
        lstFtPopUpViews = new ArrayList<>();
        mBTClose.setOnClickListener(this);
        // This replaces the empty list created above; getStringArrayListExtra gives null when the
        // extra is absent.
        lstFtPopUpViews = getIntent().getStringArrayListExtra("trophies");
        trophyType = getIntent().getStringExtra("trophyDialogType");
        trophyStatus = getIntent().getBooleanExtra("trophyStatus", false);
        //Prevent Dialog from dismissing onTouchOutSide
        setFinishOnTouchOutside(false);
        bindTrophies(trophyType);
        // This must follow bindTrophies because the dot count comes from mTrophyFragments; with
        // zero or one page no dots are made.
        createCircularIndicators();
    }

    private void bindTrophyViewPager() {
        mVPTrophy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The guard matches createCircularIndicators, so mIvDots is never read while null.
                if (mTrophyFragments.size() > 1) {
                    // Example: with three pages and page 2 selected, dots 0 and 1 turn inactive
                    // and dot 2 turns active.
                    for (int i = 0; i < mTrophyFragments.size(); i++) {
                        mIvDots[i].setImageDrawable(getResources().getDrawable(R.drawable.basic_dot_inactive));
                    }
                    mIvDots[pos].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trophy_dot_active));
                }
            }
        });
    }

    /**
     * bindTrophies method used to bind the trophies for the requested type
     * if type is FIRST_TIME_TROPHY then bind the trophies listed in the intent
     * if type is SOCIAL_ACCOUNT_TROPHY then bind social trophy
     * if type is SELFIE_PIC_TROPHY then bind selfie pic trophy
     * if type is MOBILE_NUMBER_TROPHY then bind mobile number trophy
     * if type is PROFILE_COMPLETE_TROPHY then bind profile completion trophy
     * if type is FREE_TRAIL_TROPHY then bind free trail trophy
     * if type is MOBILE_TRAIL_TROPHY then bind mobile number and free trail trophies
     * If nothing is bound the screen is closed
     *
     * @param type - Set the Type
     */
    private void bindTrophies(String type) {

        // Codes collected here are 0 email, 1 social, 2 selfie, 3 mobile, 4 profile completion and
        // 5 free trail, matching the switch in bindTrophyFragments.
        List<TrophyModel> lstTrophy = new ArrayList<>();
        // With an empty list this branch is skipped; the type then matches none of the later
        // names, so nothing is bound and the screen closes.
        if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.FIRST_TIME_TROPHY.name()) && lstFtPopUpViews.size() > 0) {
            // Pages follow the order of the names, matched case-insensitively, and repeated names
            // add repeated pages. Example: ["mobile_trophy", "EMAIL_TROPHY"] gives codes 3 then 0,
            // so the mobile page comes first.
            for (String popUpType : lstFtPopUpViews) {
                if (popUpType.equalsIgnoreCase(ConstantVariables.FtPopUpViewTypes.email_trophy.name())) {
                    lstTrophy.add(getTrophyModel(0, true));
                }
                if (popUpType.equalsIgnoreCase(ConstantVariables.FtPopUpViewTypes.social_trophy.name())) {
                    lstTrophy.add(getTrophyModel(1, true));
                }
                if (popUpType.equalsIgnoreCase(ConstantVariables.FtPopUpViewTypes.photo_trophy.name())) {
                    lstTrophy.add(getTrophyModel(2, true));
                }
                if (popUpType.equalsIgnoreCase(ConstantVariables.FtPopUpViewTypes.mobile_trophy.name())) {
                    lstTrophy.add(getTrophyModel(3, true));
                }
                if (popUpType.equalsIgnoreCase(ConstantVariables.FtPopUpViewTypes.profileFill.name())) {
                    lstTrophy.add(getTrophyModel(4, true));
                }
            }
            // Runs for every first-time request, even when no name matched a page.
            callFtPopUpViewStatus();
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SOCIAL_ACCOUNT_TROPHY.name())) {
            // Single-trophy requests pass the trophyStatus extra as the page's selected state.
            lstTrophy.add(getTrophyModel(1, trophyStatus));
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SELFIE_PIC_TROPHY.name())) {
            lstTrophy.add(getTrophyModel(2, trophyStatus));
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_NUMBER_TROPHY.name())) {
            lstTrophy.add(getTrophyModel(3, trophyStatus));
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.PROFILE_COMPLETE_TROPHY.name())) {
            lstTrophy.add(getTrophyModel(4, trophyStatus));
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.FREE_TRAIL_TROPHY.name())) {
            // Free trail pages are always marked selected, whatever trophyStatus holds.
            lstTrophy.add(getTrophyModel(5, true));
        } else if (Objects.equals(type, ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_TRAIL_TROPHY.name())) {
            // Two pages: mobile first, then free trail.
            lstTrophy.add(getTrophyModel(3, true));
            lstTrophy.add(getTrophyModel(5, true));
        }
        if (lstTrophy.size() > 0) {
            bindTrophyFragments(lstTrophy);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Moves the close button below the pager by replacing its layout params with
            // RelativeLayout ones.
            params.addRule(RelativeLayout.BELOW, R.id.activit_trophy_social_vip);
            mBTClose.setLayoutParams(params);
        } else {
            // With nothing to show, the screen returns its result at once; initializeView still
            // calls createCircularIndicators, which does nothing with no pages.
            onBackPressed();
        }
    }

    /***
     * @description:Common service call used to update first time pop up view status to server
     */
    private void callFtPopUpViewStatus() {
        // The request holds the member id and the full name list, including names that produced no
        // page.
        JSONObject request = ProfileViewUtility.ftPopUpUpdate(mSessionManager.getMemberId(), lstFtPopUpViews);
        new SelfProfileServices(mContext).updateFtPopViewStatus(new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model != null) {
                            SuccessResponseModel response = (SuccessResponseModel) model;
                            if (response.getStatus()) {
                                // On success the response message is stored in the session as the
                                // member's first-time pop-up state.
                                mSessionManager.setMemberFTPopups(response.getResMsg());
                            } else {
                                // A generic message is used when the server sends none; a null
                                // model shows nothing.
                                DialogUtilities.showAlert(mContext,
                                        getString(R.string.oops_heading),
                                        !Utilities.isStringNullOrEmpty(response.getResMsg()) ? response.getResMsg() : getString(R.string.experience_issues));
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), errMsg);
                    }
                }
                , request, "/profile/ftpopshow");
    }

    /**
     * createCircularIndicators method used to show number of page available.
     */
    private void createCircularIndicators() {
        if (mTrophyFragments.size() > 1) {
            mIvDots = new ImageView[mTrophyFragments.size()];
            mLLDots.removeAllViews();
            for (int i = 0; i < mIvDots.length; i++) {
                mIvDots[i] = new ImageView(this);
                mIvDots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.basic_dot_inactive));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, 4 on the left and 4 on the right.
                params.setMargins(4, 0, 4, 0);
                mLLDots.addView(mIvDots[i], params);
            }
            // The first dot starts active to match the pager's starting page.
            mIvDots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.trophy_dot_active));
        }
    }

    /**
     * getTrophyModel method used to prepare the trophy model
     *
     * @param type       - Set the type if social trophy, mobile trophy, profile completion trophy
     * @param sSelection - Will true if selected type otherwise false
     * @return - Will return TrophyModel model details
     */
    private TrophyModel getTrophyModel(int type, boolean sSelection) {
        TrophyModel model = new TrophyModel();
        model.setTrophyType(type);
        model.setSelected(sSelection);
        return model;
    }

    /**
     * bindTrophyFragments method used to bind and add the Fragment based on the Fragment type
     *
     * @param trophyModelList - trophies to show, one page each
     */
    private void bindTrophyFragments(List<TrophyModel> trophyModelList) {
        // Codes outside 0 to 5 add no page.
        for (int i = 0; i < trophyModelList.size(); i++) {
            switch (trophyModelList.get(i).getTrophyType()) {
                case 0://Email
                    mTrophyFragments.add(EmailTrophyFragment.newInstance());
                    break;
                case 1://Social
                    // The social page only records the flag, and the dialog stays open.
                    mTrophyFragments.add(SocialTrophyFragment.newInstance(trophyModelList.get(i).isSelected(), new TrophySelectionListener() {
                        @Override
                        public void onClick(boolean isPopUpViewed) {
                            TrophyDialogActivity.this.isPopUpViewed = isPopUpViewed;
                        }
                    }));
                    break;
                case 2://Profile Pic
                    // The selfie and mobile pages record the flag and close the dialog at once,
                    // returning it as "Selected".
                    mTrophyFragments.add(SelfiePicTrophyFragment.newInstance(trophyModelList.get(i).isSelected(), new TrophySelectionListener() {
                        @Override
                        public void onClick(boolean isPopUpViewed) {
                            TrophyDialogActivity.this.isPopUpViewed = isPopUpViewed;
                            onBackPressed();
                        }
                    }));
                    break;
                case 3://Mobile Number
                    mTrophyFragments.add(MobileTrophyFragment.newInstance(trophyModelList.get(i).isSelected(), new TrophySelectionListener() {
                        @Override
                        public void onClick(boolean isPopUpViewed) {
                            TrophyDialogActivity.this.isPopUpViewed = isPopUpViewed;
                            onBackPressed();
                        }
                    }));
                    break;
                case 4://Profile Completion
                    // The email, profile completion and free trail pages get no callback, so they
                    // never change isPopUpViewed.
                    mTrophyFragments.add(ProfileCompletionTrophyFragment.newInstance(trophyModelList.get(i).isSelected()));
                    break;
                case 5://Free Trail
                    mTrophyFragments.add(FreeTrailSubTrophyFragment.newInstance());
                    break;

            }
        }
        // The adapter is set once the list is complete, and it reads mTrophyFragments directly.
        mVPTrophy.setAdapter(new PyarTrophyAdapter(getSupportFragmentManager()));
    }

    /**
     * PyarTrophyAdapter class used to page through the trophy fragments
     */
    private class PyarTrophyAdapter extends FragmentPagerAdapter {
        private PyarTrophyAdapter(FragmentManager pFragmentManager) {
            super(pFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are served straight from the prebuilt list by index; the count follows its
            // size.
            return mTrophyFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTrophyFragments.size();
        }
    }
}
