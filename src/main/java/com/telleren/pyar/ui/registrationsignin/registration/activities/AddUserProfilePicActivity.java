/*
 * Runs the registration step where a new member uploads a profile picture (slot 21) and gallery
 * photos (slots 1 to 8), and enables the Next button once both kinds are present. A tap on an
 * empty slot opens ImagePickerActivity, and mLastSelectedImage records which slot was tapped.
 * onActivityResult then hands the returned files to updateProfilePic or updateGalleryPic, which
 * upload them through MemberPhotoServices. On success the returned MemberPhotoModel is added to
 * mMemberPhotoModelList and redrawn by bindImages. The delete icons call the matching delete
 * service and, on success, remove the entry and reset the slot view, while mPicUploadStatus tracks
 * which kinds of photo remain. A SignalRService binding is opened in onStart and released in
 * onStop.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.SuccessPhotoUploadInfo;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.activities.ImagePickerActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * Slot numbers 1 to 8 map to the mIVPic* views and their mIVDel* delete icons, and 21 maps to
 * mIVUserProfilePic and mIVDelUserProfilePic. The same numbers are the picOrder values stored on
 * MemberPhotoModel entries, so the click handler, bindImages and resetImages all key on them.
 */
public class AddUserProfilePicActivity extends BaseAppCompatActivity
{
    @BindView(R.id.iv_PicOne)
    ImageView mIVPicOne;
    @BindView(R.id.iv_PicTwo)
    ImageView mIVPicTwo;
    @BindView(R.id.iv_PicThree)
    ImageView mIVPicThree;
    @BindView(R.id.iv_PicFour)
    ImageView mIVPicFour;
    @BindView(R.id.iv_PicFive)
    ImageView mIVPicFive;
    @BindView(R.id.iv_PicSix)
    ImageView mIVPicSix;
    @BindView(R.id.iv_PicSeven)
    ImageView mIVPicSeven;
    @BindView(R.id.iv_PicEight)
    ImageView mIVPicEight;
    @BindView(R.id.iv_user_avtar)
    ImageView mIVUserProfilePic;
    @BindView(R.id.ll_Next)
    LinearLayout mLLNext;

    /**
     * Delete icons, one per slot: setPicture makes one visible after its photo is bound, and
     * resetImages hides it again. Its visibility is what resetImages checks to decide whether the
     * slot currently shows a photo.
     */
    @BindView(R.id.iv_del_PicOne)
    ImageView mIVDelOne;
    @BindView(R.id.iv_del_PicTwo)
    ImageView mIVDelTwo;
    @BindView(R.id.iv_del_PicThree)
    ImageView mIVDelThree;
    @BindView(R.id.iv_del_PicFour)
    ImageView mIVDelFour;
    @BindView(R.id.iv_del_PicFive)
    ImageView mIVDelFive;
    @BindView(R.id.iv_del_PicSix)
    ImageView mIVDelSix;
    @BindView(R.id.iv_del_PicSeven)
    ImageView mIVDelSeven;
    @BindView(R.id.iv_del_PicEight)
    ImageView mIVDelEight;
    @BindView(R.id.iv_del_user_Ppic)
    ImageView mIVDelUserProfilePic;

