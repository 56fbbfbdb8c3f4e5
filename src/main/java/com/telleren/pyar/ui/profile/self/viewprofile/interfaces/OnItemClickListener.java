/*
 * A callback with an item's position and whether the click came from fullscreen.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

public interface OnItemClickListener {

    void onItemClick(int position,boolean isFromFullscreen);

}
