/*
 * Looks up the activity's ten annotated views by id inside a root view and assigns them to its
 * package-visible fields, then sets them back to null on unbind. Each lookup requires the id to
 * exist and the view to have the expected type, otherwise binding fails with an exception naming
 * the field.
 */
package com.telleren.pyar.ui.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class LocationChooserActivity_ViewBinding implements Unbinder {
  private LocationChooserActivity target;

  @UiThread
  public LocationChooserActivity_ViewBinding(LocationChooserActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationChooserActivity_ViewBinding(LocationChooserActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing or has the
    // wrong type.
    target.mTVCancelOrBack = Utils.findRequiredViewAsType(source, R.id.back_cancel_tv, "field 'mTVCancelOrBack'", TextView.class);
    target.mTVLocHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVLocHeader'", TextView.class);
    target.mTVNext = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVNext'", TextView.class);
    target.mETEnterCityName = Utils.findRequiredViewAsType(source, R.id.area_city_et, "field 'mETEnterCityName'", EditText.class);
    target.mSelectedCityNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.selected_city_name_ll, "field 'mSelectedCityNameLinearLayout'", LinearLayout.class);
    target.mIVCityRemove = Utils.findRequiredViewAsType(source, R.id.cross_cityname_iv, "field 'mIVCityRemove'", ImageView.class);
    target.mTVSelectedCityName = Utils.findRequiredViewAsType(source, R.id.selected_city_name_tv, "field 'mTVSelectedCityName'", TextView.class);
    target.mRVCountriesCitiesItems = Utils.findRequiredViewAsType(source, R.id.countries_cities_items_rv, "field 'mRVCountriesCitiesItems'", RecyclerView.class);
    target.mTVNoResults = Utils.findRequiredViewAsType(source, R.id.city_name_noresults_tv, "field 'mTVNoResults'", TextView.class);
    target.mPBUserLocChooser = Utils.findRequiredViewAsType(source, R.id.location_choos_pb, "field 'mPBUserLocChooser'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationChooserActivity target = this.target;
    // The target is set to null after the first unbind, so a second call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancelOrBack = null;
    target.mTVLocHeader = null;
    target.mTVNext = null;
    target.mETEnterCityName = null;
    target.mSelectedCityNameLinearLayout = null;
    target.mIVCityRemove = null;
    target.mTVSelectedCityName = null;
    target.mRVCountriesCitiesItems = null;
    target.mTVNoResults = null;
    target.mPBUserLocChooser = null;
  }
}
