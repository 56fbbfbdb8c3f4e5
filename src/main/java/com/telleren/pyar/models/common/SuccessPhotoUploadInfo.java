package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * Reply of the photo save, replace, swap and delete calls.
 */
public class SuccessPhotoUploadInfo implements Model {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The stored photo; callers read its picPath, mpId and picOrder after a save.
     */
    @SerializedName("memberPhotoModel")
    @Expose
    private MemberPhotoModel memberPhotoModel;
    /**
     * Null when the profile-fill trophy state did not come with the reply.
     */
    @SerializedName("memberProfileResponseModel")
    @Expose
    private MemberProfileResponseModel memberProfileResponseModel;

    public Boolean getStatus() {
        return status;
    }

    public MemberPhotoModel getMemberPhotoModel() {
        return memberPhotoModel;
    }

    public MemberProfileResponseModel getMemberProfileResponseModel() {
        return memberProfileResponseModel;
    }
}