    /**
     * Set to this activity in initializeView. Every dialog, service and colour lookup below goes
     * through it, so it must be set before any of them runs.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    private Tracker mGATracker;
    private MemberPhotoServices mMemberPhotoServices;
    /**
     * Holds both profile and gallery entries. The profile entry is inserted at index 0 and gallery
     * entries are appended, and both delete paths for the profile picture look only at index 0.
     */
    private List<MemberPhotoModel> mMemberPhotoModelList;
    /**
     * Slot of the last picker launch (1 to 8, or 21 for the profile picture). onActivityResult
     * reads it to choose the upload path, and updateGalleryPic sends it as the target slot.
     */
    private int mLastSelectedImage;
    private Byte mPicUploadStatus = 0;// 0 -- foto not uploaded, 1- profile pic uploaded (but gallery photo upload is required), 2 - gallery photo uploaded, 3 -- both uploaded
    private SignalRService mSignalRService;
    /**
     * Set as soon as bindService is called, and set again in onServiceConnected;
     * stopSignalRConnections clears it only after a successful unbind.
     */
    private boolean mBound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_ppmust);
        ButterKnife.bind(this);
        // Uses the application's tracker directly because mGATracker is assigned only later,
        // inside initializeView.
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, ((PyarApplication) getApplication()).getDefaultTracker(), getResources().getString(R.string.fa_register_profile_pic_add_page));
        // Must run before bindProfilePicIfExists, which needs the SessionManager and the list that
        // initializeView creates.
        initializeView();
        bindProfilePicIfExists();
    }

    @Override
    public void onBackPressed()
    {
        // Back navigation is disabled on this registration step
    }

    private void bindProfilePicIfExists()
    {
        // When the session already records a profile picture, the picture is drawn and counted
        // without any upload. This moves mPicUploadStatus from 0 to 1, but that alone never
        // enables Next.
        if (mSessionManager.getMemberProfilePicExist())
        {
            MemberPhotoModel memberPhotoModel = SignInRegisterUtility.bindSelfProfilePic(mSessionManager);
            // Index 0 is where deleteMemberProfilePic and deleteMemberProfilePicFromFb look for
            // the profile entry.
            mMemberPhotoModelList.add(0, memberPhotoModel);
            bindImages();
            setPicOrderStatus(21);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with stopSignalRConnections in onStop, so the binding lasts only while the
        // activity is visible and is opened again after each restart.
        bindSignalRServiceSender();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbind from the service
        stopSignalRConnections();
    }

    /**
     * mBound is set once bindService has been called. unbindService throws IllegalArgumentException
     * for a connection that is not registered, and that is caught and logged here.
     */
    private void stopSignalRConnections()
    {
        // mContext is null only if initializeView never ran. Without the mBound check, unbinding a
        // connection that was never bound would throw, as the catch below shows.
        if (mBound&&mContext!=null) {
            try {
                mContext.unbindService(mServiceConnection);
                mBound = false;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDebouncedClick(View view)
    {
        // Maps each view to a slot number: the avatar is 21 and the eight gallery views are 1 to
        // 8. The matching delete icon maps to the same number.
        switch (view.getId())
        {
            case R.id.iv_user_avtar:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_profile_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_profile_click), getResources().getString(R.string.fa_event_content_registration));
                // 21 is the profile slot everywhere in this class; galleryImageClick opens the
                // picker only if that slot has no entry yet.
                galleryImageClick(21);
                break;
            case R.id.iv_PicOne:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(1);
                break;
            case R.id.iv_PicTwo:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(2);
                break;
            case R.id.iv_PicThree:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(3);
                break;
            case R.id.iv_PicFour:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(4);
                break;
            case R.id.iv_PicFive:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(5);
                break;
            case R.id.iv_PicSix:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(6);
                break;
            case R.id.iv_PicSeven:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(7);
                break;
            case R.id.iv_PicEight:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_gallery_click), getResources().getString(R.string.fa_event_content_registration));
                galleryImageClick(8);
                break;
            case R.id.iv_del_user_Ppic:
                // Login types 2 and 3 remove the picture through the
                // deleteMemberProfilePhotoFromFacebook service call, which takes only the member
                // id. Every other login type uses the standard delete, which sends a JSON body
                // with the photo id.
                if (mSessionManager.getMemberLoginType()==2||mSessionManager.getMemberLoginType()==3)
                {
                    deleteMemberProfilePicFromFb();

                }
                else
                {
                    deleteMemberProfilePic();
                }


                break;
            case R.id.iv_del_PicOne:
                deleteGalleryPic(1);
                break;
            case R.id.iv_del_PicTwo:
                deleteGalleryPic(2);
                break;
            case R.id.iv_del_PicThree:
                deleteGalleryPic(3);
                break;
            case R.id.iv_del_PicFour:
                deleteGalleryPic(4);
                break;
            case R.id.iv_del_PicFive:
                deleteGalleryPic(5);
                break;
            case R.id.iv_del_PicSix:
                deleteGalleryPic(6);
                break;
            case R.id.iv_del_PicSeven:
                deleteGalleryPic(7);
                break;
            case R.id.iv_del_PicEight:
                deleteGalleryPic(8);
                break;
            // Next is disabled from initializeView until setPicOrderStatus reaches state 3, and a
            // disabled view does not deliver clicks, so this runs only after both kinds of photo
            // are present.
            case R.id.ll_Next:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_add_user_next_click), getResources().getString(R.string.fa_event_item_id_reg_add_user_next_click), getResources().getString(R.string.fa_event_content_registration));
                startActivity(new Intent(mContext, SelfiTrophyActivity.class));
                // Finishing removes this step from the back stack, so the next screen cannot
                // return here. overridePendingTransition(0, 0) suppresses the transition
                // animation.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    private void deleteGalleryPic(int picOrder)
    {
        // Both stay -1 when no gallery entry (pic type 1) has this order. deleteGalleryPicture
        // then rejects the call and nothing is sent.
        int mpId = -1;
        int picPosition = -1;
        for (int i = 0; i < mMemberPhotoModelList.size(); i++)
        {
            // The type check skips the profile entry. For example, with [profile(order 21, type
            // 2), gallery(order 3, type 1)] and picOrder 3, the loop stops at i = 1, so
            // picPosition becomes 1 and mpId is that entry's id.
            if (mMemberPhotoModelList.get(i).getPicOrder() == picOrder && mMemberPhotoModelList.get(i).getPicType() == 1)
            {
                mpId = mMemberPhotoModelList.get(i).getMpId();
                picPosition = i;
                break;
            }
        }
        deleteGalleryPicture(mpId, picPosition, picOrder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, or results with no intent, are ignored; the picker extra "ImgLst"
        // carries a serialized List<File>.
        if (resultCode == RESULT_OK && data != null)
        {
            if (requestCode == RequestCodeTypes.REQUEST_CODE_PIC_IMAGE)
            {
                if (data.hasExtra("ImgLst"))
                {
                    // mLastSelectedImage was stored by openImagePicker before launch, so the
                    // result is routed by the slot the user tapped and not by anything in the
                    // returned data.
                    if (mLastSelectedImage != 21)// 21 for profile pic, remaining gallery pic
                    {
                        List<File> lstFiles = (List<File>) data.getSerializableExtra("ImgLst");
                        updateGalleryPic(lstFiles);
                    }
                    else
                    {
                        List<File> lstProfilePicThumbnails = (List<File>) data.getSerializableExtra("ImgLst");
                        updateProfilePic(lstProfilePicThumbnails);
                    }
                }
            }
        }
    }

    private void resetGalleryImages()
    {
        mIVPicOne.setImageResource(R.drawable.addphotogreybg);
        mIVPicTwo.setImageResource(R.drawable.addphotogreybg);
        mIVPicThree.setImageResource(R.drawable.addphotogreybg);
        mIVPicFour.setImageResource(R.drawable.addphotogreybg);
        mIVPicFive.setImageResource(R.drawable.addphotogreybg);
        mIVPicSix.setImageResource(R.drawable.addphotogreybg);
        mIVPicSeven.setImageResource(R.drawable.addphotogreybg);
        mIVPicEight.setImageResource(R.drawable.addphotogreybg);

    }

    private void updateProfilePic(final List<File> lstProfilePicThumbnails)
    {
        // The upload starts only if a multipart body could be built and at least one file came
        // back. Otherwise no dialog is shown and no request is made.
        List<MultipartBody.Part> picImage = ProfileViewUtility.getMemberProfilePicImageData(lstProfilePicThumbnails);

        if (picImage != null && lstProfilePicThumbnails.size() > 0)
        {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);

            // Success requires both a non-null model and a true status. In either case the picked
            // files are deleted and the progress dialog closed at the end of onSuccess, and the
            // error path does the same.
            mMemberPhotoServices.uploadMemberProfilePhoto(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    if (model != null) {
                        SuccessPhotoUploadInfo successPhotoUploadInfo = (SuccessPhotoUploadInfo) model;
                        if (successPhotoUploadInfo.getStatus()) {
                            successPhotoUploadInfo.getMemberPhotoModel().setPicPath(successPhotoUploadInfo.getMemberPhotoModel().getPicPath());
                            successPhotoUploadInfo.getMemberPhotoModel().setLiked(false);
                            successPhotoUploadInfo.getMemberPhotoModel().setLikesCnt(0);
                            successPhotoUploadInfo.getMemberPhotoModel().setCommentsCnt(0);
                            successPhotoUploadInfo.getMemberPhotoModel().setLoaded(false);
                            // Inserted at index 0 so the profile entry stays first, which the
                            // profile delete paths depend on; bindImages then draws it in slot 21.
                            mMemberPhotoModelList.add(0,successPhotoUploadInfo.getMemberPhotoModel());
                            bindImages();
                            setPicOrderStatus(21);
                            // Persisting the flag and path lets bindProfilePicIfExists restore the
                            // picture if this screen is created again.
                            mSessionManager.setMemberProfilePicExist(true);
                            mSessionManager.setMemberProfilePic(successPhotoUploadInfo.getMemberPhotoModel().getPicPath());
                            Bundle params = new Bundle();
                            params.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
                        }
                    }

                    ImagePickerUtility.deleteFiles(lstProfilePicThumbnails);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    ImagePickerUtility.deleteFiles(lstProfilePicThumbnails);
                }
            }, picImage, mSessionManager.getMemberId());
        }
    }

    /**
     * A small state machine over mPicUploadStatus. For example: status 0 with picOrder 21 becomes
     * 1, and the check below fails. A later gallery picOrder 3 then matches (1 and not 21), which
     * enables Next and sets status 3. A second picture of the same kind leaves the status
     * unchanged, and once at 3 only the delete callbacks lower it again.
     */
    private void setPicOrderStatus(int picOrder)
    {
        if (mPicUploadStatus != 3)
        {
            if (picOrder == 21 && mPicUploadStatus == 0)
                mPicUploadStatus = 1;
            if (picOrder != 21 && mPicUploadStatus == 0)
                mPicUploadStatus = 2;

            // Reached in the same call as the 0-to-1 or 0-to-2 step only when the other kind was
            // already counted. The first upload alone therefore never enables Next.
            if ((mPicUploadStatus == 1 && picOrder != 21) || (mPicUploadStatus == 2 && picOrder == 21))
            {
                mLLNext.setEnabled(true);
                mLLNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                mPicUploadStatus = 3;
            }
        }
    }

    private void deleteGalleryPicture(int mpId, final int picPosition, final int picOrder)
    {
        // All three -1 sentinels from deleteGalleryPic are rejected here, and slot 21 is excluded
        // because the profile picture has its own delete paths.
        if (picOrder > 0 && picPosition != -1 && mpId != -1 && picOrder != 21)
        {
            if (mMemberPhotoModelList.size() > 0)
            {
                DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
                // The request body is built from the member id and the photo's mpId; the slot view
                // and the list are changed only after the server confirms.
                JSONObject jsonObject = ImageFullScreenUtility.deletePic(mSessionManager.getMemberId(), mpId);

                mMemberPhotoServices.deleteMemberGalleryPhoto(new OnModelResponseListener() {
                    @Override
                    public void onSuccess(Model model) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        if (model != null) {
                            if (((SuccessPhotoUploadInfo) model).getStatus()) {
                                // picPosition was captured when the request was sent. This check
                                // keeps remove from being called with an index beyond the list's
                                // current size.
                                if (mMemberPhotoModelList.size() > picPosition) {
                                    resetImages(picOrder);
                                    mMemberPhotoModelList.remove(picPosition);
                                    int photoCount =0;
                                    if(mMemberPhotoModelList.size()!=0) {
                                        // Counts the gallery entries (pic type 1) still present
                                        // after removal; the profile entry is not counted.
                                        for (int i = 0; i < mMemberPhotoModelList.size(); i++) {
                                            if(mMemberPhotoModelList.get(i).getPicType()==1)
                                                photoCount++;
                                        }
                                    }
                                    else
                                    {
                                        photoCount=0;
                                    }

                                    // Status changes after the removal: at 3 with gallery photos
                                    // left it stays 3. At 3 with none left it drops to 1, because
                                    // the profile picture still exists. At 2 with none left it
                                    // drops to 0. Next is disabled whenever the status leaves 3.
                                    if((mPicUploadStatus == 3 && photoCount!=0))
                                    {
                                        mPicUploadStatus = 3;
                                    }
                                    else if(photoCount==0 && mPicUploadStatus == 3)
                                    {
                                        mPicUploadStatus = 1;
                                        mLLNext.setEnabled(false);
                                        mLLNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.next_background_color));
                                    }
                                    else if(photoCount==0 && mPicUploadStatus == 2)
                                    {
                                        mPicUploadStatus = 0;
                                        mLLNext.setEnabled(false);
                                        mLLNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.next_background_color));
                                    }
                                }
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        DialogUtilities.showAPIErrorAlert(mContext, error);
                    }
                }, jsonObject);
            }
        }
    }

    /**
     * Taps on a slot that already holds an entry do nothing, so a photo is replaced only after its
     * delete icon clears the slot.
     */
    private void galleryImageClick(int picOrder)
    {
        if (!isGalleryImageExist(picOrder))
        {
            openImagePicker(picOrder);
        }
    }

    /**
     * Matches on picOrder alone, whatever the pic type, and returns false for a null or empty
     * list.
     */
    private boolean isGalleryImageExist(int picOrder)
    {
        boolean imageExist = false;

        if (mMemberPhotoModelList != null && mMemberPhotoModelList.size() > 0)
        {
            for (MemberPhotoModel memberPhotoModel : mMemberPhotoModelList)
            {
                if (memberPhotoModel.getPicOrder() == picOrder)
                {
                    imageExist = true;
                    break;
                }
            }
        }

        return imageExist;
    }

    private void deleteMemberProfilePic()
    {
        // Requires the session flag and an index-0 entry with order 21 and pic type 2. If any of
        // these fails, no dialog is shown and no request is sent.
        if (mSessionManager.getMemberProfilePicExist() && mMemberPhotoModelList.size() > 0 && mMemberPhotoModelList.get(0).getPicOrder() == 21 && mMemberPhotoModelList.get(0).getPicType() == 2)
        {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            JSONObject jsonObject = ImageFullScreenUtility.deletePic(mSessionManager.getMemberId(), mMemberPhotoModelList.get(0).getMpId());
            mMemberPhotoServices.deleteMemberProfilePhoto(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (model != null) {
                        if (((SuccessPhotoUploadInfo) model).getStatus()) {
                            // The session flag is cleared on a confirmed delete even if the list
                            // check below no longer matches.
                            mSessionManager.setMemberProfilePicExist(false);
                            // Rechecked because the list may have changed while the request was
                            // running. Only a matching index-0 entry is removed and its slot
                            // reset.
                            if (mMemberPhotoModelList.size() > 0 && mMemberPhotoModelList.get(0).getPicOrder() == 21 && mMemberPhotoModelList.get(0).getPicType() == 2) {
                                mMemberPhotoModelList.remove(0);
                                resetImages(21);
                                // Removing the profile picture turns 3 into 2 (gallery photos
                                // remain) and 1 into 0, so Next must be disabled again.
                                if(mPicUploadStatus == 3)
                                    mPicUploadStatus = 2;
                                else if(mPicUploadStatus == 1)
                                    mPicUploadStatus = 0;

                                mLLNext.setEnabled(false);
                                mLLNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.next_background_color));
                            }
                        } else {
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                    }
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }, jsonObject);
        }
    }

    private void deleteMemberProfilePicFromFb()
    {
        // Same precondition as deleteMemberProfilePic. This call sends only the member id and no
        // photo id.
        if (mSessionManager.getMemberProfilePicExist() && mMemberPhotoModelList.size() > 0 && mMemberPhotoModelList.get(0).getPicOrder() == 21 && mMemberPhotoModelList.get(0).getPicType() == 2)
        {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);

            mMemberPhotoServices.deleteMemberProfilePhotoFromFacebook(new OnStringResponseListener() {
                @Override
                public void onSuccess(String my_val_str) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // The service answers with plain text, and only "true" (trimmed, case ignored)
                    // counts as success; null or any other text shows the unable-to-delete alert.
                    if (my_val_str != null && my_val_str.trim().equalsIgnoreCase("true"))
                    {
                        mSessionManager.setMemberProfilePicExist(false);
                        if (mMemberPhotoModelList.size() > 0 && mMemberPhotoModelList.get(0).getPicOrder() == 21 && mMemberPhotoModelList.get(0).getPicType() == 2) {
                            mMemberPhotoModelList.remove(0);
                            resetImages(21);
                            if(mPicUploadStatus == 3)
                                mPicUploadStatus = 2;
                            else if(mPicUploadStatus == 1)
                                mPicUploadStatus = 0;

                            mLLNext.setEnabled(false);
                            mLLNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.next_background_color));
                        }
                    } else
                    {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_delete));
                    }
                }
                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                }
            }, mSessionManager.getMemberId());
        }
    }

    /**
     * Returns the mpId of the first entry whose picOrder matches, of any pic type, or -1 if there
     * is none or the list is null or empty.
     */
    private int getGalleryImageId(int picOrder)
    {
        int picId = -1;

        if (mMemberPhotoModelList != null && mMemberPhotoModelList.size() > 0)
        {
            for (MemberPhotoModel memberPhotoModel : mMemberPhotoModelList)
            {
                if (memberPhotoModel.getPicOrder() == picOrder)
                {
                    picId = memberPhotoModel.getMpId();
                    break;
                }
            }
        }

        return picId;
    }

    private void initializeView()
    {
        mContext = this;
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        // Starts empty; entries come only from bindProfilePicIfExists and successful uploads.
        mMemberPhotoModelList = new ArrayList<MemberPhotoModel>();
        mSessionManager = new SessionManager(mContext);
        mMemberPhotoServices = new MemberPhotoServices(mContext);

        // Every slot, delete icon and Next is routed to this activity's click handling, which
        // dispatches on the view id.
        mIVPicOne.setOnClickListener(this);

        mIVPicTwo.setOnClickListener(this);

        mIVPicThree.setOnClickListener(this);

        mIVPicFour.setOnClickListener(this);
        mIVPicFive.setOnClickListener(this);
        mIVPicSix.setOnClickListener(this);
        mIVPicSeven.setOnClickListener(this);
        mIVPicEight.setOnClickListener(this);
        mIVUserProfilePic.setOnClickListener(this);

        mIVDelOne.setOnClickListener(this);

        mIVDelTwo.setOnClickListener(this);

        mIVDelThree.setOnClickListener(this);

        mIVDelFour.setOnClickListener(this);
        mIVDelFive.setOnClickListener(this);
        mIVDelSix.setOnClickListener(this);
        mIVDelSeven.setOnClickListener(this);
        mIVDelEight.setOnClickListener(this);
        mIVDelUserProfilePic.setOnClickListener(this);
        mLLNext.setOnClickListener(this);

        // Next starts disabled and is enabled only when setPicOrderStatus reaches state 3.
        mLLNext.setEnabled(false);
    }

    /**
     * Puts the slot back into its empty look only if its delete icon is showing. Slot 21 gets
     * addphoto, slot 1 gets addphotogallery, and slots 2 to 8 get addphotogreybg. The padding that
     * setPicture added is set back to 0.
     */
    private void resetImages(int picOrder)
    {
        switch (picOrder)
        {
            case 21:
                if (mIVDelUserProfilePic.getVisibility() == View.VISIBLE)
                {
                    mIVDelUserProfilePic.setVisibility(View.GONE);
                    mIVUserProfilePic.setPadding(0, 0, 0, 0);
                    mIVUserProfilePic.setImageResource(R.drawable.addphoto);
                }
                break;
            case 1:
                if (mIVDelOne.getVisibility() == View.VISIBLE)
                {
                    mIVDelOne.setVisibility(View.GONE);
                    mIVPicOne.setPadding(0, 0, 0, 0);
                    mIVPicOne.setImageResource(R.drawable.addphotogallery);
                }
                break;
            case 2:
                if (mIVDelTwo.getVisibility() == View.VISIBLE)
                {
                    mIVDelTwo.setVisibility(View.GONE);
                    mIVPicTwo.setPadding(0, 0, 0, 0);
                    mIVPicTwo.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 3:
                if (mIVDelThree.getVisibility() == View.VISIBLE)
                {
                    mIVDelThree.setVisibility(View.GONE);
                    mIVPicThree.setPadding(0, 0, 0, 0);
                    mIVPicThree.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 4:
                if (mIVDelFour.getVisibility() == View.VISIBLE)
                {
                    mIVDelFour.setVisibility(View.GONE);
                    mIVPicFour.setPadding(0, 0, 0, 0);
                    mIVPicFour.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 5:
                if (mIVDelFive.getVisibility() == View.VISIBLE)
                {
                    mIVDelFive.setVisibility(View.GONE);
                    mIVPicFive.setPadding(0, 0, 0, 0);
                    mIVPicFive.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 6:
                if (mIVDelSix.getVisibility() == View.VISIBLE)
                {
                    mIVDelSix.setVisibility(View.GONE);
                    mIVPicSix.setPadding(0, 0, 0, 0);
                    mIVPicSix.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 7:
                if (mIVDelSeven.getVisibility() == View.VISIBLE)
                {
                    mIVDelSeven.setVisibility(View.GONE);
                    mIVPicSeven.setPadding(0, 0, 0, 0);
                    mIVPicSeven.setImageResource(R.drawable.addphotogreybg);
                }
                break;
            case 8:
                if (mIVDelEight.getVisibility() == View.VISIBLE)
                {
                    mIVDelEight.setVisibility(View.GONE);
                    mIVPicEight.setPadding(0, 0, 0, 0);
                    mIVPicEight.setImageResource(R.drawable.addphotogreybg);
                }
            default:
                break;
        }
    }

    /**
     * Redraws every entry on each call, not only the newly added one. Entries whose picOrder is
     * not 1 to 8 or 21 are skipped.
     */
    private void bindImages()
    {
        if (mMemberPhotoModelList != null)
        {
            for (MemberPhotoModel memberPhotoModel : mMemberPhotoModelList)
            {
                byte picOrder = memberPhotoModel.getPicOrder();

                switch (picOrder)
                {
                    case 1:
                        setPicture(memberPhotoModel, mIVPicOne, mIVDelOne);
                        break;
                    case 2:
                        setPicture(memberPhotoModel, mIVPicTwo, mIVDelTwo);
                        break;
                    case 3:
                        setPicture(memberPhotoModel, mIVPicThree, mIVDelThree);
                        break;
                    case 4:
                        setPicture(memberPhotoModel, mIVPicFour, mIVDelFour);
                        break;
                    case 5:
                        setPicture(memberPhotoModel, mIVPicFive, mIVDelFive);
                        break;
                    case 6:
                        setPicture(memberPhotoModel, mIVPicSix, mIVDelSix);
                        break;
                    case 7:
                        setPicture(memberPhotoModel, mIVPicSeven, mIVDelSeven);
                        break;
                    case 8:
                        setPicture(memberPhotoModel, mIVPicEight, mIVDelEight);
                        break;
                    case 21:
                        setPicture(memberPhotoModel, mIVUserProfilePic, mIVDelUserProfilePic);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void setPicture(MemberPhotoModel memberPhotoModel, ImageView imageView, final ImageView delImageView)
    {
        // A 1sdp inset on all sides, which resetImages sets back to 0 when the slot is cleared.
        int padding = (int) (getResources().getDimension(R.dimen._1sdp));
        imageView.setPadding(padding, padding, padding, padding);

        // The full URL is ServerUtilities.BASE_IMAGE_URL followed by the picPath the server
        // returned. The application context is used for the load, and the placeholder shows until
        // the image arrives.
        GlideApp.with(getApplicationContext())
                .load(ServerUtilities.BASE_IMAGE_URL + memberPhotoModel.getPicPath())
                .placeholder(R.drawable.ic_place_image_loader)
                .into(imageView);

        // The delete icon appears 1200 ms after the load is started. This Handler is created on
        // the calling thread's looper, which is the main thread in every caller here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delImageView.setVisibility(View.VISIBLE);
            }
        }, 1200);
    }

    private void openImagePicker(int picOrder)
    {
        // Stored before launching because onActivityResult, and later updateGalleryPic, read this
        // field to know which slot the result belongs to.
        mLastSelectedImage = picOrder;
        Intent intent = new Intent(mContext, ImagePickerActivity.class);
        // The "PhotoAccessRequesT" extra tells ImagePickerActivity whether the request is for the
        // profile picture (slot 21) or a gallery slot.
        if (mLastSelectedImage != 21)
            intent.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.GALLERY);
        else
            intent.putExtra("PhotoAccessRequesT", ConstantVariables.PhotoAccessRequestTypes.PROFILE_PIC);
        startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_PIC_IMAGE);
    }

    private void updateGalleryPic(final List<File> lstFiles)
    {
        // A null or empty file list makes no request and shows no dialog.
        if (lstFiles != null && lstFiles.size() > 0)
        {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            List<MultipartBody.Part> picImages = ProfileViewUtility.getMemberGalleryPicImageData(lstFiles);

            mMemberPhotoServices.uploadMemberGalleryPhoto(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (model != null) {
                        SuccessPhotoUploadInfo successPhotoUploadInfo = (SuccessPhotoUploadInfo) model;
                        if (successPhotoUploadInfo.getStatus()) {
                            if (!Utilities.isStringNullOrEmpty(successPhotoUploadInfo.getMemberPhotoModel().getPicPath())) {
                                successPhotoUploadInfo.getMemberPhotoModel().setPicPath(successPhotoUploadInfo.getMemberPhotoModel().getPicPath());
                                successPhotoUploadInfo.getMemberPhotoModel().setLiked(false);
                                successPhotoUploadInfo.getMemberPhotoModel().setLikesCnt(0);
                                successPhotoUploadInfo.getMemberPhotoModel().setCommentsCnt(0);
                                successPhotoUploadInfo.getMemberPhotoModel().setLoaded(false);
                                // Appended, not inserted, so the profile entry keeps index 0; the
                                // server-returned picOrder decides which slot bindImages draws it
                                // in and is also what setPicOrderStatus receives.
                                mMemberPhotoModelList.add(successPhotoUploadInfo.getMemberPhotoModel());
                                bindImages();
                                setPicOrderStatus(successPhotoUploadInfo.getMemberPhotoModel().getPicOrder());
                            }
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_update));
                    }
                    ImagePickerUtility.deleteFiles(lstFiles);
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, error);
                    ImagePickerUtility.deleteFiles(lstFiles);
                }
            }, picImages, mSessionManager.getMemberId(), mLastSelectedImage);
        }
    }
    ///for signalR connection

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to SignalRService, cast the IBinder and keep the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            // The service instance is kept in mSignalRService, and mBound is set again here.
            mSignalRService = binder.getService();
            mBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the service process is lost. The binding itself is still registered with
            // the system, so mBound stays set and onStop still unbinds it.
            mSignalRService = null;
        }
    };

    private void bindSignalRServiceSender() {
        Intent intent = new Intent(mContext, SignalRService.class);
        // BIND_ABOVE_CLIENT tells the system the service matters more than this client when it
        // ranks processes. mBound is set right away, without waiting for onServiceConnected, so
        // onStop unbinds even if the connection callback never arrived.
        bindService(intent, mServiceConnection, Context.BIND_ABOVE_CLIENT);
        mBound = true;
    }
}
