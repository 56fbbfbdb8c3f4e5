/*
 * Connects the views of the AdvancedBasicFilterActivity layout to that activity's fields using
 * Butterknife, and disconnects them again. The constructor looks up each layout id inside the
 * source view and stores the result in the matching field of the target activity. unbind reverses
 * this by setting every one of those fields back to null. The single-argument constructor uses the
 * window's decor view as the source, so the activity's content view must already be set when it
 * runs. unbind may be called only once per binding.
 */
package com.telleren.pyar.ui.search.advancedsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customseekbar.IndicatorSeekBar;

/**
 * Holds the bound activity from construction until unbind; a null target means the bindings have
 * already been cleared.
 */
public class AdvancedBasicFilterActivity_ViewBinding implements Unbinder {
  private AdvancedBasicFilterActivity target;

  @UiThread
  public AdvancedBasicFilterActivity_ViewBinding(AdvancedBasicFilterActivity target) {
    // The decor view is the root of the window and contains the content layout, so setContentView
    // must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedBasicFilterActivity_ViewBinding(AdvancedBasicFilterActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException with this field description if the id is
    // absent, so the layout must contain every id bound below. This field keeps the plain View
    // type.
    target.mVEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mVEmptyLayout'");
    // The AsType variant also casts the found view, so binding fails if the layout declares a
    // different widget class for this id.
    target.mIVCross = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVCross'", ImageView.class);
    target.mTVCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVCancelSearch'", TextView.class);
    target.mTVSearchHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVSearchHeader'", TextView.class);
    target.mIVSearchMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIVSearchMenu'", ImageView.class);
    target.mETSearchName = Utils.findRequiredViewAsType(source, R.id.ed_search_name, "field 'mETSearchName'", EditText.class);
    target.mTVMen = Utils.findRequiredViewAsType(source, R.id.tv_men, "field 'mTVMen'", TextView.class);
    target.mTVWomen = Utils.findRequiredViewAsType(source, R.id.tv_women, "field 'mTVWomen'", TextView.class);
    target.mRLOnlinematches = Utils.findRequiredViewAsType(source, R.id.rl_online_matches, "field 'mRLOnlinematches'", RelativeLayout.class);
    target.mSWOnlineMatches = Utils.findRequiredViewAsType(source, R.id.sw_online_matches, "field 'mSWOnlineMatches'", Switch.class);
    target.mTVAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'mTVAgeRange'", TextView.class);
    target.mRangeSeekBarHolder = Utils.findRequiredViewAsType(source, R.id.range_seek_bar_place_holer, "field 'mRangeSeekBarHolder'", LinearLayout.class);
    target.mTVDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTVDistance'", TextView.class);
    // The layout must declare the custom IndicatorSeekBar under this id for the cast to succeed.
    target.mISBRadius = Utils.findRequiredViewAsType(source, R.id.indicator_seekbar, "field 'mISBRadius'", IndicatorSeekBar.class);
    target.mTVWhereILive = Utils.findRequiredViewAsType(source, R.id.tv_where_I_live, "field 'mTVWhereILive'", TextView.class);
    target.mTVAnotherLocation = Utils.findRequiredViewAsType(source, R.id.tv_another_location, "field 'mTVAnotherLocation'", TextView.class);
    target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
    target.mTVAnotherLocationSelected = Utils.findRequiredViewAsType(source, R.id.tv_another_location_selected, "field 'mTVAnotherLocationSelected'", TextView.class);
    target.mLLAnotherLocationResult = Utils.findRequiredViewAsType(source, R.id.ll_another_location_result_layout, "field 'mLLAnotherLocationResult'", LinearLayout.class);
    target.mIVAnotherLocSelCancel = Utils.findRequiredViewAsType(source, R.id.iv_another_loc_selected_cancel, "field 'mIVAnotherLocSelCancel'", ImageView.class);
    target.mBTNBasicSearch = Utils.findRequiredViewAsType(source, R.id.btn_basic_search, "field 'mBTNBasicSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedBasicFilterActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views; they must not be used
    // after unbind.
    target.mVEmptyLayout = null;
    target.mIVCross = null;
    target.mTVCancelSearch = null;
    target.mTVSearchHeader = null;
    target.mIVSearchMenu = null;
    target.mETSearchName = null;
    target.mTVMen = null;
    target.mTVWomen = null;
    target.mRLOnlinematches = null;
    target.mSWOnlineMatches = null;
    target.mTVAgeRange = null;
    target.mRangeSeekBarHolder = null;
    target.mTVDistance = null;
    target.mISBRadius = null;
    target.mTVWhereILive = null;
    target.mTVAnotherLocation = null;
    target.mTvCurrentLocation = null;
    target.mTVAnotherLocationSelected = null;
    target.mLLAnotherLocationResult = null;
    target.mIVAnotherLocSelCancel = null;
    target.mBTNBasicSearch = null;
  }
}
