/*
 * Fills the six view fields of InstagramLoginActivity by looking up their ids under a root view,
 * and sets them back to null on unbind.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class InstagramLoginActivity_ViewBinding implements Unbinder {
  private InstagramLoginActivity target;

  /**
   * With no root given, the window's decor view is searched, so setContentView must already have
   * run.
   */
  @UiThread
  public InstagramLoginActivity_ViewBinding(InstagramLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstagramLoginActivity_ViewBinding(InstagramLoginActivity target, View source) {
    this.target = target;

    target.mTVCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVCancel'", TextView.class);
    target.mTVHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVHeader'", TextView.class);
    target.mTVUpload = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVUpload'", TextView.class);
    target.mTVNoPhotos = Utils.findRequiredViewAsType(source, R.id.inst_no_pics_tv, "field 'mTVNoPhotos'", TextView.class);
    target.mRVInstagramPhotos = Utils.findRequiredViewAsType(source, R.id.instag_login_rv, "field 'mRVInstagramPhotos'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.instag_login_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstagramLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancel = null;
    target.mTVHeader = null;
    target.mTVUpload = null;
    target.mTVNoPhotos = null;
    target.mRVInstagramPhotos = null;
    target.mWebView = null;
  }
}
