/*
 * Connects MembershipActivity's eighteen view fields to views in a layout by id and clears them on
 * unbind. One constructor supplies the window's decor view as the search root and delegates to the
 * other. The target is held until unbind, which nulls every field so the activity no longer refers
 * to the views.
 */
package com.telleren.pyar.ui.menu.membership.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class MembershipActivity_ViewBinding implements Unbinder {
    private MembershipActivity target;

    @UiThread
    public MembershipActivity_ViewBinding(MembershipActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout is found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target's fields are assigned directly, so they must be accessible from this class in the
     * same package rather than private.
     */
    @UiThread
    public MembershipActivity_ViewBinding(MembershipActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and checks the view's type. A missing id or a
        // wrong type throws an exception naming the quoted field, so the layout must contain all
        // eighteen ids.
        target.mIVClose = Utils.findRequiredViewAsType(source, R.id.iv_premium_close, "field 'mIVClose'", ImageView.class);
        target.mVPPremium = Utils.findRequiredViewAsType(source, R.id.premium_view_pager, "field 'mVPPremium'", ViewPager.class);
        target.mLLDots = Utils.findRequiredViewAsType(source, R.id.ll_premium_dots_layout, "field 'mLLDots'", LinearLayout.class);
        target.mLLViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.ll_view_pagers, "field 'mLLViewPagerLayout'", LinearLayout.class);
        target.mLLGoPremiumLayout = Utils.findRequiredViewAsType(source, R.id.ll_go_premium, "field 'mLLGoPremiumLayout'", LinearLayout.class);
        target.mLLGracePeroid = Utils.findRequiredViewAsType(source, R.id.ll_grace_period, "field 'mLLGracePeroid'", LinearLayout.class);
        target.mRVPremiumProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRVPremiumProducts'", RecyclerView.class);
        target.mBTGoPremium = Utils.findRequiredViewAsType(source, R.id.btn_go_premium, "field 'mBTGoPremium'", Button.class);
        target.mTVPremiumTrailExpire = Utils.findRequiredViewAsType(source, R.id.tv_trail_expire_date, "field 'mTVPremiumTrailExpire'", TextView.class);
        target.mTVPremiumFooterTxt = Utils.findRequiredViewAsType(source, R.id.tv_footermessage, "field 'mTVPremiumFooterTxt'", TextView.class);
        target.mLLPremiumInfo = Utils.findRequiredViewAsType(source, R.id.ll_premium_info, "field 'mLLPremiumInfo'", LinearLayout.class);
        target.mTVPremiumStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTVPremiumStartDate'", TextView.class);
        target.mTVPremiumRenewalDate = Utils.findRequiredViewAsType(source, R.id.tv_renewal_date, "field 'mTVPremiumRenewalDate'", TextView.class);
        target.mTVSKUProductText = Utils.findRequiredViewAsType(source, R.id.tv_monthly, "field 'mTVSKUProductText'", TextView.class);
        // Two pairs of link views are bound to separate fields: first tv_pp_link and tv_tc_link,
        // then tv_premium_pp_link and tv_premium_tc_link.
        target.mTVPPLink = Utils.findRequiredViewAsType(source, R.id.tv_pp_link, "field 'mTVPPLink'", TextView.class);
        target.mTVTCLink = Utils.findRequiredViewAsType(source, R.id.tv_tc_link, "field 'mTVTCLink'", TextView.class);
        target.mTVPremiumPPLink = Utils.findRequiredViewAsType(source, R.id.tv_premium_pp_link, "field 'mTVPremiumPPLink'", TextView.class);
        target.mTVPremiumTCLink = Utils.findRequiredViewAsType(source, R.id.tv_premium_tc_link, "field 'mTVPremiumTCLink'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MembershipActivity target = this.target;
        // Reading target into a local first lets the method detect a repeated unbind. The first
        // call sets the field to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a field added to one list
        // needs the same entry in the other.
        target.mIVClose = null;
        target.mVPPremium = null;
        target.mLLDots = null;
        target.mLLViewPagerLayout = null;
        target.mLLGoPremiumLayout = null;
        target.mLLGracePeroid = null;
        target.mRVPremiumProducts = null;
        target.mBTGoPremium = null;
        target.mTVPremiumTrailExpire = null;
        target.mTVPremiumFooterTxt = null;
        target.mLLPremiumInfo = null;
        target.mTVPremiumStartDate = null;
        target.mTVPremiumRenewalDate = null;
        target.mTVSKUProductText = null;
        target.mTVPPLink = null;
        target.mTVTCLink = null;
        target.mTVPremiumPPLink = null;
        target.mTVPremiumTCLink = null;
    }
}
