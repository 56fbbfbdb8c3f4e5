/*
 * Connects a MessagesFragment to the views of its layout. The constructor looks up 29 views by
 * resource id and stores each in a field of the fragment. They include text views, images,
 * layouts, two RecyclerViews, an EditText, a ProgressBar, a SwitchCompat, a SwipeRefreshLayout and
 * a GifImageView. unbind() sets every one of those fields back to null and can succeed only once
 * per instance, so the fields hold views only between construction and unbind().
 */
package com.telleren.pyar.ui.messages.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

import pl.droidsonroids.gif.GifImageView;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    // The target is kept only so unbind() can clear its fields later.
    this.target = target;

    // Each typed lookup throws if the layout has no view with that id or the view is not of the
    // stated class. So a layout change that removes or retypes one of these views fails here, at
    // bind time, not later when the field is used.
    target.mTVToolHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolHeading'", TextView.class);
    target.mRLOnlineStatus = Utils.findRequiredViewAsType(source, R.id.rll_recent_contacts_image_row, "field 'mRLOnlineStatus'", RelativeLayout.class);
    target.mIVOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_online_status_edit, "field 'mIVOnline'", ImageView.class);
    target.mIVUserPp = Utils.findRequiredViewAsType(source, R.id.iv_user_contacts_pp, "field 'mIVUserPp'", ImageView.class);
    target.mIVMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'mIVMenu'", ImageView.class);
    target.mRLMsgSearch = Utils.findRequiredViewAsType(source, R.id.rll_messages_search, "field 'mRLMsgSearch'", RelativeLayout.class);
    target.mLLMsgSearch = Utils.findRequiredViewAsType(source, R.id.llv_searchview, "field 'mLLMsgSearch'", LinearLayout.class);
    target.mRLMessages = Utils.findRequiredViewAsType(source, R.id.rl_Messages, "field 'mRLMessages'", RelativeLayout.class);
    target.mRVMessages = Utils.findRequiredViewAsType(source, R.id.rv_Messages, "field 'mRVMessages'", RecyclerView.class);
    target.mTVCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_meassages_cancel, "field 'mTVCancelSearch'", TextView.class);
    target.mRLAppearOnline = Utils.findRequiredViewAsType(source, R.id.rll_appear_online, "field 'mRLAppearOnline'", RelativeLayout.class);
    target.mLLMenu = Utils.findRequiredViewAsType(source, R.id.llv_menu_right, "field 'mLLMenu'", LinearLayout.class);
    target.mLLMessagesSearchEditText = Utils.findRequiredViewAsType(source, R.id.llv_focus_messages_search, "field 'mLLMessagesSearchEditText'", LinearLayout.class);
    target.mETMessageSearch = Utils.findRequiredViewAsType(source, R.id.ed_focused_messages_search, "field 'mETMessageSearch'", EditText.class);
    target.mIVClearEditField = Utils.findRequiredViewAsType(source, R.id.iv_clear_edit_field, "field 'mIVClearEditField'", ImageView.class);
    target.mPBMessageSearch = Utils.findRequiredViewAsType(source, R.id.message_search_pb, "field 'mPBMessageSearch'", ProgressBar.class);
    target.mSCAppearOnline = Utils.findRequiredViewAsType(source, R.id.switch_appear_online, "field 'mSCAppearOnline'", SwitchCompat.class);
    target.mLLEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'mLLEmptyState'", LinearLayout.class);
    target.mIVEmpty = Utils.findRequiredViewAsType(source, R.id.iv_emptyImage, "field 'mIVEmpty'", ImageView.class);
    target.mTVNoResults = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTVNoResults'", TextView.class);
    target.mRVSearchMessages = Utils.findRequiredViewAsType(source, R.id.search_contacts_recyclerview, "field 'mRVSearchMessages'", RecyclerView.class);
    target.mIVSearchBack = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVSearchBack'", ImageView.class);
    target.mLLMessageSearch = Utils.findRequiredViewAsType(source, R.id.llv_messages_search, "field 'mLLMessageSearch'", LinearLayout.class);
    target.mIVNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'mIVNewMessage'", ImageView.class);
    // This lookup has no class check, so the field takes whatever View the id resolves to; only
    // the view's presence is required.
    target.mVBlankLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mVBlankLayout'");
    target.mSRLRecentMsgs = Utils.findRequiredViewAsType(source, R.id.srl_messaages, "field 'mSRLRecentMsgs'", SwipeRefreshLayout.class);
    target.mEmptyRcntMsgsLine = Utils.findRequiredView(source, R.id.empty_above_line, "field 'mEmptyRcntMsgsLine'");
    target.mToolbarView = Utils.findRequiredView(source, R.id.toolbar_border, "field 'mToolbarView'");
    // The loader view must be a GifImageView from the pl.droidsonroids.gif package, or this lookup
    // throws.
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    // A second unbind() finds target already null and throws, because target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other. Afterwards the fragment holds no references to these views.
    target.mTVToolHeading = null;
    target.mRLOnlineStatus = null;
    target.mIVOnline = null;
    target.mIVUserPp = null;
    target.mIVMenu = null;
    target.mRLMsgSearch = null;
    target.mLLMsgSearch = null;
    target.mRLMessages = null;
    target.mRVMessages = null;
    target.mTVCancelSearch = null;
    target.mRLAppearOnline = null;
    target.mLLMenu = null;
    target.mLLMessagesSearchEditText = null;
    target.mETMessageSearch = null;
    target.mIVClearEditField = null;
    target.mPBMessageSearch = null;
    target.mSCAppearOnline = null;
    target.mLLEmptyState = null;
    target.mIVEmpty = null;
    target.mTVNoResults = null;
    target.mRVSearchMessages = null;
    target.mIVSearchBack = null;
    target.mLLMessageSearch = null;
    target.mIVNewMessage = null;
    target.mVBlankLayout = null;
    target.mSRLRecentMsgs = null;
    target.mEmptyRcntMsgsLine = null;
    target.mToolbarView = null;
    target.mGifImageView = null;
  }
}
