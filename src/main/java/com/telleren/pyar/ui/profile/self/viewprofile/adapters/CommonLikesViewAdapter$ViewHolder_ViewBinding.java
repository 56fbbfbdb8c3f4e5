/*
 * Connects the four view fields of CommonLikesViewAdapter.ViewHolder to the views of a row layout.
 * The constructor looks each one up by id in source and stores it in the holder. Later, unbind
 * sets all four fields back to null. The binding keeps its holder only until the first unbind, so
 * unbind may run only once.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class CommonLikesViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null after unbind, which is how a second unbind is
   * detected and rejected.
   */
  private CommonLikesViewAdapter.ViewHolder target;

  @UiThread
  public CommonLikesViewAdapter$ViewHolder_ViewBinding(CommonLikesViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIVPP = Utils.findRequiredViewAsType(source, R.id.iv_active_now, "field 'mIVPP'", ImageView.class);
    target.mTVFavName = Utils.findRequiredViewAsType(source, R.id.image_full_screen_comment_name_tv, "field 'mTVFavName'", TextView.class);
    target.mTVFavTime = Utils.findRequiredViewAsType(source, R.id.image_full_screen_time_tv, "field 'mTVFavTime'", TextView.class);
    target.mIVFav = Utils.findRequiredViewAsType(source, R.id.iv_bsd_favourite, "field 'mIVFav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonLikesViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPP = null;
    target.mTVFavName = null;
    target.mTVFavTime = null;
    target.mIVFav = null;
  }
}
