/*
 * Binds and releases the seven views SelfDescribeActivity reads. The one-argument constructor
 * searches the whole window through its decor view, so it must run after setContentView, as the
 * activity does. The two-argument constructor fills each field, casting to its widget type and
 * throwing if an id is missing; unbind nulls them once and throws if called again.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SelfDescribeActivity_ViewBinding implements Unbinder {
  private SelfDescribeActivity target;

  @UiThread
  public SelfDescribeActivity_ViewBinding(SelfDescribeActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDescribeActivity_ViewBinding(SelfDescribeActivity target, View source) {
    this.target = target;

    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVBack'", ImageView.class);
    target.mTVHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeaderName'", TextView.class);
    target.mTVDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTVDone'", TextView.class);
    // Looked up without a cast because the field is typed as plain View.
    target.mToolbarView = Utils.findRequiredView(source, R.id.toolbar_border, "field 'mToolbarView'");
    target.mTVQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question_header, "field 'mTVQuestion'", TextView.class);
    target.mTVErrorDesc = Utils.findRequiredViewAsType(source, R.id.err_desc_ques_tv, "field 'mTVErrorDesc'", TextView.class);
    target.mETAnswer = Utils.findRequiredViewAsType(source, R.id.ethnicity_question, "field 'mETAnswer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfDescribeActivity target = this.target;
    // Stops a second unbind from running on an activity that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVBack = null;
    target.mTVHeaderName = null;
    target.mTVDone = null;
    target.mToolbarView = null;
    target.mTVQuestion = null;
    target.mTVErrorDesc = null;
    target.mETAnswer = null;
  }
}
