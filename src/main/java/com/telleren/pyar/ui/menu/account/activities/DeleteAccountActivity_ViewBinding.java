/*
 * Binds the views of DeleteAccountActivity's layout into the activity's fields, and clears them
 * again later. The one-argument constructor uses the window's decor view as the search root and
 * passes it to the two-argument one. That constructor finds each view by id, checks its class and
 * assigns it to the matching field. unbind() may run at most once after construction: it drops the
 * held target, then nulls every bound field so the activity stops holding its views.
 */
package com.telleren.pyar.ui.menu.account.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; it is set to null by unbind(), which is how a second
     * unbind() is detected.
     */
    private DeleteAccountActivity target;

    @UiThread
    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
        // The decor view is the root of the whole window, so any id in the content layout can be
        // found from it; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the given class, naming the field from the quoted text. A layout change therefore
        // fails here, at bind time, instead of later as a null field.
        target.mScroolView = Utils.findRequiredViewAsType(source, R.id.scrool_view, "field 'mScroolView'", ScrollView.class);
        target.mTVCancelDelete = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'mTVCancelDelete'", TextView.class);
        target.mTVSubmitDelete = Utils.findRequiredViewAsType(source, R.id.back_submit_tv, "field 'mTVSubmitDelete'", TextView.class);
        target.mTVDeleteAccountHeading = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTVDeleteAccountHeading'", TextView.class);
        target.mTvDeleteAccountPremium = Utils.findRequiredViewAsType(source, R.id.delete_account_premium_tv, "field 'mTvDeleteAccountPremium'", TextView.class);
        // These two fields are bound as LinearLayout, so the layout must declare both ids as
        // LinearLayouts or binding throws.
        target.mTVDeleteAccountBodyLst1 = Utils.findRequiredViewAsType(source, R.id.delete_account_bullets_1_tv, "field 'mTVDeleteAccountBodyLst1'", LinearLayout.class);
        target.mTVDeleteAccountBodyLst2 = Utils.findRequiredViewAsType(source, R.id.delete_account_bullets_2_tv, "field 'mTVDeleteAccountBodyLst2'", LinearLayout.class);
        target.mTVDeleteAccountReason = Utils.findRequiredViewAsType(source, R.id.delete_account_reason_tv, "field 'mTVDeleteAccountReason'", TextView.class);
        target.mSWFoundMyMatch = Utils.findRequiredViewAsType(source, R.id.delete_account_fMP_sw, "field 'mSWFoundMyMatch'", Switch.class);
        target.mSWFoundMyMatchElsewhere = Utils.findRequiredViewAsType(source, R.id.delete_account_fme_sw, "field 'mSWFoundMyMatchElsewhere'", Switch.class);
        target.mSWServiceWhereUnSatisfactory = Utils.findRequiredViewAsType(source, R.id.delete_account_swu_sw, "field 'mSWServiceWhereUnSatisfactory'", Switch.class);
        target.mSWOther = Utils.findRequiredViewAsType(source, R.id.delete_account_other_switch, "field 'mSWOther'", Switch.class);
        target.mTVReporReasontExceedError = Utils.findRequiredViewAsType(source, R.id.tv_report_reason_exceed_text, "field 'mTVReporReasontExceedError'", TextView.class);
        target.mTVCharCount = Utils.findRequiredViewAsType(source, R.id.delete_account_desc_status_tv, "field 'mTVCharCount'", TextView.class);
        target.mETDeleteReason = Utils.findRequiredViewAsType(source, R.id.delete_account_desc_tv, "field 'mETDeleteReason'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteAccountActivity target = this.target;
        // Copying to a local and nulling the field before clearing the views makes a repeated call
        // throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view references held by the activity; any code touching
        // these fields after unbind() gets null.
        target.mScroolView = null;
        target.mTVCancelDelete = null;
        target.mTVSubmitDelete = null;
        target.mTVDeleteAccountHeading = null;
        target.mTvDeleteAccountPremium = null;
        target.mTVDeleteAccountBodyLst1 = null;
        target.mTVDeleteAccountBodyLst2 = null;
        target.mTVDeleteAccountReason = null;
        target.mSWFoundMyMatch = null;
        target.mSWFoundMyMatchElsewhere = null;
        target.mSWServiceWhereUnSatisfactory = null;
        target.mSWOther = null;
        target.mTVReporReasontExceedError = null;
        target.mTVCharCount = null;
        target.mETDeleteReason = null;
    }
}
