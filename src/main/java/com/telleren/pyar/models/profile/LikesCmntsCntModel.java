/*
 * Gson-mapped counts for the item identified by mpId: likesCnt, commentsCnt and a like flag, each
 * read and written through plain accessors.
 */
package com.telleren.pyar.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class LikesCmntsCntModel implements Model {
    /**
     * mpId and the two counts are ints that default to 0 when their keys are absent, so a zero
     * cannot be told apart from a missing value.
     */
    @SerializedName("mpId")
    @Expose
    private int mpId;

    @SerializedName("likesCnt")
    @Expose
    private int likesCnt;

    @SerializedName("commentsCnt")
    @Expose
    private int commentsCnt;

    /**
     * Boxed, so like is null when the key is absent, in addition to true and false.
     */
    @SerializedName("like")
    @Expose
    private Boolean like;

    public LikesCmntsCntModel() {
    }

    public int getMpId() {
        return mpId;
    }

    public void setMpId(int mpId) {
        this.mpId = mpId;
    }

    public int getLikesCnt() {
        return likesCnt;
    }

    public void setLikesCnt(int likesCnt) {
        this.likesCnt = likesCnt;
    }

    public int getCommentsCnt() {
        return commentsCnt;
    }

    public void setCommentsCnt(int commentsCnt) {
        this.commentsCnt = commentsCnt;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }
}
