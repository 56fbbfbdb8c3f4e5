/*
 * Lets the user sign in to Instagram in a WebView, trades the returned authorization code for an
 * access token, downloads the account's photos and shows them in a grid where one can be picked as
 * the profile photo. Control runs from the redirect caught by AuthWebViewClient to getAccessToken,
 * then getPhotos, then bindPhotosToGrid. A tapped photo that is big enough is loaded as a bitmap
 * and passed to facedetection, which enables Upload only when a face is found. The photo list, the
 * selected index and the adapter's previous-selection index are shared across these steps, and
 * Upload hands the chosen photo's URL back to the caller.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.models.common.InstagramModel;
import com.telleren.pyar.models.common.InstagramPhotoModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.adapter.InstagramPhotoAdapter;
import com.telleren.pyar.util.common.CommonUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Screen list all Photos in user Instagram account and helps user choose one of them to upgrade user Profile Photo
 */
public class InstagramLoginActivity extends BaseAppCompatActivity {
    @BindView(R.id.back_cancel_tv)
    TextView mTVCancel;
    @BindView(R.id.tv_header_name)
    TextView mTVHeader;
    @BindView(R.id.back_submit_tv)
    TextView mTVUpload;
    @BindView(R.id.inst_no_pics_tv)
    TextView mTVNoPhotos;
    @BindView(R.id.instag_login_rv)
    RecyclerView mRVInstagramPhotos;
    @BindView(R.id.instag_login_wv)
    WebView mWebView;

