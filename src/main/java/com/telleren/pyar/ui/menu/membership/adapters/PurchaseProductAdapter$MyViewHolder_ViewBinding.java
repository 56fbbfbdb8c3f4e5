/*
 * Connects the five view fields of a PurchaseProductAdapter.MyViewHolder to views found under a
 * row's root view, and clears them on unbind.
 */
package com.telleren.pyar.ui.menu.membership.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class PurchaseProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PurchaseProductAdapter.MyViewHolder target;

    @UiThread
    public PurchaseProductAdapter$MyViewHolder_ViewBinding(PurchaseProductAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws an exception naming the quoted field. rl_layout
        // and rl_selected go to different RelativeLayout fields.
        target.mRLSelected = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRLSelected'", RelativeLayout.class);
        target.mRLItemSelected = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'mRLItemSelected'", RelativeLayout.class);
        target.mTvSubPlanProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvSubPlanProductPrice'", TextView.class);
        target.mTvSubPlanProductTxt = Utils.findRequiredViewAsType(source, R.id.tv_per_month, "field 'mTvSubPlanProductTxt'", TextView.class);
        target.mIVCBSubPlanProduct = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mIVCBSubPlanProduct'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseProductAdapter.MyViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.mRLSelected = null;
        target.mRLItemSelected = null;
        target.mTvSubPlanProductPrice = null;
        target.mTvSubPlanProductTxt = null;
        target.mIVCBSubPlanProduct = null;
    }
}
