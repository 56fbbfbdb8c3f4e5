/*
 * Attaches the country name text and the selected-tick image of one country row to
 * LocationChooserCountriesAdapter.ViewHolder, and clears both fields in unbind. Lookups use
 * resource ids within view, and unbind may succeed only once.
 */
package com.telleren.pyar.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class LocationChooserCountriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LocationChooserCountriesAdapter.ViewHolder target;

    @UiThread
    public LocationChooserCountriesAdapter$ViewHolder_ViewBinding(LocationChooserCountriesAdapter.ViewHolder target, View view) {
        this.target = target;

        // A missing id or a view of another class makes this throw with the quoted field
        // description.
        target.mTVCountryName = Utils.findRequiredViewAsType(view, R.id.country_lists, "field 'mTVCountryName'", TextView.class);
        target.mIVContryNameSelected = Utils.findRequiredViewAsType(view, R.id.blue_tick_iv, "field 'mIVContryNameSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationChooserCountriesAdapter.ViewHolder target = this.target;
        // Throws if bindings were cleared already, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCountryName = null;
        target.mIVContryNameSelected = null;
    }
}
