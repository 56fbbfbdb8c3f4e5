package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

/**
 * Binds the about and help screen's views (help topics, ticket form, toolbar) into the activity's
 * fields and clears them on unbind.
 */
public class AboutAndHelpActivity_ViewBinding implements Unbinder {
  private AboutAndHelpActivity target;

  @UiThread
  public AboutAndHelpActivity_ViewBinding(AboutAndHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAndHelpActivity_ViewBinding(AboutAndHelpActivity target, View source) {
    this.target = target;

    target.mRVCategories = Utils.findRequiredViewAsType(source, R.id.about_recyclerview, "field 'mRVCategories'", RecyclerView.class);
    target.mIVToolbarClose = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVToolbarClose'", ImageView.class);
    target.mTVToolbarCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVToolbarCancel'", TextView.class);
    target.mTVToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeading'", TextView.class);
    target.mTVToolbarSelected = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVToolbarSelected'", TextView.class);
    target.mLLSelectedCatQues = Utils.findRequiredViewAsType(source, R.id.llv_category_questions, "field 'mLLSelectedCatQues'", LinearLayout.class);
    target.mIVAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIVAdd'", ImageView.class);
    target.mETaboutTitle = Utils.findRequiredViewAsType(source, R.id.ed_about_title, "field 'mETaboutTitle'", EditText.class);
    target.mETDescribeQuestion = Utils.findRequiredViewAsType(source, R.id.ed_desc_Input, "field 'mETDescribeQuestion'", EditText.class);
    target.mTVErrorDescExceedText = Utils.findRequiredViewAsType(source, R.id.err_desc_ques_tv, "field 'mTVErrorDescExceedText'", TextView.class);
    target.mTvErrorTitle = Utils.findRequiredViewAsType(source, R.id.error_contacts_us_tv, "field 'mTvErrorTitle'", TextView.class);
    target.mTVcategoryQuestions = Utils.findRequiredViewAsType(source, R.id.tv_category_question, "field 'mTVcategoryQuestions'", TextView.class);
    target.mTVDescriptionCount = Utils.findRequiredViewAsType(source, R.id.tv_character_count, "field 'mTVDescriptionCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAndHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVCategories = null;
    target.mIVToolbarClose = null;
    target.mTVToolbarCancel = null;
    target.mTVToolbarHeading = null;
    target.mTVToolbarSelected = null;
    target.mLLSelectedCatQues = null;
    target.mIVAdd = null;
    target.mETaboutTitle = null;
    target.mETDescribeQuestion = null;
    target.mTVErrorDescExceedText = null;
    target.mTvErrorTitle = null;
    target.mTVcategoryQuestions = null;
    target.mTVDescriptionCount = null;
  }
}
