/*
 * Connects a fragment's view fields to views inside a root view and later releases them. The
 * constructor looks up each view by resource id in the given source view, casts it to the field's
 * type and stores it on the fragment. unbind then drops the held fragment and sets every one of
 * those fields back to null. Each instance expects one constructor call followed by at most one
 * successful unbind, since a second call fails.
 */
package com.telleren.pyar.ui.dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class PremiumProfileViewsFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private PremiumProfileViewsFragment target;

    @UiThread
    public PremiumProfileViewsFragment_ViewBinding(PremiumProfileViewsFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes the library
        // throw, and the quoted field name appears in its error message.
        target.mSRLProfileViews = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'mSRLProfileViews'", SwipeRefreshLayout.class);
        target.mRVProfileViews = Utils.findRequiredViewAsType(source, R.id.rv_membertile, "field 'mRVProfileViews'", RecyclerView.class);
        // This field takes a plain View, so no type cast is checked for it.
        target.mViewNoResults = Utils.findRequiredView(source, R.id.view_no_result, "field 'mViewNoResults'");
        target.mIVEmptyResults = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmptyResults'", ImageView.class);
        target.mTVEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTVEmptyContent'", TextView.class);
        target.mProfileFillPoup = Utils.findRequiredView(source, R.id.profile_poupup, "field 'mProfileFillPoup'");
        target.mTVProfileMinFillContent = Utils.findRequiredViewAsType(source, R.id.tv_fill_profile_content, "field 'mTVProfileMinFillContent'", TextView.class);
        target.mProfileFillPoupButton = Utils.findRequiredViewAsType(source, R.id.btn_profile_fill, "field 'mProfileFillPoupButton'", Button.class);
        target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PremiumProfileViewsFragment target = this.target;
        // A second unbind finds null here, because the next line cleared the reference the first
        // time, and so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSRLProfileViews = null;
        target.mRVProfileViews = null;
        target.mViewNoResults = null;
        target.mIVEmptyResults = null;
        target.mTVEmptyContent = null;
        target.mProfileFillPoup = null;
        target.mTVProfileMinFillContent = null;
        target.mProfileFillPoupButton = null;
        target.mGifImageView = null;
    }
}
