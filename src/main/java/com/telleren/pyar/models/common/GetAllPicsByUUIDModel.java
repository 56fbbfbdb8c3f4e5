package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

/**
 * The owner's photos looked up by the picUID of a chat photo message.
 */
public class GetAllPicsByUUIDModel implements Model {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    private String resMsg;
    @SerializedName("lstMemberPhotoModel")
    @Expose
    private List<MemberPhotoModel> lstMemberPhotoModel;
    /**
     * Index of the tapped photo in lstMemberPhotoModel, or -1 when it no longer exists.
     */
    @SerializedName("selectedIndex")
    @Expose
    private Integer selectedIndex;

    public Boolean getStatus() {
        return status;
    }

    public String getResMsg() {
        return resMsg;
    }

    public List<MemberPhotoModel> getLstMemberPhotoModel() {
        return lstMemberPhotoModel;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }
}