    private Tracker mGATracker;
    private Context mContext;
    private CommonServices mCommonServices;
    private InstagramPhotoAdapter mAdapter;
    /**
     * Set to the tapped position before the face check has finished, so the enabled state of
     * Upload, not this value alone, decides when a result can be returned; -1 means nothing has
     * been tapped yet.
     */
    private int selectedPhotoIndex = -1;
    /**
     * Null until getPhotos runs; the adapter, the click handlers and facedetection all index into
     * this same list.
     */
    private List<InstagramPhotoModel> lstInstagramPhotoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_instag_login);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_other_profile));
        // Must come after ButterKnife.bind, because initializeView uses the bound views.
        initializeView();
    }

    /**
     * To define the initial required views and variables
     */
    private void initializeView() {
        mContext = this;
        mCommonServices = new CommonServices(mContext);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new AuthWebViewClient());
        // Asks for response_type=code, so after sign-in the page is redirected to REDIRECT_URL
        // with a code parameter, which AuthWebViewClient intercepts.
        mWebView.loadUrl("https://api.instagram.com/oauth/authorize/?client_id=" + ServerUtilities.INSTAGRAM_CLIENT_ID
                + "&response_type=code&redirect_uri=" + ServerUtilities.REDIRECT_URL);
        mTVCancel.setText(getResources().getString(R.string.cancel));
        mTVHeader.setText(getResources().getString(R.string.choose_photo));
        mTVUpload.setText(getResources().getString(R.string.upload));
        // Upload starts grey and disabled; only facedetection enables it, after a face is found.
        mTVUpload.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
        mTVUpload.setEnabled(false);
        mTVCancel.setOnClickListener(this);
        mTVUpload.setOnClickListener(this);
        // The grid stays hidden while the WebView shows the sign-in page; bindPhotosToGrid swaps
        // them once photos arrive.
        mRVInstagramPhotos.setVisibility(View.GONE);
        mTVHeader.setVisibility(View.VISIBLE);
        mTVCancel.setVisibility(View.VISIBLE);
        mTVUpload.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDebouncedClick(View view) {
        // Cancel closes with no result. Upload returns RESULT_OK with the standard-resolution URL
        // of the selected photo under the "imageURLPath" extra.
        switch (view.getId()) {
            case R.id.back_cancel_tv:
                onBackPressed();
                break;
            case R.id.back_submit_tv:
                // If the index is unset or outside the list, the click is ignored and the screen
                // stays open.
                if (selectedPhotoIndex != -1 && selectedPhotoIndex < lstInstagramPhotoModel.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("imageURLPath", lstInstagramPhotoModel.get(selectedPhotoIndex).getStandard_resolution().getUrl());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * This is to make WebView,get access token for particular user and return back to the same screen
     */
    public class AuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView getmWebView, String url) {
            // Redirect URLs are consumed here and never loaded (true is returned); any other URL
            // loads as usual. For a redirect ending in "?code=abc", splitting on "=" yields the
            // pieces before and after the "=", and index 1 is "abc". A redirect with no "code=" is
            // swallowed and nothing else happens.
            if (url.startsWith(ServerUtilities.REDIRECT_URL)) {
                if (url.contains("code="))
                    getAccessToken(url.split("=")[1]);
                return true;
            }

            return false;
        }
    }

    /**
     * This is to make server request for to get access token from server
     */
    private void getAccessToken(String code) {
        // The progress dialog cannot be cancelled by the user; both callbacks dismiss it.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        // Token exchange form: client id and secret, grant type, the same redirect URI sent in the
        // authorize request, and the code that was received.
        Map<String, String> mAccessTokenInputMap = new HashMap<>();
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.client_id.name(), ServerUtilities.INSTAGRAM_CLIENT_ID);
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.client_secret.name(), ServerUtilities.INSTAGRAM_CLIENT_SECRET);
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.grant_type.name(), ServerUtilities.GRANT_TYPE);
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.redirect_uri.name(), ServerUtilities.REDIRECT_URL);
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.code.name(), code);

        mCommonServices.getInstagLoginAccessToken(new OnModelResponseListener() {
                                                      @Override
                                                      public void onSuccess(Model objModel) {
                                                          DialogUtilities.cancelProgressDialogActivity(mContext);
                                                          // A null model closes the screen so the user is not
                                                          // left on the WebView. On error, an alert is shown
                                                          // and the WebView stays in place.
                                                          if (objModel != null)
                                                              getPhotos(((InstagramModel) objModel).getAccessToken());
                                                          else //If any Exception oocurs, then don't wait page with Webview constantly
                                                              finish();

                                                      }

                                                      @Override
                                                      public void onError(String strError) {
                                                          DialogUtilities.cancelProgressDialogActivity(mContext);
                                                          DialogUtilities.showAPIErrorAlert(mContext, strError);
                                                      }
                                                  }
                , mAccessTokenInputMap);


    }

    /**
     * This is to make server request to get list of Instagram images for Instagram user
     */
    private void getPhotos(String accessToken) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        // Replaced on each call, so photos from an earlier fetch are dropped.
        lstInstagramPhotoModel = new ArrayList<>();
        Map<String, String> mAccessTokenInputMap = new HashMap<>();
        mAccessTokenInputMap.put(ConstantVariables.InstagramAccessTokenInputKeys.client_secret.name(), ServerUtilities.INSTAGRAM_CLIENT_ID);
        mAccessTokenInputMap.put(ConstantVariables.InstagramImageAccessInputKeys.access_token.name(), accessToken);

        mCommonServices.getInstagUserPhotos(new OnStringResponseListener() {
                                                @Override
                                                public void onSuccess(String strResponse) {
                                                    DialogUtilities.cancelProgressDialogActivity(mContext);
                                                    // Expects {"data":[{"images":{...}}, ...]}. Gson
                                                    // turns each entry's images object into an
                                                    // InstagramPhotoModel, and entries without images
                                                    // are skipped. If parsing fails partway, the photos
                                                    // added before the failure are kept.
                                                    if (!Utilities.isStringNullOrEmpty(strResponse)) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(strResponse);
                                                            if (jsonObject.has(ConstantVariables.InstagramPhotosJsonKeys.data.name())) {
                                                                JSONArray jsonDataArray = jsonObject.getJSONArray(ConstantVariables.InstagramPhotosJsonKeys.data.name());
                                                                for (int nLoop = 0; nLoop < jsonDataArray.length(); nLoop++) {
                                                                    if (jsonDataArray.getJSONObject(nLoop).has(ConstantVariables.InstagramPhotosJsonKeys.images.name()))
                                                                        lstInstagramPhotoModel.add(new Gson().fromJson(String.valueOf(jsonDataArray.getJSONObject(nLoop).get(ConstantVariables.InstagramPhotosJsonKeys.images.name())), InstagramPhotoModel.class));
                                                                }
                                                            }
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    } else
                                                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.error_retrieve_images));
                                                    // Runs even after an empty response or a parse
                                                    // failure; with an empty list, the grid step shows
                                                    // the no-photos text.
                                                    bindPhotosToGrid();
                                                }

                                                @Override
                                                public void onError(String strError) {
                                                    // The grid is not bound on error, so the WebView
                                                    // stays visible behind the alert.
                                                    DialogUtilities.cancelProgressDialogActivity(mContext);
                                                    DialogUtilities.showAPIErrorAlert(mContext, strError);
                                                }
                                            }
                , mAccessTokenInputMap);

    }

    /**
     * To help user to select a photo from list of available Instagram photos and make call to validate selected picture or naot
     */
    private void bindPhotosToGrid() {
        // When there are photos, the grid replaces the WebView. When there are none, the WebView
        // is hidden and the no-photos text is shown.
        if (lstInstagramPhotoModel != null && lstInstagramPhotoModel.size() > 0) {
            mAdapter = new InstagramPhotoAdapter(mContext, lstInstagramPhotoModel, new InstagramPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Both the standard-resolution height and width must be at least 400. For
                    // example, 640x400 passes, but 640x399 shows the too-small alert. Tapping the
                    // position already stored as the previous selection does nothing.
                    if (lstInstagramPhotoModel.get(position).getStandard_resolution().getHeight() >= 400 && lstInstagramPhotoModel.get(position).getStandard_resolution().getWidth() >= 400) {
                        if (position != mAdapter.getItemPreviousSeletedIndex()) {
                            // Clears the old item's selected flag and redraws it before the new
                            // photo is checked.
                            if (mAdapter.getItemPreviousSeletedIndex() >= 0) {
                                lstInstagramPhotoModel.get(mAdapter.getItemPreviousSeletedIndex()).setSelected(false);
                                mAdapter.notifyItemChanged(mAdapter.getItemPreviousSeletedIndex());
                            }
                            selectedPhotoIndex = position;
                            // Upload stays disabled while the new photo is downloaded and checked.
                            mTVUpload.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
                            mTVUpload.setEnabled(false);

                            // Downloads the full image as a bitmap in the background. On success
                            // the bitmap goes to facedetection with the tapped position; on
                            // failure a toast is shown and the screen closes.
                            GlideApp.with(mContext).asBitmap().load(lstInstagramPhotoModel.get(selectedPhotoIndex).getStandard_resolution().getUrl()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    facedetection(bitmap, position);

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    CommonUtilities.toastMessage(mContext.getResources().getString(R.string.something_went_wrong));
                                    onBackPressed();
                                }
                            });


                        }
                    } else
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.photo_too_small));

                }
            });
            // Three columns.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            mRVInstagramPhotos.setLayoutManager(layoutManager);
            mRVInstagramPhotos.setAdapter(mAdapter);
            mRVInstagramPhotos.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            mTVNoPhotos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To check whether the selected image contains face or not
     */
    public void facedetection(Bitmap bitmap, int position) {
        // A null bitmap or an out-of-range position shows a toast and closes the screen.
        if (bitmap != null && position > -1 && position < lstInstagramPhotoModel.size()) {
            // Stored as the previous selection whether or not a face is found, so tapping the same
            // photo again does not re-run the check.
            mAdapter.setItemPreviousSeletedIndex(position);
            // A result above zero marks the item selected, redraws it and enables Upload.
            // Otherwise Upload stays disabled and a toast explains that no face was detected.
            if (CommonUtilities.faceDetection(mContext, bitmap) > 0) {
                lstInstagramPhotoModel.get(position).setSelected(true);
                mTVUpload.setTextColor(getResources().getColor(R.color.textcySelectedColor));
                mTVUpload.setEnabled(true);
                mAdapter.notifyItemChanged(position);
            } else {
                mTVUpload.setTextColor(getResources().getColor(R.color.textUnSelectedColor));
                mTVUpload.setEnabled(false);
                CommonUtilities.toastMessage(mContext.getResources().getString(R.string.face_not_detected_error));
            }
        } else {
            CommonUtilities.toastMessage(mContext.getResources().getString(R.string.something_went_wrong));
            onBackPressed();
        }
    }

}
