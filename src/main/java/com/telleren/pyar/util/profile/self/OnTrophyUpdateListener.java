/*
 * Callback interface that hands a receiver an updated member profile response model.
 */
package com.telleren.pyar.util.profile.self;

import com.telleren.pyar.models.common.MemberProfileResponseModel;

public interface OnTrophyUpdateListener {
    void onTrophyUpdateListener(MemberProfileResponseModel memberProfileResponseModel);
}
