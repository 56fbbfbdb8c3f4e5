/*
 * Attaches eighteen views from a FAQs screen's layout to fields on the activity, and detaches them
 * again. The two-argument constructor looks up each view by resource ID under the given root view
 * and assigns it, cast to the field's type, onto the target. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls the same fields and drops the target, so
 * each binding instance can be unbound only once.
 */
package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class FAQsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings have already been cleared.
   */
  private FAQsActivity target;

  @UiThread
  public FAQsActivity_ViewBinding(FAQsActivity target) {
    // The decor view is the top of the window's view hierarchy, so every view in the content
    // layout can be found under it. This means the layout must be set before construction, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQsActivity_ViewBinding(FAQsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type makes the constructor throw
    // rather than leave the field null. The quoted string names the field in that error message.
    target.mRVHelpFAQs = Utils.findRequiredViewAsType(source, R.id.help_faqs_rv, "field 'mRVHelpFAQs'", RecyclerView.class);
    target.mIVBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_blue_iv, "field 'mIVBackArrow'", ImageView.class);
    target.mTVBackCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVBackCancel'", TextView.class);
    // This lookup takes no class argument, so mToolbarBorder is kept as a plain View.
    target.mToolbarBorder = Utils.findRequiredView(source, R.id.toolbar_border, "field 'mToolbarBorder'");
    target.mETFocusSearch = Utils.findRequiredViewAsType(source, R.id.ed_focused_faqs_search, "field 'mETFocusSearch'", EditText.class);
    target.mIVClearEditField = Utils.findRequiredViewAsType(source, R.id.iv_clear_edit_field_faq, "field 'mIVClearEditField'", ImageView.class);
    target.mLLtopGapRv = Utils.findRequiredViewAsType(source, R.id.ll_top_rv, "field 'mLLtopGapRv'", LinearLayout.class);
    target.mTvErrorSearchFaqs = Utils.findRequiredViewAsType(source, R.id.error_search_faqs_tv, "field 'mTvErrorSearchFaqs'", TextView.class);
    target.mTVFAQSearchNoResults = Utils.findRequiredViewAsType(source, R.id.faq_no_results, "field 'mTVFAQSearchNoResults'", TextView.class);
    target.mTVBackSubmit = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVBackSubmit'", TextView.class);
    target.mRLSearch = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'mRLSearch'", RelativeLayout.class);
    target.mTVToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVToolbarHeading'", TextView.class);
    target.mLLhelpFAQs = Utils.findRequiredViewAsType(source, R.id.help_faqs_ll, "field 'mLLhelpFAQs'", LinearLayout.class);
    target.mTVFocusedCancel = Utils.findRequiredViewAsType(source, R.id.tv_faqs_cancel, "field 'mTVFocusedCancel'", TextView.class);
    target.mLLFocusedSearch = Utils.findRequiredViewAsType(source, R.id.llv_focus_faqs_search, "field 'mLLFocusedSearch'", LinearLayout.class);
    target.mRLSubFaqsViewData = Utils.findRequiredViewAsType(source, R.id.sub_faqs_rl, "field 'mRLSubFaqsViewData'", RelativeLayout.class);
    target.mTVSubFaqsCategoryQuestion = Utils.findRequiredViewAsType(source, R.id.sub_faq_cat_question, "field 'mTVSubFaqsCategoryQuestion'", TextView.class);
    target.mWVSubFaqsCategoryAnswer = Utils.findRequiredViewAsType(source, R.id.sub_faq_cat_answer, "field 'mWVSubFaqsCategoryAnswer'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQsActivity target = this.target;
    // A second unbind on the same instance ends here with an exception, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance cannot be reused even if one of the
    // assignments below fails.
    this.target = null;

    // Each view field is nulled so the activity no longer references its views after unbinding.
    target.mRVHelpFAQs = null;
    target.mIVBackArrow = null;
    target.mTVBackCancel = null;
    target.mToolbarBorder = null;
    target.mETFocusSearch = null;
    target.mIVClearEditField = null;
    target.mLLtopGapRv = null;
    target.mTvErrorSearchFaqs = null;
    target.mTVFAQSearchNoResults = null;
    target.mTVBackSubmit = null;
    target.mRLSearch = null;
    target.mTVToolbarHeading = null;
    target.mLLhelpFAQs = null;
    target.mTVFocusedCancel = null;
    target.mLLFocusedSearch = null;
    target.mRLSubFaqsViewData = null;
    target.mTVSubFaqsCategoryQuestion = null;
    target.mWVSubFaqsCategoryAnswer = null;
  }
}
