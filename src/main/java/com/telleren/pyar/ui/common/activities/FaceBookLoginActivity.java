/*
 * Lets the user pick one photo from their Facebook albums and returns its image URL to the caller
 * only if a face is found in it. If there is no access token, control runs through login and a
 * profile request first; otherwise it goes straight to the album request. Tapping an album loads
 * its photos, page by page, into a three-column grid. The isAlbums flag records which of the two
 * screens is showing and drives onBackPressed. selectedPhotoIndex and the grid adapter's
 * previously selected index together track the chosen photo, and Upload loads that photo as a
 * bitmap and hands it to facedetection.
 */
package com.telleren.pyar.ui.common.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.models.common.FaceBookAlbumsModel;
import com.telleren.pyar.models.common.FacebookAlbumImage;
import com.telleren.pyar.models.registrationsignin.registration.FBRegistrationModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.adapter.FacebookAlbumsAdapter;
import com.telleren.pyar.ui.common.adapter.FacebookGridPhotosAdapter;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.GsonUtil;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.FacebookAlbumsServerJsonKeys;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookLoginActivity extends BaseAppCompatActivity {
    @BindView(R.id.back_arrow_blue_iv)
    ImageView mIVBack;
    @BindView(R.id.back_cancel_tv)
    TextView mTVCancel;
    @BindView(R.id.back_submit_tv)
    TextView mTVUploadOrNext;
    @BindView(R.id.fb_login_rv)
    RecyclerView mRVFacebookAlbumsAndPhotos;
    @BindView(R.id.fb_login_grid)
    RecyclerView mRVFacebookAlbumsGridPhotos;
    @BindView(R.id.tv_header_name)
    TextView mTVHeader;
    @BindView(R.id.tv_no_albums)
    TextView mTVNoAlbums;
    /**
     * Receives the login result forwarded from onActivityResult; it is created in initializeView,
     * so that method must run before connectFacebook registers the login callback.
     */
    private CallbackManager mCallbackManager;
    /**
     * True while the album list shows, false once bindPhotosToGrid shows a photo grid;
     * onBackPressed uses it to choose between finishing and returning to the album list.
     */
    private boolean isAlbums = true;
    /**
     * Index into lstFBAlbumImages of the last photo accepted by a grid tap; -1 means none yet.
     */
    private int selectedPhotoIndex = -1;
    private List<FaceBookAlbumsModel> faceBookAlbumsList;
    /**
     * Photos of the album opened last, one entry per photo taken from the first element of its
     * images array; a new list is made on each album tap and filled across all result pages.
     */
    private List<FacebookAlbumImage> lstFBAlbumImages;
    /**
     * Grid adapter; its previously selected index records the last tapped grid position and is
     * cleared to -1 when leaving the grid or after a failed face check.
     */
    private FacebookGridPhotosAdapter mAdapter;
    private Tracker mGATracker;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_facebook_login);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_other_profile));
        // Must run before the branch below, since it sets mContext and mCallbackManager, which
        // both paths use.
        initializeView();
        // An existing token skips login and the profile request; otherwise connectFacebook starts
        // the login flow, which reaches the albums only after a successful profile reply.
        if (AccessToken.getCurrentAccessToken() != null) {
            getFacebookAlbums();
        } else {
            connectFacebook();
        }
    }

    private void initializeView() {
        mContext = this;
        mCallbackManager = CallbackManager.Factory.create();
        mRVFacebookAlbumsAndPhotos.setBackgroundColor(getResources().getColor(R.color.light_grey));
        mTVCancel.setText(getResources().getString(R.string.cancel));
        mTVHeader.setText(getResources().getString(R.string.facebook_albums));
        // Upload and the back arrow only apply in the photo grid; bindPhotosToGrid shows them and
        // onBackPressed hides them again.
        mTVUploadOrNext.setVisibility(View.INVISIBLE);
        mIVBack.setVisibility(View.INVISIBLE);
        mTVCancel.setVisibility(View.VISIBLE);
        mTVHeader.setVisibility(View.VISIBLE);
        mTVUploadOrNext.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
        // All three views share this activity as click listener, and onDebouncedClick tells them
        // apart by view id.
        mTVCancel.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVUploadOrNext.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog opened in connectFacebook is closed on any returned result, but only
        // the Facebook login request code is forwarded to mCallbackManager.
        DialogUtilities.cancelProgressDialogActivity(mContext);
        if (requestCode == RequestCodeTypes.REQUEST_CODE_FACEBOOK_LOGIN) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @info connect to facebook and log in
     */
    private void connectFacebook() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources()
                .getString(R.string.loading), false);
        // Uses the same request code that onActivityResult checks before forwarding, so the login
        // screen's result reaches mCallbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext(), RequestCodeTypes.REQUEST_CODE_FACEBOOK_LOGIN);
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // The outcome of this login comes back through onActivityResult to the callback registered
        // below.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList(ConstantVariables.FACEBOOK_PERMISSIONS));
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        // Success without a current token is handled like a cancel and closes the
                        // screen; otherwise the profile is fetched before the albums.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            getFacebookData();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                        finish();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        DialogUtilities.cancelProgressDialogActivity(mContext);          //Show error
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.unable_to_fb_login));
                        finish();
                    }
                });
    }

    /**
     * @info get facebook user details like firstname,lastname
     */

    private void getFacebookData() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources()
                .getString(R.string.loading), false);
        // Requests the signed-in user's profile; of the reply, only the id is checked, and it
        // gates the album request.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // An error is shown only when it carries a message; an error without a
                        // message goes on to the JSON branch.
                        if (response.getError() != null && response.getError().getErrorMessage() != null) {
                            DialogUtilities.showAlert(mContext,
                                    mContext.getResources().getString(R.string.oops_heading),
                                    response.getError().getErrorMessage());
                        } else {
                            JSONObject json = response.getJSONObject();
                            if (json != null) {
                                Gson gson = new Gson();
                                // Gson maps the profile JSON onto FBRegistrationModel; a null id
                                // ends the flow here without requesting albums.
                                FBRegistrationModel fbDetails = gson.fromJson(json.toString(), FBRegistrationModel.class);
                                if (fbDetails.getId() != null) {
                                    getFacebookAlbums();
                                }
                            }
                        }
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                    }
                });
        Bundle parameters = new Bundle();
        // Enum constant names serve as Graph parameter names and JSON keys throughout; here
        // fields.name() names the parameter, and the string lists the profile fields to return.
        parameters.putString(FacebookAlbumsServerJsonKeys.fields.name(), "id,name,first_name,last_name,link,email,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * @info get facebook Albums
     */
    private void getFacebookAlbums() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources()
                .getString(R.string.loading), false);
        // Reset before the request, so a reply without a data key leaves an empty list and
        // bindFaceBookAlbums shows the no-albums text.
        faceBookAlbumsList = new ArrayList<>();
        Bundle params = new Bundle();
        params.putString(FacebookAlbumsServerJsonKeys.fields.name(), "id,name,picture,count");
        // Asks the Graph API for the user's albums with id, name, picture and count; the callback
        // closes the dialog first, whatever the outcome.
        new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + AccessToken.getCurrentAccessToken().getUserId() + "/albums", params,
                HttpMethod.GET, new GraphRequest.Callback() {
            public void onCompleted(GraphResponse response) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (response.getError() == null) {
                    if (response.getJSONObject().has(FacebookAlbumsServerJsonKeys.data.name())) {
                        faceBookAlbumsList = GsonUtil.toList(response.getJSONObject().optString(FacebookAlbumsServerJsonKeys.data.name()), FaceBookAlbumsModel.class);
                    }
                    bindFaceBookAlbums();
                } else {
                    DialogUtilities.showAlert(mContext,
                            mContext.getResources().getString(R.string.oops_heading),
                            mContext.getResources().getString(R.string.error_retrieving_fb_albums));
                    finish();
                }
            }
        }).executeAsync();
    }

    /**
     * @info bind facebook albums list from response
     */
    private void bindFaceBookAlbums() {
        // A null or empty list hides both lists and shows the no-albums text instead.
        if (faceBookAlbumsList != null && faceBookAlbumsList.size() > 0) {
            final FacebookAlbumsAdapter facebookAlbumAdapter = new FacebookAlbumsAdapter(mContext, faceBookAlbumsList, new FacebookAlbumsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Checks that the tapped position is inside the list before reading the album
                    // id.
                    if (faceBookAlbumsList != null && faceBookAlbumsList.size() > position) {
                        String albumId = faceBookAlbumsList.get(position).getId();
                        getAlbumImagesById(albumId);
                    }
                }
            });
            mRVFacebookAlbumsAndPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRVFacebookAlbumsAndPhotos.setAdapter(facebookAlbumAdapter);
            mRVFacebookAlbumsAndPhotos.setVisibility(View.VISIBLE);
        } else {
            mRVFacebookAlbumsAndPhotos.setVisibility(View.GONE);
            mRVFacebookAlbumsGridPhotos.setVisibility(View.GONE);
            mTVNoAlbums.setText(getResources().getString(R.string.no_albums));
            mTVNoAlbums.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @info get images by its albumId
     */
    private void getAlbumImagesById(String albumId) {
        // A fresh list for each album tap drops the photos of the album opened before, ahead of
        // the first page arriving.
        lstFBAlbumImages = new ArrayList<>();
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources()
                .getString(R.string.loading), false);
        Bundle params = new Bundle();
        // Asks only for each photo's images field on the album's photos edge.
        params.putString(FacebookAlbumsServerJsonKeys.fields.name(), FacebookAlbumsServerJsonKeys.images.name());
        new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + albumId + "/" + FacebookAlbumsServerJsonKeys.photos.name(), params,
                HttpMethod.GET, new GraphRequest.Callback() {
            public void onCompleted(GraphResponse response) {
                try {
                    if (response.getError() == null) {
                        final JSONObject jsonResult = response.getJSONObject();
                        if (jsonResult.has(FacebookAlbumsServerJsonKeys.data.name())) {
                            JSONArray json = jsonResult.optJSONArray(FacebookAlbumsServerJsonKeys.data.name());
                            // Each photo adds at most one entry, the first element of its images
                            // array, and photos with an empty array are skipped; a page whose
                            // photos have 2, 0 and 1 images adds two entries.
                            for (int i = 0; i < json.length(); i++) {
                                JSONArray jsonArrImgs = json.getJSONObject(i).
                                        getJSONArray(FacebookAlbumsServerJsonKeys.images.name());
                                if (jsonArrImgs.length() > 0) {
                                    FacebookAlbumImage fbAlbumImage = new Gson().fromJson(String.valueOf(jsonArrImgs.get(0)),
                                            FacebookAlbumImage.class);
                                    lstFBAlbumImages.add(fbAlbumImage);
                                }
                            }
                            // When another page exists, the same callback is reused for it so
                            // entries keep piling up in lstFBAlbumImages; the early return keeps
                            // the loading dialog open and holds off the grid until the last page.
                            GraphRequest nextRequest = response.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
                            if (nextRequest != null) {
                                nextRequest.setCallback(this);
                                nextRequest.executeAsync();
                                return;
                            }
                        }
                        // Reached on the last page, or when the reply has no data key; in that
                        // case the list can be empty and the grid shows the no-images text.
                        bindPhotosToGrid();
                    } else {
                        DialogUtilities.showAlert(mContext,
                                mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.error_retrive_album_images));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }
        }).executeAsync();
    }

    /**
     * @info grid for facebook photos
     */
    private void bindPhotosToGrid() {
        // Switches the header into photo-picking mode; upload shows but stays greyed and not
        // clickable until a large enough photo is tapped.
        isAlbums = false;
        mTVCancel.setVisibility(View.INVISIBLE);
        mIVBack.setVisibility(View.VISIBLE);
        mIVBack.setColorFilter(mContext.getResources().getColor(R.color.toggle_color));
        mIVBack.setImageResource(R.drawable.pso_right_arrow);
        mTVHeader.setText(getResources().getString(R.string.choose_photo));
        mTVUploadOrNext.setText(getResources().getString(R.string.upload));
        mTVUploadOrNext.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
        mTVUploadOrNext.setVisibility(View.VISIBLE);
        mTVUploadOrNext.setClickable(false);
        this.mRVFacebookAlbumsAndPhotos.setVisibility(View.INVISIBLE);
        mRVFacebookAlbumsGridPhotos.setBackgroundColor(getResources().getColor(R.color.light_grey));
        if (lstFBAlbumImages != null && lstFBAlbumImages.size() > 0) {
            mAdapter = new FacebookGridPhotosAdapter(this,
                    lstFBAlbumImages, new FacebookGridPhotosAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Every tap first disables upload; it is turned back on only for a photo that
                    // passes the size check and differs from the recorded position, so a 400 by
                    // 399 photo is refused with the too-small alert.
                    mTVUploadOrNext.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
                    mTVUploadOrNext.setClickable(false);
                    if ((lstFBAlbumImages.get(position).getHeight() >= 400 &&
                            lstFBAlbumImages.get(position).getWidth() >= 400)) {                    //min dimensions allowed for image
                        // Tapping the recorded position again does not reselect it; the block
                        // below then clears it. Tap 2 (accepted, recorded 2), then tap 2 again:
                        // item 2 is cleared, the record becomes -1 and upload stays disabled.
                        if (position != mAdapter.getItemPreviousSeletedIndex()) {
                            selectedPhotoIndex = position;
                            lstFBAlbumImages.get(position).setSelected(true);
                            mTVUploadOrNext.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
                            mTVUploadOrNext.setClickable(true);
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.photo_too_small));
                    }
                    // Removes the highlight from the photo recorded by the earlier tap, so tapping
                    // 5 after 2 highlights 5 and clears 2.
                    if (mAdapter.getItemPreviousSeletedIndex() >= 0) {
                        lstFBAlbumImages.get(mAdapter.getItemPreviousSeletedIndex()).setSelected(false);
                        mAdapter.notifyItemChanged(mAdapter.getItemPreviousSeletedIndex());
                    }
                    // Recorded even when the photo was rejected as too small; tapping the recorded
                    // photo again clears it to -1.
                    mAdapter.setItemPreviousSeletedIndex(position == mAdapter.getItemPreviousSeletedIndex() ? -1 : position);
                }
            });
            // Shows the photos three per row.
            mRVFacebookAlbumsGridPhotos.setLayoutManager(new GridLayoutManager(this, 3));
            mRVFacebookAlbumsGridPhotos.setAdapter(mAdapter);
            mRVFacebookAlbumsGridPhotos.setVisibility(View.VISIBLE);
        } else {
            // With no photos, both lists hide and the no-images text shows, while the back arrow
            // set above stays visible for returning to the albums.
            mRVFacebookAlbumsAndPhotos.setVisibility(View.GONE);
            mRVFacebookAlbumsGridPhotos.setVisibility(View.GONE);
            mTVNoAlbums.setText(getResources().getString(R.string.no_images_for_selected_album));
            mTVNoAlbums.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @method for face detection and if faces detected in photo return its url
     * @about  pass the selected Photo to face detector and according to detected faces send the url back as result
     */
    public void facedetection(Bitmap picOfMain, int selectedIndex) {
        // Needs a bitmap and an index inside lstFBAlbumImages; otherwise it shows a toast and goes
        // back through onBackPressed, which leaves the grid for the album list.
        if (picOfMain != null && selectedIndex > -1&& selectedIndex < lstFBAlbumImages.size()) {
            mAdapter.setItemPreviousSeletedIndex(selectedIndex);
            // The count comes from CommonUtilities.faceDetection, and any count above zero accepts
            // the photo.
            int faceCount = CommonUtilities.faceDetection(mContext,picOfMain);
            if (faceCount > 0) {
                Intent intent = new Intent();
                // The caller gets the source URL of the photo at selectedPhotoIndex under the
                // imageURLPath extra, with RESULT_OK.
                intent.putExtra("imageURLPath", lstFBAlbumImages.get(selectedPhotoIndex).getSource());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // With no face, upload is disabled, the highlight is removed and the record is
                // cleared to -1, so the user must tap a photo again before uploading.
                mTVUploadOrNext.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
                mTVUploadOrNext.setClickable(false);
                lstFBAlbumImages.get(mAdapter.getItemPreviousSeletedIndex()).setSelected(false);
                mAdapter.notifyItemChanged(selectedIndex);
                mAdapter.setItemPreviousSeletedIndex(-1);
                CommonUtilities.toastMessage(mContext.getResources().getString(R.string.face_not_detected_error));
            }
        } else {
            CommonUtilities.toastMessage(mContext.getResources().getString(R.string.something_went_wrong));
            onBackPressed();
        }
    }

    /**
     * @param v back or cancel or upload
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            // Back arrow and cancel both go through onBackPressed, whose isAlbums check decides
            // between closing and returning to the album list.
            case R.id.back_arrow_blue_iv:
            case R.id.back_cancel_tv:
                onBackPressed();
                break;
            case R.id.back_submit_tv:
                // Nothing happens without a recorded selection; otherwise Glide loads the photo's
                // source URL as a bitmap, and onResourceReady runs the face check with
                // selectedPhotoIndex.
                if(selectedPhotoIndex != -1 && selectedPhotoIndex < lstFBAlbumImages.size()) {
                    GlideApp.with(mContext).asBitmap().load(lstFBAlbumImages.get(selectedPhotoIndex).getSource())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    facedetection(resource, selectedPhotoIndex);
                                }
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // A failed load shows a toast and steps back the same way the
                                    // back button does.
                                    CommonUtilities.toastMessage(mContext.getResources().getString(R.string.something_went_wrong));
                                    onBackPressed();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isAlbums) {
            // In album mode the activity closes with no transition animation.
            finish();
            overridePendingTransition(0, 0);
        } else {
            // In grid mode the header, buttons and lists return to the album-list state of
            // initializeView; the no-albums text is hidden in case the album had no images.
            mTVCancel.setText(getResources().getString(R.string.cancel));
            mTVHeader.setText(getResources().getString(R.string.facebook_albums));
            mTVUploadOrNext.setText(getResources().getString(R.string.upload));
            mTVUploadOrNext.setVisibility(View.INVISIBLE);
            mTVNoAlbums.setVisibility(View.GONE);
            mIVBack.setVisibility(View.INVISIBLE);
            mTVCancel.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                // Clears the grid adapter's record so no photo stays marked as chosen after
                // leaving the grid.
                mAdapter.setItemPreviousSeletedIndex(-1);
            }
            mRVFacebookAlbumsAndPhotos.setVisibility(View.VISIBLE);
            mRVFacebookAlbumsGridPhotos.setVisibility(View.GONE);
            isAlbums = true;
        }
    }
}
