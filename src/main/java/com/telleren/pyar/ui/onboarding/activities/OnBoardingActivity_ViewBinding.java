/*
 * Binds the five views OnBoardingActivity uses, looking each up by id, checking it, casting it and
 * assigning it to the activity's fields. unbind nulls them again, and the binding is single use.
 */
package com.telleren.pyar.ui.onboarding.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if an id is missing or has the wrong
    // type.
    target.mVPOnBoarding = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVPOnBoarding'", ViewPager.class);
    target.mTVSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTVSkip'", TextView.class);
    target.mLLDotsContainer = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'mLLDotsContainer'", LinearLayout.class);
    target.mIVRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'mIVRightArrow'", ImageView.class);
    target.mTVOkGotIt = Utils.findRequiredViewAsType(source, R.id.tv_ok_gotit, "field 'mTVOkGotIt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPOnBoarding = null;
    target.mTVSkip = null;
    target.mLLDotsContainer = null;
    target.mIVRightArrow = null;
    target.mTVOkGotIt = null;
  }
}
