/*
 * A callback that passes an action identity from ConstantVariables together with a Bundle of data
 * for it.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

import android.os.Bundle;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public interface OnClickedBundleListener {
    void onClikedBundleListener(ConstantVariables.ActionSelectedIdentity identity, Bundle bundle);
}
