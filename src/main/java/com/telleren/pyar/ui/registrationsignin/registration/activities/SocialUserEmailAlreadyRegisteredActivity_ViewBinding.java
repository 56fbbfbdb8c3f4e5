/*
 * Looks up the sign-in row and back arrow of `SocialUserEmailAlreadyRegisteredActivity` by id,
 * stores them in its fields, and nulls them on `unbind`.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class SocialUserEmailAlreadyRegisteredActivity_ViewBinding implements Unbinder {
    private SocialUserEmailAlreadyRegisteredActivity target;

    @UiThread
    public SocialUserEmailAlreadyRegisteredActivity_ViewBinding(SocialUserEmailAlreadyRegisteredActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialUserEmailAlreadyRegisteredActivity_ViewBinding(SocialUserEmailAlreadyRegisteredActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has an unexpected view type.
        target.mLlsignIn = Utils.findRequiredViewAsType(source, R.id.soc_oops_sign_in_ll, "field 'mLlsignIn'", LinearLayout.class);
        target.mIVBack = Utils.findRequiredViewAsType(source, R.id.oops_layout_iv_back, "field 'mIVBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialUserEmailAlreadyRegisteredActivity target = this.target;
        // A second `unbind` throws because the first one cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlsignIn = null;
        target.mIVBack = null;
    }
}
