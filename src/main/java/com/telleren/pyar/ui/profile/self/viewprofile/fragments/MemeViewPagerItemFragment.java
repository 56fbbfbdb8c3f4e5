/*
 * Shows one member photo as a pager page, picking one of two image views by a scale-type code.
 * onCreateView binds the views, then loads the photo, then wires the tap handlers and applies the
 * scale type. A path containing "/" is rewritten to a full-size or "tnb" variant and fetched from
 * the server through Glide, with two retries on failure. Any other path is read as a drawable
 * resource id. Double taps on the zoomable view and clicks on the plain view are both forwarded to
 * the FullScreenListener. The photo model is shared with the caller and is changed in place.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.telleren.pyar.R;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.FullScreenListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ScaleImageView;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import io.reactivex.annotations.Nullable;

public class MemeViewPagerItemFragment extends BaseFragment {
    /**
     * Zoomable view used when the scale type is 1; it also receives the listener and scale type so
     * it can report double taps.
     */
    @BindView(R.id.fragment_slider_iv_layout_iv)
    ScaleImageView mIVImage;
    /**
     * Plain image view that shows the bitmap for every scale type other than 1.
     */
    @BindView(R.id.iv_photo)
    ImageView mIVPhoto;
    /**
     * Shown until a bitmap or drawable is set; every load outcome except the first failure hides
     * it.
     */
    @BindView(R.id.iv_place_holder)
    ImageView mIVPlaceHolder;

    /**
     * Built from the base image URL and the rewritten path; the retry requests reuse it.
     */
    private String url = "";
    /**
     * Appended to url in the cache signature of the first retry, so that retry uses a different
     * cache key from the first request.
     */
    private String lastIndex = "";

    private MemberPhotoModel mMemberPhotoModel;
    private FullScreenListener fullScreenListener;
    /**
     * 1 selects the zoomable view with the full-size path, 2 makes the zoomable view stretch with
     * FIT_XY, and 3 hides it and shows the plain view from the start.
     */
    private int mImageScaleType;
    private Context mcontext;

    /**
     * Leaves every field at its default, so no photo is loaded (model is null) and scale type 0
     * matches no branch.
     */
    public MemeViewPagerItemFragment() {
    }

    public MemeViewPagerItemFragment(Context mcontext, FullScreenListener fullScreenListener, MemberPhotoModel mMemberPhotoModel, int imageScaleType) {
        this.mMemberPhotoModel = mMemberPhotoModel;
        mImageScaleType = imageScaleType;
        this.fullScreenListener = fullScreenListener;
        this.mcontext = mcontext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_slider_iv_layout, container, false);
        // The views must be bound before the load and listener setup below, because both write to
        // them.
        ButterKnife.bind(this, view);

        bindGlidecatchFormat();
        bindImageTapListeners();
        if (mImageScaleType == 2) {
            mIVImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (mImageScaleType == 3) {
            mIVImage.setVisibility(View.GONE);
            mIVPhoto.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void bindImageTapListeners() {
        mIVImage.setFullScreenListener(fullScreenListener);
        mIVImage.setScreenType(mImageScaleType);
        // Double taps are only forwarded; returning false leaves the event to the view's other
        // handling.
        mIVImage.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (fullScreenListener != null) {
                    fullScreenListener.onClickedDoubleTap();
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        mIVPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the view and enabling it again 800 ms later turns a burst of clicks
                // into a single onClickedImage call.
                v.setEnabled(false);

                if (fullScreenListener != null) {
                    fullScreenListener.onClickedImage();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 800);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void bindGlidecatchFormat() {
        // With no model there is nothing to show, and the placeholder stays visible.
        if (mMemberPhotoModel != null) {
            // A "/" marks a server path; otherwise the path holds a drawable resource id as text.
            if (mMemberPhotoModel.getPicPath().contains("/")) {
                // Scale type 1 strips thumbnail folders, for example "/p/tn/a.jpg" becomes
                // "/p/a.jpg". Other types lift small thumbnails to "tnb", for example
                // "/gl/tns/a.jpg" becomes "/gl/tnb/a.jpg". Because the model is updated, the
                // caller sees the rewritten path too.
                if (mImageScaleType == 1)
                    mMemberPhotoModel.setPicPath(mMemberPhotoModel.getPicPath().replace("/p/tnb/", "/p/")
                            .replace("/p/tn/", "/p/").replace("/p/tns/", "/p/")
                            .replace("/gl/tnb/", "/gl/").replace("/gl/tns/", "/gl/")
                            .replace("/gl/tn/", "/gl/"));
                else
                    mMemberPhotoModel.setPicPath(mMemberPhotoModel.getPicPath().replace("/p/tn/", "/p/tnb/")
                            .replace("/p/tns/", "/p/tnb/").replace("/gl/tn/", "/gl/tnb/")
                            .replace("/gl/tns/", "/gl/tnb/"));
                url = ServerUtilities.BASE_IMAGE_URL + mMemberPhotoModel.getPicPath();

                // The ObjectKey signature ties the cached bitmap to this exact URL, so full-size
                // and "tnb" variants are cached separately.
                if (!Utilities.isStringNullOrEmpty(url))
                    GlideApp.with(mcontext)
                            .asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_place_image_loader)
                            .signature(new ObjectKey(url))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // Type 1 shows the bitmap in the zoomable view and hides the
                                    // plain one; all other types do the reverse. Either way the
                                    // model is marked as loaded.
                                    if (mImageScaleType == 1) {
                                        mIVPhoto.setVisibility(View.GONE);
                                        mIVImage.setImageBitmap(bitmap);
                                        mMemberPhotoModel.setLoaded(true);
                                    } else {
                                        mIVPhoto.setImageBitmap(bitmap);
                                        mIVImage.setVisibility(View.GONE);
                                        mMemberPhotoModel.setLoaded(true);
                                    }
                                    mIVPlaceHolder.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // The first failure retries the same URL under the signature
                                    // url + lastIndex, with the loader drawable as placeholder and
                                    // error image.
                                    GlideApp.with(mcontext)
                                            .asBitmap()
                                            .load(url)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.ic_place_image_loader)
                                            .error(R.drawable.ic_place_image_loader)
                                            .signature(new ObjectKey(url + lastIndex))
                                            .placeholder(R.drawable.ic_place_image_loader)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap bitmap, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                                                    if (mImageScaleType == 1) {
                                                        mIVPhoto.setVisibility(View.GONE);
                                                        mIVImage.setImageBitmap(bitmap);
                                                        mMemberPhotoModel.setLoaded(true);
                                                    } else {
                                                        mIVImage.setVisibility(View.GONE);
                                                        mIVPhoto.setImageBitmap(bitmap);
                                                        mMemberPhotoModel.setLoaded(true);
                                                    }
                                                    mIVPlaceHolder.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    // The second failure loads the URL straight into the
                                                    // chosen view with only a placeholder, and hides the
                                                    // other view and the placeholder. This path does not
                                                    // mark the model as loaded.
                                                    if (mImageScaleType == 1) {
                                                        GlideApp.with(mcontext)
                                                                .asBitmap()
                                                                .load(url)
                                                                .placeholder(R.drawable.ic_place_image_loader)
                                                                .into(mIVImage);
                                                        mIVPhoto.setVisibility(View.GONE);
                                                    } else {
                                                        GlideApp.with(mcontext)
                                                                .asBitmap()
                                                                .load(url)
                                                                .placeholder(R.drawable.ic_place_image_loader)
                                                                .into(mIVPhoto);
                                                        mIVImage.setVisibility(View.GONE);
                                                    }

                                                    mIVPlaceHolder.setVisibility(View.GONE);
                                                }
                                            });
                                }
                            });
            } else {
                // A non-numeric path makes Integer.parseInt throw here. A null or empty path falls
                // back to the default male profile drawable in both views.
                if (!Utilities.isStringNullOrEmpty(mMemberPhotoModel.getPicPath())) {
                    mIVImage.setImageDrawable(mcontext.getResources().getDrawable(Integer.parseInt(mMemberPhotoModel.getPicPath())));
                    mIVPhoto.setImageDrawable(mcontext.getResources().getDrawable(Integer.parseInt(mMemberPhotoModel.getPicPath())));
                } else {
                    mIVImage.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.default_male_profile));
                    mIVPhoto.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.default_male_profile));
                }
                mIVPlaceHolder.setVisibility(View.GONE);
                // Local drawables are ready at once, so the model is marked as loaded without any
                // network request.
                mMemberPhotoModel.setLoaded(true);
                // For type 1 the zoomable view is disabled and made non-clickable when it shows a
                // local drawable.
                if (mImageScaleType == 1) {
                    mIVImage.setEnabled(false);
                    mIVImage.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onDebouncedClick(View v) {

    }
}
