/*
 * Binds the member search screen's views to fields of MessagesSearchActivity and later clears
 * them. The one-argument constructor uses the window decor view as the root and hands off to the
 * two-argument one, which looks up each view by ID, checks its type and assigns the field. unbind
 * may run at most once; it drops the activity and nulls each field.
 */
package com.telleren.pyar.ui.messages.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MessagesSearchActivity_ViewBinding implements Unbinder {
  private MessagesSearchActivity target;

  @UiThread
  public MessagesSearchActivity_ViewBinding(MessagesSearchActivity target) {
    // Searches the whole window hierarchy, so this form only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagesSearchActivity_ViewBinding(MessagesSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another class, so layout mismatches surface at bind time.
    target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVCancel'", TextView.class);
    target.mTVTittle = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVTittle'", TextView.class);
    target.mETFirstName = Utils.findRequiredViewAsType(source, R.id.et_mess_search, "field 'mETFirstName'", EditText.class);
    target.mTVToolbarDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVToolbarDone'", TextView.class);
    target.mLLSearchResult = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'mLLSearchResult'", LinearLayout.class);
    target.mTVNewMessageInfo = Utils.findRequiredViewAsType(source, R.id.tv_new_message_info, "field 'mTVNewMessageInfo'", TextView.class);
    target.mTVNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTVNoResult'", TextView.class);
    target.mPBMessageSearch = Utils.findRequiredViewAsType(source, R.id.message_search_pb, "field 'mPBMessageSearch'", ProgressBar.class);
    target.mRVMessageSearch = Utils.findRequiredViewAsType(source, R.id.rv_mess_search, "field 'mRVMessageSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second call throw instead of running again; nulling the
    // fields then releases the views from the activity.
    MessagesSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancel = null;
    target.mTVTittle = null;
    target.mETFirstName = null;
    target.mTVToolbarDone = null;
    target.mLLSearchResult = null;
    target.mTVNewMessageInfo = null;
    target.mTVNoResult = null;
    target.mPBMessageSearch = null;
    target.mRVMessageSearch = null;
  }
}
