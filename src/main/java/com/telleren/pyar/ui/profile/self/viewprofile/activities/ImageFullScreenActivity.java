/*
 * Shows a member's photos in a full-screen circular pager and lets the viewer act on the photo on
 * screen: read its likes and comments, like, comment on or report another member's photo, or
 * replace, crop, promote or delete one's own. onCreate reads the intent extras, then either uses
 * the photo list passed in or loads it through MemberPhotoServices, builds the pager in
 * initializeAdapter, and fetches like and comment counts that updateCounts merges into
 * mMemberPhotoModelList. For pager position p the code reads list entry p-1, and the page listener
 * resets the comment paging state (lstComments, pgNo, isLastPage) each time a page settles.
 * Bottom-sheet, picker, crop and report screens answer through onActivityResult, which hands sheet
 * choices to buttonPerfromanceAction; editing a photo runs permission check, Glide load, crop,
 * then upload. The SignalR service is bound in onStart and unbound in onStop, and onFinishActivity
 * returns photoChanged and any new profile data to the caller.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.constants.CustomScrollView;
import com.telleren.pyar.constants.imagezoomandcrop.ImageCropActivity;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.MemberProfileResponseModel;
import com.telleren.pyar.models.common.SuccessPhotoUploadInfo;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.profile.LikesCmntsCntModel;
import com.telleren.pyar.models.profile.other.PicCommentsModel;
import com.telleren.pyar.ui.common.activities.ImagePickerActivity;
import com.telleren.pyar.ui.common.activities.ReportProfileActivity;
import com.telleren.pyar.ui.common.activities.SwipeBackActivity;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.common.layouts.SwipeBackLayout;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.EditCommentActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.CommentsAdapater;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.MemeCircularViewPagerAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.CircularViewPagerHandler;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.FullScreenListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.MessageUtility;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity designed for displaying all profile and albums images
 */
