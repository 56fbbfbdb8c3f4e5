/*
 * Attaches the four views of one Facebook album row to the fields of
 * FacebookAlbumsAdapter.ViewHolder, and detaches them again. The constructor looks up each view by
 * resource id inside source and assigns it. unbind clears the same fields and may succeed only
 * once per binding.
 */
package com.telleren.pyar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class FacebookAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FacebookAlbumsAdapter.ViewHolder target;

    @UiThread
    public FacebookAlbumsAdapter$ViewHolder_ViewBinding(FacebookAlbumsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception carrying the quoted field description if the id is
        // absent from source or the view is not of the given class.
        target.mTVFBAlbumName = Utils.findRequiredViewAsType(source, R.id.fb_user_album_name_tv, "field 'mTVFBAlbumName'", TextView.class);
        target.mIvFbAlbum = Utils.findRequiredViewAsType(source, R.id.iv_fb_album, "field 'mIvFbAlbum'", ImageView.class);
        target.mTVFBAlbumCount = Utils.findRequiredViewAsType(source, R.id.fb_user_album_count_tv, "field 'mTVFBAlbumCount'", TextView.class);
        target.mCVFbAlumBackbround = Utils.findRequiredViewAsType(source, R.id.fb_album_name_cv, "field 'mCVFbAlumBackbround'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FacebookAlbumsAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVFBAlbumName = null;
        target.mIvFbAlbum = null;
        target.mTVFBAlbumCount = null;
        target.mCVFbAlumBackbround = null;
    }
}
