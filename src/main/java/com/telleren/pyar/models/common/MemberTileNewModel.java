package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

/**
 * One page of member tiles for the dashboard lists and the search results.
 */
public class MemberTileNewModel implements Model {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    private String resMsg;
    @SerializedName("lstMemberTileModels")
    @Expose
    private List<MemberTileModel> lstMemberTileModels;
    /**
     * Whether the "fill your profile" sheet shows (status) and its text (resMsg). Callers read
     * it without a null check whenever status is true.
     */
    @SerializedName("profileMinFiledsModel")
    @Expose
    private CommonResponseMsgModel profileMinFiledsModel;

    public Boolean getStatus() {
        return status;
    }

    public String getResMsg() {
        return resMsg;
    }

    public List<MemberTileModel> getLstMemberTileModels() {
        return lstMemberTileModels;
    }

    public CommonResponseMsgModel getProfileMinFiledsModel() {
        return profileMinFiledsModel;
    }
}
