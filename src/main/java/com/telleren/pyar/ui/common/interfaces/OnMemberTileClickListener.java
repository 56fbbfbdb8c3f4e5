package com.telleren.pyar.ui.common.interfaces;

import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * The handler receives both the position and the model, so it can act on the tile without looking
 * it up in its own list.
 */
public interface OnMemberTileClickListener {

    /**
     *
     * @param memberActionType
     * Type of action done on particular tile. To know what action user performed when tile is displayed in list
     *
     *
     * @param position
     * Position of item in list (displayed on screen)
     *
     * @param memberTileModel
     * Get correct instance of member profile data on which we have triggered action.
     */
    void onTileItemClick(ConstantVariables.MemberActionTypes memberActionType, int position, MemberTileModel memberTileModel);
}
