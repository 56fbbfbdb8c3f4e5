/*
 * A callback that reports a profile item's selection type from ConstantVariables together with a
 * Bundle of its data.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

import android.os.Bundle;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface ProfileItemSelected {

    void onProfileItemSelected(ConstantVariables.SelectionTypes actionType, Bundle bundle);
}
