/*
 * Looks up each view of the full-screen image screen by its id and stores it in the matching field
 * of the activity, then clears those fields again when unbound. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor does the lookups against
 * whatever root it is given. Utils.findRequiredViewAsType fails with an error naming the quoted
 * field if an id is missing or the view has another type, so the layout must contain all eighteen
 * ids. unbind may be called only once per binding object.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.CustomScrollView;

public class ImageFullScreenActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind; setting it to null there is what marks the binding as
   * cleared.
   */
  private ImageFullScreenActivity target;

  @UiThread
  public ImageFullScreenActivity_ViewBinding(ImageFullScreenActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFullScreenActivity_ViewBinding(ImageFullScreenActivity target, View source) {
    this.target = target;

    // scrollView is cast to the app's own CustomScrollView, so the layout element with this id
    // must be that class and not a plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.mIVCancel = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIVCancel'", ImageView.class);
    target.mIVMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIVMore'", ImageView.class);
    target.mTVReport = Utils.findRequiredViewAsType(source, R.id.tv_add_report, "field 'mTVReport'", TextView.class);
    target.rlImageSet = Utils.findRequiredViewAsType(source, R.id.rl_image_set, "field 'rlImageSet'", RelativeLayout.class);
    target.mVIPImageFullScreenSlider = Utils.findRequiredViewAsType(source, R.id.image_full_screen_vip, "field 'mVIPImageFullScreenSlider'", ViewPager.class);
    target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_image_added_date, "field 'mTVDate'", TextView.class);
    target.mTVComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTVComments'", TextView.class);
    target.mTVLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'mTVLikes'", TextView.class);
    target.mIVNewComment = Utils.findRequiredViewAsType(source, R.id.iv_add_comment, "field 'mIVNewComment'", ImageView.class);
    target.mIVAddLike = Utils.findRequiredViewAsType(source, R.id.iv_add_like, "field 'mIVAddLike'", ImageView.class);
    target.mLLSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'mLLSendComment'", LinearLayout.class);
    target.mIVSendComment = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mIVSendComment'", ImageView.class);
    target.mETSendComment = Utils.findRequiredViewAsType(source, R.id.edit_text_message, "field 'mETSendComment'", EditText.class);
    target.mRLCommentsLayout = Utils.findRequiredViewAsType(source, R.id.rl_comments_list, "field 'mRLCommentsLayout'", RelativeLayout.class);
    // This line uses findRequiredView with no type check, so the comment divider may be any kind
    // of View.
    target.mViewCommentLine = Utils.findRequiredView(source, R.id.comment_view, "field 'mViewCommentLine'");
    target.mRVComments = Utils.findRequiredViewAsType(source, R.id.rec_comments, "field 'mRVComments'", RecyclerView.class);
    target.mTVCommentsSeen = Utils.findRequiredViewAsType(source, R.id.tv_comments_seen, "field 'mTVCommentsSeen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFullScreenActivity target = this.target;
    // A second unbind call throws here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity stops holding references to its views
    // after unbinding.
    target.scrollView = null;
    target.mIVCancel = null;
    target.mIVMore = null;
    target.mTVReport = null;
    target.rlImageSet = null;
    target.mVIPImageFullScreenSlider = null;
    target.mTVDate = null;
    target.mTVComments = null;
    target.mTVLikes = null;
    target.mIVNewComment = null;
    target.mIVAddLike = null;
    target.mLLSendComment = null;
    target.mIVSendComment = null;
    target.mETSendComment = null;
    target.mRLCommentsLayout = null;
    target.mViewCommentLine = null;
    target.mRVComments = null;
    target.mTVCommentsSeen = null;
  }
}
