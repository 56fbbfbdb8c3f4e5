/*
 * Shows a bottom sheet over a transparent window, either as an options menu or as a paged list of
 * likes, and returns the user's choice to the caller. onCreate reads the mode and extras from the
 * launching intent into passingBundle. For the two likes modes it first loads a page, from the
 * server or from lists cached in Singleton, and opens BottomSheetFragment only once data arrives;
 * other modes open the sheet at once. The fragment calls onBottomReached to fetch the next page of
 * 20 and onClikedBundleListener to deliver a chosen action, which becomes the RESULT_OK intent.
 * Paging state lives in pgNo, isLastPage and lstLikesModel.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.MemberPhotoServices;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.models.profile.self.QustionLikesModel;
import com.telleren.pyar.ui.BaseFragmentActivity;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.BottomSheetFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BottomSheetActivity extends BaseFragmentActivity implements OnClickedBundleListener, OnBottomReachedListener {

    @BindView(R.id.rl_image_picker_body)
    RelativeLayout mRLImagePickerBody;

    /**
     * Mode read from the "BottomAccessRequest" extra. It picks which loader runs and is handed to
     * the fragment; when it stays null, onCreate finishes the activity.
     */
    private ConstantVariables.BottomSheetIdentity mBottomSheetAccessKey;
    private Context mContext;
    /**
     * Likes loaded so far across all pages. The fragment receives this list and is told to refresh
     * as pages are appended. In the self mode it can be the very list held by Singleton, so
     * appends reach that cache too.
     */
    private List<PicLikesModel> lstLikesModel;
    /**
     * Set by showImagePickerOptionsDialog and null until the sheet has been shown; later pages
     * refresh the sheet through it.
     */
    private BottomSheetFragment Fragment;
    /**
     * Photo whose likes are listed in BS_Likes_View; it is sent back to the caller on dismiss.
     */
    private int mpId;
    private String memId;
    /**
     * Extras copied from the launching intent and handed to the fragment through setData.
     */
    private Bundle passingBundle;
    private ConstantVariables.ProfilePageValuesKeys likeContentSelf;
    /**
     * isLastPage stops further requests once a page returns other than 20 items. isPageVisible
     * turns true when the sheet is shown, and from then on checkAndViewData skips the Singleton
     * cache.
     */
    private boolean isLastPage, isPageVisible;
    /**
     * Next page number to request, starting at 1 and incremented after each loaded page.
     */
    private int pgNo = 1;
    private Singleton singleton;
    private int lksCnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passingBundle = new Bundle();
        lstLikesModel = new ArrayList<>();
        setContentView(R.layout.activity_image_picker);
        ButterKnife.bind(this);
        mContext = this;
        singleton = Singleton.getInstance();
        // checkBundleStatus may already have started a likes request, and the sheet for the two
        // likes modes is shown from that request's callback, so only the other modes show it here.
        if (checkBundleStatus()) {
            initializeView();
            if (!mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View) && !mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View_Self)) {
                showImagePickerOptionsDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDebouncedClick(View view) {

    }

    private void initializeView() {
        // The transparent background keeps the calling screen visible around the sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps on the body outside the sheet reach onClick, which closes the activity.
        mRLImagePickerBody.setOnClickListener(this);
    }

    /**
     * Reads the launching intent. It sets the mode, starts the first likes load for the likes
     * modes, and copies each optional extra that is present into passingBundle under the same key.
     * Returns true only when a mode was found.
     */
    private boolean checkBundleStatus() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("BottomAccessRequest")) {
            mBottomSheetAccessKey = (ConstantVariables.BottomSheetIdentity) intent.getSerializableExtra("BottomAccessRequest");
            if (mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View)) {
                lstLikesModel = new ArrayList<>();
                if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name())) {
                    mpId = intent.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1);
                }
                if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name())) {
                    memId = intent.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name());
                }

                // The likes count is only forwarded to the fragment; paging does not use it.
                if (intent.hasExtra("LikesCnt")) {
                    passingBundle.putInt("LikesCnt", intent.getIntExtra("LikesCnt", -1));
                }
                // Loads page 1; the sheet opens when that page arrives.
                bindLikesData();
            }
            // The self mode needs both the selected section ("Selected") and the member id.
            // Without either, nothing loads and no sheet is shown, while the activity stays open
            // until its body is tapped.
            if (mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View_Self) && intent.hasExtra("Selected") && intent.hasExtra(ConstantVariables.ProfilePageValuesKeys.MemberId.name())) {
                lstLikesModel = new ArrayList<>();
                likeContentSelf = (ConstantVariables.ProfilePageValuesKeys) intent.getSerializableExtra("Selected");
                memId = intent.getStringExtra(ConstantVariables.ProfilePageValuesKeys.MemberId.name());
                passingBundle.putInt("LikesCnt", intent.getIntExtra("LikesCnt", -1));
                checkAndViewData(likeContentSelf);
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name())) {
                passingBundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), intent.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name())) {
                passingBundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), intent.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name())) {
                passingBundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), intent.getStringExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name())) {
                passingBundle.putBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), intent.getBooleanExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), false));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name())) {
                passingBundle.putInt(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), intent.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), -1));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MIN_AGE.name())) {
                passingBundle.putInt(ConstantVariables.BottomSheetPassingKeys.KEY_MIN_AGE.name(), intent.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MIN_AGE.name(), -1));
            }
            if (intent.hasExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MAX_AGE.name())) {
                passingBundle.putInt(ConstantVariables.BottomSheetPassingKeys.KEY_MAX_AGE.name(), intent.getIntExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MAX_AGE.name(), -1));
            }
            if (intent.hasExtra("BottomAccessDeleteRequest")) {
                passingBundle.putString("BottomAccessDeleteRequest", intent.getStringExtra("BottomAccessDeleteRequest"));
            } if (intent.hasExtra("BottomRangeAccessRequest")) {
                passingBundle.putByte("BottomRangeAccessRequest", intent.getByteExtra("BottomRangeAccessRequest", (byte) -1));
            }

        }
        return mBottomSheetAccessKey == null ? false : true;
    }

    /**
     * A tap on the body layout closes the activity without setting a result.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Creates and shows a new BottomSheetFragment with the mode and passingBundle. The likes list
     * is attached only in the likes modes and only when it has items, so an empty first page opens
     * a sheet with no list attached. Setting isPageVisible afterwards sends later self-mode loads
     * to the server instead of the cache.
     */
    private void showImagePickerOptionsDialog() {
        Fragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        Fragment.setArguments(bundle);
        Fragment.setData(mBottomSheetAccessKey, passingBundle);
        if (mBottomSheetAccessKey == ConstantVariables.BottomSheetIdentity.BS_Likes_View && lstLikesModel.size() > 0) {
            Fragment.bindPicLikes(lstLikesModel);
        }
        if (mBottomSheetAccessKey == ConstantVariables.BottomSheetIdentity.BS_Likes_View_Self && lstLikesModel.size() > 0) {
            Fragment.bindPicLikes(lstLikesModel);
        }
        Fragment.show(getSupportFragmentManager(), Fragment.getTag());
        isPageVisible = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called by the fragment when the user picks an action; a null action is ignored. Copies the
     * comment, member, first name, gender and image id from the fragment's bundle into the result,
     * then closes with RESULT_OK.
     */
    @Override
    public void onClikedBundleListener(ConstantVariables.ActionSelectedIdentity actionSelectedIdentity, Bundle mBundle) {
        if (actionSelectedIdentity != null) {
            Intent intent = new Intent();
            intent.putExtra("BottomAccessRequest", actionSelectedIdentity);
            if (mBundle != null && mBundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name())) {
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), mBundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name()));
            }
            if (mBundle != null && mBundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name())) {
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), mBundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
            }
            if (mBundle != null && mBundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name())) {
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), mBundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()));
            }
            if (mBundle != null && mBundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name())) {
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), mBundle.getBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name()));
            }
            if (mBundle != null && mBundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name())) {
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), mBundle.getInt(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name()));
            }
            // On dismissing the likes list, the result carries the number of likes loaded and
            // mpId, replacing any image id copied above. For example, after pages of 20 and 7
            // likes the caller receives 27.
            if (actionSelectedIdentity == ConstantVariables.ActionSelectedIdentity.AS_DISMISS_LIKS_BT){
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_LIKES_CNT_UPDT.name(), lstLikesModel.size());
                intent.putExtra(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), mpId);
            }

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Called by the fragment when its list is scrolled to the end. Each loader sends no request
     * once isLastPage is set, so calls after the final page do nothing.
     */
    @Override
    public void onBottomReached(int positon) {
        if (mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View)) {
            bindLikesData();
        }
        if (mBottomSheetAccessKey.equals(ConstantVariables.BottomSheetIdentity.BS_Likes_View_Self)) {
            checkAndViewData(likeContentSelf);
        }
    }

    /**
     * For the self mode, uses the cached Singleton list for the selected section or else asks the
     * server; each section has its own server path with the same member id, page number and page
     * size. The cache is used only before the sheet is visible and only when it holds items, and
     * the next page number is then inferred from its size.
     */
    private void checkAndViewData(ConstantVariables.ProfilePageValuesKeys likeContentSelf){
        if (!Utilities.isStringNullOrEmpty(memId)) {
            switch (likeContentSelf) {
                case Description_One:
                    if (singleton.getLstAboutDesc1() != null && singleton.getLstAboutDesc1().size() > 0 && !isPageVisible) {
                        lstLikesModel = singleton.getLstAboutDesc1();
                        if (singleton.getLstAboutDesc1().size() > 20) {
                            // Integer division runs before Math.ceil, so this is the count of full
                            // pages. For 45 cached likes, pgNo becomes 2, 45 differs from 40 so
                            // isLastPage is set, and pgNo ends at 3. For 40 likes, isLastPage
                            // stays false and page 3 is requested next.
                            pgNo = (int) Math.ceil(singleton.getLstAboutDesc1().size() / 20);
                            if (singleton.getLstAboutDesc1().size() != pgNo * 20) {
                                isLastPage = true;
                            }
                        } else {
                            // Up to 20 cached likes fit in page 1. Fewer than 20 means no more
                            // pages; exactly 20 means page 2 is requested next.
                            pgNo = 1;
                            if (singleton.getLstAboutDesc1().size() != 20) {
                                isLastPage = true;
                            }
                        }
                        if (Fragment == null)
                            showImagePickerOptionsDialog();
                        pgNo++;
                    } else
                        callApiServices(memId, "/profile/abtdesclikesg", likeContentSelf);
                    break;
                case Description_Two:
                    if (singleton.getLstAboutDesc2() != null && singleton.getLstAboutDesc2().size() > 0 && !isPageVisible) {
                        lstLikesModel = singleton.getLstAboutDesc2();
                        if (singleton.getLstAboutDesc2().size() > 20) {
                            pgNo = (int) Math.ceil(singleton.getLstAboutDesc2().size() / 20);
                            if (singleton.getLstAboutDesc2().size() != pgNo * 20) {
                                isLastPage = true;
                            }
                        } else {
                            pgNo = 1;
                            if (singleton.getLstAboutDesc2().size() != 20) {
                                isLastPage = true;
                            }
                        }
                        if (Fragment == null)
                            showImagePickerOptionsDialog();
                        pgNo++;
                    } else
                        callApiServices(memId, "/profile/abtdesc1likesg", likeContentSelf);
                    break;
                case Description_Three:
                    if (singleton.getLstAboutDesc3() != null && singleton.getLstAboutDesc3().size() > 0 && !isPageVisible) {
                        lstLikesModel = singleton.getLstAboutDesc3();
                        if (singleton.getLstAboutDesc3().size() > 20) {
                            pgNo = (int) Math.ceil(singleton.getLstAboutDesc3().size() / 20);
                            if (singleton.getLstAboutDesc3().size() != pgNo * 20) {
                                isLastPage = true;
                            }
                        } else {
                            pgNo = 1;
                            if (singleton.getLstAboutDesc3().size() != 20) {
                                isLastPage = true;
                            }
                        }
                        // Only this section also passes the last-page flag to the fragment.
                        passingBundle.putBoolean("isLastPage", isLastPage);
                        if (Fragment == null)
                            showImagePickerOptionsDialog();
                        pgNo++;
                    } else
                        callApiServices(memId, "/profile/abtdesc2likesg", likeContentSelf);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests page pgNo of 20 likes for the member at pathText, unless the last page was already
     * reached. Results are appended to lstLikesModel, and the whole list is stored back into the
     * Singleton slot for the section so that reopening the sheet can start from the cache.
     */
    private void callApiServices(final String memberId, final String pathText, final ConstantVariables.ProfilePageValuesKeys likeContentSelf) {
        if (!isLastPage) {
            DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
            JSONObject jsonObjectLikes = ProfileViewUtility.getLikesInfo(memberId, pgNo, 20);
            SelfProfileServices selfProfileServices = new SelfProfileServices(mContext);
            selfProfileServices.getSelfProfilePicLikes(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model responseModel) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (responseModel != null){
                        QustionLikesModel model = (QustionLikesModel) responseModel;
                        if (model.getRes().size() > 0) {
                            lstLikesModel.addAll(model.getRes());
                        }
                        switch (likeContentSelf) {
                            case Description_One:
                                singleton.setLstAboutDesc1(lstLikesModel);
                                break;
                            case Description_Two:
                                singleton.setLstAboutDesc2(lstLikesModel);
                                break;
                            case Description_Three:
                                singleton.setLstAboutDesc3(lstLikesModel);
                                break;
                            default:
                                break;
                        }
                        // The first page opens the sheet, even when it came back empty; later
                        // pages only ask the shown fragment to refresh.
                        if (pgNo == 1) {
                            showImagePickerOptionsDialog();
                        } else {
                            if (Fragment != null)
                                Fragment.updateLikes();
                        }
                        // A page shorter than 20 is the last. A full page of exactly 20 leaves one
                        // more request, which may come back empty.
                        if (model.getRes().size() != 20)
                            isLastPage = true;
                        pgNo = pgNo + 1;
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // A failed request shows the error, and confirming it closes the activity.
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage, new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isPositiveClicked) {
                            if (isPositiveClicked)
                                finish();
                        }
                    });
                }
            }, pathText, jsonObjectLikes);
        }
    }

    /**
     * Requests page pgNo of 20 likes for photo mpId of member memId. Without a photo id other than
     * -1 and a non-empty member id, it shows a generic alert instead, and confirming that alert
     * closes the activity.
     */
    private void bindLikesData() {
        if (mpId != -1 && !Utilities.isStringNullOrEmpty(memId)) {
            if (!isLastPage) {
                DialogUtilities.showProgressDialogActivity(mContext, "loading", false);
                MemberPhotoServices memberPhotoServices = new MemberPhotoServices(mContext);
                memberPhotoServices.getPicLikes(new OnListModelResponseListener() {
                    @Override
                    public void onSuccess(List<Model> responseModel) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        if (responseModel != null && responseModel.size() > 0) {
                            lstLikesModel.addAll((List) responseModel);
                            if (pgNo == 1) {
                                showImagePickerOptionsDialog();
                            } else {
                                if (Fragment != null)
                                    Fragment.updateLikes();
                            }
                            // Same paging rule as the self mode: with 20 likes on page 1, page 2
                            // is fetched when the list bottom is reached; with 13, paging ends.
                            if (responseModel.size() != 20)
                                isLastPage = true;
                            pgNo = pgNo + 1;
                        } else {
                            // An empty first page closes the activity. An empty later page only
                            // marks the last page.
                            if (pgNo == 1)
                                finish();
                            else
                                isLastPage = true;
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        DialogUtilities.showAPIErrorAlert(mContext, errorMessage, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isPositiveClicked) {
                                if (isPositiveClicked)
                                    finish();
                            }
                        });
                    }
                }, memId, mpId, pgNo, 20);
            }
        } else {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues), new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isPositiveClicked) {
                    if (isPositiveClicked)
                        finish();
                }
            });
        }
    }
}
