package com.telleren.pyar.models.profile.self;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

/**
 * One page of the members who liked an about-me answer.
 */
public class QustionLikesModel implements Model {
    @SerializedName("res")
    @Expose
    private List<PicLikesModel> res;

    public List<PicLikesModel> getRes() {
        return res;
    }
}
