/*
 * Connects SplashActivity's four view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * looks up each id, casts the result to the field's type and uses the quoted field name in its
 * failure message.
 */
package com.telleren.pyar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIVSplashLogo = Utils.findRequiredViewAsType(source, R.id.splash_image_iv, "field 'mIVSplashLogo'", ImageView.class);
    target.mLLSplash = Utils.findRequiredViewAsType(source, R.id.ll_splash_content, "field 'mLLSplash'", LinearLayout.class);
    target.mTVQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'mTVQuote'", TextView.class);
    target.mTVHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTVHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVSplashLogo = null;
    target.mLLSplash = null;
    target.mTVQuote = null;
    target.mTVHead = null;
  }
}
