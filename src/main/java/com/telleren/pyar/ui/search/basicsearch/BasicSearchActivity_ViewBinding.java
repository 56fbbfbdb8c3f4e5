/*
 * Binds the views of the basic search screen into fields of BasicSearchActivity and later clears
 * them. The one-argument constructor looks the views up under the activity window's decor view,
 * and the two-argument constructor does the same lookups against any root view it is given. unbind
 * nulls every field the constructor set. It can succeed only once, because a second call throws.
 */
package com.telleren.pyar.ui.search.basicsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customseekbar.IndicatorSeekBar;

public class BasicSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private BasicSearchActivity target;

  @UiThread
  public BasicSearchActivity_ViewBinding(BasicSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it; the lookups only succeed once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicSearchActivity_ViewBinding(BasicSearchActivity target, View source) {
    this.target = target;

    // Only this lookup returns a plain View with no type check. Each of the others casts to the
    // named class, and ButterKnife throws if the id is absent or the view has another type. The
    // quoted string names the field in that error.
    target.mVEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mVEmptyLayout'");
    target.mIVCross = Utils.findRequiredViewAsType(source, R.id.iv_cross_image, "field 'mIVCross'", ImageView.class);
    target.mTVCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVCancelSearch'", TextView.class);
    target.mTVSearchHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVSearchHeader'", TextView.class);
    target.mIVSearchMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIVSearchMenu'", ImageView.class);
    target.mTVDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTVDistance'", TextView.class);
    target.mTVMen = Utils.findRequiredViewAsType(source, R.id.tv_men, "field 'mTVMen'", TextView.class);
    target.mTVWomen = Utils.findRequiredViewAsType(source, R.id.tv_women, "field 'mTVWomen'", TextView.class);
    target.mETSearchName = Utils.findRequiredViewAsType(source, R.id.ed_search_name, "field 'mETSearchName'", EditText.class);
    target.mRLOnlineMatches = Utils.findRequiredViewAsType(source, R.id.rl_online_matches, "field 'mRLOnlineMatches'", RelativeLayout.class);
    target.mRangeSeekBarHolder = Utils.findRequiredViewAsType(source, R.id.range_seek_bar_place_holer, "field 'mRangeSeekBarHolder'", LinearLayout.class);
    target.mTVAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'mTVAgeRange'", TextView.class);
    // IndicatorSeekBar is an app class, so the layout must declare that exact type under
    // indicator_seekbar, or the cast check fails.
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
    BasicSearchActivity target = this.target;
    // A second unbind on the same binder stops here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a call that fails partway leaves
    // the binder in the cleared state.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any activity code that
    // reads these fields after unbind gets null.
    target.mVEmptyLayout = null;
    target.mIVCross = null;
    target.mTVCancelSearch = null;
    target.mTVSearchHeader = null;
    target.mIVSearchMenu = null;
    target.mTVDistance = null;
    target.mTVMen = null;
    target.mTVWomen = null;
    target.mETSearchName = null;
    target.mRLOnlineMatches = null;
    target.mRangeSeekBarHolder = null;
    target.mTVAgeRange = null;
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
