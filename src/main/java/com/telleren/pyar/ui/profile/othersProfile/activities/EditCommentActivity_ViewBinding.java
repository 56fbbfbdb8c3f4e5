/*
 * Binds EditCommentActivity's four views by id, checking type and presence, and nulls them again
 * on unbind.
 */
package com.telleren.pyar.ui.profile.othersProfile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.roboto.CustomTextView;

public class EditCommentActivity_ViewBinding implements Unbinder {
  private EditCommentActivity target;

  @UiThread
  public EditCommentActivity_ViewBinding(EditCommentActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCommentActivity_ViewBinding(EditCommentActivity target, View source) {
    this.target = target;

    target.mIVCancel = Utils.findRequiredViewAsType(source, R.id.iv_edit_comment_cancel, "field 'mIVCancel'", ImageView.class);
    target.mTVSend = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment_send, "field 'mTVSend'", TextView.class);
    target.mETSendComment = Utils.findRequiredViewAsType(source, R.id.et_edit_comment_send, "field 'mETSendComment'", EditText.class);
    // mTVCommentsSeen must be a CustomTextView in the layout, or the checked cast fails.
    target.mTVCommentsSeen = Utils.findRequiredViewAsType(source, R.id.tv_comments_seen, "field 'mTVCommentsSeen'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommentActivity target = this.target;
    // The binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVCancel = null;
    target.mTVSend = null;
    target.mETSendComment = null;
    target.mTVCommentsSeen = null;
  }
}
