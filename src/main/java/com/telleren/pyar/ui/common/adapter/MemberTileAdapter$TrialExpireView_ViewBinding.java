/*
 * Fills and clears the four view fields of the trial-expiry holder, the same way the member tile
 * binding does. The constructor looks up each id under the row root and casts it to the field's
 * type. unbind nulls the fields once and throws if called again.
 */
package com.telleren.pyar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MemberTileAdapter$TrialExpireView_ViewBinding implements Unbinder {
  private MemberTileAdapter.TrialExpireView target;

  @UiThread
  public MemberTileAdapter$TrialExpireView_ViewBinding(MemberTileAdapter.TrialExpireView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception that names the quoted field.
    target.mLLTrialExpireView = Utils.findRequiredViewAsType(source, R.id.ll_trail_expire_view, "field 'mLLTrialExpireView'", LinearLayout.class);
    target.mIVClearTrialView = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIVClearTrialView'", ImageView.class);
    target.mTVTrailExpireHeader = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_header, "field 'mTVTrailExpireHeader'", TextView.class);
    target.mTVTrailExpireContent = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_content, "field 'mTVTrailExpireContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTileAdapter.TrialExpireView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a second unbind fail the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.mLLTrialExpireView = null;
    target.mIVClearTrialView = null;
    target.mTVTrailExpireHeader = null;
    target.mTVTrailExpireContent = null;
  }
}