public class ImageFullScreenActivity extends SwipeBackActivity implements View.OnClickListener {
  /**
   * Request codes for the screens this activity starts for a result; onActivityResult switches on
   * these values, together with the RequestCodeTypes codes, to decide how to read the returned
   * Intent.
   */
  private static final int REQUEST_CODE_GALLERY_PHOTO = 102;
  private static final int REQUEST_CODE_PROFILE_PHOTO = 101;
  private static final int REQUEST_CODE_CROP_IMAGE = 5;
  private static final int REQUEST_CODE_REPORT_PHOTO = 37;
  private static final int REQUEST_CODE_EDIT_DELETE_COMMENT = 109;
  /**
   * Upper limit on the trimmed comment length; mTextWatcher deletes trailing characters while the
   * trimmed text is longer than this.
   */
  private static final int MAX_SIZE_COMMENT = 200;
  /**
   * Duration in milliseconds of the scrollY animation that scrollEnable runs to bring the comments
   * list into view.
   */
  private static final int SCROLL_TO_BOTTOM = 500;
  /**
   * Compared with MemberPhotoModel.getPicType() to choose the profile-photo or gallery-photo
   * branch in the menu, crop, permission and delete flows.
   */
  private static final int PROFILE_PHOTO = 2;
  private static final int GALLERY_PHOTO = 1;
  @BindView(R.id.image_full_screen_vip)
  ViewPager mVIPImageFullScreenSlider;
  @BindView(R.id.iv_close)
  ImageView mIVCancel;
  @BindView(R.id.tv_image_added_date)
  TextView mTVDate;
  @BindView(R.id.tv_comments)
  TextView mTVComments;
  @BindView(R.id.tv_comments_seen)
  TextView mTVCommentsSeen;
  @BindView(R.id.tv_likes)
  TextView mTVLikes;
  @BindView(R.id.iv_more)
  ImageView mIVMore;
  @BindView(R.id.ll_send_message)
  LinearLayout mLLSendComment;
  @BindView(R.id.edit_text_message)
  EditText mETSendComment;
  @BindView(R.id.iv_send)
  ImageView mIVSendComment;
  @BindView(R.id.iv_add_like)
  ImageView mIVAddLike;
  @BindView(R.id.iv_add_comment)
  ImageView mIVNewComment;
  @BindView(R.id.tv_add_report)
  TextView mTVReport;
  @BindView(R.id.rl_comments_list)
  RelativeLayout mRLCommentsLayout;
  @BindView(R.id.scrollView)
  CustomScrollView scrollView;
  @BindView(R.id.rl_image_set)
  RelativeLayout rlImageSet;
  @BindView(R.id.comment_view)
  View mViewCommentLine;
  @BindView(R.id.rec_comments)
  RecyclerView mRVComments;
  private Singleton mSingleton;
  /**
   * Rebuilt by every initializeAdapter call; initiateDeleteGalleryPicture notifies it after
   * removing a photo from the shared list.
   */
  MemeCircularViewPagerAdapter memeCircularViewPagerAdapter;
  /**
   * Set by showPremiumInfoPopUp just before the dialog opens and read again in the dialog's OK
   * callback to choose between the trial screen and the membership screen.
   */
  ConstantVariables.MemberShipDialogTypes dialogTypes;
  private SessionManager mSessionManager;
  private Context mContext;
  private Tracker mGATracker;
  /**
   * mImageSliderType is compared against "1", "2" and "3" throughout; with any other value
   * getMemberPhotos finishes the activity and bindMemberPhotoActionText clears the labels.
   */
  private String mMemberId, mImageSliderType, mFirstName;
  /**
   * mIsPhotoChange is returned to the caller as "photoChanged"; mBound guards unbindService;
   * mIsCommentsDataViewed is true once the comments list has been shown for the current photo.
   */
  private boolean mGender, mIsPhotoChange, mBound, mIsCommentsDataViewed;
  /**
   * Replaced by the intent's IMAGES_DATA or by the server list; counts, likes and comment totals
   * are written into its entries in place, so every view binding reads from it.
   */
  private List<MemberPhotoModel> mMemberPhotoModelList;
  /**
   * Files built from the cropped bitmap in onActivityResult; kept as a field so the upload
   * callbacks of initiateUpdateProfilePhoto and initiateSwapGalleryPhoto can delete them once the
   * server answers.
   */
  private List<File> lstFiles;
  private SignalRService mSignalRService;
  private MemberPhotoServices mMemberPhotoServices;
  /**
   * Comments of the current photo, with each loaded page appended; a settled page change and
   * hideDetails swap in a new empty list so the next photo starts from page one.
   */
  private List<PicCommentsModel> lstComments;
  /**
   * Latest profile data returned by an upload, swap or delete; onFinishActivity serialises it with
   * Gson into the "SelectedItems" extra.
   */
  private MemberProfileResponseModel photoInfoModel;
  /**
   * Toggled by the FullScreenListener callbacks; it starts as null, so the first tap or double tap
   * is treated as leaving normal mode.
   */
  private ConstantVariables.ScreenType currentType;
  /**
   * deviceHeight is -1 until initializeView reads the display metrics; mPicPosition comes from the
   * intent or from onPageScrolled, and -1 makes like, comment and likes-list actions show an error
   * instead.
   */
  private int deviceHeight = -1, mPicPosition = -1;
  /**
   * pgNo is the next comments page to request and pgSize its size; a response holding fewer than
   * pgSize items marks the last page.
   */
  private int pgNo = 1, pgSize = 50;
  private boolean isLastPage = false;
  /**
   * Only bindOthersCommentsData sets this to true; the self-comments loader blocks repeat requests
   * through isLastPage instead.
   */
  private Boolean isLoading = false;
  private CommentsAdapater commentsAdapater;
  /**
   * Image id from the "ImageId" extra; -1 means none was given, and onCreate then falls back to
   * mPicPosition.
   */
  private int mSelectedImageId = -1;
  /**
   * Value of the "NotificationType" extra; when empty, getMemberPhotos skips the delayed follow-up
   * action.
   */
  private String PN_TYPE = "";
  /**
   * Makes scrollEnable register its scroll listener only once, because ViewTreeObserver keeps
   * every listener that is added.
   */
  private boolean mIsScrollListenerAdded = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_full_screen_layout);
    // Binding the views has to come before initializeView, which sets listeners and layout
    // parameters on them.
    ButterKnife.bind(this);
    mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
    // initializeView has to run before isValidArguments, because reading IMAGES_DATA there calls
    // mSessionManager, which initializeView creates.
    initializeView();
    if (isValidArguments()) {
      // Puts the first name, or an empty string when none was passed, in place of the ##NAME##
      // token in the comments-seen text.
      mTVCommentsSeen.setText(mContext.getResources().getString(R.string.comments_seen).replace("##NAME##", mFirstName != null ? mFirstName : ""));
      // A list passed in the intent is shown at once; an empty list means the photos are loaded
      // from the server first.
      if (mMemberPhotoModelList.size() > 0) {
        if (mSelectedImageId != -1) {
          // The pager position is the list index plus one, so an image found at index 2 opens on
          // pager item 3.
          int Index = ImageFullScreenUtility.getIndexOfImageById(mSelectedImageId, mMemberPhotoModelList);
          initializeAdapter(Index + 1);
        } else if (mPicPosition != -1) {
          // mPicPosition is used as a pager position unchanged; when neither an image id nor a
          // position was passed, no adapter is built, but the labels are still bound.
          initializeAdapter(mPicPosition);
        }
        bindMemberPhotoActionText();
      } else getMemberPhotos();
    } else onFinishActivity();
  }

  private void getMemberPhotos() {
    // A screen-name analytics event is sent only for slider types "1" and "3".
    if (Objects.equals(mImageSliderType, "1")) {
      PyarAnalyticsUtility.sendAnalyticsScreenName(ImageFullScreenActivity.this, mGATracker, getResources().getString(R.string.fa_sp_image_slider));
    } else if (Objects.equals(mImageSliderType, "3")) {
      PyarAnalyticsUtility.sendAnalyticsScreenName(ImageFullScreenActivity.this, mGATracker, getResources().getString(R.string.fa_op_image_slider));
    }
    // Only slider types "1", "2" and "3" load photos; any other type closes the activity with the
    // usual result extras.
    if (Objects.equals(mImageSliderType, "1") || Objects.equals(mImageSliderType, "2") || Objects.equals(mImageSliderType, "3")) {
      mMemberPhotoServices.getMemberAllPhotos(new OnListModelResponseListener() {
        @Override
        public void onSuccess(List<Model> lstResponseModels) {
          if (lstResponseModels != null) {
            // The raw models are cast to MemberPhotoModel and passed through
            // ImageFullScreenUtility, which returns the list the pager shows.
            mMemberPhotoModelList = ImageFullScreenUtility.getProfileAndGalleryPhotos((List<MemberPhotoModel>) (List<?>) lstResponseModels, mSessionManager, null);
            int Index = ImageFullScreenUtility.getIndexOfImageById(mSelectedImageId, mMemberPhotoModelList);
            // The pager opens on the requested image: its list index, as returned by the utility,
            // plus one.
            initializeAdapter(Index + 1);
            // Counts are not fetched when the only photo in the list has mpId 0, so the request is
            // made only when a real photo exists.
            if (mMemberPhotoModelList.size() > 1 || mMemberPhotoModelList.get(0).getMpId() != 0) {
              if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId()))
                getSelfDataCounts();
              else getOthrsCounts();
            }
            // A notification type opens a follow-up action 500 ms later, after the adapter built
            // above is in place: "23" and "24" load the image's comments, "25" opens the likes
            // sheet, and "26" to "28" show the premium dialog.
            if (!Utilities.isStringNullOrEmpty(PN_TYPE)) {
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  switch (PN_TYPE) {
                    case "23":
                    case "24":
                      bindSelfCommentsData(mSelectedImageId);
                      break;
                    case "25":
                      Intent intent = new Intent(mContext, BottomSheetActivity.class);
                      intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_Likes_View);
                      intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), mSelectedImageId);
                      intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), mMemberId);
                      startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET);
                      break;
                    case "26":
                    case "27":
                    case "28":
                      showPremiumInfoPopUp();
                      break;
                  }
                }
              }, 500);
            }
          } else {
            // A null list is reported and the activity is closed, since there is nothing to show.
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_get_data));
            onFinishActivity();
          }
        }

        @Override
        public void onError(String result) {
          // Errors only cancel the progress dialog and show the API message; the activity stays
          // open.
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
        }
      }, mMemberId);
    } else onFinishActivity();
  }

  /**
   * initialize the member data
   */
  @SuppressLint("NewApi")
  private void initializeView() {
    mContext = ImageFullScreenActivity.this;
    mSingleton = Singleton.getInstance();
    // Session and service helpers are created here, before any network call in this activity uses
    // them.
    mSessionManager = new SessionManager(mContext);
    mMemberPhotoServices = new MemberPhotoServices(mContext);
    // Starts with empty lists so size checks work before any data arrives; isValidArguments or
    // getMemberPhotos replaces the photo list later.
    mMemberPhotoModelList = new ArrayList<>();
    lstComments = new ArrayList<>();
    mTVComments.setClickable(true);
    mTVComments.setFocusable(true);
    mIVCancel.setOnClickListener(this);
    mTVLikes.setOnClickListener(this);
    mTVComments.setOnClickListener(this);
    mIVMore.setOnClickListener(this);
    mTVReport.setOnClickListener(this);
    mIVAddLike.setOnClickListener(this);
    mIVNewComment.setOnClickListener(this);
    mIVSendComment.setOnClickListener(this);
    // Vertical scrolling stays off until scrollEnable shows the comments list beneath the image.
    scrollView.setEnableScrolling(false);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mRVComments.setLayoutManager(linearLayoutManager);
    // The close icon stays hidden until bindMemberPhotoActionText makes it visible, and the
    // comment line and list until comments are loaded.
    mIVCancel.setVisibility(View.GONE);
    mViewCommentLine.setVisibility(View.GONE);
    mRVComments.setVisibility(View.GONE);
    mETSendComment.addTextChangedListener(mTextWatcher);
    // The swipe-back gesture starts at the top edge; setEnableSwipe calls elsewhere switch it off
    // during zoom, full screen and comment scrolling.
    setDragEdge(SwipeBackLayout.DragEdge.TOP);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(getResources().getColor(R.color.black));
    }
    if (Objects.equals(mImageSliderType, "1")) {
      mTVLikes.setVisibility(View.VISIBLE);
      mIVMore.setVisibility(View.VISIBLE);
    } else if (Objects.equals(mImageSliderType, "3")) {
      mIVAddLike.setVisibility(View.VISIBLE);
      mIVMore.setVisibility(View.GONE);
      mTVReport.setVisibility(View.VISIBLE);
      mIVNewComment.setVisibility(View.VISIBLE);
    }
    // The image area is sized to the screen height minus 20sdp, so the comments below it start
    // just under the visible part of the screen.
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    deviceHeight = metrics.heightPixels;
    RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, deviceHeight - (int) mContext.getResources().getDimension(R.dimen._20sdp));
    rlImageSet.setLayoutParams(rlParams);
    scrollView.setOnClickListener(this);
    // While the keyboard is open, Back is consumed here: after 150 ms the keyboard and the comment
    // bar are hidden, so Back closes the input instead of the activity.
    mETSendComment.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
              && Utilities.isKeyboardVisible(mContext, mETSendComment)) {
          mLLSendComment.postDelayed(new Runnable() {

            @Override
            public void run() {
              Utilities.hideKeyboard(mContext, mETSendComment);
              mLLSendComment.setVisibility(View.GONE);
            }
          }, 150);
          return true;
        } else return false;
      }
    });
  }

  /**
   * checks whether the passed arguments is valid or not
   *
   * @return returns validated result
   */
  private boolean isValidArguments() {
    Intent intent = getIntent();
    if (intent != null) {
      // The slider type, member id and gender are required; first name, image id, position, photo
      // list and notification type are optional.
      if (intent.hasExtra("ImageSlider") && intent.hasExtra("MemberId") && intent.hasExtra("GenderType")) {
        mImageSliderType = intent.getStringExtra("ImageSlider");
        mMemberId = intent.getStringExtra("MemberId");
        mGender = intent.getBooleanExtra("GenderType", false);
        mFirstName = intent.getStringExtra("FirstName");
        if (intent.hasExtra("ImageId"))
          mSelectedImageId = intent.getIntExtra("ImageId", -1);
        if (intent.hasExtra("SelectedPicId"))
          mPicPosition = intent.getIntExtra("SelectedPicId", -1);
        if (intent.hasExtra("IMAGES_DATA")) {
          // Replaces the empty list from initializeView; counts are requested right away and bound
          // when the response arrives, which may be after the pager is built.
          mMemberPhotoModelList = intent.getParcelableArrayListExtra("IMAGES_DATA");
          // The same guard as in getMemberPhotos: no counts are fetched when the list is empty or
          // holds only a photo with mpId 0.
          if (!mMemberPhotoModelList.isEmpty() && (mMemberPhotoModelList.size() > 1 || mMemberPhotoModelList.get(0).getMpId() != 0)) {
            if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId()))
              getSelfDataCounts();
            else getOthrsCounts();
          }
        }
        if (intent.hasExtra("NotificationType"))
          PN_TYPE = intent.getStringExtra("NotificationType");
        return true;
      } else return false;
    } else return false;
  }

  /**
   * Requests like and comment counts for the session member's own photos; on a non-empty response
   * it merges them and rebinds the labels, and errors are ignored.
   */
  private void getSelfDataCounts() {
    mMemberPhotoServices.getSelfLikCmntCnts(new OnListModelResponseListener() {
      @Override
      public void onSuccess(List<Model> lstResponseModels) {
        if (lstResponseModels != null && lstResponseModels.size() > 0 && mMemberPhotoModelList.size() > 0) {
          updateCounts((List<LikesCmntsCntModel>) (List<?>) lstResponseModels);
          bindMemberPhotoActionText();
        }
      }

      @Override
      public void onError(String result) {
      }
    }, mSessionManager.getMemberId());
  }

  /**
   * Requests counts for the viewed member's photos as seen by the session member; the response
   * carries the viewer's liked flag instead of the like total.
   */
  private void getOthrsCounts() {
    mMemberPhotoServices.getOthrsLikCmntCnts(new OnListModelResponseListener() {
      @Override
      public void onSuccess(List<Model> lstResponseModels) {
        if (lstResponseModels != null && lstResponseModels.size() > 0 && mMemberPhotoModelList.size() > 0) {
          updateCounts((List<LikesCmntsCntModel>) (List<?>) lstResponseModels);
          bindMemberPhotoActionText();
        }
      }

      @Override
      public void onError(String result) {
      }
    }, mMemberId, mSessionManager.getMemberId());
  }

  /**
   * For each photo, searches the response for the entry with the same mpId and copies its comment
   * count; own photos get the like total, other members' photos get the liked flag, and
   * setLoaded(false) is set on each match.
   */
  private void updateCounts(List<LikesCmntsCntModel> lstResponseModels) {
    for (int j = 0; j < mMemberPhotoModelList.size(); j++) {
      for (int i = 0; i < lstResponseModels.size(); i++) {
        if (mMemberPhotoModelList.get(j).getMpId() == lstResponseModels.get(i).getMpId()) {
          mMemberPhotoModelList.get(j).setLoaded(false);
          mMemberPhotoModelList.get(j).setCommentsCnt(lstResponseModels.get(i).getCommentsCnt());
          if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId()))
            mMemberPhotoModelList.get(j).setLikesCnt(lstResponseModels.get(i).getLikesCnt());
          else mMemberPhotoModelList.get(j).setLiked(lstResponseModels.get(i).getLike());
          // Stops at the first response entry with this mpId, so later duplicates are ignored.
          break;
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Bind to LocalService
    bindSignalRServiceSender();
    bindSignalRServiceReceive();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unbinding here pairs with the binding made in onStart, so each start and stop cycle leaves
    // no binding open.
    stopSignalRConnections();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Unbinds only when a binding was requested and mContext is set; mBound is cleared so a second
   * stop does not unbind again.
   */
  private void stopSignalRConnections() {
    // Unbind from the service
    if (mBound && mContext != null) {
      mContext.unbindService(mServiceConnection);
      mBound = false;
    }
  }

  @Override
  public void onBackPressed() {
    // Back goes through onFinishActivity so the caller gets the same result extras as with the
    // close icon.
    onFinishActivity();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  /**
   * initialize the adapter for viewpager
   */
  private void initializeAdapter(int selectedId) {
    // A new adapter is built on each call, over the current mMemberPhotoModelList; the listener
    // below maps image gestures onto detail visibility and the swipe-back gesture.
    memeCircularViewPagerAdapter = new MemeCircularViewPagerAdapter(mContext, new FullScreenListener() {
      @Override
      public void onFullscreenEntered() {
        // Acts only on a change of mode, so repeated full-screen events do not hide the details
        // again.
        if (currentType != ConstantVariables.ScreenType.FULL_SCREEN) {
          currentType = ConstantVariables.ScreenType.FULL_SCREEN;
          hideDetails();
          setEnableSwipe(false);
        }
      }

      @Override
      public void onFullscreenExited() {
        setEnableSwipe(true);
        if (mIVCancel.getVisibility() == View.GONE) showDetails();
      }

      @Override
      public void onClickedImage() {
        // A tap switches modes; if the comment bar is open, that tap closes the bar and keyboard
        // but leaves the other details showing.
        if (currentType != ConstantVariables.ScreenType.FULL_SCREEN) {
          currentType = ConstantVariables.ScreenType.FULL_SCREEN;
          if (mLLSendComment.getVisibility() == View.GONE) hideDetails();
          else {
            if (Utilities.isKeyboardVisible(mContext, mETSendComment))
              Utilities.hideKeyboard(mContext, mETSendComment);
            mLLSendComment.setVisibility(View.GONE);
          }
          setEnableSwipe(false);
        } else {
          currentType = ConstantVariables.ScreenType.NORMAL_SCREEN;
          showDetails();
          setEnableSwipe(true);
        }
      }

      @Override
      public void onClickedDoubleTap() {
        // A double tap switches modes and hides or shows the details only when the close icon's
        // visibility shows they are not already in that state.
        if (currentType != ConstantVariables.ScreenType.FULL_SCREEN) {
          currentType = ConstantVariables.ScreenType.FULL_SCREEN;
          if (mIVCancel.getVisibility() == View.VISIBLE) hideDetails();
          setEnableSwipe(false);
        } else {
          currentType = ConstantVariables.ScreenType.NORMAL_SCREEN;
          if (mIVCancel.getVisibility() == View.GONE) showDetails();
          setEnableSwipe(true);
        }
      }

      @Override
      public void pinchZoomEntered() {
        setEnableSwipe(false);
        hideDetails();
      }
    }, getSupportFragmentManager(), mMemberPhotoModelList, 1);

    mVIPImageFullScreenSlider.setAdapter(memeCircularViewPagerAdapter);
    CircularViewPagerHandler circularViewPagerHandler = new CircularViewPagerHandler(mVIPImageFullScreenSlider);
    // mPicPosition is set to the pager position being opened so the like, comment and likes
    // actions use the same photo before any page scroll.
    mPicPosition = selectedId;
    // The position is set before the page listener is added, so this first jump does not run the
    // delayed reset in mOnPageChangeListener; the labels are bound directly below instead.
    mVIPImageFullScreenSlider.setCurrentItem(selectedId);
    // CircularViewPagerHandler receives the pager's events and forwards them to
    // mOnPageChangeListener.
    mVIPImageFullScreenSlider.addOnPageChangeListener(circularViewPagerHandler);
    circularViewPagerHandler.setOnPageChangeListener(mOnPageChangeListener);
    bindMemberPhotoActionText();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // if the storage permission is granted continue with the photo action, otherwise point the user to the app settings
    switch (requestCode) {
      case RequestCodeTypes.PERMISSIONS_REQUEST_WRITE_STORAGE:
        // PERMISSIONS_REQUEST_WRITE_STORAGE is the code sent by requestPermissionForProfilePhoto.
        // On a grant, the action is repeated for the type of the photo on screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          requestPermissionForProfilePhoto(mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType());
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
          Utilities.checkAndRedirectUserToAppSettingsPage(ImageFullScreenActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, mContext.getResources().getString(R.string.require_photo_upload_permissions));
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode,
                                  int resultCode,
                                  Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled; a cancelled or failed screen leaves the state as it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_PROFILE_PHOTO:
          // The picker returns the chosen files as a serializable list under "ImgLst"; without
          // that extra nothing is uploaded.
          if (data.hasExtra("ImgLst"))
            uploadMemberProfilePic((List<File>) data.getSerializableExtra("ImgLst"));
          break;
        case REQUEST_CODE_GALLERY_PHOTO:
          if (data.hasExtra("ImgLst"))
            updateGalleryPic((List<File>) data.getSerializableExtra("ImgLst"));
          break;
        case REQUEST_CODE_CROP_IMAGE:
          // Closes the progress dialog opened before the image was loaded for cropping.
          DialogUtilities.cancelProgressDialogActivity(mContext);
          if (mSingleton.getCropperBitmap() != null) {
            // The cropped bitmap comes back through the Singleton, is written to files kept in
            // lstFiles, and is uploaded as the profile photo or swapped into the current gallery
            // slot, depending on the current photo's type.
            lstFiles = ImagePickerUtility.getProfilePicImages(mContext, mSingleton.getCropperBitmap());
            List<MultipartBody.Part> lstParts = ProfileViewUtility.getMemberProfilePicImageData(lstFiles);
            if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == PROFILE_PHOTO) {
              initiateUpdateProfilePhoto(lstParts);
            } else if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == GALLERY_PHOTO) {
              initiateSwapGalleryPhoto(lstParts, mMemberPhotoModelList.get((getCurrentItem() - 1)).getMpId());
            }
          }
          break;
        case RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET:
          if (data != null && data.hasExtra("BottomAccessRequest")) {
            // Bottom-sheet and edit-comment screens both return an ActionSelectedIdentity under
            // "BottomAccessRequest", which buttonPerfromanceAction handles.
            buttonPerfromanceAction((ConstantVariables.ActionSelectedIdentity) data.getSerializableExtra("BottomAccessRequest"), data);
          }
          break;
        case REQUEST_CODE_EDIT_DELETE_COMMENT:
          if (data != null && data.hasExtra("BottomAccessRequest"))
            buttonPerfromanceAction((ConstantVariables.ActionSelectedIdentity) data.getSerializableExtra("BottomAccessRequest"), data);
          break;
        case REQUEST_CODE_REPORT_PHOTO:
          // A report sent from ReportProfileActivity ends with a timed success dialog.
          DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.Report_Photo);
          break;
      }
    }
  }

  private void updateGalleryPic(List<File> lstFiles) {
    if (lstFiles != null && lstFiles.size() > 0) {
      // The progress dialog opened here is cancelled in both callbacks.
      DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
      List<MultipartBody.Part> partList = ProfileViewUtility.getMemberGalleryPicImageData(lstFiles);
      // The slot is taken from the photo at mPicPosition and sent as a byte, so a picture order
      // must lie between -128 and 127 to arrive unchanged.
      mMemberPhotoServices.replaceGalleryPhoto(new OnModelResponseListener() {
        @Override
        public void onSuccess(Model response) {
          DialogUtilities.cancelProgressDialogActivity(mContext);
          // The change flag is set as soon as the server answers, even when the response is null
          // or its status is false.
          mIsPhotoChange = true;
          if (response != null) {
            SuccessPhotoUploadInfo info = (SuccessPhotoUploadInfo) response;
            if (info.getStatus()) {
              // On success the full photo list is requested again, and the returned photo is
              // appended with zeroed likes and comments and not liked.
              getMemberPhotos();
              if (!Utilities.isStringNullOrEmpty(info.getMemberPhotoModel().getPicPath())) {
                info.getMemberPhotoModel().setPicPath(info.getMemberPhotoModel().getPicPath());
                info.getMemberPhotoModel().setLiked(false);
                info.getMemberPhotoModel().setLikesCnt(0);
                info.getMemberPhotoModel().setCommentsCnt(0);
                info.getMemberPhotoModel().setLoaded(false);
                mMemberPhotoModelList.add(info.getMemberPhotoModel());
                if (info.getMemberProfileResponseModel() != null) {
                  photoInfoModel = info.getMemberProfileResponseModel();
                }
              }
            }
          } else
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
          // The temporary picker files are deleted after the response, whatever its content.
          ImagePickerUtility.deleteFiles(lstFiles);
        }

        @Override
        public void onError(String result) {
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
          ImagePickerUtility.deleteFiles(lstFiles);
        }
      }, partList, mSessionManager.getMemberId(), (byte) mMemberPhotoModelList.get(mPicPosition).getPicOrder());

    }
  }

  private void uploadMemberProfilePic(List<File> lstProfilePicThumbnails) {
    List<MultipartBody.Part> partList = ProfileViewUtility.getMemberProfilePicImageData(lstProfilePicThumbnails);
    // Uploads only when the helper built parts and at least one file was given; otherwise nothing
    // is sent and no dialog is shown.
    if (partList != null && lstProfilePicThumbnails.size() > 0) {
      DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);
      mMemberPhotoServices.uploadMemberProfilePhoto(new OnModelResponseListener() {
        @Override
        public void onSuccess(Model response) {
          if (response != null) {
            SuccessPhotoUploadInfo info = (SuccessPhotoUploadInfo) response;
            if (info.getStatus()) {
              // On success the photo list is reloaded, the session records that a profile photo
              // exists and its path, and a PROFILE_PIC_UPDATE broadcast goes out through SignalR
              // when the service is bound.
              getMemberPhotos();
              mIsPhotoChange = true;
              mSessionManager.setMemberProfilePicExist(true);
              info.getMemberPhotoModel().setLikesCnt(0);
              info.getMemberPhotoModel().setLiked(false);
              info.getMemberPhotoModel().setCommentsCnt(0);
              info.getMemberPhotoModel().setLoaded(false);
              mSessionManager.setMemberProfilePic(info.getMemberPhotoModel().getPicPath());
              if (info.getMemberProfileResponseModel() != null) {
                photoInfoModel = info.getMemberProfileResponseModel();
              }
              Bundle mData = new Bundle();
              mData.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
              if (mSignalRService != null) {
                mSignalRService.SelfBroadcast(mData);
              }
            }
          }
          // Thumbnails are deleted and the dialog is cancelled whatever the server returned.
          ImagePickerUtility.deleteFiles(lstProfilePicThumbnails);
          DialogUtilities.cancelProgressDialogActivity(mContext);
        }

        @Override
        public void onError(String result) {
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
          ImagePickerUtility.deleteFiles(lstProfilePicThumbnails);
        }
      }, partList, mSessionManager.getMemberId());
    }
  }

  /**
   * Here we are performing actions for different permissions
   *
   * @param actionSelectedIdentity
   * @param data
   */
  private void buttonPerfromanceAction(ConstantVariables.ActionSelectedIdentity actionSelectedIdentity, Intent data) {
    // Each case reads its own extras from the returned Intent; a case whose extras or state are
    // missing does nothing, except Edit Comment, which shows an error.
    switch (actionSelectedIdentity) {
      case AS_Block_User:
        // Blocking needs a loaded comments adapter and the comment id; the member, name, gender
        // and image id are then read from the sheet's result.
        if (commentsAdapater != null && lstComments != null && lstComments.size() > 0 && data != null && data.getExtras() != null && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name())) {
          String firstName = data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name());
          String member = data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name());
          Boolean gender = data.getBooleanExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), false);
          int mImageId = data.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1);
          blockCommentsById(firstName, member, gender, mImageId);
        }
        break;
      case AS_Update_Comment:
        if (data != null && data.getExtras() != null
              && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name())
              && lstComments != null
              && commentsAdapater != null) {
          // The adapter rewrites the comment with the given id to the new message returned by the
          // edit screen.
          commentsAdapater.updateComments(data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()),
                data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_CMNT_MSG.name()));
        }
        break;
      case AS_DISMISS_LIKS_BT:
        if (data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_LIKES_CNT_UPDT.name())
              && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name())) {
          // Both extras default to -1, so a missing value never matches a real image id or raises
          // a count.
          int likesCnt = data.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_LIKES_CNT_UPDT.name(), -1);
          int imgId = data.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1);
          try {
            if (mPicPosition != -1) {
              // With one photo the list entry is 0, otherwise mPicPosition; for example, a stored
              // count of 3 becomes 5 when the sheet reports 5 for the same image, while a report
              // of 2 changes nothing.
              int position = mMemberPhotoModelList.size() == 1 ? 0 : mPicPosition;
              // bind only if likes count change
              if (mMemberPhotoModelList.get(position).getLikesCnt() < likesCnt && mMemberPhotoModelList.get(position).getMpId() == imgId) {
                ImageFullScreenUtility.updateCuntsOnViews(mTVLikes, imgId, likesCnt, mMemberPhotoModelList, ConstantVariables.LikeComments.SELF_LIKES_CNT_VIEW);
                mMemberPhotoModelList.get(position).setLikesCnt(likesCnt);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case AS_Edit_Comment:
        // The edit screen is started only when a comment id came back and comments are loaded; the
        // message, author and image id are copied from the matching comment.
        if (data != null && data.getExtras() != null && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()) && lstComments != null && lstComments.size() > 0) {
          Intent intent = new Intent(ImageFullScreenActivity.this, EditCommentActivity.class);
          String commentId = data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name());
          intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), commentId);
          intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), mMemberId);
          intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), mFirstName);

          for (int i = 0; i < lstComments.size(); i++) {
            // Ids are compared ignoring case; when no comment matches, the edit screen opens
            // without the message, author and image id.
            if (commentId.equalsIgnoreCase(lstComments.get(i).getCommentId())) {
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_CMNT_MSG.name(), lstComments.get(i).getComment());
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_BY_MEMBER.name(), lstComments.get(i).getCommentBy());
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), lstComments.get(i).getMpId());
              break;
            }
          }
          // The edit screen's result returns under REQUEST_CODE_EDIT_DELETE_COMMENT and comes back
          // into this method.
          startActivityForResult(intent, REQUEST_CODE_EDIT_DELETE_COMMENT);
        } else {
          DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.unable_to_get_data));
        }
        break;
      case AS_Delete_Comment:
        // Deleting needs the comment id, image id, member, first name and gender extras, plus
        // loaded comments.
        if (data != null && data.getExtras() != null && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()) && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name()) && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()) && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()) && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name()) && lstComments != null && lstComments.size() > 0) {
          final String cmntId = data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name());
          String fnme;
          boolean gndr;
          ConstantVariables.MemberActionDialogTypes actionDialogTypes;
          // On the session member's own photos the dialog names the commenter from the sheet; on
          // another member's photo it names the photo owner.
          if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
            fnme = data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name());
            gndr = data.getBooleanExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), false);
            actionDialogTypes = ConstantVariables.MemberActionDialogTypes.Delete_self_othrs_Comment;
          } else {
            fnme = mFirstName;
            gndr = mGender;
            actionDialogTypes = ConstantVariables.MemberActionDialogTypes.Delete_other_self_Comment;
          }
          final int mpId = data.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1);
          DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOk) {
              if (isOk) {
                // The delete runs only after OK and only while a comments adapter exists, since
                // deleteCmnt removes the comment from that adapter.
                if (commentsAdapater != null) deleteCmnt(cmntId, mMemberId, mpId);
              }
            }
          }, actionDialogTypes, fnme, gndr);
        }
        break;
      case AS_Report_Comment:
        // After OK, opens ReportProfileActivity with the same extras memberPhotoAction sends,
        // including the id of the photo now shown.
        DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
          @Override
          public void onOkCancelClick(boolean isOk) {
            if (isOk) {
              Intent intent = new Intent(mContext, ReportProfileActivity.class);
              intent.putExtra("mem_id", mMemberId);
              intent.putExtra("mem_name", mFirstName);
              intent.putExtra("gender", mGender);
              intent.putExtra(ConstantVariables.MemberActionKeys.MEMBER_REPORT_TYPE.name(), 2);
              intent.putExtra("photoId", mMemberPhotoModelList.get(getCurrentItem() - 1).getMpId());
              startActivityForResult(intent, REQUEST_CODE_REPORT_PHOTO);
            }
          }
        }, ConstantVariables.MemberActionDialogTypes.Mbr_Report_Commont_Dialog, mFirstName, mGender);
        break;
      case AS_NAVIGATE_OSPROF:
        // Opens the profile of the member id returned by the sheet; the first-name extra is
        // required but not passed on.
        if (data != null && data.getExtras() != null && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()) && data.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name())) {
          Intent intent = new Intent(mContext, UserProfileNewActivity.class);
          intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), data.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
          startActivity(intent);
        }
        break;
      case AS_SELF_Make_Profile_Photo:
        // Repeats the permission and crop flow for the current photo's type, the same path a
        // granted permission takes.
        requestPermissionForProfilePhoto(mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType());
        break;
      case AS_SELF_Delete_Photo:
        deleteMemberPhoto();
        break;
      case AS_REPLACE_PHOTO_BT:
        // The picker is asked for a profile picture, and its files return under
        // REQUEST_CODE_PROFILE_PHOTO for uploadMemberProfilePic.
        Intent intent = new Intent(mContext, ImagePickerActivity.class);
        intent.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.PROFILE_PIC);
        startActivityForResult(intent, REQUEST_CODE_PROFILE_PHOTO);
        break;
      case AS_REPLACE_GALLERY_BT:
        // The picker is asked for gallery images, and its files return under
        // REQUEST_CODE_GALLERY_PHOTO for updateGalleryPic.
        Intent intentImages = new Intent(mContext, ImagePickerActivity.class);
        intentImages.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.GALLERY);
        startActivityForResult(intentImages, REQUEST_CODE_GALLERY_PHOTO);
        break;
    }
  }

  private void deleteCmnt(final String cmntId, String memberId, final int mpId) {
    // Sends a delete request for the comment; on a true "status" the comment leaves the adapter
    // and the photo's comment count and label are recomputed.
    JSONObject jsonObject = ImageFullScreenUtility.deleteCmntJson(cmntId, memberId);
    mMemberPhotoServices.deleteCmnt(new OnStringResponseListener() {
      @Override
      public void onSuccess(String result) {
        try {
          if (!Utilities.isStringNullOrEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            // A false status shows the server's "resMsg"; an empty body shows a generic alert; a
            // JSON parse error is only printed.
            if (jsonObject.getBoolean("status")) {
              commentsAdapater.removeComment(cmntId);
              updateCommentsContent(mpId);
            } else {
              DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), jsonObject.getString("resMsg"));
            }
          } else DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), "expresing issue");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(String result) {
        DialogUtilities.showAPIErrorAlert(mContext, result);
      }
    }, jsonObject);
  }

  private void updateCommentsContent(int mpId) {
    // The photo's comment count is set to the adapter's item count, so it reflects only the
    // comments loaded on screen.
    for (int i = 0; i < mMemberPhotoModelList.size(); i++) {
      if (mMemberPhotoModelList.get(i).getMpId() == mpId) {
        mMemberPhotoModelList.get(i).setCommentsCnt(commentsAdapater.getItemCount());
        break;
      }
    }
    // With no comments left, the label is cleared and the comments layout hidden; otherwise the
    // count text depends on whether the photo is the session member's own.
    if (commentsAdapater.getItemCount() == 0) {
      mTVComments.setText("");
      mRLCommentsLayout.setVisibility(View.GONE);
    } else {
      if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
        mTVComments.setText(ImageFullScreenUtility.bindViewTexts(commentsAdapater.getItemCount(), ConstantVariables.LikeComments.SELF_CMNTS_CNT_VIEW));
      } else {
        mTVComments.setText(ImageFullScreenUtility.bindViewTexts(commentsAdapater.getItemCount(), ConstantVariables.LikeComments.OTHRS_CMNTS_CNT_VIEW));
      }
    }
  }

  private void blockCommentsById(final String firstName, final String member, boolean gender, final int mImageId) {
    // After the block is confirmed, the blocked member's comments are removed, a block
    // notification is sent when SignalR is bound, and the photo's comment count is recomputed.
    MemberActionUtility.showConfirmBlockDialog(new OnMemberActionResponseListener() {
      @Override
      public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes actionResponseTypes, String result) {
        // Acts only when the result string is "true", ignoring case, and the response type is
        // BLOCK_ADD.
        if (result.equalsIgnoreCase("true") && actionResponseTypes.equals(ConstantVariables.MemberActionResponseTypes.BLOCK_ADD)) {
          commentsAdapater.removeBlockedComments(member);
          // sending block notifications
          if (mSignalRService != null) {
            mSignalRService.sendMemberBlockNotifications(MessageUtility.getMemberBlockNotification(
                  mSessionManager.getMemberId(),
                  mSessionManager.getMemberFirstName(),
                  member,
                  mSessionManager.getMemberGender(),
                  true
            ));
          }
          updateCommentsContent(mImageId);
        }
      }
    }, mContext, ImageFullScreenUtility.getBlockGenerateBundle(mSessionManager, firstName, member, gender));
  }

  @Override
  public void onDebouncedClick(View v) {
    // Dispatches clicks from the views registered in initializeView by view id.
    switch (v.getId()) {
      case R.id.iv_close:
        onFinishActivity();
        break;
      case R.id.tv_likes:
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_self_image_likes_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_self_image_likes_click),
              mContext.getResources().getString(R.string.fa_sp_view_mode_page));
        // The likes sheet opens only when checkMemberShipStatus passes; otherwise the premium
        // dialog is shown.
        if (checkMemberShipStatus())
          bindLikesData();
        else showPremiumInfoPopUp();
        break;
      case R.id.tv_comments:
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_self_image_comments_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_self_image_comments_click),
              mContext.getResources().getString(R.string.fa_sp_view_mode_page));
        if (checkMemberShipStatus()) {
          // The first page of comments loads only when none are shown or held, so repeated taps do
          // nothing once comments are on screen.
          if (!mIsCommentsDataViewed && lstComments.size() == 0) {
            if (mPicPosition != -1) {
              // A position past the end of the list falls back to the first photo's id.
              int currentMId = mPicPosition < mMemberPhotoModelList.size() ? mMemberPhotoModelList.get(mPicPosition).getMpId()
                    : mMemberPhotoModelList.get(0).getMpId();
              if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
                bindSelfCommentsData(currentMId);
              } else bindOthersCommentsData(currentMId);
            } else
              DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
          }
        } else showPremiumInfoPopUp();
        break;
      case R.id.iv_more:
        Intent intent = null;
        // Only slider types "1" and "2" get a sheet; the sheet type comes from the current photo's
        // type, and a delete option is added when at least two gallery photos exist.
        if (Objects.equals(mImageSliderType, "1") || Objects.equals(mImageSliderType, "2")) {
          intent = new Intent(mContext, BottomSheetActivity.class);
          // The sheet offered depends on the photo type. For PROFILE_PHOTO it also depends on
          // whether the session records a profile photo.
          if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == PROFILE_PHOTO) {
            if (mSessionManager.getMemberProfilePicExist())
              intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_Edit_Delete_Photo);
            else intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_ADD_ProfilePic_Photo);
          } else if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == GALLERY_PHOTO) {
            intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_Make_ProfilePic_Delete_Photo);
          }
          if (ImageFullScreenUtility.getGalleryPicsCount(mMemberPhotoModelList) >= 2)
            intent.putExtra("BottomAccessDeleteRequest", ConstantVariables.BottomSheetIdentity.Make_ProfilePic_Delete_Photo);
        }
        // The sheet's choice returns under REQUEST_CODE_BOTTOM_SHEET to onActivityResult.
        startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET);
        break;
      case R.id.iv_send:
        // The comment is sent first; the analytics event is logged on every tap, whatever the
        // outcome.
        addPicComment();
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_others_image_pic_comment),
              mContext.getResources().getString(R.string.fa_event_item_id_others_image_pic_comment),

              mContext.getResources().getString(R.string.fa_event_content_image_comment));
        break;
      case R.id.iv_add_like:
        if (checkMemberShipStatus()) {
          // Liking needs a known position and applies only to another member's photo; a photo
          // already marked liked is left alone.
          if (mPicPosition != -1 && !mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
            int mPicPositionTemp;
            if (mPicPosition < mMemberPhotoModelList.size()) mPicPositionTemp = mPicPosition;
            else mPicPositionTemp = 0;
            if (!mMemberPhotoModelList.get(mPicPositionTemp).getLiked())
              checkUpdateLike(mPicPositionTemp);
          } else {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
          }
        } else showPremiumInfoPopUp();
        // The like analytics event is logged on every tap, including blocked and failed attempts.
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_others_image_pic_like),
              mContext.getResources().getString(R.string.fa_event_item_id_others_image_pic_like),
              mContext.getResources().getString(R.string.fa_event_content_images_likes));
        break;
      case R.id.iv_add_comment:
        if (checkMemberShipStatus()) {
          // Focus and the soft keyboard come first, and the comment bar is shown 100 ms later.
          mETSendComment.requestFocus();
          ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mETSendComment, InputMethodManager.SHOW_IMPLICIT);
          mLLSendComment.postDelayed(new Runnable() {
            @Override
            public void run() {
              mLLSendComment.setVisibility(View.VISIBLE);
            }
          }, 100);
        } else showPremiumInfoPopUp();
        break;
      case R.id.tv_add_report:
        // Reports the photo for slider type "3", or starts the photo edit flow for types "1" and
        // "2".
        memberPhotoAction();
        break;
    }
  }

  /**
   * True only when the session's subscription id is 2; like, comment and likes-list actions check
   * this before going on.
   */
  private boolean checkMemberShipStatus() {
    return mSessionManager.getMemberSubscriptionId() == 2;
  }

  /**
   * Chooses one of two dialog types from the session's trial flag, and logs one of four analytics
   * events depending also on whether the slider type is "1".
   */
  private void showPremiumInfoPopUp() {
    if (Objects.equals(mImageSliderType, "1")) {
      if (mSessionManager.getMemberTrail() == 1) {
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_Self_pic_comments_likes_unlock_trial_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_Self_pic_comments_likes_unlock_trial_click),
              mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
        dialogTypes = ConstantVariables.MemberShipDialogTypes.PicsCmntsLiksVerifyMobile;
      } else {
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_Self_pic_comments_likes_go_premium_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_Self_pic_comments_likes_go_premium_click),
              mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
        dialogTypes = ConstantVariables.MemberShipDialogTypes.PicsCmntsLiksGoPremium;
      }
    } else {
      if (mSessionManager.getMemberTrail() == 1) {
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_Others_pic_comments_likes_unlock_trial_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_Others_pic_comments_likes_unlock_trial_click),
              mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
        dialogTypes = ConstantVariables.MemberShipDialogTypes.PicsCmntsLiksVerifyMobile;
      } else {
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
              mContext.getResources().getString(R.string.fa_event_item_id_on_Others_pic_comments_likes_go_premium_click),
              mContext.getResources().getString(R.string.fa_event_item_id_on_Others_pic_comments_likes_go_premium_click),
              mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
        dialogTypes = ConstantVariables.MemberShipDialogTypes.PicsCmntsLiksGoPremium;
      }
    }
    // OK opens UnlockTrialActivity or MembershipActivity according to dialogTypes; Cancel only
    // logs a skip event.
    DialogUtilities.showPremiumDialog(mContext, dialogTypes, new OnOkCancelDialogListener() {
      @Override
      public void onOkCancelClick(boolean isOk) {
        if (isOk) {
          switch (dialogTypes) {
            case PicsCmntsLiksVerifyMobile:
              mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
              break;
            case PicsCmntsLiksGoPremium:
              mContext.startActivity(new Intent(mContext, MembershipActivity.class));
              break;
          }
        } else {
          PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,
                mContext.getResources().getString(R.string.fa_event_item_id_on_pic_comment_likes_skip_click),
                mContext.getResources().getString(R.string.fa_event_item_id_on_pic_comment_likes_skip_click),
                mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
        }
      }
    });
  }

  /**
   * While the session's first-time-like flag is set, a confirmation dialog comes before the like;
   * addPicLike clears the flag after the first like succeeds.
   */
  private void checkUpdateLike(final int position) {
    if (!mSessionManager.isFirstTimeLike()) {
      addPicLike(position);
    } else {
      DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
        @Override
        public void onOkCancelClick(boolean isOk) {
          if (isOk) addPicLike(position);
        }
      }, ConstantVariables.MemberActionDialogTypes.Like_Image, mFirstName, mGender);
    }
  }

  /**
   * Loads one page of the session member's comments on another member's photo; isLoading blocks
   * overlapping requests and isLastPage stops paging.
   */
  private void bindOthersCommentsData(final int mpId) {
    if (!isLoading && !isLastPage) {
      isLoading = true;
      DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
      //executing the async task
      mMemberPhotoServices.getOthersPicComments(new OnListModelResponseListener() {
        @Override
        public void onSuccess(List<Model> lstResponseModels) {
          isLoading = false;
          DialogUtilities.cancelProgressDialogActivity(mContext);
          if (lstResponseModels != null && lstResponseModels.size() > 0) {
            // Each returned comment is given the session member's picture, gender and the "you"
            // label, so every loaded comment is shown as the viewer's own.
            for (int i = 0; i < lstResponseModels.size(); i++) {
              ((PicCommentsModel) lstResponseModels.get(i)).setPp(mSessionManager.getMemberProfilePic());
              ((PicCommentsModel) lstResponseModels.get(i)).setFn(mContext.getString(R.string.you));
              ((PicCommentsModel) lstResponseModels.get(i)).setGender(mSessionManager.getMemberGender());
            }
            lstComments.addAll((List<PicCommentsModel>) (List<?>) lstResponseModels);
            // The first page builds the adapter and shows the list; later pages are appended to
            // the existing adapter.
            if (pgNo == 1) {
              bindCommentsData(mpId);
            } else commentsAdapater.addCommentsData((List<PicCommentsModel>) (List<?>) lstResponseModels);
            // With pgSize 50, a full page of 50 leaves paging open and moves pgNo to 2, while 12
            // items mark the last page; an empty response changes nothing, so a later scroll asks
            // again.
            if (lstResponseModels.size() != pgSize) isLastPage = true;
            pgNo++;
          }
        }

        @Override
        public void onError(String result) {
          isLoading = false;
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
        }
      }, mMemberId, mSessionManager.getMemberId(), mpId, pgNo, pgSize);
    }
  }

  /**
   * Loads one page of comments on the session member's own photo and raises its comment count when
   * more comments are loaded than it records.
   */
  private void bindSelfCommentsData(final int mpId) {
    if (!isLoading && !isLastPage) {
      // isLastPage is set for the duration of the request, so a second call or the scroll listener
      // skips while it is in flight; both callbacks clear it again.
      isLastPage = true;
      DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
      //executing the async task
      mMemberPhotoServices.getSelfPicComments(new OnListModelResponseListener() {
        @Override
        public void onSuccess(List<Model> lstResponseModels) {
          isLastPage = false;
          DialogUtilities.cancelProgressDialogActivity(mContext);
          if (lstResponseModels != null && lstResponseModels.size() > 0) {
            lstComments.addAll((List<PicCommentsModel>) (List<?>) lstResponseModels);
            if (pgNo == 1) {
              bindCommentsData(mpId);
            } else commentsAdapater.addCommentsData((List<PicCommentsModel>) (List<?>) lstResponseModels);
            // The page-size rule runs after the reset above, so a short page leaves isLastPage
            // true and ends paging.
            if (lstResponseModels.size() != pgSize) isLastPage = true;
            pgNo++;
            try {
              if (mPicPosition != -1) {
                int position = mMemberPhotoModelList.size() == 1 ? 0 : mPicPosition;
                // bind only if comments count change
                if (mMemberPhotoModelList.get(position).getCommentsCnt() < lstComments.size() && mMemberPhotoModelList.get(position).getMpId() == mpId) {
                  ImageFullScreenUtility.updateCuntsOnViews(mTVComments, mpId, lstComments.size(), mMemberPhotoModelList, ConstantVariables.LikeComments.SELF_CMNTS_CNT_VIEW);
                  mMemberPhotoModelList.get(position).setCommentsCnt(lstComments.size());
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onError(String result) {
          isLoading = false;
          isLastPage = false;
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
        }
      }, mSessionManager.getMemberId(), mpId, pgNo, pgSize);
    }
  }

  /**
   * Builds the comments adapter only when comments exist, then makes the list visible and
   * scrollable through scrollEnable.
   */
  private void bindCommentsData(final int mpId) {
    if (lstComments != null && lstComments.size() > 0) {
      commentsAdapater = new CommentsAdapater(mContext, lstComments, new OnClickedBundleListener() {
        @Override
        public void onClikedBundleListener(ConstantVariables.ActionSelectedIdentity actionSelectedIdentity, Bundle bundle) {
          switch (actionSelectedIdentity) {
            case AS_NAVIGATE_OSPROF:
              // Tapping a commenter opens that member's profile, except when the commenter is the
              // session member.
              if (bundle != null && bundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()) &&
                    bundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()) &&
                    !bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()).equalsIgnoreCase(mSessionManager.getMemberId())) {
                Intent intent = new Intent(mContext, UserProfileNewActivity.class);
                intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
                intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_FIRST_NAME.name(), bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()));
                startActivity(intent);
              }
              break;
            case AS_Update_Comment:
              // The sheet type depends on whether the photo is the session member's own; the
              // comment's id, author, name, gender and image id are passed along.
              Intent intent = new Intent(mContext, BottomSheetActivity.class);
              if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
                intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_SELF_Report_Delete_Block_Comment);
              } else {
                intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_OTHERS_Edit_Delete_Comment);
              }
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()));
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()));
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), bundle.getBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name()));
              intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), bundle.getInt(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name()));
              // The sheet's result comes back under REQUEST_CODE_BOTTOM_SHEET and is handled by
              // buttonPerfromanceAction.
              startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET);
              break;
          }
        }
      });
      mRVComments.setAdapter(commentsAdapater);
      if (commentsAdapater != null) scrollEnable();
    }
  }

  /**
   * Shows the comments area, enables scrolling, animates it into view, and adds a listener that
   * loads the next page on reaching the bottom.
   */
  private void scrollEnable() {
    // Nested scrolling is turned off so the outer scroll view scrolls the page and its position
    // can be watched for the bottom.
    mRVComments.setNestedScrollingEnabled(false);
    scrollView.setEnableScrolling(true);
    setEnableSwipe(false);
    mRLCommentsLayout.setVisibility(View.VISIBLE);
    mViewCommentLine.setVisibility(View.VISIBLE);
    mRVComments.setVisibility(View.VISIBLE);
    mIsCommentsDataViewed = true;
    // After 150 ms, scrollY is animated from 0 to the screen height minus 2sdp over
    // SCROLL_TO_BOTTOM ms; swipe-back, turned off just above, is turned on again when the
    // animation starts.
    if (deviceHeight > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          int scrollToHeight = deviceHeight - (int) mContext.getResources().getDimension(R.dimen._2sdp);
          ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", 0, scrollToHeight);
          objectAnimator.setDuration(SCROLL_TO_BOTTOM).start();
          setEnableSwipe(true);
        }
      }, 150);
    }
    // The listener is added only on the first call, since later calls would add another listener
    // to the observer.
    if (mIsScrollListenerAdded) return;
    mIsScrollListenerAdded = true;
    scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        // diff is the last child's bottom minus the visible bottom edge; 0 means the view is
        // scrolled to the end, which triggers the next page.
        int diff = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (!isLastPage && mIsCommentsDataViewed && diff == 0) {
          if (mPicPosition != -1) {
            int currentMId = mPicPosition < mMemberPhotoModelList.size() ? mMemberPhotoModelList.get(mPicPosition).getMpId()
                  : mMemberPhotoModelList.get(0).getMpId();
            if (mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
              bindSelfCommentsData(currentMId);
            } else bindOthersCommentsData(currentMId);
          } else
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
        }
      }
    });
  }

  /**
   * The likes sheet opens only for the session member's own photos; the photo at mPicPosition, or
   * the first one when out of range, supplies the id and current count.
   */
  private void bindLikesData() {
    if (mPicPosition != -1 && mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
      int currentMId = mPicPosition < mMemberPhotoModelList.size() ? mMemberPhotoModelList.get(mPicPosition).getMpId()
            : mMemberPhotoModelList.get(0).getMpId();
      int likes = mPicPosition < mMemberPhotoModelList.size() ? mMemberPhotoModelList.get(mPicPosition).getLikesCnt()
            : mMemberPhotoModelList.get(0).getLikesCnt();
      Intent intent = new Intent(mContext, BottomSheetActivity.class);
      intent.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_Likes_View);
      intent.putExtra("LikesCnt", likes);
      intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), currentMId);
      intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), mMemberId);
      startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET);
    } else
      DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
  }

  /**
   * this method adds like for a particular image of other profile
   *
   * @param position indicates current image like
   */
  private void addPicLike(final int position) {
    // The like icon is switched to liked before the request is sent; on success the photo is
    // marked liked and the first-time-like flag is cleared.
    int mId = mMemberPhotoModelList.get(position).getMpId();
    //updating the ui part of the image like before the server responds
    mIVAddLike.setImageResource(R.drawable.new_liked);
    JSONObject jsonObject = ImageFullScreenUtility.otherProfileLike(mId, mMemberId, mSessionManager.getMemberId());
    mMemberPhotoServices.addOtherProfileLikePhoto(new OnModelResponseListener() {
      @Override
      public void onSuccess(Model response) {
        if (response != null) {
          SuccessResponseModel successInfoModel = (SuccessResponseModel) response;
          // if success, mark the photo as liked, else show a message
          if (successInfoModel.getStatus()) {
            // setting the flag so the like confirmation dialog is not shown again
            mSessionManager.setFirstTimeLike(false);
            mMemberPhotoModelList.get(position).setLiked(true);
          } else {
            // A false status shows the server's message, or a generic one when it is empty.
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                  !Utilities.isStringNullOrEmpty(successInfoModel.getResMsg()) ? successInfoModel.getResMsg() : mContext.getResources().getString(R.string.experience_issues));
          }
        }
      }

      @Override
      public void onError(String result) {
        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
      }
    }, jsonObject);
  }

  private void addPicComment() {
    // Comments can be added only on another member's photo at a known position.
    if (mPicPosition != -1 && !mMemberId.equalsIgnoreCase(mSessionManager.getMemberId())) {
      try {
        DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
        int mImageId = mPicPosition < mMemberPhotoModelList.size() ? mMemberPhotoModelList.get(mPicPosition).getMpId()
              : mMemberPhotoModelList.get(0).getMpId();
        mLLSendComment.setVisibility(View.GONE);
        // The trimmed text of the input is sent with the photo id, the photo owner and the session
        // member id.
        JSONObject jsonObject = ImageFullScreenUtility.otherProfileComment(mImageId, mMemberId, mSessionManager.getMemberId(), mETSendComment.getText().toString().trim());
        mMemberPhotoServices.addOtherProfileCommentPhoto(new OnStringResponseListener() {
          @Override
          public void onSuccess(String result) {
            DialogUtilities.cancelProgressDialogActivity(mContext);
            try {
              if (!Utilities.isStringNullOrEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("status")) {
                  mETSendComment.setText("");
                  // With comments already shown, the comment from the "res" object is inserted at
                  // the top of lstComments and the adapter is told about position 0; otherwise the
                  // first page is loaded.
                  if (mIsCommentsDataViewed && commentsAdapater != null) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("res");
                    if (jsonObject1 != null) {
                      PicCommentsModel picCommentsModel = new PicCommentsModel();
                      picCommentsModel.setMpId(jsonObject1.getInt("mpId"));
                      picCommentsModel.setComment(jsonObject1.getString("comment"));
                      picCommentsModel.setCommentBy(jsonObject1.getString("commentBy"));
                      picCommentsModel.setCommentId(jsonObject1.getString("commentId"));
                      picCommentsModel.setCommentDT(jsonObject1.getString("commentDT"));
                      picCommentsModel.setFn(mContext.getString(R.string.you));
                      picCommentsModel.setGender(mSessionManager.getMemberGender());
                      picCommentsModel.setPp(mSessionManager.getMemberProfilePic());
                      lstComments.add(0, picCommentsModel);
                      commentsAdapater.notifyItemInserted(0);
                      scrollEnable();
                    }
                  } else bindOthersCommentsData(mImageId);
                  // The photo's first comment sets its count to 1 and the singular label; a photo
                  // that already has comments gets the plural label, and its count is left
                  // unchanged.
                  for (MemberPhotoModel mMemberPhotoModel : mMemberPhotoModelList) {
                    if (mMemberPhotoModel.getMpId() == mImageId) {
                      if (mMemberPhotoModel.getCommentsCnt() == 0) {
                        mMemberPhotoModel.setCommentsCnt(1);
                        mTVComments.setText(mContext.getResources().getString(R.string.view_my_comment));
                        continue;
                      } else
                        mTVComments.setText(mContext.getResources().getString(R.string.view_my_comments));
                    }
                  }
                } else
                  DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), jsonObject.getString("resMsg"));
              } else
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), "expresing issue");
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(String result) {
            DialogUtilities.cancelProgressDialogActivity(mContext);
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
          }
        }, jsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else
      DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
  }

  /**
   * Fills the date, comment and like labels and the action icons for the photo at the current
   * pager position; an invalid position or unknown slider type clears them.
   */
  private void bindMemberPhotoActionText() {
    if (isViewPagerPositionValid()) {
      MemberPhotoModel mMemberPhotoModel = mMemberPhotoModelList.get((getCurrentItem() - 1));
      if (!Utilities.isStringNullOrEmpty(mMemberPhotoModel.getPicCreateDT()))
        mTVDate.setText(DateTimeUtilities.getDateFormat(mMemberPhotoModel.getPicCreateDT(), Utilities.getSessionTimeZone(mSessionManager)));
      else mTVDate.setText("");
      // Types "1" and "2" show comment and like counts, and the more icon appears only for photos
      // with a positive mpId.
      if (mImageSliderType.equalsIgnoreCase("1") || mImageSliderType.equalsIgnoreCase("2")) {
        if (mMemberPhotoModel.getCommentsCnt() != null)
          mTVComments.setText(ImageFullScreenUtility.bindViewTexts(mMemberPhotoModel.getCommentsCnt(), ConstantVariables.LikeComments.SELF_CMNTS_CNT_VIEW));
        if (mMemberPhotoModel.getLikesCnt() != null)
          mTVLikes.setText(ImageFullScreenUtility.bindViewTexts(mMemberPhotoModel.getLikesCnt(), ConstantVariables.LikeComments.SELF_LIKES_CNT_VIEW));
        if (mMemberPhotoModel.getMpId() > 0) mIVMore.setVisibility(View.VISIBLE);
        else mIVMore.setVisibility(View.GONE);
      } else if (mImageSliderType.equalsIgnoreCase("3")) {
        // Type "3" shows the comments label only when the photo has comments, and shows report,
        // like and comment actions only for photos with a positive mpId.
        if (mMemberPhotoModel.getCommentsCnt() != null)
          mTVComments.setText(mMemberPhotoModel.getCommentsCnt() > 0 ? mContext.getResources().getString(R.string.view_my_comments) : "");
        if (mMemberPhotoModel.getMpId() > 0) {
          mTVReport.setVisibility(View.VISIBLE);
          if (mMemberPhotoModel.getLiked() != null)
            mIVAddLike.setImageDrawable(ContextCompat.getDrawable(mContext, mMemberPhotoModel.getLiked() ? R.drawable.new_liked : R.drawable.ic_like));
          mIVAddLike.setVisibility(View.VISIBLE);
          mIVNewComment.setVisibility(View.VISIBLE);
        } else {
          mTVReport.setVisibility(View.GONE);
          mIVAddLike.setVisibility(View.GONE);
          mIVNewComment.setVisibility(View.GONE);
          mIVMore.setVisibility(View.GONE);
          mTVLikes.setVisibility(View.GONE);
        }
      } else {
        setEmptyNoView();
      }
    } else {
      setEmptyNoView();
    }
    // The close icon is always shown after binding, which also ends the hidden state set in
    // initializeView.
    mIVCancel.setVisibility(View.VISIBLE);
    // With slider type "1" and no profile photo recorded in the session, the more icon stays
    // visible so one can be added.
    if (!mSessionManager.getMemberProfilePicExist() && Objects.equals(mImageSliderType, "1")) {
      mIVMore.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Clears the text labels and hides the action icons while leaving the label views themselves
   * visible.
   */
  private void setEmptyNoView() {
    mTVDate.setText("");
    mTVComments.setText("");
    mTVLikes.setText("");
    mIVAddLike.setVisibility(View.GONE);
    mIVNewComment.setVisibility(View.GONE);
    mTVReport.setVisibility(View.GONE);
    mIVMore.setVisibility(View.GONE);
  }

  /**
   * This method is responsible for actions based on user type.
   * To be noted:- this method is used for Your photos & other profile images.
   */
  private void memberPhotoAction() {
    // Does nothing unless the pager position points into the list; type "2" always takes the
    // gallery path.
    if (isViewPagerPositionValid()) {
      switch (mImageSliderType) {
        case "1":
          if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == PROFILE_PHOTO) {
              /*If the current photo is the profile pic, handle the profile pic update request*/
            requestPermissionForProfilePhoto(PROFILE_PHOTO);
          } else if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicType() == GALLERY_PHOTO) {
              /* If the current photo is a gallery pic, handle the gallery pic swap action
               * */
            requestPermissionForProfilePhoto(GALLERY_PHOTO);
          }
          break;
        case "2":
          requestPermissionForProfilePhoto(GALLERY_PHOTO);
          break;
        case "3":
          // After OK, type "3" opens ReportProfileActivity for the current photo, and its result
          // shows the report success dialog.
          DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOk) {
              if (isOk) {
                Intent intent = new Intent(mContext, ReportProfileActivity.class);
                intent.putExtra("mem_id", mMemberId);
                intent.putExtra("mem_name", mFirstName);
                intent.putExtra("gender", mGender);
                intent.putExtra(ConstantVariables.MemberActionKeys.MEMBER_REPORT_TYPE.name(), 2);
                intent.putExtra("photoId", mMemberPhotoModelList.get(getCurrentItem() - 1).getMpId());
                startActivityForResult(intent, REQUEST_CODE_REPORT_PHOTO);
              }
            }
          }, ConstantVariables.MemberActionDialogTypes.Mbr_Report_Photo_Dialog, mFirstName, mGender);
          break;
      }
    }
  }

  /**
   * this method is responsible for requesting permissions based on different criteria's.
   * GALLERY_PHOTO:- gallery photo, made the profile pic (after a confirmation if a profile pic already exists).
   * PROFILE_PHOTO:- profile photo, edit of the profile pic.
   */
  private void requestPermissionForProfilePhoto(int picType) {
    // Without storage permission the request is made and the flow stops here;
    // onRequestPermissionsResult calls this method again with the current photo's type once
    // permission is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            RequestCodeTypes.PERMISSIONS_REQUEST_WRITE_STORAGE);
    } else {
      switch (picType) {
        case GALLERY_PHOTO:
          // When a profile photo already exists, a gallery photo is promoted only after a
          // confirmation dialog; the progress dialog opened here is closed when the image loads or
          // fails.
          if (ImageFullScreenUtility.isProfilePicExist(mMemberPhotoModelList)) {
            DialogUtilities.showOKCancelDialog(ImageFullScreenActivity.this, new OnOkCancelDialogListener() {
              @Override
              public void onOkCancelClick(boolean isOk) {
                if (isOk) {
                  DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
                  editOrMakeProfilePhoto();
                }
              }

            }, ConstantVariables.MemberActionDialogTypes.SetProfilePic, mFirstName, mGender);
          } else {
            DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
            editOrMakeProfilePhoto();
          }
          break;
        case PROFILE_PHOTO:
          DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
          editOrMakeProfilePhoto();
          break;
      }
    }
  }

  /**
   * method responsible for editing & making gallery pic as profile pic
   */
  private void editOrMakeProfilePhoto() {
    // The full-size image URL is built by dropping the "/tnb/" and "/tn/" path segments from the
    // stored path and putting the base image URL in front.
    String mImageUrlRemovedThumbnail = ServerUtilities.BASE_IMAGE_URL + mMemberPhotoModelList.get((getCurrentItem() - 1)).getPicPath()
          .replace("/tnb/", "/").replace("/tn/", "/");
    // The bitmap is loaded without disk caching, handed to the Singleton for ImageCropActivity,
    // and the crop result comes back under REQUEST_CODE_CROP_IMAGE.
    GlideApp.with(mContext).asBitmap().load(mImageUrlRemovedThumbnail).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        DialogUtilities.cancelProgressDialogActivity(mContext);
        mSingleton.setOriginalImageBitmap(resource);
        Intent intent = new Intent(mContext, ImageCropActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
      }

      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_get_data));
        DialogUtilities.cancelProgressDialogActivity(mContext);
      }
    });
  }

  private void initiateUpdateProfilePhoto(List<MultipartBody.Part> partList) {
    // Uploads only when parts were built; on success the session flag is set, the side navigation
    // is notified and the activity closes with photoChanged true.
    if (partList != null && partList.size() > 0) {
      DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
      mMemberPhotoServices.uploadMemberProfilePhoto(new OnModelResponseListener() {
        @Override
        public void onSuccess(Model response) {
          if (response != null) {
            SuccessPhotoUploadInfo info = (SuccessPhotoUploadInfo) response;
            // The cropped files in lstFiles are deleted on every path once the server answers.
            if (info.getStatus()) {
              ImagePickerUtility.deleteFiles(lstFiles);
              mSessionManager.setMemberProfilePicExist(true);
              mIsPhotoChange = true;
              updateProfilePicinSideNav();
              onFinishActivity();
              DialogUtilities.cancelProgressDialogActivity(mContext);
            } else {
              ImagePickerUtility.deleteFiles(lstFiles);
              DialogUtilities.cancelProgressDialogActivity(mContext);
            }
          } else {
            ImagePickerUtility.deleteFiles(lstFiles);
            DialogUtilities.cancelProgressDialogActivity(mContext);
          }
        }

        @Override
        public void onError(String result) {
          ImagePickerUtility.deleteFiles(lstFiles);
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
        }
      }, partList, mSessionManager.getMemberId());
    }
  }

  private void updateProfilePicinSideNav() {
    // Sends PROFILE_PIC_UPDATE through SignalR; when the service is not bound, nothing is sent.
    Bundle mData = new Bundle();
    mData.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
    if (mSignalRService != null) mSignalRService.SelfBroadcast(mData);
  }

  /**
   * method is responsible for swapping the gallery pic as profile pic
   *
   * @param partList
   * @param mImageId
   */
  private void initiateSwapGalleryPhoto(List<MultipartBody.Part> partList, int mImageId) {
    // Sends the cropped image to replace the gallery photo with this id; on success the activity
    // closes, and any profile data returned goes back in the result.
    DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
    mMemberPhotoServices.swapMemberPhoto(new OnModelResponseListener() {
      @Override
      public void onSuccess(Model response) {
        DialogUtilities.cancelProgressDialogActivity(mContext);
        // The cropped files are deleted before the response is checked, so they are gone on every
        // path.
        ImagePickerUtility.deleteFiles(lstFiles);
        if (response != null) {
          SuccessPhotoUploadInfo info = (SuccessPhotoUploadInfo) response;
          if (info.getStatus()) {
            mIsPhotoChange = true;
            mSessionManager.setMemberProfilePicExist(true);
            //notifying the side navigation about the new profile pic
            updateProfilePicinSideNav();
            if (info.getMemberProfileResponseModel() != null) {
              photoInfoModel = info.getMemberProfileResponseModel();
            }
            onFinishActivity();
          }
        }
      }

      @Override
      public void onError(String result) {
        ImagePickerUtility.deleteFiles(lstFiles);
        DialogUtilities.cancelProgressDialogActivity(mContext);
        DialogUtilities.showAPIErrorAlert(mContext, result);
      }
    }, partList, mSessionManager.getMemberId(), mImageId);
  }

  private void deleteMemberPhoto() {
    // Type "1" passes the current photo's type to the dialog and type "2" always passes
    // GALLERY_PHOTO; other types do nothing.
    if (isViewPagerPositionValid()) {
      MemberPhotoModel mMemberPhotoModel = mMemberPhotoModelList.get((getCurrentItem() - 1));
      switch (mImageSliderType) {
        case "1":
          if (mMemberPhotoModel.getPicType() == PROFILE_PHOTO) {
            showConfirmDeleteDialog(PROFILE_PHOTO, mMemberPhotoModel.getMpId());
          } else showConfirmDeleteDialog(GALLERY_PHOTO, mMemberPhotoModel.getMpId());
          break;
        case "2":
          showConfirmDeleteDialog(GALLERY_PHOTO, mMemberPhotoModel.getMpId());
          break;
      }
    }
  }

  /**
   * this shows a confirmaion dialog
   *
   * @param mImageId
   * @param photoType
   */
  private void showConfirmDeleteDialog(int photoType, final int mImageId) {
    DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
      @Override
      public void onOkCancelClick(boolean isOk) {
        // Only GALLERY_PHOTO leads to a delete request; confirming with any other type closes the
        // dialog without a call.
        if (isOk && photoType == GALLERY_PHOTO)
          initiateDeleteGalleryPicture(mImageId);
      }
    }, ConstantVariables.MemberActionDialogTypes.ShowDeletePopup, mFirstName, mGender);
  }

  /**
   * initiates a call to delete a particular photo
   *
   * @param imageId unique id which specified to arrive the unique image.
   */
  private void initiateDeleteGalleryPicture(final int imageId) {
    // Ids of zero or below send no request.
    if (imageId > 0) {
      DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
      JSONObject jsonObject = ImageFullScreenUtility.deletePic(mSessionManager.getMemberId(), imageId);
      mMemberPhotoServices.deleteMemberGalleryPhoto(new OnModelResponseListener() {
        @Override
        public void onSuccess(Model response) {
          DialogUtilities.cancelProgressDialogActivity(mContext);
          if (response != null) {
            SuccessPhotoUploadInfo info = (SuccessPhotoUploadInfo) response;
            if (info.getStatus()) {
              if (info.getMemberProfileResponseModel() != null) {
                photoInfoModel = info.getMemberProfileResponseModel();
              }
              mIsPhotoChange = true;
              // removedItemPos is the pager position of the removed photo; for example, removing
              // index 2 of three gives 3, which is past the new size of 2, so the pager reopens at
              // 1.
              int removedItemPos = 1;
              for (MemberPhotoModel model : mMemberPhotoModelList) {
                // Only a gallery photo (GALLERY_PHOTO) with this id is removed from the list.
                if (model.getMpId() == imageId && model.getPicType() == GALLERY_PHOTO) {
                  removedItemPos = mMemberPhotoModelList.indexOf(model) + 1;
                  mMemberPhotoModelList.remove(model);
                  memeCircularViewPagerAdapter.notifyDataSetChanged();
                  // Leaving the loop right after remove keeps the for-each iterator from moving on
                  // over the changed list.
                  break;
                }
              }
              // An emptied list closes the activity; otherwise the adapter is rebuilt at the
              // computed position.
              if (mMemberPhotoModelList.size() > 0) {
                if (removedItemPos > mMemberPhotoModelList.size()) removedItemPos = 1;
                initializeAdapter(removedItemPos);
              } else onFinishActivity();
            } else
              DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
          } else
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
        }

        @Override
        public void onError(String result) {
          DialogUtilities.cancelProgressDialogActivity(mContext);
          DialogUtilities.showAPIErrorAlert(mContext, result);
        }
      }, jsonObject);
    }
  }

  /**
   * initial listener which listens on the change of pages & changes all the details on that page
   */
  private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // onPageScrolled fires many times during a drag, so mPicPosition follows the page under the
      // finger and ends on the settled page.
      if (position != -1) mPicPosition = position;
      // Any open comment input is closed and cleared as soon as the user starts paging.
      if (mLLSendComment.getVisibility() == View.VISIBLE) {
        if (Utilities.isKeyboardVisible(mContext, mETSendComment))
          Utilities.hideKeyboard(mContext, mETSendComment);
        mLLSendComment.setVisibility(View.GONE);
        mETSendComment.setText("");
      }

      // A zero offset means a page has settled; 250 ms later the view scrolls to y 100, comments
      // are hidden and dropped, paging restarts at page 1, and the labels are bound for the new
      // photo.
      if (mMemberPhotoModelList != null && mMemberPhotoModelList.size() > 0 && (positionOffset == 0 || positionOffsetPixels == 0)) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            scrollView.scrollTo(0, 100);
            if (mRVComments.getVisibility() == View.VISIBLE)
              mRLCommentsLayout.setVisibility(View.GONE);
            mIsCommentsDataViewed = false;
            lstComments = new ArrayList<>();
            bindMemberPhotoActionText();
            isLastPage = false;
            pgNo = 1;
          }
        }, 250);
        // Swipe-back is turned off while the settled-page reset is pending.
        setEnableSwipe(false);
      }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // Swipe-back is on while the pager is dragging or settling and off once it is idle.
      setEnableSwipe(state != ViewPager.SCROLL_STATE_IDLE);
    }
  };


  /**
   * this text watcher is responsible for listening to the change & update accordingly
   */
  private final TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Each deletion fires this watcher again, so a pasted text whose trimmed length is over 200
      // loses one trailing character at a time until it fits.
      if (mETSendComment.getText().toString().trim().length() > MAX_SIZE_COMMENT) {
        mETSendComment.getText().delete(mETSendComment.getText().length() - 1, mETSendComment.getText().length());
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /**
   * Hides every detail and action view and closes the comment input, then resets the comment
   * paging state so comments reload from page 1 when shown again.
   */
  private void hideDetails() {
    mIVCancel.setVisibility(View.GONE);
    mTVDate.setVisibility(View.GONE);
    mTVComments.setVisibility(View.GONE);
    mTVReport.setVisibility(View.GONE);
    mTVLikes.setVisibility(View.GONE);
    mIVMore.setVisibility(View.GONE);
    mIVSendComment.setVisibility(View.GONE);
    mIVNewComment.setVisibility(View.GONE);
    mIVAddLike.setVisibility(View.GONE);
    mRLCommentsLayout.setVisibility(View.GONE);
    lstComments = new ArrayList<>();
    if (Utilities.isKeyboardVisible(mContext, mETSendComment)) {
      Utilities.hideKeyboard(mContext, mETSendComment);
    }
    mLLSendComment.setVisibility(View.GONE);
    mIsCommentsDataViewed = false;
    pgNo = 1;
    isLastPage = false;
  }

  /**
   * Shows the close, date, comment and like views; action icons depend on the slider type and on
   * whether the current photo has a positive mpId.
   */
  private void showDetails() {
    mIVCancel.setVisibility(View.VISIBLE);
    mTVDate.setVisibility(View.VISIBLE);
    mTVComments.setVisibility(View.VISIBLE);
    mTVLikes.setVisibility(View.VISIBLE);
    if (Objects.equals(mImageSliderType, "1") || Objects.equals(mImageSliderType, "2")) {
      mIVMore.setVisibility(mMemberPhotoModelList.get((getCurrentItem() - 1)).getMpId() > 0 ? View.VISIBLE : View.GONE);
    } else if (Objects.equals(mImageSliderType, "3")) {
      // For type "3" the action icons change only when the current index is inside the list.
      if (mMemberPhotoModelList.size() > getCurrentItem() - 1) {
        if (mMemberPhotoModelList.get((getCurrentItem() - 1)).getMpId() > 0) {
          mTVReport.setVisibility(View.VISIBLE);
          mIVNewComment.setVisibility(View.VISIBLE);
          mIVSendComment.setVisibility(View.VISIBLE);
          mIVAddLike.setVisibility(View.VISIBLE);
        } else {
          mTVReport.setVisibility(View.GONE);
          mIVNewComment.setVisibility(View.GONE);
          mIVSendComment.setVisibility(View.GONE);
          mIVAddLike.setVisibility(View.GONE);
        }
      }
    }
    // The comments list comes back only when comments were on screen before the details were
    // hidden.
    if (mIsCommentsDataViewed) {
      mViewCommentLine.setVisibility(View.VISIBLE);
      mRVComments.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The pager position must be at least 1 and its list index p-1 must exist; with three photos,
   * positions 1 to 3 are valid, while 0 and 4 are not.
   */
  private boolean isViewPagerPositionValid() {
    return (getCurrentItem() > 0) && (mMemberPhotoModelList.size() > (getCurrentItem() - 1));
  }

  private int getCurrentItem() {
    // With a single photo the position is always 1, so index 0 is used whatever the pager reports.
    if (mMemberPhotoModelList.size() == 1) return 1;
    else return mVIPImageFullScreenSlider.getCurrentItem();
  }

  @Override
  public void onFinishActivity() {
    // Always finishes with RESULT_OK; "photoChanged" carries mIsPhotoChange, and "SelectedItems"
    // is added only when new profile data was received.
    Intent returnIntent = new Intent();
    returnIntent.putExtra("photoChanged", mIsPhotoChange);
    if (photoInfoModel != null) {
      returnIntent.putExtra("SelectedItems", new Gson().toJson(photoInfoModel));
    }
    setResult(RESULT_OK, returnIntent);
    finish();
    // Passing 0 for both animations closes the activity without a transition.
    overridePendingTransition(0, 0);
  }

  //Here we are implementing the service connections & bindservices for both broadcast & receivers
  private final ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      // We've bound to LocalService, cast the IBinder and get LocalService instance
      SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
      // The binder is cast to SignalRService.LocalBinder to reach the service instance used for
      // broadcasts and block notifications.
      mSignalRService = binder.getService();
      mBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
      // Clearing the reference makes the callers that check for null skip their SignalR sends.
      mSignalRService = null;
    }
  };

  private void bindSignalRServiceSender() {
    Intent intent = new Intent(mContext, SignalRService.class);
    // mBound takes the return value of bindService, so stopSignalRConnections unbinds whenever a
    // binding was requested, even if the connection never completes.
    mBound = bindService(intent, mServiceConnection, Context.BIND_ABOVE_CLIENT);
  }

  private void bindSignalRServiceReceive() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("networkChange");
  }
}
