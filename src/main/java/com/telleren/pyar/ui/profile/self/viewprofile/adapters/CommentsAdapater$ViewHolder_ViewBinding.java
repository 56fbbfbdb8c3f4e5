/*
 * Connects the five view fields of a comment row's CommentsAdapater.ViewHolder to views inside
 * that row and clears them again. Each id is looked up under the row view passed in, and a missing
 * or wrongly typed view makes construction fail. unbind nulls the fields once and throws
 * IllegalStateException if called again.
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

public class CommentsAdapater$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapater.ViewHolder target;

  @UiThread
  public CommentsAdapater$ViewHolder_ViewBinding(CommentsAdapater.ViewHolder target, View source) {
    this.target = target;

    target.mIVCommentorPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mIVCommentorPic'", ImageView.class);
    target.tvCommenterName = Utils.findRequiredViewAsType(source, R.id.image_full_screen_comment_name_tv, "field 'tvCommenterName'", TextView.class);
    target.tvCommentTxt = Utils.findRequiredViewAsType(source, R.id.image_full_screen_comment_tv, "field 'tvCommentTxt'", TextView.class);
    target.mIVCommentSettings = Utils.findRequiredViewAsType(source, R.id.iv_comment_more, "field 'mIVCommentSettings'", ImageView.class);
    target.mTVCommentDate = Utils.findRequiredViewAsType(source, R.id.image_full_screen_time_tv, "field 'mTVCommentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVCommentorPic = null;
    target.tvCommenterName = null;
    target.tvCommentTxt = null;
    target.mIVCommentSettings = null;
    target.mTVCommentDate = null;
  }
}
