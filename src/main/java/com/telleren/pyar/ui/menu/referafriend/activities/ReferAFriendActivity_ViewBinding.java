/*
 * Connects ReferAFriendActivity's @BindView fields to views and later releases them. The
 * constructor looks up each of the twelve views by id in the source view and assigns it to the
 * matching field; the one-argument form uses the activity window's decor view as that source.
 * unbind sets every field back to null and may run only once per binding.
 */
package com.telleren.pyar.ui.menu.referafriend.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class ReferAFriendActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ReferAFriendActivity target;

    @UiThread
    public ReferAFriendActivity_ViewBinding(ReferAFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReferAFriendActivity_ViewBinding(ReferAFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the source or the view has
        // another type; the quoted field name is used in that failure message.
        target.mIVClose = Utils.findRequiredViewAsType(source, R.id.refer_a_fnd_cross_image_iv, "field 'mIVClose'", ImageView.class);
        target.mETFirstFriendEmail = Utils.findRequiredViewAsType(source, R.id.first_friend_email_et, "field 'mETFirstFriendEmail'", EditText.class);
        target.mETSecondFriendEmail = Utils.findRequiredViewAsType(source, R.id.second_friend_email_et, "field 'mETSecondFriendEmail'", EditText.class);
        target.mETThirdFriendEmail = Utils.findRequiredViewAsType(source, R.id.third_friend_email_et, "field 'mETThirdFriendEmail'", EditText.class);
        target.mETFourthFriendEmail = Utils.findRequiredViewAsType(source, R.id.fourth_friend_email_et, "field 'mETFourthFriendEmail'", EditText.class);
        target.mETFifthFriendEmail = Utils.findRequiredViewAsType(source, R.id.fifth_friend_email_et, "field 'mETFifthFriendEmail'", EditText.class);
        target.mTVErrorFirstFriendEmail = Utils.findRequiredViewAsType(source, R.id.error_first_fnd_email_tv, "field 'mTVErrorFirstFriendEmail'", TextView.class);
        target.mTVErrorSecondFriendEmail = Utils.findRequiredViewAsType(source, R.id.error_second_fnd_email_tv, "field 'mTVErrorSecondFriendEmail'", TextView.class);
        target.mTVErrorThirdFriendEmail = Utils.findRequiredViewAsType(source, R.id.error_third_fnd_email_tv, "field 'mTVErrorThirdFriendEmail'", TextView.class);
        target.mTVErrorFourthFriendEmail = Utils.findRequiredViewAsType(source, R.id.error_fourth_fnd_email_tv, "field 'mTVErrorFourthFriendEmail'", TextView.class);
        target.mTVErrorFifthFriendEmail = Utils.findRequiredViewAsType(source, R.id.error_fifth_fnd_email_tv, "field 'mTVErrorFifthFriendEmail'", TextView.class);
        target.mBtnSendInvite = Utils.findRequiredViewAsType(source, R.id.send_invite_btn, "field 'mBtnSendInvite'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferAFriendActivity target = this.target;
        // A second unbind throws because the first one set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields ensures the activity is no longer held by this
        // binding.
        this.target = null;

        target.mIVClose = null;
        target.mETFirstFriendEmail = null;
        target.mETSecondFriendEmail = null;
        target.mETThirdFriendEmail = null;
        target.mETFourthFriendEmail = null;
        target.mETFifthFriendEmail = null;
        target.mTVErrorFirstFriendEmail = null;
        target.mTVErrorSecondFriendEmail = null;
        target.mTVErrorThirdFriendEmail = null;
        target.mTVErrorFourthFriendEmail = null;
        target.mTVErrorFifthFriendEmail = null;
        target.mBtnSendInvite = null;
    }
}
