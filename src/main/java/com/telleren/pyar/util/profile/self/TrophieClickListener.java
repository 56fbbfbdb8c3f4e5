/*
 * Callback interface that receives a dialog request type, a list of strings, and a flag saying
 * whether to save.
 */
package com.telleren.pyar.util.profile.self;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.util.List;

public interface TrophieClickListener {
    void OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES mDialogRequestType, List<String> mList, boolean mShouldSave);
}
