/*
 * Holds one comment record that Gson reads from or writes to JSON, with each field bound to the
 * key named in its @SerializedName. The getters and setters only read and assign, with no checks
 * or conversion.
 */
package com.telleren.pyar.models.profile.other;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class PicCommentsModel implements Model {
    @SerializedName("commentId")
    @Expose
    private String commentId;
    /**
     * mpId is an Integer and gender a Boolean, so a key missing from the JSON leaves them null
     * rather than 0 or false. Check for null before unboxing either one in arithmetic or a
     * condition.
     */
    @SerializedName("mpId")
    @Expose
    private Integer mpId;
    @SerializedName("commentBy")
    @Expose
    private String commentBy;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * commentDT is kept as the raw JSON string. Nothing in this class parses or validates it, so
     * its format is whatever the source sends.
     */
    @SerializedName("commentDT")
    @Expose
    private String commentDT;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("pp")
    @Expose
    private String pp;
    @SerializedName("gender")
    @Expose
    private Boolean gender;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentDT() {
        return commentDT;
    }

    public void setCommentDT(String commentDT) {
        this.commentDT = commentDT;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }

    public Integer getMpId() {
        return mpId;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }
}
