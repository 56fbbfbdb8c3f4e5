package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * Reply of the profile update, like and reminder calls: a status, a message, and for profile
 * updates the refreshed profile-fill trophy state under "res".
 */
public class SuccessResponseModel implements Model {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    private String resMsg;
    /**
     * Null when the reply has no "res" object, e.g. for likes and reminders.
     */
    @SerializedName("res")
    @Expose
    private MemberProfileResponseModel memberProfileResponseModel;

    public Boolean getStatus() {
        return status;
    }

    public String getResMsg() {
        return resMsg;
    }

    public MemberProfileResponseModel getMemberProfileResponseModel() {
        return memberProfileResponseModel;
    }
}
