/*
 * Wires PushReplyMSGActivity's views and click handlers from a root view, and undoes that wiring.
 * The constructor looks up each required view by id and assigns it to the activity's field. It
 * then attaches debouncing click listeners that call sendMessage, cancel and view. The three
 * clicked views are kept so unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.telleren.pyar.constants.pushnotifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class PushReplyMSGActivity_ViewBinding implements Unbinder {
  private PushReplyMSGActivity target;

  private View view2131296676;

  private View view2131296339;

  private View view2131296345;

  @UiThread
  public PushReplyMSGActivity_ViewBinding(PushReplyMSGActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushReplyMSGActivity_ViewBinding(final PushReplyMSGActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the layout lacks that id or the view has
    // the wrong type.
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mUserImageView'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mSendMessage = Utils.findRequiredViewAsType(source, R.id.edit_text_message, "field 'mSendMessage'", EditText.class);
    target.mTVMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTVMsg'", TextView.class);
    // The send icon is both a bound field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mBTSendPushMsg' and method 'sendMessage'");
    target.mBTSendPushMsg = Utils.castView(view, R.id.iv_send, "field 'mBTSendPushMsg'", ImageView.class);
    view2131296676 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, which limits double sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'view'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushReplyMSGActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageView = null;
    target.mUserName = null;
    target.mSendMessage = null;
    target.mTVMsg = null;
    target.mBTSendPushMsg = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
