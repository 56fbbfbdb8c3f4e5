/*
 * Shows another member's profile, identified by a member id passed in the launching intent, and
 * lets the viewer favourite, flirt, message, block, report or send reminders to that member. On
 * create, the id is checked, the views are prepared and the profile is loaded through
 * OtherProfileServices; the answer goes through showHideBlockStatus, which either shows a block
 * dialog or fills every section through bindProfileInformation and its helpers. onStart binds
 * SignalRService for sending block notifications and registers a receiver that re-runs
 * showHideBlockStatus when a block change for this member arrives. Member action results come back
 * through onMemberActionResponseReceived, which updates the shared model and sets
 * isProfileUpdated. closeActivity reports the member id, block status, favourite and flirt state
 * to the caller only when isProfileUpdated is set.
 */
package com.telleren.pyar.ui.profile.othersProfile.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.other.OtherProfileServices;
import com.telleren.pyar.constants.CustomScrollView;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.IconInfoModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveMemberSelfBlockNotificationModel;
import com.telleren.pyar.models.profile.other.NewUserProfileInfoModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.MemeCircularViewPagerAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileAllImagesAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileNewItemAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.CircularViewPagerHandler;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ClickableViewPager;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.FullScreenListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ProfileItemSelected;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.MessageUtility;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;
import com.telleren.pyar.util.profile.otherprofile.UserProfileViewUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class UserProfileNewActivity extends BaseAppCompatActivity implements View.OnTouchListener, OnMemberActionResponseListener {

    @BindView(R.id.rl_layout)
    RelativeLayout mRLProfile;
    @BindView(R.id.tv_about_me_reminder)
    TextView mTVAboutMeReminder;
    @BindView(R.id.iv_selfie_verify)
    ImageView mIVVerfiedStatus;
    @BindView(R.id.view_describe_border)
    View mDescribeBorder;
    @BindView(R.id.ll_favorite_liked)
    LinearLayout mLLfavoriteLiked;
    @BindView(R.id.tv_favorite_liked)
    TextView mTVFavoriteLiked;
    @BindView(R.id.iv_favourite_liked)
    ImageView mIVfavouriteLiked;
    @BindView(R.id.view_favorite_border)
    View mFavoriteBorder;
    @BindView(R.id.ll_strongly_liked)
    LinearLayout mLLStronglyLiked;
    @BindView(R.id.tv_strongly_liked)
    TextView mTVStronglyLiked;
    @BindView(R.id.iv_strongly_liked)
    ImageView mIVStronglyLiked;
    @BindView(R.id.view_strongly_border)
    View mStronglyBorder;
    @BindView(R.id.iv_float_verified_badge)
    ImageView mIVFloatVerifiedBadge;
    @BindView(R.id.cvp_sp_image_slider)
    ClickableViewPager mCVProfile;
    @BindView(R.id.tv_sp_match_name_age_hight)
    TextView mTVNameAge;
    @BindView(R.id.iv_online_offline)
    ImageView mIVOnlineOffline;
    @BindView(R.id.tv_pyar_perecent)
    TextView mTVPyarPerecent;
    @BindView(R.id.iv_float_back_arrow)
    ImageView mIVFloatBackArrow;
    @BindView(R.id.tv_float_name)
    TextView mTVFloatMatchName;
    @BindView(R.id.tv_hobbies_reminder)
    TextView mTVHobbiesReminder;
    @BindView(R.id.tv_desc_liked)
    TextView mTVDescLiked;
    @BindView(R.id.iv_desc_liked)
    ImageView mIVDescLiked;
    @BindView(R.id.others_profile_view_edit_ll)
    LinearLayout mLLMatchBody;
    @BindView(R.id.tv_white_screen)
    View mEmptyView;
    @BindView(R.id.rl_float_layout)
    RelativeLayout mRLFloatLayout;
    @BindView(R.id.tv_sp_match_location)
    TextView mTVLocation;
    @BindView(R.id.gallert_images)
    RecyclerView mGalleryImages;
    @BindView(R.id.rv_trophies)
    RecyclerView mRVTrophies;
    @BindView(R.id.ll_about_me_reminder)
    LinearLayout mLLAboutMeReminder;
    @BindView(R.id.tv_about_me)
    TextView mTVAboutMe;
    @BindView(R.id.rv_about_me)
    RecyclerView mRVAboutMeInfo;
    @BindView(R.id.rv_more_about_me)
    RecyclerView mRVMoreAboutMeInfo;
    @BindView(R.id.tv_more_about_me)
    TextView mTVMoreAboutme;
    @BindView(R.id.tv_more_about_me_reminder)
    TextView mTvMoreAboutmeReminder;
    @BindView(R.id.ll_more_about_me_reminder)
    LinearLayout mLLMoreAboutMeReminder;
    @BindView(R.id.tv_personality_reminder)
    TextView mTVPersonalityReminder;
    @BindView(R.id.ll_personality_reminder)
    LinearLayout mLLPersonalityReminder;
    @BindView(R.id.sv_match_profile)
    CustomScrollView mSVMatchProfile;
    @BindView(R.id.tv_desc_reminder)
    TextView mTVDescReminder;
    @BindView(R.id.ll_describe_reminder)
    LinearLayout mLLDescReminder;
    @BindView(R.id.tv_favorite_reminder)
    TextView mTVFavoriteReminder;
    @BindView(R.id.ll_favorite_reminder)
    LinearLayout mLLFavoriteReminder;
    @BindView(R.id.tv_strongly_reminder)
    TextView mTVStonglyReminder;
    @BindView(R.id.ll_strongly_reminder)
    LinearLayout mLLStronglyReminder;
    @BindView(R.id.rl_filled_favorite)
    RelativeLayout mRLFilledfavorite;
    @BindView(R.id.rl_filled_strongly)
    RelativeLayout mRLFilledStrongly;
    @BindView(R.id.view_hobbies_border)
    View mHobbiesBorder;
    @BindView(R.id.view_personality_border)
    View mPersonalityBorder;
    @BindView(R.id.rl_filled_describe)
    RelativeLayout mRLFilledDescribe;
    @BindView(R.id.rl_filled_hobbies)
    RelativeLayout mRLFilledHobbies;
    @BindView(R.id.rl_filled_personality)
    RelativeLayout mRLFilledPersonality;
    @BindView(R.id.tv_describe_header)
    TextView mTVDescribeHeader;
    @BindView(R.id.tv_describe_content)
    TextView mTVDescribeContent;
    @BindView(R.id.tv_favorite_header)
    TextView mTVFavoriteHeader;
    @BindView(R.id.tv_favorite_content)
    TextView mTVFavoriteContent;
    @BindView(R.id.tv_strongly_header)
    TextView mTVStronglyHeader;
    @BindView(R.id.tv_strongly_content)
    TextView mTVStronglyContent;
    @BindView(R.id.tv_hobbies_header)
    TextView mTVHobbiesHeader;
    @BindView(R.id.tv_hobbies_content)
    TextView mTVHobbiesContent;
    @BindView(R.id.tv_personality_header)
    TextView mTVPersonalityHeader;
    @BindView(R.id.tv_personality_content)
    TextView mTVPersonalityContent;
    @BindView(R.id.ll_describe_liked)
    LinearLayout mLLDescribeLiked;
    @BindView(R.id.view_more_abt_her)
    View mViewmoreabt;
    @BindView(R.id.ll_match_active_state)
    LinearLayout mLastSeenStatusLayout;
    @BindView(R.id.iv_op_back_on_image)
    LinearLayout mIVBack;
    @BindView(R.id.fab_fav)
    ImageView mFABFav;
    @BindView(R.id.fab_flirt)
    ImageView mFABFlirt;
    @BindView(R.id.fab_msg)
    ImageView mFABMsg;
    @BindView(R.id.fab_more)
    ImageView mFABMore;
    @BindView(R.id.ll_hobbies_reminder)
    LinearLayout mLLHobbiesReminder;
    @BindView(R.id.tv_match_active_state)
    TextView mTVOnlineOfflineStatus;

    /**
     * Set in initializeView, so it stays null when the intent had no usable member id;
     * stopSignalRConnections checks it before unbinding.
     */
    private Context mContext;
    /**
     * Replaced on every successful load. The click handlers and member action callbacks read it
     * without a null check, so those paths rely on a load having already succeeded.
     */
    private NewUserProfileInfoModel mProfileInfoModel;
    /**
     * Gallery strip adapter, created in bindMemberPhotoImageSlider; the photo page listener moves
     * its highlighted item to match the pager.
     */
    private ProfileAllImagesAdapter profileAllImagesAdapte;
    private SessionManager mSessionManager;
    /**
     * Both start empty: mOPId is filled only by isValidArguments, and an empty mCameFrom never
     * matches the MESSAGE type checked in the message button branch.
     */
    private String mOPId = "", mCameFrom = "";
    /**
     * Becomes true after the first successful load and is never reset; it decides whether the
     * reload after an unblock shows a progress dialog.
     */
    private boolean isPageLoaded;

    /**
     * Set only when a favourite, flirt or block action succeeds; closeActivity returns a result to
     * the caller only when it is true.
     */
    private boolean isProfileUpdated;
    /**
     * Block status code: either the error type from the profile response or the value computed by
     * Utilities.getMemberBlockStatus; the default branch of showHideBlockStatus stores it as "0".
     */
    private String mBlockStatus;

    /**
     * Null until onServiceConnected runs, so every send checks it first.
     */
    private SignalRService mSignalRService;
    /**
     * True between onServiceConnected and either onServiceDisconnected or stopSignalRConnections.
     */
    private boolean mBound;

    /**
     * Also serves as the flag that the SignalR binding and receiver exist: onStart sets both up
     * only while it is null, and stopSignalRConnections tears them down only while it is not.
     */
    private SignalRReceiver mSignalRReceiver;

    private Tracker mGATracker;
    /**
     * Photos shown by both the slider and the gallery strip. It is replaced in
     * bindProfileInformation before those adapters are built, so both adapters are given the same
     * list.
     */
    private List<MemberPhotoModel> lstMemberPhotoModel;
    /**
     * Index of the photo shown in the slider. It is reset to 0 on each slider bind, updated by the
     * page listener and used to pick the ImageId sent to the full-screen viewer.
     */
    private int mMemberActivePhotoIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_profile_new_layout);
        ButterKnife.bind(this);

        PyarApplication application = (PyarApplication) getApplication();
        mGATracker = application.getDefaultTracker();
        // The screen view is logged before the intent is checked, so it is logged even when the
        // activity closes straight away.
        PyarAnalyticsUtility.sendAnalyticsScreenName(UserProfileNewActivity.this, mGATracker, getResources().getString(R.string.fa_other_profile));

        // Without a non-empty member id nothing is bound or loaded; onBackPressed goes to
        // closeActivity, which finishes without a result because isProfileUpdated is still false.
        if (isValidArguments()) {
            initializeView();
        } else {
            UserProfileNewActivity.this.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both the sending connection and the broadcast receiver are set up on the first start and
        // kept until destroy.
        if (mSignalRReceiver == null) {
            bindSignalRServiceSender();
            bindSignalRServiceReceive();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the crash-report key that initializeView set to the member id.
        Crashlytics.setString("Match Profile ID", "");
        // Releases the SignalR binding and receiver; this happens only here, so they stay active
        // while the activity is stopped.
        stopSignalRConnections();
    }

    private void bindSignalRServiceSender() {
        // Uses mContext, which initializeView sets during onCreate, before onStart runs.
        Intent signalRServiceIntent = new Intent(mContext, SignalRService.class);
        // Binding is asynchronous: mSignalRService stays null until mServiceConnection receives
        // the binder.
        bindService(signalRServiceIntent, mServiceConnection, BIND_ABOVE_CLIENT);
    }

    private void stopSignalRConnections() {
        // The connection and receiver are released whenever they were set up, connected or not.
        // IllegalArgumentException for a connection or receiver that is not registered is
        // swallowed.
        if (mSignalRReceiver != null && mContext != null) {
            try {
                mContext.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            try {
                mContext.unregisterReceiver(mSignalRReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing the receiver lets a later onStart set the binding and receiver up again and
            // keeps a second call here from unbinding twice.
            mSignalRReceiver = null;
            mBound = false;
        }
    }

    /**
     * Check if the valid arguments is coming from the previous activity
     *
     * @return true - valid arguments coming
     */
    private boolean isValidArguments() {
        // Returns true only when the MEMBER_ID extra is present and not null or empty; the
        // came_from extra is optional and leaves mCameFrom empty when missing.
        Intent intent = getIntent();

        if (intent != null && intent.hasExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name()) &&
                !Utilities.isStringNullOrEmpty(intent.getStringExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name()))) {
            mOPId = intent.getStringExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name());

            if (intent.hasExtra("came_from")) {
                mCameFrom = intent.getStringExtra("came_from");
            }
            return true;
        }
        return false;
    }

    private void initializeView() {
        // Must run first: the rest of the class, including the SignalR binding in onStart, uses
        // mContext.
        mContext = UserProfileNewActivity.this;

        // Starts empty so the photo list is never null before the profile loads.
        lstMemberPhotoModel = new ArrayList<>();

        // Tags crash reports with the viewed member id until onDestroy clears it.
        Crashlytics.setString("Match Profile ID", mOPId);

        DisplayMetrics mDisplayMetrics = Objects.requireNonNull(mContext.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The slider's height is set to the screen width, so a screen 1080 pixels wide gives a
        // pager 1080 pixels tall.
        params.height = mDisplayMetrics.widthPixels;
        mCVProfile.setLayoutParams(params);

        mSessionManager = new SessionManager(mContext);
        // Every button and reminder label uses this activity as its click listener, and
        // onDebouncedClick tells them apart by view id.
        mFABFav.setOnClickListener(this);
        mFABFlirt.setOnClickListener(this);
        mFABMsg.setOnClickListener(this);
        mFABMore.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVHobbiesReminder.setOnClickListener(this);
        mTVPersonalityReminder.setOnClickListener(this);
        mTvMoreAboutmeReminder.setOnClickListener(this);
        mTVDescReminder.setOnClickListener(this);
        mTVFavoriteReminder.setOnClickListener(this);
        mTVStonglyReminder.setOnClickListener(this);
        mTVAboutMeReminder.setOnClickListener(this);
        mIVFloatBackArrow.setOnClickListener(this);

        mRVAboutMeInfo.setLayoutManager(new LinearLayoutManager(mContext));
        mRVMoreAboutMeInfo.setLayoutManager(new LinearLayoutManager(mContext));

        // Shows or hides the floating title bar as the profile scrolls; see
        // onScrollChangedListener.
        mSVMatchProfile.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        // The first load shows a progress dialog, which showHideBlockStatus dismisses once the
        // response has been handled.
        loadUserProfileInfo(true);
    }

    /**
     * load user profile information
     */
    private void loadUserProfileInfo(final boolean showLoader) {
        // showLoader is false for the silent reload after an unblock made from an already loaded
        // page.
        if (showLoader) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        }
        // The request body holds the viewed member id, the viewer's member id and the viewer's
        // invisible-browse setting.
        JSONObject jsonObjectCredentials = UserProfileViewUtility.getProfileInfo(mOPId, mSessionManager.getMemberId(), mSessionManager.getMemberInvisibleBrowse());
        new OtherProfileServices(mContext).getProfileInfo(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                // Marks the page as loaded even when the response reports a block or an error;
                // showHideBlockStatus decides what is shown.
                isPageLoaded = true;
                mProfileInfoModel = (NewUserProfileInfoModel) model;

                // A null model returns without calling showHideBlockStatus, so the progress dialog
                // shown above is not dismissed on this path.
                if (mProfileInfoModel != null) {
                    showHideBlockStatus(mProfileInfoModel.getErrType(), isPageLoaded, mProfileInfoModel);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The progress dialog is dismissed only when this call showed it.
                if (showLoader) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }
                DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                    public void onOkCancelClick(boolean okClicked) {
                        // Choosing OK leaves the profile, because nothing can be shown without the
                        // data.
                        if (okClicked) {
                            UserProfileNewActivity.this.onBackPressed();
                        }
                    }
                });
            }
        }, jsonObjectCredentials);
    }

    /**
     * Bind Profile Information
     */
    private void bindProfileInformation(final NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // The floating bar text is the first name and age joined by a comma, so first name Sam and
        // age 30 give "Sam, 30".
        mTVFloatMatchName.setText(profileInformationModel.getFirstName() + ", " + profileInformationModel.getAge());
        // The percentage is taken from the top-level response model, not from the profile
        // information passed in.
        mTVPyarPerecent.setText(Utilities.calculatePyarPercent(mProfileInfoModel.getPyarPercent().intValue()));

        // Only a selfie moderation status of 1 makes both verified badges visible; for any other
        // value they keep the visibility the layout gives them.
        if (profileInformationModel.getSelfieModStatus().byteValue() == 1) {
            mIVVerfiedStatus.setVisibility(View.VISIBLE);
            mIVFloatVerifiedBadge.setVisibility(View.VISIBLE);
        }

        // The photo list must be rebuilt before the slider and gallery are bound, because both
        // adapters take this list.
        lstMemberPhotoModel = ImageFullScreenUtility.getProfileAndGalleryPhotos(profileInformationModel.getPrMemberPhotosModel(), mSessionManager, profileInformationModel);

        bindMemberPhotoImageSlider(profileInformationModel);

        UserProfileViewUtility.bindNameAgeHeight(mContext, mSessionManager, mTVNameAge, profileInformationModel.getFirstName(), profileInformationModel.getAge(), profileInformationModel.getPrHeightModel());

        // Without location info the location line is hidden instead of left empty.
        if (null != profileInformationModel.getPrLocationInfoModel())
            mTVLocation.setText(Utilities.getLocationText(profileInformationModel.getPrLocationInfoModel().getCityName(), profileInformationModel.getPrLocationInfoModel().getStateName(), profileInformationModel.getPrLocationInfoModel().getCountryName(), mSessionManager.getMemberCountryName()));
        else
            mTVLocation.setVisibility(View.GONE);
        UserProfileViewUtility.bindTrophies(mContext, mRVTrophies, profileInformationModel.getPrTrophiesModel());
        bindOnlineOfflineStatus(profileInformationModel);
        // The about and more-about sections read mProfileInfoModel.getPrInfoModel(), which is the
        // same object passed in here.
        bindAboutHimHerInfo();
        bindAboutDescribeInfo(profileInformationModel);
        bindFavoriteInfo(profileInformationModel);
        bindStrngltBelivInfo(profileInformationModel);
        bindMyPersonality(profileInformationModel);
        bindMyHobbies(profileInformationModel);
        bindMoreAboutHimHerInfo();
    }

    private void bindOnlineOfflineStatus(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // An empty status message hides the whole last-seen row, whatever the status number is.
        if (!Utilities.isStringNullOrEmpty(profileInformationModel.getMbrActStatusMsg())) {
            // Status 1 shows the online icon, 2 the recently active icon, and 3 or any other value
            // the inactive icon.
            switch (profileInformationModel.getMbrActStatus()) {
                case 1:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_online_now));
                    break;

                case 2:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_active_in_last));
                    break;

                case 3:
                default:
                    mIVOnlineOffline.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_inactive_offline));
                    break;
            }
            mTVOnlineOfflineStatus.setText(profileInformationModel.getMbrActStatusMsg());
        } else {
            mLastSeenStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Populate about her/his content
     */
    private void bindAboutHimHerInfo() {
        // The section header is replaced only when the server sends a non-empty heading; otherwise
        // the layout's text stays.
        if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo() && !Utilities.isStringNullOrEmpty(mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getTxthd())) {
            mTVAboutMe.setText(mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getTxthd());
        }
        // The item list is shown only when the section status is true and the list is non-empty;
        // with a true status and an empty list the recycler keeps its layout visibility and no
        // reminder is shown.
        if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo() && mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getStatus()) {
            List<IconInfoModel> lstAboutHimHer = UserProfileViewUtility.getAboutHimHer(mContext, mProfileInfoModel.getPrInfoModel(), mContext.getResources().obtainTypedArray(R.array.others_male_aboutme));
            if (null != lstAboutHimHer && lstAboutHimHer.size() > 0) {
                ProfileNewItemAdapter profileItemAdapter = new ProfileNewItemAdapter(mContext, lstAboutHimHer, ConstantVariables.ProfileItemType.ABOUTHIMHER, ConstantVariables.ProfileItemType.OTHERS_PROFILE, null);
                mRVAboutMeInfo.setAdapter(profileItemAdapter);
                mRVAboutMeInfo.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing section or a disabled reminder shows the grey "reminder sent" text;
            // otherwise the active "send reminder" text is shown. The click handler checks the
            // same flag before calling the API.
            mTVAboutMeReminder.setTextColor(ContextCompat.getColor(mContext, null == mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo() || !mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getEnableReminder() ? R.color.color_disable : R.color.profile_quesn));
            mTVAboutMeReminder.setText(null == mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo() || !mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getEnableReminder() ? R.string.reminder_sent : R.string.send_reminder);
            mRVAboutMeInfo.setVisibility(View.GONE);
            mLLAboutMeReminder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Populate more about her/his content
     */
    private void bindMoreAboutHimHerInfo() {
        // Same steps as bindAboutHimHerInfo, applied to the more-about fields, with the extra
        // divider view switched as well.
        if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo() && !Utilities.isStringNullOrEmpty(mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getTxthd())) {
            mTVMoreAboutme.setText(mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getTxthd());
        }
        if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo() && mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getStatus()) {
            List<IconInfoModel> lstMoreAboutHimHer = UserProfileViewUtility.getMoreAboutHimHer(mContext, mProfileInfoModel.getPrInfoModel(), mContext.getResources().obtainTypedArray(R.array.others_more_aboutme));
            if (null != lstMoreAboutHimHer && lstMoreAboutHimHer.size() > 0) {
                ProfileNewItemAdapter profileItemAdapter = new ProfileNewItemAdapter(mContext, lstMoreAboutHimHer, ConstantVariables.ProfileItemType.MOREABOUTHIMHER, ConstantVariables.ProfileItemType.OTHERS_PROFILE, null);
                mRVMoreAboutMeInfo.setAdapter(profileItemAdapter);
                mRVMoreAboutMeInfo.setVisibility(View.VISIBLE);
                // The divider is hidden when the item list is shown and made visible when the
                // reminder row is shown.
                mViewmoreabt.setVisibility(View.GONE);
            }
        } else {
            mTvMoreAboutmeReminder.setTextColor(ContextCompat.getColor(mContext, null == mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo() || !mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getEnableReminder() ? R.color.color_disable : R.color.profile_quesn));
            mTvMoreAboutmeReminder.setText(null == mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo() || !mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getEnableReminder() ? R.string.reminder_sent : R.string.send_reminder);
            mRVMoreAboutMeInfo.setVisibility(View.GONE);
            mLLMoreAboutMeReminder.setVisibility(View.VISIBLE);
            mViewmoreabt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Populate Personality Content
     *
     * @param profileInformationModel - Profile Info Model
     */
    private void bindMyPersonality(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // A true gender value gives "His", false gives "Her", placed before the localised section
        // name.
        mTVPersonalityHeader.setText((profileInformationModel.getGender() ? "His" : "Her") + " " + getString(R.string.Personality));
        // Traits are shown only when the section status is true and at least one trait is
        // selected; otherwise the reminder row is shown.
        if (profileInformationModel.getPrPersonalityTraitsModel().getStatus() && profileInformationModel.getPrPersonalityTraitsModel().getSelected().size() > 0) {
            UserProfileViewUtility.bindHobbiesAndTraits(mTVPersonalityContent, profileInformationModel.getPrPersonalityTraitsModel().getSelected());
        } else {
            // The grey colour is set only when reminders are disabled; otherwise the label keeps
            // its layout colour.
            if (!profileInformationModel.getPrPersonalityTraitsModel().getEnableReminder()) {
                mTVPersonalityReminder.setTextColor(getResources().getColor(R.color.color_disable));
            }
            mTVPersonalityReminder.setText(!profileInformationModel.getPrPersonalityTraitsModel().getEnableReminder() ? R.string.reminder_sent : R.string.send_reminder);
            mLLPersonalityReminder.setVisibility(View.VISIBLE);
        }
        // The section container and its border are shown in both cases, so the section appears
        // with either its content or a reminder.
        mRLFilledPersonality.setVisibility(View.VISIBLE);
        mPersonalityBorder.setVisibility(View.VISIBLE);
    }

    /**
     * Populate Hobbies Content
     *
     * @param profileInformationModel - Profile Info Model
     */
    private void bindMyHobbies(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // Same rules as bindMyPersonality, applied to the hobbies model and views.
        mTVHobbiesHeader.setText((profileInformationModel.getGender() ? "His" : "Her") + " " + getString(R.string.hobbies));
        if (profileInformationModel.getPrHobbiesModel().getStatus() && profileInformationModel.getPrHobbiesModel().getSelected().size() > 0) {
            UserProfileViewUtility.bindHobbiesAndTraits(mTVHobbiesContent, profileInformationModel.getPrHobbiesModel().getSelected());
        } else {
            if (!profileInformationModel.getPrHobbiesModel().getEnableReminder()) {
                mTVHobbiesReminder.setTextColor(getResources().getColor(R.color.color_disable));
            }

            mTVHobbiesReminder.setText(!profileInformationModel.getPrHobbiesModel().getEnableReminder() ? R.string.reminder_sent : R.string.send_reminder);
            mLLHobbiesReminder.setVisibility(View.VISIBLE);
        }
        mRLFilledHobbies.setVisibility(View.VISIBLE);
        mHobbiesBorder.setVisibility(View.VISIBLE);
    }

    private final ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
            // Scroll events before the profile has loaded are ignored.
            if (mProfileInfoModel != null) {
                int[] location = new int[2];
                // location[1] is the on-screen top of the profile body; at 0 or above the screen
                // top (for example -40) the floating bar is shown, and below it (for example 120)
                // it is hidden.
                mLLMatchBody.getLocationOnScreen(location);

                mRLFloatLayout.setVisibility(location[1] <= 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    private void bindMemberPhotoImageSlider(final NewUserProfileInfoModel.ProfileInformationModel prInfoModel) {
        // The adapter's listener opens the full-screen viewer when a photo is tapped; the other
        // callbacks do nothing here.
        MemeCircularViewPagerAdapter circularViewPagerAdapter = new MemeCircularViewPagerAdapter(mContext, new FullScreenListener() {

            @Override
            public void onClickedImage() {
                Intent startImageFullScreenActivity = new Intent(UserProfileNewActivity.this, ImageFullScreenActivity.class);
                startImageFullScreenActivity.putExtra("ImageSlider", "3");
                startImageFullScreenActivity.putExtra("MemberId", mOPId);
                startImageFullScreenActivity.putExtra("FirstName", prInfoModel.getFirstName());
                startImageFullScreenActivity.putExtra("GenderType", prInfoModel.getGender());
                // The photo id is taken from the current index, so the page listener must keep
                // mMemberActivePhotoIndex in step with the pager.
                startImageFullScreenActivity.putExtra("ImageId", lstMemberPhotoModel.get(mMemberActivePhotoIndex).getMpId());
                // The whole photo list is passed as parcelable extras, so the viewer can page
                // through every photo.
                startImageFullScreenActivity.putParcelableArrayListExtra("IMAGES_DATA", (ArrayList) lstMemberPhotoModel);
                // onActivityResult acts only on MEMBER_REPORT_REQ_CODE, so nothing is done with
                // the result of this request.
                UserProfileNewActivity.this.startActivityForResult(startImageFullScreenActivity, RequestCodeTypes.REQUEST_CODE_FULL_SCREEN);
            }

            @Override
            public void onClickedDoubleTap() {

            }

            @Override
            public void onFullscreenEntered() {

            }

            @Override
            public void onFullscreenExited() {

            }

            @Override
            public void pinchZoomEntered() {

            }
        }, getSupportFragmentManager(), lstMemberPhotoModel, 3);
        // Clearing old pages lets a rebind, such as the reload after an unblock, start from an
        // empty pager.
        mCVProfile.removeAllViews();
        mCVProfile.setAdapter(circularViewPagerAdapter);
        // Keeping every page offscreen means pages are not recreated while swiping; with 5 photos
        // the limit is the adapter's count for those 5.
        mCVProfile.setOffscreenPageLimit(circularViewPagerAdapter.getCount());
        // CircularViewPagerHandler is both added to the pager and given the photo page listener,
        // so page changes reach OnMemberPhotoPageChangeListener through it.
        CircularViewPagerHandler circularViewPagerHandler = new CircularViewPagerHandler(mCVProfile);
        circularViewPagerHandler.setOnPageChangeListener(OnMemberPhotoPageChangeListener);
        mCVProfile.addOnPageChangeListener(circularViewPagerHandler);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the gallery strip scrolls sideways.
        mGalleryImages.setLayoutManager(new LinearLayoutManager(this, 0, false));
        profileAllImagesAdapte = new ProfileAllImagesAdapter(ConstantVariables.ProfileItemType.OTHERS_PROFILE, mContext, lstMemberPhotoModel, new ProfileItemSelected() {
            @Override
            public void onProfileItemSelected(ConstantVariables.SelectionTypes selectionType, Bundle data) {
                // The pager position is one more than the tapped gallery index, so tapping gallery
                // item 0 moves the pager to item 1, with animation.
                mCVProfile.setCurrentItem(data.getInt("Selected") + 1, true);
            }
        });
        mGalleryImages.setAdapter(profileAllImagesAdapte);

        // Starts from the first photo, matching the new adapter.
        mMemberActivePhotoIndex = 0;
    }

    private final ViewPager.OnPageChangeListener OnMemberPhotoPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions outside the photo list are ignored, so the index never points past
            // lstMemberPhotoModel.
            if (position >= 0 && position < lstMemberPhotoModel.size()) {
                // The gallery highlight is updated only when the position really changes.
                if (mMemberActivePhotoIndex != position) {
                    mMemberActivePhotoIndex = position;
                    profileAllImagesAdapte.setSelectedItem(position);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    /**
     * Populate About Describe Content
     *
     * @param profileInformationModel - Profile Info Model
     */
    private void bindAboutDescribeInfo(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // The heading from the server replaces the layout text only when it is non-empty.
        if (!Utilities.isStringNullOrEmpty(profileInformationModel.getPrAboutDescModel().getTxthd())) {
            mTVDescribeHeader.setText(profileInformationModel.getPrAboutDescModel().getTxthd());
        }

        // The shared helper fills the content, liked and reminder views for this section; the
        // Description_One key marks which question they belong to.
        UserProfileViewUtility.bindAboutDescribeContent(mContext, mGATracker, mSessionManager, mOPId, mTVDescribeContent, mLLDescribeLiked, mTVDescLiked, mIVDescLiked, mTVDescReminder, mLLDescReminder, profileInformationModel.getPrAboutDescModel(), ConstantVariables.ProfilePageValuesKeys.Description_One, mProfileInfoModel.getPrInfoModel().getFirstName(), mProfileInfoModel.getPrInfoModel().getGender());
        mRLFilledDescribe.setVisibility(View.VISIBLE);
        mDescribeBorder.setVisibility(View.VISIBLE);
    }

    /**
     * Populate Favorite Content
     *
     * @param profileInformationModel - Profile Info Model
     */
    private void bindFavoriteInfo(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // Same steps as bindAboutDescribeInfo, using the first extra question model and the
        // Description_Two key.
        if (!Utilities.isStringNullOrEmpty(profileInformationModel.getPrAboutDescOne().getTxthd())) {
            mTVFavoriteHeader.setText(profileInformationModel.getPrAboutDescOne().getTxthd());
        }

        UserProfileViewUtility.bindAboutDescribeContent(mContext, mGATracker, mSessionManager, mOPId, mTVFavoriteContent, mLLfavoriteLiked, mTVFavoriteLiked, mIVfavouriteLiked, mTVFavoriteReminder, mLLFavoriteReminder, profileInformationModel.getPrAboutDescOne(), ConstantVariables.ProfilePageValuesKeys.Description_Two, mProfileInfoModel.getPrInfoModel().getFirstName(), mProfileInfoModel.getPrInfoModel().getGender());
        mRLFilledfavorite.setVisibility(View.VISIBLE);
        mFavoriteBorder.setVisibility(View.VISIBLE);
    }

    /**
     * Populate Description Content
     *
     * @param profileInformationModel - Profile Info Model
     */
    private void bindStrngltBelivInfo(NewUserProfileInfoModel.ProfileInformationModel profileInformationModel) {
        // Same steps as bindAboutDescribeInfo, using the second extra question model and the
        // Description_Three key.
        if (!Utilities.isStringNullOrEmpty(profileInformationModel.getPrAboutDescTwo().getTxthd())) {
            mTVStronglyHeader.setText(profileInformationModel.getPrAboutDescTwo().getTxthd());
        }

        UserProfileViewUtility.bindAboutDescribeContent(mContext, mGATracker, mSessionManager, mOPId, mTVStronglyContent, mLLStronglyLiked, mTVStronglyLiked, mIVStronglyLiked, mTVStonglyReminder, mLLStronglyReminder, profileInformationModel.getPrAboutDescTwo(), ConstantVariables.ProfilePageValuesKeys.Description_Three, mProfileInfoModel.getPrInfoModel().getFirstName(), mProfileInfoModel.getPrInfoModel().getGender());
        mRLFilledStrongly.setVisibility(View.VISIBLE);
        mStronglyBorder.setVisibility(View.VISIBLE);
    }

    private Bundle getMemberActionBundleData() {
        // Builds the member tile that member actions expect, with the boolean favourite and flirt
        // flags stored as 1 or 0.
        MemberTileModel memberInfoModel = new MemberTileModel();
        memberInfoModel.setMemId(mOPId);
        memberInfoModel.setFn(mProfileInfoModel.getPrInfoModel().getFirstName());
        memberInfoModel.setGender(mProfileInfoModel.getPrInfoModel().getGender());
        memberInfoModel.setFlirt(mProfileInfoModel.getFlirt() ? 1 : 0);
        memberInfoModel.setFav(mProfileInfoModel.getFav() ? 1 : 0);

        Bundle bundle = MemberActionUtility.getMemberActionBundleData(mSessionManager, memberInfoModel);
        // Tags the action as started from a profile page.
        bundle.putString("came_from", ConstantVariables.ProfileMessageType.PROFILE.name());
        return bundle;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            // when user click on favorite button
            case R.id.fab_fav: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getString(R.string.fa_event_item_id_op_favorite_click), getString(R.string.fa_event_item_id_op_favorite_click), getString(R.string.fa_event_content_others_profile));
                // The activity is passed both as the host and as the listener, so the result
                // arrives in onMemberActionResponseReceived.
                MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.FAVOURITE, UserProfileNewActivity.this, UserProfileNewActivity.this, getMemberActionBundleData());
            }
            break;

            // when user click on flirt button
            case R.id.fab_flirt: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getString(R.string.fa_event_item_id_op_flirt_click), getString(R.string.fa_event_item_id_op_flirt_click), getString(R.string.fa_event_content_others_profile));
                MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.FLIRT, UserProfileNewActivity.this, UserProfileNewActivity.this, getMemberActionBundleData());
            }
            break;

            case R.id.fab_msg: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getString(R.string.fa_event_item_id_op_message_click), getString(R.string.fa_event_item_id_op_message_click), getString(R.string.fa_event_content_others_profile));

                // When the profile was opened from a conversation, going back returns to it
                // instead of opening a new one.
                if (mCameFrom.equals(ConstantVariables.ProfileMessageType.MESSAGE.name())) {
                    UserProfileNewActivity.this.onBackPressed();
                } else {
                    MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.MESSAGE, UserProfileNewActivity.this, UserProfileNewActivity.this, getMemberActionBundleData());
                }
            }
            break;

            // when user click on more actions button
            case R.id.fab_more: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getString(R.string.fa_event_item_id_op_more_options_click), getString(R.string.fa_event_item_id_op_more_options_click), getString(R.string.fa_event_content_others_profile));
                MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.MORE_OPTIONS, UserProfileNewActivity.this, UserProfileNewActivity.this, getMemberActionBundleData());
            }
            break;

            case R.id.tv_desc_reminder: {
                // The reminder API is called only while the server allows a reminder for this
                // section; the tap is logged to analytics either way.
                if (mProfileInfoModel.getPrInfoModel().getPrAboutDescModel().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.About_Description_Reminder, mTVDescReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_bio_question_one_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_bio_question_one_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;

            case R.id.tv_favorite_reminder: {
                if (mProfileInfoModel.getPrInfoModel().getPrAboutDescOne().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.About_One_Reminder, mTVFavoriteReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_bio_ques_2_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_bio_ques_2_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;

            case R.id.tv_strongly_reminder: {
                if (mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.About_Two_Reminder, mTVStonglyReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_bio_ques_3_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_bio_ques_3_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;
            case R.id.tv_hobbies_reminder: {
                if (mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.Hobbies_Reminder, mTVHobbiesReminder);
                }

                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_hobbies_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_hobbies_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;
            case R.id.tv_personality_reminder: {
                if (mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.Personality_Reminder, mTVPersonalityReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_personality_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_personality_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;
            case R.id.tv_more_about_me_reminder: {
                // This section can be missing from the response, so it is null-checked before its
                // reminder flag is read.
                if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo() && mProfileInfoModel.getPrInfoModel().getAbtFieldsMoreInfo().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.About_More_Fields_Reminder, mTvMoreAboutmeReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_more_about_me_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_more_about_me_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;
            case R.id.tv_about_me_reminder: {
                if (null != mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo() && mProfileInfoModel.getPrInfoModel().getAbtFieldsInfo().getEnableReminder()) {
                    checkAndCallApi(ConstantVariables.ProfilePageValuesKeys.About_Match_Fields_Reminder, mTVAboutMeReminder);
                }
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_about_me_send_reminders),
                        mContext.getResources().getString(R.string.fa_event_item_id_about_me_send_reminders), mContext.getResources().getString(R.string.fa_event_content_others_profile_reminder));
            }
            break;
            case R.id.iv_op_back_on_image:
            case R.id.iv_float_back_arrow: {
                UserProfileNewActivity.this.onBackPressed();
            }
            break;
        }
    }

    /**
     * Check and update the api reminder
     *
     * @param mProfileItems - selected
     */
    private void checkAndCallApi(final ConstantVariables.ProfilePageValuesKeys mProfileItems, final TextView tvReminder) {
        // Before the first reminder is ever sent, a confirmation dialog with the member's name
        // (empty when none) and gender is shown. Cancelling sends nothing, and after one success
        // the session flag is cleared so later reminders go straight to the API.
        if (mSessionManager.isFirstTimeRemonder()) {
            DialogUtilities.showOKCancelDialog(UserProfileNewActivity.this, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isOkButtonSelected) {
                    if (isOkButtonSelected) {
                        callCommonApiServices(mProfileItems, tvReminder);
                    }
                }
            }, ConstantVariables.MemberActionDialogTypes.Member_Reminder_Dialogue,
                    !Utilities.isStringNullOrEmpty(mProfileInfoModel.getPrInfoModel().getFirstName()) ? mProfileInfoModel.getPrInfoModel().getFirstName() : "",
                    mProfileInfoModel.getPrInfoModel().getGender());
        } else {
            callCommonApiServices(mProfileItems, tvReminder);
        }
    }

    /**
     * Send Reminders To User
     *
     * @param profileItems - Profile Items
     */
    private void callCommonApiServices(final ConstantVariables.ProfilePageValuesKeys profileItems, final TextView tvReminder) {
        // The label is disabled and marked as sent before the request, so repeated taps cannot
        // send twice; failures put back the clickable "send reminder" state.
        tvReminder.setClickable(false);
        tvReminder.setTextColor(getResources().getColor(R.color.color_disable));
        tvReminder.setText(getResources().getString(R.string.reminder_sent));

        String url = "";
        // The request body holds the viewer's member id and the viewed member id; the endpoint
        // path is picked from the key below.
        JSONObject jsonObjectCredentials = UserProfileViewUtility.getReminderInfo(mSessionManager.getMemberId(), mOPId);
        // Each of the seven keys passed from onDebouncedClick maps to its own path.
        switch (profileItems) {
            case Hobbies_Reminder:
                url = "/profile/pfrhobbies";
                break;
            case Personality_Reminder:
                url = "/profile/pfrpt";
                break;
            case About_Description_Reminder:
                url = "/profile/pfrabtdesc";
                break;
            case About_One_Reminder:
                url = "/profile/pfrabtdesc1";
                break;
            case About_Two_Reminder:
                url = "/profile/pfrabtdesc2";
                break;
            case About_Match_Fields_Reminder:
                url = "/profile/pfrabtmatchfields";
                break;
            case About_More_Fields_Reminder:
                url = "/profile/pfrabtmatchfieldsm";
        }

        new OtherProfileServices(mContext).commonApiServices(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model response) {
                // A null response leaves the label disabled and shows nothing.
                if (response != null) {
                    SuccessResponseModel responseModel = (SuccessResponseModel) response;
                    if (responseModel.getStatus()) {
                        DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.ReminderSent);
                        // After the first successful reminder, checkAndCallApi no longer asks for
                        // confirmation.
                        mSessionManager.setFirstTimeReminder(false);
                    } else {
                        DialogUtilities.showAPIErrorAlert(mContext, mProfileInfoModel.getResMsg(), new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOkButtonSelected) {
                                if (isOkButtonSelected) {
                                    // The label is reset only when the user presses OK on the
                                    // error alert.
                                    tvReminder.setClickable(true);
                                    tvReminder.setTextColor(getResources().getColor(R.color.profile_quesn));
                                    tvReminder.setText(getResources().getString(R.string.send_reminder));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                tvReminder.setClickable(true);
                tvReminder.setTextColor(getResources().getColor(R.color.profile_quesn));
                tvReminder.setText(getResources().getString(R.string.send_reminder));
            }
        }, jsonObjectCredentials, url);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves touch events unconsumed, so normal handling goes on.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Every back path goes through closeActivity, so the result is always set before
        // finishing.
        closeActivity();
    }

    private void closeActivity() {
        if (isProfileUpdated) {
            Intent data = new Intent();
            // The result carries the member id and block status, and the favourite and flirt flags
            // as 1 or 0 when the profile has loaded.
            data.putExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name(), mOPId);
            data.putExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name(), mBlockStatus);
            if (mProfileInfoModel != null) {
                data.putExtra(ConstantVariables.MatchProfileDataKeys.FAVOURITE.name(), mProfileInfoModel.getFav() ? 1 : 0);
                data.putExtra(ConstantVariables.MatchProfileDataKeys.FLIRT.name(), mProfileInfoModel.getFlirt() ? 1 : 0);
            }
            setResult(RESULT_OK, data);
        }
        UserProfileNewActivity.this.finish();
        // Passing 0 for both animations closes the screen without a transition.
        UserProfileNewActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes responseTypes, String response) {
        switch (responseTypes) {
            case FAVOURITE_ADD: {
                // Only the exact string "true" counts as success; any other response shows the
                // generic error alert.
                if (response.equals("true")) {
                    mProfileInfoModel.setFav(true);
                    isProfileUpdated = true;
                    // The favourite button icon is switched to match the new state, and removal
                    // below switches it back.
                    mFABFav.setImageResource(R.drawable.ic_fab_favorited);
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }
            break;

            case FAVOURITE_REMOVE: {
                if (response.equals("true")) {
                    mProfileInfoModel.setFav(false);
                    isProfileUpdated = true;
                    mFABFav.setImageResource(R.drawable.ic_fab_favorit);
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }
            break;

            case FLIRT: {
                if (response.equals("true")) {
                    mProfileInfoModel.setFlirt(true);
                    // The flirt icon changes but the button stays enabled until the next load,
                    // where showHideBlockStatus disables it.
                    mFABFlirt.setImageResource(R.drawable.ic_fab_flirted);
                    isProfileUpdated = true;
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }
            break;

            case BLOCK_ADD: {
                if (response.equals("true")) {
                    isProfileUpdated = true;
                    // The blocked member is told through SignalR only if the service has
                    // connected; otherwise the block still proceeds without a notification.
                    if (mSignalRService != null) {
                        mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(mSessionManager.getMemberId(), mSessionManager.getMemberFirstName(), mOPId, mSessionManager.getMemberGender(), true));
                    }

                    // Waits 1600 ms before working out the new block status and closing, so the
                    // screen stays open briefly after the block.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The self-block status is combined with the current code, and
                            // closeActivity returns it to the caller.
                            mBlockStatus = Utilities.getMemberBlockStatus(ConstantVariables.BlockTypes.SELF_BLOCK, mBlockStatus, true);
                            UserProfileNewActivity.this.closeActivity();
                        }
                    }, 1600);
                }
            }
            break;

            // The report, hide, block and unhide taps are only logged to analytics here; the
            // actions themselves are handled by MemberActionUtility.
            case REPORT_MEMBER_CLICK: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_op_report_click),
                        getResources().getString(R.string.fa_event_item_id_op_report_click), getResources().getString(R.string.fa_event_content_others_profile));
            }
            break;
            case HIDE_CLICK: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_op_hide_click),
                        getResources().getString(R.string.fa_event_item_id_op_hide_click), getResources().getString(R.string.fa_event_content_others_profile));
            }
            break;
            case BLOCK_CLICK: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_op_block_click),
                        getResources().getString(R.string.fa_event_item_id_op_block_click), getResources().getString(R.string.fa_event_content_others_profile));
            }
            break;
            case UN_HIDE_CLICK: {
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_op_block_click),
                        getResources().getString(R.string.fa_event_item_id_op_block_click), getResources().getString(R.string.fa_event_content_others_profile));
            }
        }
    }

    /**
     * mBound tracks the connection. stopSignalRConnections releases the binding and receiver
     * whenever onStart set them up, connected or not.
     * Callers check mSignalRService for null before sending.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's local binder, so the service runs in this app's
            // process.
            SignalRService.LocalBinder localBinder = (SignalRService.LocalBinder) service;
            mSignalRService = localBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    /**
     * SignalR For Receiving message from server
     */
    private void bindSignalRServiceReceive() {
        mSignalRReceiver = new SignalRReceiver();
        IntentFilter filter = new IntentFilter();
        // Only these two block actions are received; the receiver matches them by action name.
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        // Registration goes through SignalRUtility; stopSignalRConnections unregisters it through
        // mContext.
        SignalRUtility.registerAppReceiver(this, mSignalRReceiver, filter);
    }

    private void showHideBlockStatus(String mBlockStatus, boolean pageLoaded, NewUserProfileInfoModel profileInfoModel) {
        // The status is stored before branching, and the default branch then overwrites it with
        // "0".
        UserProfileNewActivity.this.mBlockStatus = mBlockStatus;
        switch (mBlockStatus) {
            // Self Member unblock
            case "2": {
                // With status "2" the unblock prompt is shown instead of the profile; pageLoaded
                // decides whether the later reload shows a progress dialog.
                showSelfMemberUnBlockPopUp(pageLoaded, profileInfoModel.getResMsg());
                break;
            }

            // Other member block
            case "3":
            case "4": {
                // Status "3" or "4" shows the server message, or the "profile no longer exists"
                // text, and closes on OK.
                showOtherMemberBlockPopup(profileInfoModel.getResMsg());
                break;
            }

            case "0":
            default: {
                // Any code not handled above, including an unknown one, is treated and stored as
                // "0".
                UserProfileNewActivity.this.mBlockStatus = "0";
                // The profile is bound only when the response status is true and carries no
                // message; otherwise the message, or the "profile no longer exists" text, is shown
                // and OK closes.
                if (profileInfoModel.getStatus()
                        && Utilities.isStringNullOrEmpty(profileInfoModel.getResMsg())) {
                    mFABFav.setImageResource(profileInfoModel.getFav() ? R.drawable.ic_fab_favorited : R.drawable.ic_fab_favorit);
                    mFABFlirt.setImageResource(profileInfoModel.getFlirt() ? R.drawable.ic_fab_flirted : R.drawable.ic_fab_flirt);
                    // A flirt already sent disables the flirt button, so it can be sent only once.
                    mFABFlirt.setEnabled(!profileInfoModel.getFlirt());
                    mFABMore.setImageResource(R.drawable.ic_fab_more);
                    mFABMsg.setImageResource(R.drawable.ic_fab_message);
                    bindProfileInformation(profileInfoModel.getPrInfoModel());

                    // Hides the blank overlay that covers the profile until the data is bound.
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                            (!Utilities.isStringNullOrEmpty(profileInfoModel.getResMsg()) ? profileInfoModel.getResMsg() : getResources().getString(R.string.profile_no_longer_exist)),
                            new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkButtonSelected) {
                                    if (isOkButtonSelected) {
                                        closeActivity();
                                    }
                                }
                            });
                }
            }
        }
        // Runs after every branch, dismissing the progress dialog shown by loadUserProfileInfo
        // whatever the outcome.
        DialogUtilities.cancelProgressDialogActivity(mContext);
    }

    /**
     * SignalR receiver for catching response from server
     */
    private class SignalRReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() != null) {
                    // Both actions read a serialized model from the chat_data extra and act only
                    // when the member id in it matches the viewed member, compared without case.
                    switch (intent.getAction()) {
                        case "receiveMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                ReceiveMemberBlockNotificationModel model = (ReceiveMemberBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                if (model != null && model.getFmId().equalsIgnoreCase(mOPId)) {
                                    // The new code is worked out from the current mBlockStatus and
                                    // the received status, then sent through showHideBlockStatus
                                    // with pageLoaded false.
                                    String blockStatus = Utilities.getMemberBlockStatus(ConstantVariables.BlockTypes.OTHERS_BLOCK, mBlockStatus, model.getStatus());
                                    // In the default branch this binds the profile again from the
                                    // model already held, without a new request.
                                    showHideBlockStatus(blockStatus, false, mProfileInfoModel);
                                }
                            }
                            break;

                        case "receiveSelfMemberBlockNotification":
                            if (SignalRUtility.hasIntentData(intent, "chat_data")) {
                                ReceiveMemberSelfBlockNotificationModel model = (ReceiveMemberSelfBlockNotificationModel) intent.getSerializableExtra("chat_data");
                                if (model != null && model.getmId().equalsIgnoreCase(mOPId)) {
                                    String blockStatus = Utilities.getMemberBlockStatus(ConstantVariables.BlockTypes.SELF_BLOCK, mBlockStatus, model.getBlockStatus());
                                    showHideBlockStatus(blockStatus, false, mProfileInfoModel);
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show /hide Self Member Unblock popup
     *
     * @param requestThanksText - response message
     */
    private void showSelfMemberUnBlockPopUp(final boolean isPageLoaded, String requestThanksText) {
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkButtonSelected) {
                if (isOkButtonSelected) {
                    // On OK the block is removed through MemberActionUtility with its own
                    // listener, so the result does not reach onMemberActionResponseReceived.
                    MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.BLOCK_REMOVE, new OnMemberActionResponseListener() {
                        @Override
                        public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes responseTypes, String response) {
                            // Only a BLOCK_REMOVE response whose text is "true" (compared without
                            // case) tells the other member and reloads the profile.
                            if (responseTypes == ConstantVariables.MemberActionResponseTypes.BLOCK_REMOVE && !Utilities.isStringNullOrEmpty(response) && response.equalsIgnoreCase("true")) {
                                if (mSignalRService != null) {
                                    mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(mSessionManager.getMemberId(),
                                            mSessionManager.getMemberFirstName(), mOPId, mSessionManager.getMemberGender(), false));
                                }

                                // A prompt shown during the first load (isPageLoaded true) reloads
                                // without a progress dialog; a prompt raised by a SignalR
                                // broadcast (false) reloads with one.
                                loadUserProfileInfo(!isPageLoaded);
                            }
                        }
                    }, UserProfileNewActivity.this, MemberActionUtility.getMemberBlockBundleData(mSessionManager.getMemberId(), mOPId));
                } else {
                    // Refusing to unblock closes the profile, since it cannot be shown while
                    // blocked.
                    closeActivity();
                }
            }
        }, ConstantVariables.MemberActionDialogTypes.Member_Profile_block, requestThanksText, false);
    }

    /**
     * Shows/hide Block popup
     */
    private void showOtherMemberBlockPopup(String resMsg) {
        // An empty server message falls back to the "profile no longer exists" text.
        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                (Utilities.isStringNullOrEmpty(resMsg) ? getResources().getString(R.string.profile_no_longer_exist) : resMsg),
                new OnOkCancelDialogListener() {
                    public void onOkCancelClick(boolean okClicked) {
                        if (okClicked) {
                            closeActivity();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful report (MEMBER_REPORT_REQ_CODE) is acted on, by showing the report
        // success dialog.
        switch (resultCode) {
            // Results other than RESULT_OK, including a cancelled report, are ignored.
            case RESULT_OK: {
                switch (requestCode) {
                    // report user request
                    case RequestCodeTypes.MEMBER_REPORT_REQ_CODE:
                        DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_User);
                        break;
                }
            }
            break;
        }
    }
}
