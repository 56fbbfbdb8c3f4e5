/*
 * Shows and edits the signed-in member's own profile. The screen has a square photo slider with
 * nine thumbnail slots (pic order 21 for the profile picture, 1 to 8 for gallery photos), three
 * written answer cards, personality and hobby chips, three lists of profile and match-preference
 * rows, and trophies. The first visible load or a pull-to-refresh calls the profile API, stores
 * the response in mProfileInfoModel and hands it to the bind methods. Edits open other activities,
 * and their results come back through onActivityResult, which patches mProfileInfoModel, redraws
 * the affected section and passes any returned fill status to updateProfileFillTrophy. Handlers
 * that read mProfileInfoModel expect a completed load.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.constants.CustomScrollView;
import com.telleren.pyar.constants.FlowLayout;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.IconInfoModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.MemberProfileResponseModel;
import com.telleren.pyar.models.common.SuccessPhotoUploadInfo;
import com.telleren.pyar.models.common.ValTxtModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.profile.self.NewProfileInfoModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.activities.ImagePickerActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.dashboard.interfaces.OnSuccessListener;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.NewHobbiesVsTraitsActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.MemeCircularViewPagerAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileNewItemAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.CircularViewPagerHandler;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ClickableViewPager;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.FullScreenListener;
import com.telleren.pyar.ui.registrationsignin.registration.activities.SelfieCameraDefaultCamActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.SignalRUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;
import com.telleren.pyar.util.profile.self.OnTrophyUpdateListener;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;
import com.telleren.pyar.util.profile.self.TrophieClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class SelfProfileNewFragment extends BaseFragment  {

    /**
     * Host context captured in onAttach. It is cast to Activity to start child activities for
     * results and to reach the application, so the host must be an Activity whose application is a
     * PyarApplication.
     */
    private Context mContext;
    private Singleton mSingleton;
    private SessionManager mSessionManager;
    private SelfProfileServices mSelfProfileServices;
    /**
     * Parsed profile response, null until the first load returns. Click handlers, bind helpers and
     * the onActivityResult updaters dereference it without a null check, so they rely on that load
     * having finished.
     */
    private NewProfileInfoModel mProfileInfoModel;
    /**
     * Rows of the basic-info list, rebuilt by bindBasicInfo. The row click callback reads this
     * field at click time, so it sees the latest list rather than the one present when the adapter
     * was made.
     */
    private List<IconInfoModel> lstBasicInfoModel;
    /**
     * Rows of the more-questions list, built by bindMoreQuestionsInfo and handed to
     * ProfileViewUtility when a location or multi-choice result updates one of its rows.
     */
    private List<IconInfoModel> lstMoreQuestions;
    /**
     * Rows of the match-preference list, built by bindMatachPreferenceInfo and updated in place by
     * updateLocation and updateValueAdapters through matchPreferenceAdapter.
     */
    private List<IconInfoModel> lstMatchPrefInfoModel;
    private MemberPhotoServices mMemberPhotoServices;
    /**
     * Ordered photos behind both the slider and the thumbnails; each item's pic order (21 or 1 to
     * 8) ties it to one thumbnail. It is null until the profile or the photo list arrives, and it
     * is replaced by a new list on every reload.
     */
    private List<MemberPhotoModel> lstMemberPhotoModel;
    /**
     * List index of the photo the slider shows. onPageSelected updates it and onClickedImage uses
     * it to pick the photo to open full screen; slider rebuilds and uploads reset it to 0.
     */
    private int mMemberActivePhotoIndex;
    /**
     * Load guard. It is set true when the profile request starts, so repeated visibility callbacks
     * do not send a second request. It goes back to false only when a request fails before any
     * profile has loaded.
     */
    private boolean isPageLoaded;
    /**
     * Adapters of the three lists, kept in fields so result handlers can pass them to
     * ProfileViewUtility for an in-place refresh. Each stays null while its list has produced no
     * rows.
     */
    private ProfileNewItemAdapter basicInfoAdapter, moreOptionsAdapter, matchPreferenceAdapter;
    /**
     * Slider adapter, recreated by bindMemberPhotoImageSlider. The upload handlers call setItems
     * on it instead of rebuilding when it already exists.
     */
    private MemeCircularViewPagerAdapter memeCircularViewPagerAdapter;
    /**
     * Page-change handler currently attached to the slider. It is kept so a rebuild can remove it
     * before adding the new one; otherwise every reload would leave one more handler reacting to
     * page changes.
     */
    private CircularViewPagerHandler mActivePageHandler;
    /**
     * Pic order, not list index, of the thumbnail that carries the selected background. A value of
     * 0 matches no thumbnail, so clearing with 0 changes nothing. Example: selecting the photo
     * with pic order 3 sets it to 3.
     */
    private int mLastUpdatedPhotoIndex = 0;
    /**
     * Screen width in pixels, -1 until onCreateView. It sets the slider height and is passed to
     * bindLikesContent for the likes rows.
     */
    private int mScreenWidth = -1;
    /**
     * Analytics tracker taken from PyarApplication in onCreateView. It is used for screen and
     * click events and is handed to the likes binders.
     */
    private Tracker mGATracker;

    @BindView(R.id.iv_profile_pic)
    ImageView mIVProfilePic;

    @BindView(R.id.iv_pic_one)
    ImageView mIVPicOne;

    @BindView(R.id.iv_pic_two)
    ImageView mIVPicTwo;

    @BindView(R.id.iv_pic_three)
    ImageView mIVPicThree;

    @BindView(R.id.iv_pic_four)
    ImageView mIVPicFour;

    @BindView(R.id.iv_pic_five)
    ImageView mIVPicFive;

    @BindView(R.id.iv_pic_six)
    ImageView mIVPicSix;

    @BindView(R.id.iv_pic_seven)
    ImageView mIVPicSeven;

    @BindView(R.id.iv_pic_eight)
    ImageView mIVPicEight;

    @BindView(R.id.tv_your_preferred_item)
    TextView mTVYourPreferredItem;

    @BindView(R.id.iv_sp_menu)
    ImageView mIVMenu;

    @BindView(R.id.swrl_profile)
    SwipeRefreshLayout mSRLProfile;

    @BindView(R.id.tv_Latout_scrool)
    CustomScrollView mScroolView;

    @BindView(R.id.tv_sp_match_name_age_hight)
    TextView mTVNameAge;

    @BindView(R.id.tv_sp_match_location)
    TextView mTVLocation;

    @BindView(R.id.iv_verified_status)
    ImageView mIVVerifiedStatus;

    @BindView(R.id.view_empty_selfie)
    View mViewSelfie;

    @BindView(R.id.tv_describe_header)
    TextView mTVDescribeHeader;

    @BindView(R.id.iv_edit_describe)
    ImageView mIVEditDescribe;

    @BindView(R.id.tv_describe_likes_cnt)
    TextView mTVDescribeLikesCnt;

    @BindView(R.id.ll_describe_likes_view)
    LinearLayout mLLDescribeLikes;

    @BindView(R.id.rv_describe_likes)
    RecyclerView mRVDescribeLikes;

    @BindView(R.id.view_describe_border)
    View mDescribeBorder;

    @BindView(R.id.tv_favorite_header)
    TextView mTVFavoriteHeader;

    @BindView(R.id.iv_edit_favorites)
    ImageView mIVEditFavorites;

    @BindView(R.id.tv_favorite_likes_cnt)
    TextView mTVFavoriteLikesCnt;

    @BindView(R.id.ll_favorite_likes_view)
    LinearLayout mLLfavoriteLikes;

    @BindView(R.id.rv_favorite_likes)
    RecyclerView mRVFavoriteLikes;

    @BindView(R.id.view_favorite_border)
    View mFavoriteBorder;


    @BindView(R.id.tv_strongly_header)
    TextView mTVStronglyHeader;

    @BindView(R.id.iv_edit_strongly)
    ImageView mIVEditStrongly;

    @BindView(R.id.tv_strongly_likes_cnt)
    TextView mTVStronglyLikesCnt;

    @BindView(R.id.ll_strongly_likes_view)
    LinearLayout mLLStronglyLikes;

    @BindView(R.id.rv_strongly_likes)
    RecyclerView mRVStronglyLikes;

    @BindView(R.id.view_strongly_border)
    View mStronglyBorder;

    @BindView(R.id.tv_personality_header)
    TextView mTVPersonalityHeader;

    @BindView(R.id.tv_add_personality)
    TextView mTVAddPersonality;

    @BindView(R.id.fl_personality)
    FlowLayout mFLPersonality;

    @BindView(R.id.view_personality_border)
    View mPersonalityBorder;

    @BindView(R.id.tv_hobbies_header)
    TextView mTVHobbiesHeader;

    @BindView(R.id.tv_add_hobbies)
    TextView mTVAddHobbies;

    @BindView(R.id.fl_hobbies)
    FlowLayout mFLHobbies;

    @BindView(R.id.view_hobbies_border)
    View mHobbiesBorder;

    @BindView(R.id.ll_take_selfie)
    LinearLayout mLLTakeSelfie;

    @BindView(R.id.ll_write_desribe)
    LinearLayout mLLWriteDesribe;

    @BindView(R.id.ll_write_favorite)
    LinearLayout mLLWriteFavorite;

    @BindView(R.id.ll_write_strongly)
    LinearLayout mLLWriteStrongly;

    @BindView(R.id.tv_describe_content)
    TextView mTVDescribeContent;

    @BindView(R.id.tv_favorite_content)
    TextView mTVFavoriteContent;

    @BindView(R.id.tv_strongly_content)
    TextView mTVStronglyContent;

    @BindView(R.id.rv_basics)
    RecyclerView mRVBasicsInfo;

    @BindView(R.id.rv_more_questions)
    RecyclerView mRVMoreQuestions;

    @BindView(R.id.rv_your_preferred)
    RecyclerView mRVYourPreffered;

    @BindView(R.id.tv_empty_describre)
    TextView mTVEmptyDescribeHeader;

    @BindView(R.id.tv_empty_favorite)
    TextView mTVEmptyFavoriteHeader;

    @BindView(R.id.tv_empty_strongly)
    TextView mTVEmptyStronglyHeader;

    @BindView(R.id.rl_layout)
    RelativeLayout mRLProfile;

    @BindView(R.id.rl_all_images)
    RelativeLayout mRLAllImageViews;

    @BindView(R.id.cv_empty_self_describre)
    RelativeLayout mCVEmptySelfDescribe;

    @BindView(R.id.cv_empty_self_favorite)
    RelativeLayout mCVEmptySelfFavorite;

    @BindView(R.id.cv_empty_strongly)
    RelativeLayout mCVEmptySelfStrongly;

    @BindView(R.id.cv_empty_personality)
    RelativeLayout mCVEmptySelfPersonality;

    @BindView(R.id.cv_empty_hobbies)
    RelativeLayout mCvEmptySelfHobbies;

    @BindView(R.id.rl_filled_describe)
    RelativeLayout mRLFilledDescribe;

    @BindView(R.id.rl_filled_favorite)
    RelativeLayout mRLFilledfavorite;

    @BindView(R.id.rl_filled_strongly)
    RelativeLayout mRLFilledStrongly;

    @BindView(R.id.rl_filled_personality)
    RelativeLayout mRLFilledPersonality;

    @BindView(R.id.rl_filled_hobbies)
    RelativeLayout mRLFilledHobbies;

    @BindView(R.id.rv_trophies)
    RecyclerView mRVTrophies;

    /**
     * Photo slider; onCreateView sets its height to the screen width so the image area is square.
     */
    @BindView(R.id.cvp_sp_image_slider)
    ClickableViewPager mCVProfile;

    @BindView(R.id.iv_sp_more_questions)
    ImageView mIVMoreQuesGotIcon;

    @BindView(R.id.iv_sp_match_preference)
    ImageView mIVMatchPrefGotIcon;

    /**
     * Animated loader shown while the profile request is in flight and hidden again in both of its
     * callbacks.
     */
    @BindView(R.id.gif_loader)
    GifImageView mGifImageView;

    // signals
    private SignalRService mSignalRService;
    /**
     * True from onServiceConnected until an unbind or a disconnect; stopSignalRConnections unbinds
     * only while it is true.
     */
    private boolean mBound;
    /**
     * Receiver currently registered for the SignalR broadcasts, or null after
     * unregisterSelfProfileReceiver has run.
     */
    private SignalRSelfProfileServiceReceiver mSignalRSelfProfileServiceReceiver;
    private OnSuccessListener onSuccessListener;

    /**
     * Pic order of the last tapped photo slot, -1 before any tap. openImagePicker and the
     * REQUEST_CODE_PIC_IMAGE result read it: 21 goes to the profile-picture upload, any other
     * value to a gallery upload into that slot.
     */
    private int mLastSelectedImage = -1;

    /**
     * Stores the context before onCreateView runs, because onCreateView needs it for the tracker,
     * the services and the session.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The order matters here. Views are bound before initializeView touches them, and the slider
     * is sized only after binding. Example: on a 1080-pixel-wide screen the slider becomes 1080
     * pixels tall, and 1080 is kept in mScreenWidth for later binds.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_self_profile_view, container, false);
        ButterKnife.bind(this, view);
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
        // The screen view is reported here and again each time setUserVisibleHint marks the page
        // visible.
        PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker,getResources().getString(R.string.fa_sp_view_mode_page));

        // This only sets up the views and helpers; the profile data is requested later by
        // setUserVisibleHint or by pull-to-refresh.
        initializeView();
        // The receiver is unregistered in stopSignalRConnections, or here when a recreated view
        // registers a new one.
        bindSignalRSelfProfileReceiverService();
        DisplayMetrics displayMetrics = Objects.requireNonNull(getActivity()).getResources().getDisplayMetrics();
        // WRAP_CONTENT for both sides, after which the height is replaced by the screen width two
        // lines below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mScreenWidth = displayMetrics.widthPixels;
        layoutParams.height = mScreenWidth;
        mCVProfile.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Creates the helpers and empty row lists, attaches vertical layout managers to the three
     * lists, writes the two chip headers and wires every click target to this fragment. Nothing
     * here sends a profile request.
     */
    private void initializeView() {
        mSingleton = Singleton.getInstance();
        mSessionManager = new SessionManager(mContext);
        lstMoreQuestions = new ArrayList<>();
        lstBasicInfoModel = new ArrayList<>();
        lstMatchPrefInfoModel = new ArrayList<>();
        // Starts a background fetch of the dropdown data when the cached copy lacks any part. The
        // returned value is ignored here; later callers of checkAllDDLData read whatever has been
        // cached by then.
        checkAllDDLData();

        mRVBasicsInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRVMoreQuestions.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRVYourPreffered.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSelfProfileServices = new SelfProfileServices(mContext);
        mMemberPhotoServices = new MemberPhotoServices(mContext);

        mTVHobbiesHeader.setText("My Hobbies");
        // The span from ProfileViewUtility.spanable is appended after the header text, the same
        // way the three question headers are built in the card bind methods.
        mTVHobbiesHeader.append(ProfileViewUtility.spanable(mContext));
        mTVPersonalityHeader.setText("My Personality");
        mTVPersonalityHeader.append(ProfileViewUtility.spanable(mContext));

        // default Listeners
        mIVMenu.setOnClickListener(this);
        mTVAddHobbies.setOnClickListener(this);
        mTVAddPersonality.setOnClickListener(this);
        mLLTakeSelfie.setOnClickListener(this);
        mLLWriteDesribe.setOnClickListener(this);
        mLLWriteFavorite.setOnClickListener(this);
        mLLWriteStrongly.setOnClickListener(this);
        mTVYourPreferredItem.setOnClickListener(this);
        mIVProfilePic.setOnClickListener(this);
        mIVPicOne.setOnClickListener(this);
        mIVPicTwo.setOnClickListener(this);
        mIVPicThree.setOnClickListener(this);
        mIVPicFour.setOnClickListener(this);
        mIVPicFive.setOnClickListener(this);
        mIVPicSix.setOnClickListener(this);
        mIVPicSeven.setOnClickListener(this);
        mIVPicEight.setOnClickListener(this);
        mIVEditDescribe.setOnClickListener(this);
        mIVEditStrongly.setOnClickListener(this);
        mIVEditFavorites.setOnClickListener(this);
        mIVMatchPrefGotIcon.setOnClickListener(this);
        mIVMoreQuesGotIcon.setOnClickListener(this);
        // Refresh Layout
        mSRLProfile.setVisibility(View.VISIBLE);
        mSRLProfile.setColorSchemeColors(mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.icon_female_bg_color),
                mContext.getResources().getColor(R.color.textVoieletSelectedColor));
        // A pull sets isRefreshing, which lets loadSelfProfileData pass its isPageLoaded guard and
        // send the request again.
        mSRLProfile.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSelfProfileData();
            }
        });
    }

    /**
     * Returns the cached dropdown data at once. When the model or any of its five sections is
     * null, it also requests a fresh copy, which arrives later through the callback and is stored
     * only if non-null. The first call can therefore still return null or an incomplete model.
     */
    private AllDDLDataModel checkAllDDLData() {
        if (mSingleton.getAllDDLDataModel() == null || mSingleton.getAllDDLDataModel().getPtData() == null ||
                mSingleton.getAllDDLDataModel().getLifeStyleData() == null || mSingleton.getAllDDLDataModel().getHbyData() == null ||
                mSingleton.getAllDDLDataModel().getAppearanceData() == null || mSingleton.getAllDDLDataModel().getAboutmeData() == null)
            Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                @Override
                public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDLDataModel) {
                    if (allDDLDataModel != null)
                        mSingleton.setAllDDLDataModel(allDDLDataModel);
                }
            });
        return mSingleton.getAllDDLDataModel();
    }

    /**
     * Reports the resume to PyarApplication, then retries any trophy dialog that was queued while
     * the screen was not visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        PyarApplication.activityResumed();
        showTrophyDialog();
    }

    /**
     * Counterpart of onResume. showTrophyDialog reads PyarApplication.isActivityVisible before
     * opening anything.
     */
    @Override
    public void onPause() {
        super.onPause();
        PyarApplication.activityPaused();
    }

    /**
     * Binds the SignalR service each time the fragment starts. mSignalRService stays null until
     * onServiceConnected, so the code that uses it checks for null first.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindSignalRServiceSender();
    }

    /**
     * Releases the receiver and the service binding when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSignalRConnections();
    }

    /**
     * Returns true when camera and storage permissions are both held, or below API 23, where there
     * are no runtime prompts. Otherwise it requests only the missing ones under
     * RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION and
     * returns false; the camera then opens from onRequestPermissionsResult.
     */
    private boolean isPermissionsGranted() {
        // Stays true below API 23, where the listed permissions need no runtime prompt.
        boolean isGranted = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+

            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // If both permissions are missing, one prompt asks for both. Otherwise exactly one
                // is missing, because the outer test passed, so exactly one of the two single
                // requests below runs.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION);
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION);
                    }

                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION);
                    }
                }
                // False while any prompt is pending, so the caller does not open the camera now.
                isGranted = false;
            }
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The request code must match the one used in isPermissionsGranted.
        switch (requestCode) {
            case RequestCodeTypes.REQUEST_CODE_CAMERA_ACCESS_PERMISSION:

                // Re-reads the live permission state instead of grantResults, so the outcome is
                // the same whichever of the three possible requests was answered.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The same checks as the take-selfie tap: a camera must exist and a front
                    // camera must be present before SelfieCameraDefaultCamActivity opens. Its
                    // photo returns under REQUEST_CODE_SELFI_IMAGE.
                    if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        if (ImagePickerUtility.hasFrontCamera()) {
                            Intent mCameraIntent = new Intent(mContext, SelfieCameraDefaultCamActivity.class);
                            mCameraIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.VALUE.name(),
                                    ConstantVariables.ProfilePageValuesKeys.ON_ProfileUpdate.name());
                            ((Activity) mContext).startActivityForResult(mCameraIntent, RequestCodeTypes.REQUEST_CODE_SELFI_IMAGE);
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.front_camera));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.camera_not_found));
                    }
                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Utilities.checkAndRedirectUserToAppSettingsPage(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            mContext.getResources().getString(R.string.combine_permission));
                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Utilities.checkAndRedirectUserToAppSettingsPage(getActivity(), Manifest.permission.CAMERA,
                            mContext.getResources().getString(R.string.require_camera_access_permissions));
                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Utilities.checkAndRedirectUserToAppSettingsPage(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            mContext.getResources().getString(R.string.require_photo_upload_permissions));
                }
                return;
        }
    }

    /**
     * Handles taps on every view registered in initializeView, chosen by view id. Several branches
     * read mProfileInfoModel, so they need a loaded profile.
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sp_menu:
                Utilities.showHideNavigationMenu(mContext);
                break;
            // Opens the chip picker for hobbies with the current choices preselected through their
            // ids; "Selected" -1 marks no single item. The result returns under
            // REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS and reaches updateValueAdapters with the
            // MyHobbies type.
            case R.id.tv_add_hobbies:
                Intent mHobbiesIntent = new Intent(mContext, NewHobbiesVsTraitsActivity.class);
                mHobbiesIntent.putExtra("subs", ConstantVariables.DefaultDropDownsType.MyHobbies);
                mHobbiesIntent.putExtra("Selected", -1);
                mHobbiesIntent.putExtra("SelectedItems", ProfileViewUtility.getSelectedIds(mProfileInfoModel.getPrInfoModel()
                        .getPrHobbiesModel().getSelected()));
                ((Activity) mContext).startActivityForResult(mHobbiesIntent, RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS);
                break;
            // Same flow as hobbies, with the MYPersonality type and the current personality
            // selection.
            case R.id.tv_add_personality:
                Intent mPersonalityIntent = new Intent(mContext, NewHobbiesVsTraitsActivity.class);
                mPersonalityIntent.putExtra("subs", ConstantVariables.DefaultDropDownsType.MYPersonality);
                mPersonalityIntent.putExtra("Selected", -1);
                mPersonalityIntent.putExtra("SelectedItems", ProfileViewUtility.getSelectedIds(mProfileInfoModel.getPrInfoModel()
                        .getPrPersonalityTraitsModel().getSelected()));
                ((Activity) mContext).startActivityForResult(mPersonalityIntent, RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS);
                break;

            case R.id.iv_profile_pic:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                        mContext.getResources().getString(R.string.fa_sp_view_mode_profile_pic),mContext.getResources().getString(R.string.fa_sp_view_mode_profile_pic),
                        mContext.getResources().getString(R.string.fa_sp_view_mode_page));
                // With a profile picture, the tap only moves the slider to it through
                // galleryImageClick. Without one, it records slot 21 and opens the picker in
                // profile-picture mode.
                if (mSessionManager.getMemberProfilePicExist())
                    galleryImageClick(21);
                else {
                    mLastSelectedImage = 21;
                    openImagePicker();
                }
                break;
            case R.id.iv_pic_one:
                // Only slot 1 logs an analytics event; slots 2 to 8 go straight to
                // galleryImageClick.
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,mGATracker,
                        mContext.getResources().getString(R.string.fa_sp_view_mode_gallery_pic), mContext.getResources().getString(R.string.fa_sp_view_mode_gallery_pic),
                        mContext.getResources().getString(R.string.fa_sp_view_mode_page));
                galleryImageClick(1);
                break;
            case R.id.iv_pic_two:
                galleryImageClick(2);
                break;
            case R.id.iv_pic_three:
                galleryImageClick(3);
                break;
            case R.id.iv_pic_four:
                galleryImageClick(4);
                break;
            case R.id.iv_pic_five:
                galleryImageClick(5);
                break;
            case R.id.iv_pic_six:
                galleryImageClick(6);
                break;
            case R.id.iv_pic_seven:
                galleryImageClick(7);
                break;
            case R.id.iv_pic_eight:
                galleryImageClick(8);
                break;
            case R.id.ll_take_selfie:
                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(),mGATracker,mContext.getResources().getString(R.string.fa_sp_view_mode_page_take_selfi),
                        mContext.getResources().getString(R.string.fa_sp_view_mode_page_take_selfi),mContext.getResources().getString(R.string.fa_sp_view_mode_page));
                // When a permission prompt is shown, isPermissionsGranted returns false and the
                // camera opens later from onRequestPermissionsResult instead.
                if (isPermissionsGranted()) {
                    if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        if (ImagePickerUtility.hasFrontCamera()) {
                            Intent mCameraIntent = new Intent(mContext, SelfieCameraDefaultCamActivity.class);
                            mCameraIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.VALUE.name(),
                                    ConstantVariables.ProfilePageValuesKeys.ON_ProfileUpdate.name());
                            ((Activity) mContext).startActivityForResult(mCameraIntent, RequestCodeTypes.REQUEST_CODE_SELFI_IMAGE);
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                    mContext.getResources().getString(R.string.front_camera));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.camera_not_found));
                    }
                }
                break;
            case R.id.iv_edit_describe:
            case R.id.ll_write_desribe:
                // The three description cards share REQUEST_CODE_MY_BIO. The "subs" extra
                // (Description_One, _Two or _Three) is what onActivityResult uses to pick the
                // card.
                Intent mDescribeOneIntent = new Intent(mContext, SelfDescribeActivity.class);
                // The editor receives the card's question and current text. Card 1 reads
                // getPrAboutDescModel, card 2 reads getPrAboutDescOne and card 3 reads
                // getPrAboutDescTwo, paired with Description_One, _Two and _Three.
                mDescribeOneIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescModel().getQstn());
                mDescribeOneIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescModel().getTxt());
                mDescribeOneIntent.putExtra("subs", ConstantVariables.ProfilePageValuesKeys.Description_One);
                ((Activity) mContext).startActivityForResult(mDescribeOneIntent, RequestCodeTypes.REQUEST_CODE_MY_BIO);
                break;
            case R.id.iv_edit_favorites:
            case R.id.ll_write_favorite:
                Intent mDescribeTwoIntent = new Intent(mContext, SelfDescribeActivity.class);
                mDescribeTwoIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescOne().getQstn());
                mDescribeTwoIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescOne().getTxt());
                mDescribeTwoIntent.putExtra("subs", ConstantVariables.ProfilePageValuesKeys.Description_Two);
                ((Activity) mContext).startActivityForResult(mDescribeTwoIntent, RequestCodeTypes.REQUEST_CODE_MY_BIO);
                break;
            case R.id.iv_edit_strongly:
            case R.id.ll_write_strongly:
                Intent mDescribeThreeIntent = new Intent(mContext, SelfDescribeActivity.class);
                mDescribeThreeIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.QUSTION.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo().getQstn());
                mDescribeThreeIntent.putExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name(),
                        mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo().getTxt());
                mDescribeThreeIntent.putExtra("subs", ConstantVariables.ProfilePageValuesKeys.Description_Three);
                ((Activity) mContext).startActivityForResult(mDescribeThreeIntent, RequestCodeTypes.REQUEST_CODE_MY_BIO);
                break;
            // Both info icons open the same dialog type with different text resources; nothing is
            // edited.
            case R.id.iv_sp_match_preference:
                DialogUtilities.showMatchPreferenceInfoDialog(mContext,
                        mContext.getResources().getString(R.string.optional_match_preferences),
                        mContext.getResources().getString(R.string.head_match_pref));
                break;
            case R.id.iv_sp_more_questions:
                DialogUtilities.showMatchPreferenceInfoDialog(mContext,
                        mContext.getResources().getString(R.string.optional_more_questn),
                        mContext.getResources().getString(R.string.head_more_quen));
                break;
        }
    }

    /**
     * Records the tapped slot for openImagePicker and the upload result. If a photo already has
     * that pic order, the slider moves to its list index plus one; otherwise the picker opens.
     * Example: slot 3 found at list index 2 gives setCurrentItem(3).
     */
    private void galleryImageClick(int imageType) {
        mLastSelectedImage = imageType;

        int position = ProfileViewUtility.picPostion(imageType, lstMemberPhotoModel);
        // picPostion returns -1 when no photo in the list has the given pic order.
        if (position != -1) {
            mCVProfile.setCurrentItem(ProfileViewUtility.picPostion(imageType, lstMemberPhotoModel) + 1);
        } else
            openImagePicker();
    }

    /**
     * Sends the profile request only while attached, and only on the first load or during a
     * pull-to-refresh. On success every section is rebound from the new model. On failure an error
     * alert is shown, and the spinner and loader stop either way.
     */
    private void loadSelfProfileData() {
        if (isAdded()) {
            if (!isPageLoaded || mSRLProfile.isRefreshing()) {
                // Set before the request, so a second visibility callback during the request does
                // not start another one.
                isPageLoaded = true;
                mGifImageView.setVisibility(View.VISIBLE);
                // The request body is built from the member id held in the session.
                JSONObject mParamObject = ProfileViewUtility.getProfileInfo(mSessionManager.getMemberId());
                mSelfProfileServices.getProfileInfo(new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        // The field is replaced by whatever model arrives, including one whose
                        // status is false.
                        mProfileInfoModel = (NewProfileInfoModel) model;
                        if (mProfileInfoModel != null && mProfileInfoModel.getStatus()) {
                            // set Session values
                            mSingleton.setLstAboutDesc1(new ArrayList<>());
                            mSingleton.setLstAboutDesc2(new ArrayList<>());
                            mSingleton.setLstAboutDesc3(new ArrayList<>());
                            ProfileViewUtility.updateMemberSessionInfo(mProfileInfoModel, mSessionManager);
                            // Bind Data
                            bindProfileInformation(mProfileInfoModel.getPrInfoModel());
                            bindMatchPreferenceInfo(mProfileInfoModel.getMpInfoModel());
                            // A non-empty first-time list opens the first-time trophy dialog,
                            // which is queued if the screen is not visible.
                            if (mProfileInfoModel.getAlertUsers().getFtPopInfo() != null && mProfileInfoModel.getAlertUsers().getFtPopInfo().size() > 0)
                                showTrophy(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.FIRST_TIME_TROPHY, mProfileInfoModel.getAlertUsers()
                                        .getFtPopInfo(), true);
                            // The profile container is made visible only after a successful load.
                            mRLProfile.setVisibility(View.VISIBLE);
                        } else {
                            // Shows the server's resMsg when present and the generic issue text
                            // otherwise; a null model also falls back to the generic text.
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                                    mProfileInfoModel != null && !Utilities.isStringNullOrEmpty(mProfileInfoModel.getResMsg()) ? mProfileInfoModel.getResMsg() :
                                            getString(R.string.experience_issues));
                        }
                        if (mSRLProfile.isRefreshing()) {
                            mSRLProfile.setRefreshing(false);
                        }
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        mGifImageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        if (mSRLProfile.isRefreshing()) {
                            mSRLProfile.setRefreshing(false);
                        }
                        // After a good load, a failed refresh keeps the old data and the guard.
                        // Only a failure with no profile yet clears the guard, so the next
                        // visibility callback tries again.
                        if (mProfileInfoModel == null)
                            isPageLoaded = false;

                        mGifImageView.setVisibility(View.GONE);
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        DialogUtilities.showAPIErrorAlert(mContext, error);

                    }
                }, mParamObject);
            }
        }
    }

    /**
     * Fills the header and every profile section from one response. The photos and slider come
     * first, then the name line, fill trophy, location, selfie state, the three cards, the chips,
     * the two profile lists and the trophy row.
     */
    private void bindProfileInformation(final NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo) {

        // The third argument is passed as null here, as at every other call to
        // getProfileAndGalleryPhotos in this class.
        lstMemberPhotoModel = ImageFullScreenUtility.getProfileAndGalleryPhotos(mProfileSelfInfo.getPrMemberPhotosModel(),
                mSessionManager, null);
        bindMemberPhotoImageSlider();
        ProfileViewUtility.bindNameAgeHeight(mContext, mSessionManager, mTVNameAge, mProfileSelfInfo.getFirstName(),
                mProfileSelfInfo.getAge(), mProfileSelfInfo.getPrHeightModel());

        // Trophies
        updateProfileFillTrophy(ProfileViewUtility.updateValues(mProfileSelfInfo.getProfileMinFillFields() != null ?
                mProfileSelfInfo.getProfileMinFillFields() : false, mProfileSelfInfo.getProfileMinFillFields_Txt()));

        // The location reads "city, state"; with no location model the line is hidden.
        if (mProfileSelfInfo.getPrLocationInfoModel() != null)
            mTVLocation.setText(mProfileSelfInfo.getPrLocationInfoModel().getCityName() + ", " +
                    mProfileSelfInfo.getPrLocationInfoModel().getStateName());
        else
            mTVLocation.setVisibility(View.GONE);
        // Selfie status 9 or 2 shows the empty-selfie prompt and hides the badge. Status 1 hides
        // the prompt and shows the badge. Any other value hides the prompt and leaves the badge as
        // it was.
        if (mProfileSelfInfo.getSelfieModStatus() == 9 || mProfileSelfInfo.getSelfieModStatus() == 2) {
            mViewSelfie.setVisibility(View.VISIBLE);
            mIVVerifiedStatus.setVisibility(View.GONE);
        } else {
            if (mProfileSelfInfo.getSelfieModStatus() == 1)
                mIVVerifiedStatus.setVisibility(View.VISIBLE);
            mViewSelfie.setVisibility(View.GONE);
        }
        bindAboutDescribeInfo(mProfileSelfInfo);
        bindFavoriteInfo(mProfileSelfInfo);
        bindStrngltBelivInfo(mProfileSelfInfo);
        // bindMyPersonality runs before bindMyHobbies and sets its border from the hobbies empty
        // card, so on this pass it reads the visibility left by the previous bind or by the
        // layout.
        bindMyPersonality();
        bindMyHobbies();
        bindBasicInfo(mProfileSelfInfo);
        bindMoreQuestionsInfo(mContext, mProfileSelfInfo);
        // Tapping a trophy opens its dialog through showTrophy with the type, list and done flag
        // that the trophy adapter reports.
        ProfileViewUtility.bindTrophies(mContext, mRVTrophies, mProfileSelfInfo.getPrTrophiesModel(), new TrophieClickListener() {
            @Override
            public void OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES types, List<String> trophiesList,
                                                   boolean isDone) {
                showTrophy(types, trophiesList, isDone);
            }
        });
    }

    /**
     * Writes the preferred-item text, then the list. The text reads
     * mProfileInfoModel.getMpInfoModel while the list uses the parameter; the profile load passes
     * that same object.
     */
    private void bindMatchPreferenceInfo(NewProfileInfoModel.MatchPreferenceInfoModel matchPreferenceInfoModel) {
        ProfileViewUtility.bindUpdatePrefenceValues(mContext, mSingleton, mSessionManager, checkAllDDLData(),
                mProfileInfoModel.getMpInfoModel(), mTVYourPreferredItem, new OnTrophyUpdateListener() {
                    @Override
                    public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                        updateProfileFillTrophy(profileResponseModel);
                    }
                });
        bindMatachPreferenceInfo(matchPreferenceInfoModel);
    }

    /**
     * Applies a fill-status response in two steps. First, the service is told the status when it
     * is bound. Locally, only a change redraws the trophy row, and a change to true also opens the
     * profile-complete dialog. Example: local false and response true redraws and shows the
     * dialog; local true and response false only redraws; equal values do nothing locally.
     */
    private void updateProfileFillTrophy(MemberProfileResponseModel memberProfileResponseModel) {
        if (memberProfileResponseModel != null) {
            // Skipped while the service is not yet connected; the local update below still runs.
            if (memberProfileResponseModel.getTrophy_profilefill_enable() != null && mSignalRService != null) {
                mSignalRService.updateProfilefillStatus(memberProfileResponseModel.getTrophy_profilefill_enable(),
                        memberProfileResponseModel.getProfileMinFillFields_Txt());
            }
            if (memberProfileResponseModel.getTrophy_profilefill_enable() != null && mProfileInfoModel.getPrInfoModel()
                    .getPrTrophiesModel().getProfileFill().getStatus() != memberProfileResponseModel.getTrophy_profilefill_enable()) {
                mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getProfileFill().
                        setStatus(memberProfileResponseModel.getTrophy_profilefill_enable());
                ProfileViewUtility.bindTrophies(mContext, mRVTrophies, mProfileInfoModel.getPrInfoModel()
                        .getPrTrophiesModel(), new TrophieClickListener() {
                    @Override
                    public void OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES types, List<String> trophyList,
                                                           boolean selected) {
                        showTrophy(types, trophyList, selected);
                    }
                });
                if (mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getProfileFill().getStatus())
                    showTrophy(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.PROFILE_COMPLETE_TROPHY, null,
                            mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getProfileFill().getStatus());
            }
        }
    }

    /**
     * Builds the basic-info rows from the profile and the icon array. An empty result keeps
     * whatever adapter was set before. Row taps go to ProfileViewUtility.clickAndUpdateView with
     * the profile model, and any fill-status change it reports reaches updateProfileFillTrophy.
     */
    private void bindBasicInfo(final NewProfileInfoModel.ProfileInformationModel profileInformationModel) {
        lstBasicInfoModel = ProfileViewUtility.getBasicInfoModelList(mContext, profileInformationModel,
                mContext.getResources().obtainTypedArray(R.array.aboutme_icons_array));
        if (lstBasicInfoModel != null && lstBasicInfoModel.size() > 0) {
            basicInfoAdapter = new ProfileNewItemAdapter(mContext, lstBasicInfoModel,
                    ConstantVariables.ProfileItemType.BASIC_INFO, ConstantVariables.ProfileItemType.SELF_PROFILE,
                    new ProfileNewItemAdapter.OnProfileItemClickListener() {
                        @Override
                        public void onItemClick(int position, IconInfoModel iconInfoModel) {
                            if (lstBasicInfoModel.size() >= position) {
                                ProfileViewUtility.clickAndUpdateView(mContext, lstBasicInfoModel, mTVNameAge, position,
                                        checkAllDDLData(), mSessionManager, iconInfoModel, basicInfoAdapter, ConstantVariables.ProfileItemType.BASIC_INFO,
                                        profileInformationModel, null, new OnTrophyUpdateListener() {
                                            @Override
                                            public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                                                updateProfileFillTrophy(profileResponseModel);
                                            }
                                        });
                            }
                        }
                    });
            mRVBasicsInfo.setAdapter(basicInfoAdapter);
        }
    }

    /**
     * Same shape as bindBasicInfo, for the more-questions list. The parameter mContext shadows the
     * field; the caller passes the field, so both are the same context.
     */
    private void bindMoreQuestionsInfo(final Context mContext, final NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo) {
        lstMoreQuestions = ProfileViewUtility.getMoreQuesionsInfo(mContext, mProfileSelfInfo, mContext.getResources()
                .obtainTypedArray(R.array.more_questions_info_array));
        if (lstMoreQuestions != null && lstMoreQuestions.size() > 0) {
            moreOptionsAdapter = new ProfileNewItemAdapter(mContext, lstMoreQuestions,
                    ConstantVariables.ProfileItemType.MORE_QUESTS, ConstantVariables.ProfileItemType.SELF_PROFILE,
                    new ProfileNewItemAdapter.OnProfileItemClickListener() {
                        @Override
                        public void onItemClick(int position, IconInfoModel iconInfoModel) {
                            if (lstMoreQuestions.size() >= position) {
                                ProfileViewUtility.clickAndUpdateView(mContext, lstMoreQuestions, mTVNameAge, position,
                                        checkAllDDLData(), mSessionManager, iconInfoModel, moreOptionsAdapter, ConstantVariables.ProfileItemType.MORE_QUESTS,
                                        mProfileSelfInfo, null, new OnTrophyUpdateListener() {
                                            @Override
                                            public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                                                updateProfileFillTrophy(profileResponseModel);
                                            }
                                        });
                            }
                        }
                    });
            mRVMoreQuestions.setAdapter(moreOptionsAdapter);
        }
    }

    /**
     * Rows use the BASIC_INFO layout type, but taps are tagged MATCH_PREFERE and pass the
     * match-preference model with a null profile model, the reverse of the two profile lists.
     */
    private void bindMatachPreferenceInfo(final NewProfileInfoModel.MatchPreferenceInfoModel matchPreferenceInfoModel) {
        lstMatchPrefInfoModel = ProfileViewUtility.getMatachPreferenceInfo(mContext, matchPreferenceInfoModel,
                mContext.getResources().obtainTypedArray(R.array.match_preferences_info));
        if (lstMatchPrefInfoModel != null && lstMatchPrefInfoModel.size() > 0) {
            matchPreferenceAdapter = new ProfileNewItemAdapter(mContext, lstMatchPrefInfoModel,
                    ConstantVariables.ProfileItemType.BASIC_INFO, ConstantVariables.ProfileItemType.SELF_PROFILE,
                    new ProfileNewItemAdapter.OnProfileItemClickListener() {
                        @Override
                        public void onItemClick(int position, IconInfoModel iconInfoModel) {
                            if (lstMatchPrefInfoModel.size() >= position) {
                                ProfileViewUtility.clickAndUpdateView(mContext, lstMatchPrefInfoModel, mTVNameAge, position,
                                        checkAllDDLData(), mSessionManager, iconInfoModel, matchPreferenceAdapter, ConstantVariables.ProfileItemType.MATCH_PREFERE,
                                        null, matchPreferenceInfoModel, new OnTrophyUpdateListener() {
                                            @Override
                                            public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                                                updateProfileFillTrophy(profileResponseModel);
                                            }
                                        });
                            }
                        }
                    });
            mRVYourPreffered.setAdapter(matchPreferenceAdapter);
        }
    }

    /**
     * First card. A non-empty question fills both headers and shows the edit icon. The filled view
     * appears only when the status is true and the text is non-empty; otherwise the empty card
     * shows. Likes are bound only when likes data exists, and the border ends hidden on every
     * path.
     */
    private void bindAboutDescribeInfo(NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo) {
        if (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescModel().getQstn())) {
            mTVDescribeHeader.setText(mProfileSelfInfo.getPrAboutDescModel().getQstn());
            mTVDescribeHeader.append(ProfileViewUtility.spanable(mContext));
            mTVEmptyDescribeHeader.setText(mProfileSelfInfo.getPrAboutDescModel().getQstn());
            mIVEditDescribe.setVisibility(View.VISIBLE);
        }
        if (mProfileSelfInfo.getPrAboutDescModel() != null && mProfileSelfInfo.getPrAboutDescModel().getStatus() && !Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescModel().getTxt())) {
            mTVDescribeContent.setText(mProfileSelfInfo.getPrAboutDescModel().getTxt());
            mDescribeBorder.setVisibility(View.VISIBLE);
            mRLFilledDescribe.setVisibility(View.VISIBLE);
            mCVEmptySelfDescribe.setVisibility(View.GONE);
            mIVEditDescribe.setVisibility(View.VISIBLE);
            if (mProfileSelfInfo.getPrAboutDescModel().getAboutLikes() != null)
                ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLDescribeLikes, mTVDescribeLikesCnt, mRVDescribeLikes,
                        mProfileSelfInfo.getPrAboutDescModel(), ConstantVariables.ProfilePageValuesKeys.Description_One, mSessionManager,
                        mScreenWidth);
        } else {
            mCVEmptySelfDescribe.setVisibility(View.VISIBLE);
        }
        mDescribeBorder.setVisibility(View.GONE);
    }

    /**
     * Second card, the same pattern as bindAboutDescribeInfo, reading getPrAboutDescOne and
     * tagging its likes Description_Two.
     */
    private void bindFavoriteInfo(NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo) {
        if (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescOne().getQstn())) {
            mTVFavoriteHeader.setText(mProfileSelfInfo.getPrAboutDescOne().getQstn());
            mTVFavoriteHeader.append(ProfileViewUtility.spanable(mContext));
            mTVEmptyFavoriteHeader.setText(mProfileSelfInfo.getPrAboutDescOne().getQstn());
            mIVEditFavorites.setVisibility(View.VISIBLE);
        }
        if (mProfileSelfInfo.getPrAboutDescModel() != null && mProfileSelfInfo.getPrAboutDescOne().getStatus() && !Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescOne().getTxt())) {
            mTVFavoriteContent.setText(mProfileSelfInfo.getPrAboutDescOne().getTxt());
            mFavoriteBorder.setVisibility(View.VISIBLE);
            mRLFilledfavorite.setVisibility(View.VISIBLE);
            mCVEmptySelfFavorite.setVisibility(View.GONE);
            mIVEditFavorites.setVisibility(View.VISIBLE);
            if (mProfileSelfInfo.getPrAboutDescOne().getAboutLikes() != null)
                ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLfavoriteLikes, mTVFavoriteLikesCnt, mRVFavoriteLikes,
                        mProfileSelfInfo.getPrAboutDescOne(), ConstantVariables.ProfilePageValuesKeys.Description_Two, mSessionManager,
                        mScreenWidth);
        } else {
            mCVEmptySelfFavorite.setVisibility(View.VISIBLE);
        }
        mFavoriteBorder.setVisibility(View.GONE);
    }

    /**
     * Third card, the same pattern, reading getPrAboutDescTwo and tagging its likes
     * Description_Three.
     */
    private void bindStrngltBelivInfo(NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo) {
        if (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescTwo().getQstn())) {
            mTVStronglyHeader.setText(mProfileSelfInfo.getPrAboutDescTwo().getQstn());
            mTVStronglyHeader.append(ProfileViewUtility.spanable(mContext));
            mTVEmptyStronglyHeader.setText(mProfileSelfInfo.getPrAboutDescTwo().getQstn());
            mIVEditStrongly.setVisibility(View.VISIBLE);
        }
        if (mProfileSelfInfo.getPrAboutDescModel() != null && mProfileSelfInfo.getPrAboutDescTwo().getStatus() && !Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrAboutDescTwo().getTxt())) {
            mTVStronglyContent.setText(mProfileSelfInfo.getPrAboutDescTwo().getTxt());
            mStronglyBorder.setVisibility(View.VISIBLE);
            mRLFilledStrongly.setVisibility(View.VISIBLE);
            mCVEmptySelfStrongly.setVisibility(View.GONE);
            mIVEditStrongly.setVisibility(View.VISIBLE);
            if (mProfileSelfInfo.getPrAboutDescTwo().getAboutLikes() != null)
                ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLStronglyLikes, mTVStronglyLikesCnt, mRVStronglyLikes,
                        mProfileSelfInfo.getPrAboutDescTwo(), ConstantVariables.ProfilePageValuesKeys.Description_Three, mSessionManager,
                        mScreenWidth);
        } else {
            mCVEmptySelfStrongly.setVisibility(View.VISIBLE);
        }
        mStronglyBorder.setVisibility(View.GONE);
    }

    /**
     * Redraws the personality chips. First it removes the first EMPTY_ADD_MORE entry, if any, from
     * the selection; the loop stops right after the removal, so the shifted indexes are never
     * read. Chips show only when the status is true and entries remain. A confirmed change from
     * the chip dialog redraws the section.
     */
    private void bindMyPersonality() {
        if (mFLPersonality != null)
            mFLPersonality.removeAllViews();
        if (mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().getSelected().size() > 0) {
            for (int i = 0; i < mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().getSelected().size(); i++) {
                if (mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().getSelected().get(i).getId() == ConstantVariables.EMPTY_ADD_MORE) {
                    mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().getSelected().remove(i);
                    break;
                }
            }
        }
        if (mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel() != null && mProfileInfoModel.getPrInfoModel()
                .getPrPersonalityTraitsModel().getStatus() && mProfileInfoModel.getPrInfoModel()
                .getPrPersonalityTraitsModel().getSelected().size() > 0) {
            ProfileViewUtility.bindHobbiesVsPersonalityTrais(mContext, mSessionManager,
                    ConstantVariables.DefaultDropDownsType.MYPersonality, mFLPersonality, mProfileInfoModel.getPrInfoModel()
                            .getPrPersonalityTraitsModel(), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClicked) {
                            if (isOkClicked)
                                bindMyPersonality();
                        }
                    }, new OnTrophyUpdateListener() {
                        @Override
                        public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                            updateProfileFillTrophy(profileResponseModel);
                        }
                    });
            // The personality border shows only when the hobbies section has content, that is,
            // when the hobbies empty card is gone.
            if (mCvEmptySelfHobbies.getVisibility() == View.GONE)
                mPersonalityBorder.setVisibility(View.VISIBLE);
            mFLPersonality.setVisibility(View.VISIBLE);
            mRLFilledPersonality.setVisibility(View.VISIBLE);
            mCVEmptySelfPersonality.setVisibility(View.GONE);
        } else {
            mCVEmptySelfPersonality.setVisibility(View.VISIBLE);
            mRLFilledPersonality.setVisibility(View.GONE);
            mPersonalityBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as bindMyPersonality, for the hobby chips, except that its border depends only on
     * its own content.
     */
    private void bindMyHobbies() {

        if (mFLHobbies != null)
            mFLHobbies.removeAllViews();
        if (mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().getSelected().size() > 0) {
            for (int i = 0; i < mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().getSelected().size(); i++) {
                if (mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().getSelected().get(i).getId() == ConstantVariables.EMPTY_ADD_MORE) {
                    mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().getSelected().remove(i);
                    break;
                }
            }
        }

        if (mProfileInfoModel.getPrInfoModel().getPrHobbiesModel() != null && mProfileInfoModel.getPrInfoModel()
                .getPrHobbiesModel().getStatus() && mProfileInfoModel.getPrInfoModel().getPrHobbiesModel()
                .getSelected().size() > 0) {
            ProfileViewUtility.bindHobbiesVsPersonalityTrais(mContext, mSessionManager, ConstantVariables
                            .DefaultDropDownsType.MyHobbies, mFLHobbies, mProfileInfoModel.getPrInfoModel().getPrHobbiesModel(),
                    new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClicked) {
                            if (isOkClicked)
                                bindMyHobbies();
                        }
                    }, new OnTrophyUpdateListener() {
                        @Override
                        public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                            updateProfileFillTrophy(profileResponseModel);
                        }
                    });
            mFLHobbies.setVisibility(View.VISIBLE);
            mHobbiesBorder.setVisibility(View.VISIBLE);
            mRLFilledHobbies.setVisibility(View.VISIBLE);
            mCvEmptySelfHobbies.setVisibility(View.GONE);
        } else {
            mCvEmptySelfHobbies.setVisibility(View.VISIBLE);
            mRLFilledHobbies.setVisibility(View.GONE);
            mHobbiesBorder.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads all photos. The list is replaced by an empty one before the request, so any reader
     * sees no photos until the response arrives. The slider is then rebuilt, and the session and
     * service receive the new photo info.
     */
    private void getMemberPhotos() {
        lstMemberPhotoModel = new ArrayList<>();

        mMemberPhotoServices.getMemberAllPhotos(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> models) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // The untyped listener list is cast through a raw List into MemberPhotoModel
                // items, which ImageFullScreenUtility then orders into profile and gallery photos.
                lstMemberPhotoModel = ImageFullScreenUtility.getProfileAndGalleryPhotos((List<MemberPhotoModel>) (List) models
                        , mSessionManager, null);
                bindMemberPhotoImageSlider();
                ProfileViewUtility.updateMemberPhotoInfo(mSessionManager, lstMemberPhotoModel, mSignalRService);
            }

            @Override
            public void onError(String error) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        }, mSessionManager.getMemberId());
    }

    /**
     * Rebuilds the slider and thumbnails from lstMemberPhotoModel, only while attached, because it
     * needs the child fragment manager. Steps: a new adapter, blank thumbnails, the old highlight
     * cleared, both indexes reset, the adapter attached, the page-change handler swapped, then the
     * thumbnails painted from the list.
     */
    private void bindMemberPhotoImageSlider() {
        if (isAdded()) {
            memeCircularViewPagerAdapter = new MemeCircularViewPagerAdapter(mContext, new FullScreenListener() {
                @Override
                public void onFullscreenEntered() {

                }

                @Override
                public void onFullscreenExited() {

                }

                @Override
                public void onClickedImage() {
                    // Opens full screen only when the active index is inside the list. The
                    // activity is started through getActivity().
                    if (getActivity() != null && lstMemberPhotoModel != null && mMemberActivePhotoIndex < lstMemberPhotoModel.size()) {
                        Intent mImageSliderIntent = new Intent(mContext, ImageFullScreenActivity.class);
                        mImageSliderIntent.putExtra("ImageSlider", "1");
                        mImageSliderIntent.putExtra("MemberId", mSessionManager.getMemberId());
                        mImageSliderIntent.putExtra("FirstName", mSessionManager.getMemberFirstName());
                        mImageSliderIntent.putExtra("GenderType", mSessionManager.getMemberGender());
                        mImageSliderIntent.putExtra("ImageId",
                                lstMemberPhotoModel.get(mMemberActivePhotoIndex).getMpId());
                        // The full-screen activity gets the whole list and the active photo's id.
                        // It reports changes as "photoChanged" under REQUEST_CODE_FULL_SCREEN.
                        mImageSliderIntent.putParcelableArrayListExtra("IMAGES_DATA",
                                (ArrayList) lstMemberPhotoModel);
                        getActivity().startActivityForResult(mImageSliderIntent, RequestCodeTypes.REQUEST_CODE_FULL_SCREEN);
                    }
                }

                @Override
                public void onClickedDoubleTap() {

                }

                @Override
                public void pinchZoomEntered() {

                }

            }, getChildFragmentManager(), lstMemberPhotoModel, 3);

            // The thumbnails go back to blank icons first. The old highlight is then cleared with
            // a current order of 0, which matches no thumbnail, so nothing is highlighted
            // afterwards.
            resetGalleryImages();
            updateSelectedImageBackground(mLastUpdatedPhotoIndex, 0);
            mMemberActivePhotoIndex = 0;
            mLastUpdatedPhotoIndex = 0;
            mCVProfile.removeAllViews();
            mCVProfile.setAdapter(memeCircularViewPagerAdapter);
            // The limit equals the page count, so every page stays created while swiping.
            mCVProfile.setOffscreenPageLimit(memeCircularViewPagerAdapter.getCount());
            // The listener is wrapped in a CircularViewPagerHandler built around the pager, and
            // that handler is what gets added to the pager.
            CircularViewPagerHandler mCircularViewPagerHandler = new CircularViewPagerHandler(mCVProfile);
            mCircularViewPagerHandler.setOnPageChangeListener(OnMemberPhotoPageChangeListener);
            if (mActivePageHandler != null)
                mCVProfile.removeOnPageChangeListener(mActivePageHandler);
            mActivePageHandler = mCircularViewPagerHandler;
            mCVProfile.addOnPageChangeListener(mCircularViewPagerHandler);

            // Slot 1's placeholder icon depends on whether any gallery photo exists. A photo with
            // pic order 1 then replaces it in checkAndViewGalleryPics.
            if (ProfileViewUtility.isGalleryImageExist(lstMemberPhotoModel))
                mIVPicOne.setImageResource(R.drawable.ic_add_photo);
            else
                mIVPicOne.setImageResource(R.drawable.ic_add_selected_photo);
            // To set GalleryImages and check already selected positions
            checkAndViewGalleryPics(lstMemberPhotoModel);

            // A member with a profile picture gets the highlight background behind that thumbnail.
            if (mSessionManager.getMemberProfilePicExist()) {
                Drawable imge = ContextCompat.getDrawable(mContext, R.drawable.imagehighlight);
                mIVProfilePic.setBackground(imge);
            }
        }
    }

    /**
     * Paints each photo into the thumbnail for its pic order. Orders outside 21 and 1 to 8 are
     * skipped, and two photos with the same order leave the later one shown. Slot 21 shows the add
     * icon instead when the session says no profile picture exists. The thumbnail block becomes
     * visible afterwards.
     */
    private void checkAndViewGalleryPics(List<MemberPhotoModel> lstMemberModelDDL) {
        for (MemberPhotoModel memberPhotoModel : lstMemberModelDDL) {
            switch (memberPhotoModel.getPicOrder()) {
                case 21:

                    if (mSessionManager.getMemberProfilePicExist())
                        ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVProfilePic);
                    else {
                        mIVProfilePic.setImageResource(R.drawable.ic_add_selected_photo);
                    }
                    break;
                case 1:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicOne);
                    break;
                case 2:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicTwo);
                    break;
                case 3:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicThree);
                    break;
                case 4:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicFour);
                    break;
                case 5:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicFive);
                    break;
                case 6:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicSix);
                    break;
                case 7:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicSeven);
                    break;
                case 8:
                    ProfileViewUtility.setPicture(mContext, memberPhotoModel, mIVPicEight);
                    break;
            }
        }
        mRLAllImageViews.setVisibility(View.VISIBLE);
    }

    private final ViewPager.OnPageChangeListener OnMemberPhotoPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float offset, int pixelsOffset) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page position is used directly as a list index. Moving from the photo at index 0
            // with order 21 to index 1 with order 1 clears the profile thumbnail, highlights slot
            // 1 and sets mLastUpdatedPhotoIndex to 1.
            if (position >= 0 && position < lstMemberPhotoModel.size()) {
                if (lstMemberPhotoModel != null && mMemberActivePhotoIndex != position && lstMemberPhotoModel.size() >= mMemberActivePhotoIndex) {
                    updateSelectedImageBackground(lstMemberPhotoModel.get(mMemberActivePhotoIndex).getPicOrder(),
                            lstMemberPhotoModel.get(position).getPicOrder());
                    mMemberActivePhotoIndex = position;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Pull-to-refresh is disabled while the slider is being dragged or is settling, and
            // re-enabled once it is idle, so a horizontal swipe does not start a refresh.
            enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
        }
    };

    private void enableDisableSwipeRefresh(boolean enable) {
        if (mSRLProfile != null) {
            mSRLProfile.setEnabled(enable);
        }
    }

    /**
     * Both arguments are pic orders. The first switch clears the old thumbnail; the second
     * highlights the new one and records it in mLastUpdatedPhotoIndex. Order 21 is handled only
     * when a profile picture exists, and unknown orders such as 0 do nothing in either switch.
     */
    private void updateSelectedImageBackground(int previousSlidePosition, int currentSlidePosition) {
        // Reseting Previous One
        switch (previousSlidePosition) {
            case 21:
                if (mSessionManager.getMemberProfilePicExist())
                    ProfileViewUtility.resetPreivousBackGround(mIVProfilePic);
                break;
            case 1:
                ProfileViewUtility.resetPreivousBackGround(mIVPicOne);
                break;
            case 2:
                ProfileViewUtility.resetPreivousBackGround(mIVPicTwo);
                break;
            case 3:
                ProfileViewUtility.resetPreivousBackGround(mIVPicThree);
                break;
            case 4:
                ProfileViewUtility.resetPreivousBackGround(mIVPicFour);
                break;
            case 5:
                ProfileViewUtility.resetPreivousBackGround(mIVPicFive);
                break;
            case 6:
                ProfileViewUtility.resetPreivousBackGround(mIVPicSix);
                break;
            case 7:
                ProfileViewUtility.resetPreivousBackGround(mIVPicSeven);
                break;
            case 8:
                ProfileViewUtility.resetPreivousBackGround(mIVPicEight);
                break;
        }

        //To Set and view Current One
        switch (currentSlidePosition) {
            case 21:
                if (mSessionManager.getMemberProfilePicExist()) {
                    ProfileViewUtility.setSelectedBackGround(mContext, mIVProfilePic);
                    mLastUpdatedPhotoIndex = 21;
                }
                break;
            case 1:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicOne);
                mLastUpdatedPhotoIndex = 1;
                break;
            case 2:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicTwo);
                mLastUpdatedPhotoIndex = 2;
                break;
            case 3:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicThree);
                mLastUpdatedPhotoIndex = 3;
                break;
            case 4:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicFour);
                mLastUpdatedPhotoIndex = 4;
                break;
            case 5:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicFive);
                mLastUpdatedPhotoIndex = 5;
                break;
            case 6:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicSix);
                mLastUpdatedPhotoIndex = 6;
                break;
            case 7:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicSeven);
                mLastUpdatedPhotoIndex = 7;
                break;
            case 8:
                ProfileViewUtility.setSelectedBackGround(mContext, mIVPicEight);
                mLastUpdatedPhotoIndex = 8;
                break;
        }
    }

    /**
     * Uploads a selfie as one multipart field named by originalImgBlob, sent as image/png. The
     * temp file is deleted on success, on error, and again when the failure alert closes. A true
     * status opens the uploaded dialog, whose OK hides the selfie prompt, sets the selfie status
     * to 0 and applies the returned fill status. A null file shows an alert whose OK retries the
     * selfie tap.
     */
    private void uploadSelfieePic(final File file) {
        if (file != null && file.getName() != null) {
            MultipartBody.Part mProfilePicBody = MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.originalImgBlob.name(),
                    file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            String mTitle = mContext.getResources().getString(R.string.loading);
            DialogUtilities.showProgressDialogActivity(mContext, mTitle, false);
            new MemberPhotoServices(mContext).uploadSingleFilePhoto(new OnStringResponseListener() {
                @Override
                public void onSuccess(String jsonData) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    ImagePickerUtility.deleteFile(file, mContext);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        if (object.getBoolean("status")) {
                            JSONObject mObjResponse = object.getJSONObject("res");
                            MemberProfileResponseModel memberProfileResponseModel = new MemberProfileResponseModel();
                            // Each of these reads throws JSONException when its key is missing.
                            // The catch below logs it, and no dialog appears.
                            memberProfileResponseModel.setProfileMinFillFields_Txt(mObjResponse.getString("profileMinFillFields_Txt"));
                            memberProfileResponseModel.setTrophy_profilefill_Changed(mObjResponse.getBoolean("trophy_profilefill_Changed"));
                            memberProfileResponseModel.setTrophy_profilefill_enable(mObjResponse.getBoolean("trophy_profilefill_enable"));

                            DialogUtilities.showSelfiAlert(mContext, ConstantVariables.SelfieTrophyDialogueType.SelfieUploaded, new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkClicked) {
                                    if (isOkClicked) {
                                        mViewSelfie.setVisibility(View.GONE);
                                        // With status 0, a later selfie-trophy tap shows the
                                        // verifying alert in showTrophy instead of the trophy
                                        // dialog.
                                        mProfileInfoModel.getPrInfoModel().setSelfieModStatus((byte) 0);
                                        if (memberProfileResponseModel != null)
                                            updateProfileFillTrophy(memberProfileResponseModel);
                                    }
                                }
                            });
                        } else {
                            DialogUtilities.showAlert(mContext != null ? mContext : getActivity(), getString(R.string.oops_heading),
                                    getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                                        @Override
                                        public void onOkCancelClick(boolean isOkClicked) {
                                            ImagePickerUtility.deleteFile(file, mContext != null ? mContext : getActivity());
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    ImagePickerUtility.deleteFile(file, mContext);
                }
            }, mProfilePicBody, mSessionManager.getMemberId());
        } else {
            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading),
                    getString(R.string.unable_to_get_data), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClicked) {
                            if (isOkClicked)
                                mLLTakeSelfie.performClick();
                        }
                    });
        }
    }

    /**
     * Only RESULT_OK with data is handled. Each case reads the extras that the matching activity
     * returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case RequestCodeTypes.REQUEST_CODE_MY_BIO:
                    // Here "SelectedItems" is a JSON string with the fill status, parsed by
                    // updateDescribesInfo. All three extras must be present, or the result is
                    // dropped.
                    if (data.hasExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name()) && data.hasExtra("subs") && data.hasExtra("SelectedItems")) {
                        updateDescribesInfo((ConstantVariables.ProfilePageValuesKeys) data.getSerializableExtra("subs"),
                                data.getStringExtra(ConstantVariables.ProfilePageDEscriptionKeys.TEXT.name()), data.getStringExtra("SelectedItems"));
                    }
                    break;
                case RequestCodeTypes.REQUEST_CODE_FULL_SCREEN:
                    // Photos changed in full screen trigger a full photo reload, plus any fill
                    // status sent back as JSON.
                    if (data.hasExtra("photoChanged") && data.getBooleanExtra("photoChanged", false)) {
                        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
                        // The list is emptied here and again inside getMemberPhotos before its
                        // request goes out.
                        lstMemberPhotoModel = new ArrayList<>();
                        getMemberPhotos();

                        if (data.hasExtra("SelectedItems") && !Utilities.isStringNullOrEmpty(data.getStringExtra("SelectedItems"))) {
                            MemberProfileResponseModel profileResponseModel =
                                    new Gson().fromJson(data.getStringExtra("SelectedItems"), MemberProfileResponseModel.class);
                            if (profileResponseModel != null) {
                                updateProfileFillTrophy(profileResponseModel);
                            }
                        }
                    }
                    break;
                case RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT:
                    // Location results and multi-value picker results (the next three cases) are
                    // dispatched by their "subs" dropdown type.
                    if (data.hasExtra("subs"))
                        updateLocation((ConstantVariables.DefaultDropDownsType) data.getSerializableExtra("subs"),
                                data.getIntExtra("Selected", -1), new OnTrophyUpdateListener() {
                                    @Override
                                    public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                                        updateProfileFillTrophy(profileResponseModel);
                                    }
                                });
                    break;
                // All three pickers return the chosen values in "SelectedItems" and are routed by
                // their "subs" type.
                case RequestCodeTypes.REQUEST_CODE_MUTIPLE_SELECTION:
                case RequestCodeTypes.REQUEST_CODE_MINMAX_HEIGHT:
                case RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS:
                    if (data.hasExtra("subs"))
                        updateValueAdapters((ConstantVariables.DefaultDropDownsType) data.getSerializableExtra("subs"),
                                data.getParcelableArrayListExtra("SelectedItems"), data.getIntExtra("Selected", -1),
                                new OnTrophyUpdateListener() {
                                    @Override
                                    public void onTrophyUpdateListener(MemberProfileResponseModel profileResponseModel) {
                                        updateProfileFillTrophy(profileResponseModel);
                                    }
                                });
                    break;
                case RequestCodeTypes.REQUEST_CODE_PIC_IMAGE:
                    if (data.hasExtra("ImgLst")) {
                        // mLastSelectedImage was set by the tap that opened the picker. A value of
                        // 21 uploads a profile picture; any other slot uploads a gallery photo.
                        if (mLastSelectedImage != 21) {
                            updateGalleryPic((List<File>) data.getSerializableExtra("ImgLst"));
                        } else {
                            uploadMemberProfilePic((List<File>) data.getSerializableExtra("ImgLst"));
                        }
                    }
                    break;
                case RequestCodeTypes.REQUEST_CODE_TROPHY_VIEWED:
                    // A true "Selected" flag makes the service broadcast PROFILE_PIC_UPDATE when
                    // it is bound. The trophy row is then updated for the returned type.
                    if (data.hasExtra("trophyDialogType") && data.hasExtra("Selected")) {
                        if (data.getBooleanExtra("Selected", false)) {
                            Bundle mParamsBundle = new Bundle();
                            mParamsBundle.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
                            if (mSignalRService != null)
                                mSignalRService.SelfBroadcast(mParamsBundle);
                        }
                        bindUpdateTrophies(data.getStringExtra("trophyDialogType"), data.getBooleanExtra("Selected", false));
                    }
                    break;
                case RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET:
                    // The bottom-sheet result carries the chosen action under
                    // "BottomAccessRequest".
                    if (data != null && data.hasExtra("BottomAccessRequest")) {
                        buttonPerfromanceAction((ConstantVariables.ActionSelectedIdentity) data.getSerializableExtra("BottomAccessRequest"), data);
                    }
                    break;
                case RequestCodeTypes.REQUEST_CODE_SELFI_IMAGE:
                    // Unlike REQUEST_CODE_PIC_IMAGE, "ImgLst" here holds a single File.
                    File file = (File) data.getSerializableExtra("ImgLst");
                    uploadSelfieePic(file);
                    break;
            }
        }
    }

    /**
     * Acts only on AS_NAVIGATE_OSPROF; other identities do nothing. It needs both the member and
     * the first-name extras, yet forwards only the member id to UserProfileNewActivity.
     */
    private void buttonPerfromanceAction(ConstantVariables.ActionSelectedIdentity identity, Intent selectedIntent) {
        switch (identity) {
            case AS_NAVIGATE_OSPROF:
                if (selectedIntent != null && selectedIntent.getExtras() != null &&
                        selectedIntent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()) &&
                        selectedIntent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name())) {
                    Intent mIntent = new Intent(mContext, UserProfileNewActivity.class);
                    mIntent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(),
                            selectedIntent.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
                    startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * Acts only when the trophy dialog reports completion. Social marks that trophy done and
     * redraws. Mobile number or trial marks the mobile trophy and opens a follow-up dialog. Selfie
     * repeats the take-selfie tap. Profile complete only marks the status. Other types do nothing.
     */
    private void bindUpdateTrophies(String trophyTypes, boolean isCompleted) {
        if (isCompleted) {
            if (trophyTypes.equals(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SOCIAL_ACCOUNT_TROPHY.name())) {
                mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getSocial().setStatus(isCompleted);
                ProfileViewUtility.bindTrophies(mContext, mRVTrophies, mProfileInfoModel.getPrInfoModel()
                        .getPrTrophiesModel(), new TrophieClickListener() {
                    @Override
                    public void OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES types, List<String> trophyList,
                                                           boolean selected) {
                        showTrophy(types, trophyList, selected);
                    }
                });
            } else if (trophyTypes.equals(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_NUMBER_TROPHY.name()) ||
                    trophyTypes.equals(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_TRAIL_TROPHY.name())) {
                mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getMobile().setStatus(true);
                ProfileViewUtility.bindTrophies(mContext, mRVTrophies, mProfileInfoModel.getPrInfoModel()
                        .getPrTrophiesModel(), new TrophieClickListener() {
                    @Override
                    public void OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES types, List<String> trophyList,
                                                           boolean selected) {
                        showTrophy(types, trophyList, selected);
                    }
                });
                // Subscription id 2 together with trial value 2 picks the trial variant of the
                // follow-up dialog; any other combination picks the number dialog.
                if (mSessionManager.getMemberSubscriptionId() == 2 && mSessionManager.getMemberTrail() == 2)
                    showTrophy(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_TRAIL_TROPHY, null, false);
                else
                    showTrophy(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_NUMBER_TROPHY, null, false);
            } else if (trophyTypes.equals(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SELFIE_PIC_TROPHY.name())) {
                mLLTakeSelfie.performClick();
            } else if (trophyTypes.equals(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.PROFILE_COMPLETE_TROPHY.name())) {
                mProfileInfoModel.getPrInfoModel().getPrTrophiesModel().getProfileFill().setStatus(isCompleted);
            }
        }
    }

    //region update AllFilters
    private void updateDescribesInfo(ConstantVariables.ProfilePageValuesKeys profilePageValuesKeys, String describeContent, String trophyResponse) {
        // Stores the edited text on the card's model, then redraws that card. Non-empty text shows
        // the filled view and rebinds the likes. Empty text shows the empty card and replaces the
        // likes with ProfileViewUtility.updateLikesCnt(). A non-empty trophy JSON is applied last.
        switch (profilePageValuesKeys) {
            case Description_One:
                mProfileInfoModel.getPrInfoModel().getPrAboutDescModel().setTxt(describeContent);
                if (!Utilities.isStringNullOrEmpty(describeContent)) {
                    mCVEmptySelfDescribe.setVisibility(View.GONE);
                    mDescribeBorder.setVisibility(View.GONE);
                    mRLFilledDescribe.setVisibility(View.VISIBLE);
                    mIVEditDescribe.setVisibility(View.VISIBLE);
                    mLLDescribeLikes.setVisibility(View.VISIBLE);
                    ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLDescribeLikes, mTVDescribeLikesCnt, mRVDescribeLikes,
                            mProfileInfoModel.getPrInfoModel().getPrAboutDescModel(), ConstantVariables.ProfilePageValuesKeys
                                    .Description_One, mSessionManager, mScreenWidth);
                    mTVDescribeContent.setText(describeContent);
                } else {
                    mCVEmptySelfDescribe.setVisibility(View.VISIBLE);
                    mProfileInfoModel.getPrInfoModel().getPrAboutDescModel().setAboutLikes(ProfileViewUtility.updateLikesCnt());
                    mRLFilledDescribe.setVisibility(View.GONE);
                }
                break;
            case Description_Two:
                mProfileInfoModel.getPrInfoModel().getPrAboutDescOne().setTxt(describeContent);
                if (!Utilities.isStringNullOrEmpty(describeContent)) {
                    mCVEmptySelfFavorite.setVisibility(View.GONE);
                    mFavoriteBorder.setVisibility(View.GONE);
                    mRLFilledfavorite.setVisibility(View.VISIBLE);
                    mIVEditFavorites.setVisibility(View.VISIBLE);
                    mLLfavoriteLikes.setVisibility(View.VISIBLE);
                    ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLfavoriteLikes, mTVFavoriteLikesCnt, mRVFavoriteLikes,
                            mProfileInfoModel.getPrInfoModel().getPrAboutDescOne(), ConstantVariables.ProfilePageValuesKeys
                                    .Description_Two, mSessionManager, mScreenWidth);
                    mTVFavoriteContent.setText(describeContent);
                } else {
                    mCVEmptySelfFavorite.setVisibility(View.VISIBLE);
                    mProfileInfoModel.getPrInfoModel().getPrAboutDescOne().setAboutLikes(ProfileViewUtility.updateLikesCnt());
                    mRLFilledfavorite.setVisibility(View.GONE);
                }
                break;
            case Description_Three:
                mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo().setTxt(describeContent);
                if (!Utilities.isStringNullOrEmpty(describeContent)) {
                    mCVEmptySelfStrongly.setVisibility(View.GONE);
                    mStronglyBorder.setVisibility(View.GONE);
                    mRLFilledStrongly.setVisibility(View.VISIBLE);
                    mIVEditStrongly.setVisibility(View.VISIBLE);
                    mLLStronglyLikes.setVisibility(View.VISIBLE);
                    ProfileViewUtility.bindLikesContent(mContext, mGATracker, mLLStronglyLikes, mTVStronglyLikesCnt, mRVStronglyLikes,
                            mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo(), ConstantVariables.ProfilePageValuesKeys
                                    .Description_Three, mSessionManager, mScreenWidth);
                    mTVStronglyContent.setText(describeContent);
                } else {
                    mCVEmptySelfStrongly.setVisibility(View.VISIBLE);
                    mProfileInfoModel.getPrInfoModel().getPrAboutDescTwo().setAboutLikes(ProfileViewUtility.updateLikesCnt());
                    mRLFilledStrongly.setVisibility(View.GONE);
                }
                break;
        }
        // Parsed with Gson into MemberProfileResponseModel; a null parse result is skipped.
        if (!Utilities.isStringNullOrEmpty(trophyResponse)) {
            MemberProfileResponseModel profileResponseModel = new Gson().fromJson(trophyResponse, MemberProfileResponseModel.class);
            if (profileResponseModel != null) {
                updateProfileFillTrophy(profileResponseModel);
            }
        }
    }

    //endregion

    private void resetGalleryImages() {
        // Reset Padding
        mIVProfilePic.setPadding(0, 0, 0, 0);
        // Puts all nine thumbnails back to blank: no padding, the add-selected icon on the profile
        // slot and slot 1, and the plain add icon on slots 2 to 8. checkAndViewGalleryPics then
        // paints real photos over these.
        mIVPicOne.setPadding(0, 0, 0, 0);
        mIVPicTwo.setPadding(0, 0, 0, 0);
        mIVPicThree.setPadding(0, 0, 0, 0);
        mIVPicFour.setPadding(0, 0, 0, 0);
        mIVPicFive.setPadding(0, 0, 0, 0);
        mIVPicSix.setPadding(0, 0, 0, 0);
        mIVPicSeven.setPadding(0, 0, 0, 0);
        mIVPicEight.setPadding(0, 0, 0, 0);

        // Reset blank Profile
        mIVProfilePic.setImageResource(R.drawable.ic_add_selected_photo);
        mIVPicOne.setImageResource(R.drawable.ic_add_selected_photo);
        mIVPicTwo.setImageResource(R.drawable.ic_add_photo);
        mIVPicThree.setImageResource(R.drawable.ic_add_photo);
        mIVPicFour.setImageResource(R.drawable.ic_add_photo);
        mIVPicFive.setImageResource(R.drawable.ic_add_photo);
        mIVPicSix.setImageResource(R.drawable.ic_add_photo);
        mIVPicSeven.setImageResource(R.drawable.ic_add_photo);
        mIVPicEight.setImageResource(R.drawable.ic_add_photo);
    }

    //region update AllFilters

    private void updateLocation(ConstantVariables.DefaultDropDownsType dropDownsType, int selectedItemIndex,
                                OnTrophyUpdateListener onTrophyUpdateListener) {
        // Handles single-choice location results. The two hometown types update one row of their
        // list through ProfileViewUtility; MPInfoTxtLocation takes the chosen location from
        // Singleton.getLocationChooserModel.
        switch (dropDownsType) {
            case MQHometown:
                ProfileViewUtility.updateMultipleSelectedItems(mContext, mSessionManager, lstMoreQuestions, dropDownsType, null,
                        selectedItemIndex, moreOptionsAdapter, mProfileInfoModel, onTrophyUpdateListener);
                // After a more-questions hometown change, the name, age and height line is drawn
                // again from the model.
                ProfileViewUtility.bindNameAgeHeight(mContext, mSessionManager, mTVNameAge, mProfileInfoModel.getPrInfoModel()
                        .getFirstName(), mProfileInfoModel.getPrInfoModel().getAge(), mProfileInfoModel.getPrInfoModel()
                        .getPrHeightModel());
                break;
            case MPHomeTown:
                ProfileViewUtility.updateMultipleSelectedItems(mContext, mSessionManager, lstMatchPrefInfoModel, dropDownsType, null,
                        selectedItemIndex, matchPreferenceAdapter, mProfileInfoModel, onTrophyUpdateListener);
                break;
            case MPInfoTxtLocation:
                // Nothing happens when no location was chosen. Otherwise the model, the
                // preferred-item text and the server, through /profile/locationpref, are all
                // updated.
                if (Singleton.getLocationChooserModel() != null) {
                    mProfileInfoModel.getMpInfoModel().setLocationInfoModel(Singleton.getLocationChooserModel());

                    ProfileViewUtility.bindUpdatePrefenceValues(mContext, mSingleton, mSessionManager,
                            checkAllDDLData(), mProfileInfoModel.getMpInfoModel(), mTVYourPreferredItem, onTrophyUpdateListener);
                    ProfileViewUtility.callCommonUpdateApi(mContext, ProfileViewUtility
                            .preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPInfoTxtLocation,
                                    mSessionManager.getMemberId(), Singleton.getLocationChooserModel()), "/profile/locationpref",
                            onTrophyUpdateListener, false);

                }
                break;
        }
    }

    private void updateValueAdapters(ConstantVariables.DefaultDropDownsType dropDownsType, List<ValTxtModel> lstMVTxtModelLst,
                                     int selectedItemIndex, OnTrophyUpdateListener onTrophyUpdateListener) {
        // The more-questions language types update that list, and the match-preference types
        // update theirs. The two chip types replace the selection, set the status to whether any
        // value remains, post it and redraw the chips. Example: three hobbies chosen give status
        // true and three chips.
        switch (dropDownsType) {
            case MQLanguage:
            case MQFamilyLang:
                ProfileViewUtility.updateMultipleSelectedItems(mContext, mSessionManager, lstMoreQuestions, dropDownsType,
                        lstMVTxtModelLst, selectedItemIndex, moreOptionsAdapter, mProfileInfoModel, onTrophyUpdateListener);
                break;
            case MPReligion:
            case MPEthnicity:
            case MPRelationShip:
            case MPEyeColor:
            case MPHairColor:
            case MPBuild:
            case MPDiet:
            case MPLanguage:
            case MPFamilyLanguage:
            case MPMinMaxHeight:
            case MPPersonality:
            case MPHobbies:
                ProfileViewUtility.updateMultipleSelectedItems(mContext, mSessionManager, lstMatchPrefInfoModel, dropDownsType,
                        lstMVTxtModelLst, selectedItemIndex, matchPreferenceAdapter, mProfileInfoModel, onTrophyUpdateListener);
                break;
            case MyHobbies:
                // The posted body carries the chosen ids from getSelectedIdVals under the member
                // id and goes to /profile/hobbies; personality goes to /profile/pt.
                mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().setSelected(ProfileViewUtility.bindUpdatedIdvalueLst(lstMVTxtModelLst));
                mProfileInfoModel.getPrInfoModel().getPrHobbiesModel().setStatus(lstMVTxtModelLst.size() > 0 ? true : false);
                ProfileViewUtility.callCommonUpdateApi(mContext, ProfileViewUtility.preapreJsonObject
                        (ConstantVariables.DefaultDropDownsType.MyHobbies, mSessionManager.getMemberId(),
                                ProfileViewUtility.getSelectedIdVals(lstMVTxtModelLst)), "/profile/hobbies"
                        , onTrophyUpdateListener, true);
                bindMyHobbies();
                break;
            case MYPersonality:
                mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().setSelected(ProfileViewUtility
                        .bindUpdatedIdvalueLst(lstMVTxtModelLst));
                mProfileInfoModel.getPrInfoModel().getPrPersonalityTraitsModel().setStatus(lstMVTxtModelLst.size() > 0 ? true : false);
                ProfileViewUtility.callCommonUpdateApi(mContext, ProfileViewUtility.preapreJsonObject(ConstantVariables
                                .DefaultDropDownsType.MYPersonality, mSessionManager.getMemberId(), ProfileViewUtility.getSelectedIdVals
                        (lstMVTxtModelLst)), "/profile/pt", onTrophyUpdateListener,
                        true);
                bindMyPersonality();
                break;
        }
    }

    /**
     * Uploads a new profile picture. On a true status the session is updated, the photo is put
     * first with zero likes and comments, and the list is reordered. The slider then either
     * refreshes in place and jumps to slot 21, or is rebuilt. The files are deleted after any
     * response.
     */
    private void uploadMemberProfilePic(List<File> lstProfilePicImage) {
        List<MultipartBody.Part> lstMultiParts = ProfileViewUtility.getMemberProfilePicImageData(lstProfilePicImage);
        // A null part list or an empty file list sends nothing, shows no dialog and leaves the
        // files in place.
        if (lstMultiParts != null && lstProfilePicImage.size() > 0) {
            // show Loading dialog
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);
            mMemberPhotoServices.uploadMemberProfilePhoto(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    if (model != null) {
                        SuccessPhotoUploadInfo uploadInfo = (SuccessPhotoUploadInfo) model;
                        if (uploadInfo.getStatus()) {
                            // getMemberPhotos first swaps lstMemberPhotoModel for a new empty
                            // list, so the insert below goes into that list, and the slider is
                            // rebuilt again when the fetched photos arrive.
                            getMemberPhotos();
                            mSessionManager.setMemberProfilePicExist(true);
                            mSessionManager.setMemberProfilePic(uploadInfo.getMemberPhotoModel().getPicPath());
                            uploadInfo.getMemberPhotoModel().setLikesCnt(0);
                            uploadInfo.getMemberPhotoModel().setLiked(false);
                            uploadInfo.getMemberPhotoModel().setCommentsCnt(0);
                            uploadInfo.getMemberPhotoModel().setLoaded(false);

                            lstMemberPhotoModel.add(0, uploadInfo.getMemberPhotoModel());
                            lstMemberPhotoModel = ImageFullScreenUtility.getProfileAndGalleryPhotos(lstMemberPhotoModel, mSessionManager, null);
                            // getPicAddedPosition returns -1 when the uploaded id is not in the
                            // reordered list, and the slider is then rebuilt instead of refreshed.
                            int position = ProfileViewUtility.getPicAddedPosition(lstMemberPhotoModel, uploadInfo.getMemberPhotoModel().getMpId());
                            if (memeCircularViewPagerAdapter != null && position != -1) {
                                memeCircularViewPagerAdapter.setItems(lstMemberPhotoModel);
                                checkAndViewGalleryPics(lstMemberPhotoModel);
                                updateSelectedImageBackground(mLastUpdatedPhotoIndex, 0);
                                mLastUpdatedPhotoIndex = 0;
                                mMemberActivePhotoIndex = 0;
                                // The pager item is the profile picture's list index plus one, as
                                // in galleryImageClick.
                                mCVProfile.setCurrentItem(ProfileViewUtility.picPostion(21, lstMemberPhotoModel) + 1);
                            } else
                                bindMemberPhotoImageSlider();

                            // Other listeners on the service are told that the profile picture
                            // changed.
                            Bundle mParamsBundle = new Bundle();
                            mParamsBundle.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
                            if (mSignalRService != null)
                                mSignalRService.SelfBroadcast(mParamsBundle);
                            if (uploadInfo.getMemberProfileResponseModel() != null)
                                updateProfileFillTrophy(uploadInfo.getMemberProfileResponseModel());
                        }
                    }
                    ImagePickerUtility.deleteFiles(lstProfilePicImage);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    ImagePickerUtility.deleteFiles(lstProfilePicImage);
                }
            }, lstMultiParts, mSessionManager.getMemberId());
        }
    }

    /**
     * Uploads the picked files into the gallery slot held in mLastSelectedImage, which is sent
     * with the request. A true status with a non-empty path appends the photo, reorders the list
     * and moves the slider to that slot. A null model shows the unable-to-update alert. Files are
     * deleted after any response.
     */
    private void updateGalleryPic(List<File> lstImage) {
        if (lstImage != null && lstImage.size() > 0) {
            // show Loading dialog
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            List<MultipartBody.Part> lstMultiParts = ProfileViewUtility.getMemberGalleryPicImageData(lstImage);
            mMemberPhotoServices.uploadMemberGalleryPhoto(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (model != null) {
                        SuccessPhotoUploadInfo uploadInfo = (SuccessPhotoUploadInfo) model;
                        // A true status without a path changes no view but still reaches the file
                        // deletion below.
                        if (uploadInfo.getStatus() && !Utilities.isStringNullOrEmpty(uploadInfo.getMemberPhotoModel().getPicPath())) {
                            uploadInfo.getMemberPhotoModel().setPicPath(uploadInfo.getMemberPhotoModel().getPicPath());
                            uploadInfo.getMemberPhotoModel().setLiked(false);
                            uploadInfo.getMemberPhotoModel().setLikesCnt(0);
                            uploadInfo.getMemberPhotoModel().setCommentsCnt(0);
                            uploadInfo.getMemberPhotoModel().setLoaded(false);

                            lstMemberPhotoModel.add(uploadInfo.getMemberPhotoModel());
                            lstMemberPhotoModel = ImageFullScreenUtility.getProfileAndGalleryPhotos(lstMemberPhotoModel, mSessionManager, null);
                            if (memeCircularViewPagerAdapter != null) {
                                memeCircularViewPagerAdapter.setItems(lstMemberPhotoModel);
                                checkAndViewGalleryPics(lstMemberPhotoModel);
                                updateSelectedImageBackground(mLastUpdatedPhotoIndex, 0);
                                mLastUpdatedPhotoIndex = 0;
                                mMemberActivePhotoIndex = 0;
                                // Lands on the uploaded slot's list index plus one.
                                mCVProfile.setCurrentItem(ProfileViewUtility.picPostion(mLastSelectedImage, lstMemberPhotoModel) + 1);
                            } else
                                bindMemberPhotoImageSlider();
                            if (uploadInfo.getMemberProfileResponseModel() != null)
                                updateProfileFillTrophy(uploadInfo.getMemberProfileResponseModel());
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_update));
                    }
                    ImagePickerUtility.deleteFiles(lstImage);
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    ImagePickerUtility.deleteFiles(lstImage);
                }
            }, lstMultiParts, mSessionManager.getMemberId(), this.mLastSelectedImage);
        }
    }

    /**
     * Requests a profile picture for slot 21 and a gallery photo otherwise; the result comes back
     * under RequestCodeTypes.REQUEST_CODE_PIC_IMAGE.
     */
    private void openImagePicker() {
        Intent mImagePickerIntent = new Intent(mContext, ImagePickerActivity.class);

        if (mLastSelectedImage != 21)
            mImagePickerIntent.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.GALLERY);
        else
            mImagePickerIntent.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.PROFILE_PIC);

        ((Activity) mContext).startActivityForResult(mImagePickerIntent, RequestCodeTypes.REQUEST_CODE_PIC_IMAGE);
    }

    //endregion

    private Intent trophyDialogIntent;

    /**
     * A selfie trophy with selfie status 0 shows the verifying alert; every other case goes to the
     * trophy dialog.
     */
    private void showTrophy(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES trophyType, List<String> lstData, boolean isDone) {
        if (trophyType == ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SELFIE_PIC_TROPHY) {
            if (mProfileInfoModel.getPrInfoModel().getSelfieModStatus() == 0) {
                DialogUtilities.showSelfiAlert(mContext, ConstantVariables.SelfieTrophyDialogueType.SelfieVerifying, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOkClicked) {

                    }
                });
            } else
                navigateToTrophyDialog(trophyType, lstData, isDone);
        } else
            navigateToTrophyDialog(trophyType, lstData, isDone);
    }

    /**
     * Builds the pending trophy intent and tries to open it. A new call before launch replaces the
     * pending intent, so if two trophies are queued while the screen is hidden, only the later one
     * opens. lstData may be null, as the profile-complete call passes.
     */
    private void navigateToTrophyDialog(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES trophyType, List<String> lstData, boolean isDone) {
        trophyDialogIntent = new Intent(mContext, TrophyDialogActivity.class);
        trophyDialogIntent.putExtra("trophyDialogType", trophyType.name());
        trophyDialogIntent.putExtra("trophies", (ArrayList<String>) lstData);
        trophyDialogIntent.putExtra("trophyStatus", isDone);
        showTrophyDialog();
    }

    private void showTrophyDialog() {
        // Opens only while the screen is visible. Otherwise the intent stays pending and onResume
        // tries again. It is cleared after launch, so each dialog opens once; the result returns
        // as RequestCodeTypes.REQUEST_CODE_TROPHY_VIEWED.
        if (getActivity() != null && PyarApplication.isActivityVisible() && trophyDialogIntent != null) {
            getActivity().startActivityForResult(trophyDialogIntent, RequestCodeTypes.REQUEST_CODE_TROPHY_VIEWED);
            trophyDialogIntent = null;
        }
    }

    // SignalR work
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        // Keeps the service from the binder; mBound then tells stopSignalRConnections that an
        // unbind is due.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mSignalRService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };

    /**
     * Binding is skipped when there is no context; BIND_ABOVE_CLIENT is passed as the binding
     * flag.
     */
    private void bindSignalRServiceSender() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SignalRService.class);
            mContext.bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    /**
     * Unregisters the receiver, and unbinds the service only while bound. Both calls throw
     * IllegalArgumentException for a connection or receiver that is not registered; that is
     * caught and logged.
     */
    private void stopSignalRConnections() {
        unregisterSelfProfileReceiver();
        if (mBound && mContext != null) {
            try {
                mContext.unbindService(serviceConnection);
                mBound = false;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setListener(OnSuccessListener successListener) {
        this.onSuccessListener = successListener;
    }

    //region SignalR Activities
    private void unregisterSelfProfileReceiver() {
        // The field is cleared after the attempt, so a second call does nothing.
        if (mContext != null && mSignalRSelfProfileServiceReceiver != null) {
            try {
                mContext.unregisterReceiver(mSignalRSelfProfileServiceReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            mSignalRSelfProfileServiceReceiver = null;
        }
    }

    /**
     * Replaces any earlier receiver, then listens for two block notifications and for sign-out
     * through SignalRUtility.registerAppReceiver.
     */
    private void bindSignalRSelfProfileReceiverService() {
        unregisterSelfProfileReceiver();
        mSignalRSelfProfileServiceReceiver = new SignalRSelfProfileServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiveMemberBlockNotification");
        filter.addAction("receiveSelfMemberBlockNotification");
        filter.addAction("signout");

        if (mContext != null)
            SignalRUtility.registerAppReceiver(mContext, mSignalRSelfProfileServiceReceiver, filter);
    }

    /**
     * Of the three registered actions, only "signout" is acted on, and it drops the receiver and
     * the service binding. Block notifications arrive and are ignored. Any exception is logged.
     */
    public class SignalRSelfProfileServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    switch (action) {
                        case "signout":
                            stopSignalRConnections();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first time the page becomes visible with a view, the profile loads. Each visible
        // call also reports the screen view again.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser) {
            // view Created
            if (!isPageLoaded)
                loadSelfProfileData();
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker,getResources().getString(R.string.fa_sp_view_mode_page));
            }
        }
    }
}
