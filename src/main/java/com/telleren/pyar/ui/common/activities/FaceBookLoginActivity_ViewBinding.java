/*
 * Looks up the seven view fields of FaceBookLoginActivity by id and assigns them, then clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, so it
 * can only run after the activity's content view is set. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails at bind time if an id is missing or has the wrong view type.
 * The description string names the field in that error.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class FaceBookLoginActivity_ViewBinding implements Unbinder {

    private FaceBookLoginActivity target;

    @UiThread
    public FaceBookLoginActivity_ViewBinding(FaceBookLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceBookLoginActivity_ViewBinding(FaceBookLoginActivity target, View source) {
        this.target = target;

        target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVCancel'", TextView.class);
        target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
        target.mTVUploadOrNext = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVUploadOrNext'", TextView.class);
        target.mTVNoAlbums = Utils.findRequiredViewAsType(source, R.id.tv_no_albums, "field 'mTVNoAlbums'", TextView.class);
        target.mRVFacebookAlbumsAndPhotos = Utils.findRequiredViewAsType(source, R.id.fb_login_rv, "field 'mRVFacebookAlbumsAndPhotos'", RecyclerView.class);
        target.mRVFacebookAlbumsGridPhotos = Utils.findRequiredViewAsType(source, R.id.fb_login_grid, "field 'mRVFacebookAlbumsGridPhotos'", RecyclerView.class);
        target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceBookLoginActivity target = this.target;
        // unbind may run only once per binding, because target is nulled before the fields are
        // cleared and a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once it is torn down.
        target.mTVCancel = null;
        target.mTVHeader = null;
        target.mTVUploadOrNext = null;
        target.mTVNoAlbums = null;
        target.mRVFacebookAlbumsAndPhotos = null;
        target.mRVFacebookAlbumsGridPhotos = null;
        target.mIVBack = null;
    }
}
