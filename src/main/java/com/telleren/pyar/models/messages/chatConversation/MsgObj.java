/*
 * Carries the body of a chat message as a nested JSON object: byMsg, msg and comment strings, a
 * picture path, a picUID and an mpId number. Gson fills it through the SerializedName keys, and
 * the getters return the fields as stored.
 */
package com.telleren.pyar.models.messages.chatConversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * Being Serializable lets a MemberMessageHistoryModel holding an MsgObj be serialized whole;
 * otherwise Java serialization of the parent would throw NotSerializableException.
 */
public class MsgObj implements Model, Serializable {
    @Expose
    @SerializedName("byMsg")
    private String byMsg;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("picPath")
    private String picPath;
    @Expose
    @SerializedName("picUID")
    private String picUID;
    /**
     * Boxed Integer, so mpId stays null when the key is absent instead of reading as 0.
     */
    @Expose
    @SerializedName("mpId")
    private Integer mpId;

    public Integer getMpId() {
        return mpId;
    }

    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }

    public String getPicUID() {
        return picUID;
    }

    public void setPicUID(String picUID) {
        this.picUID = picUID;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getByMsg() {
        return byMsg;
    }

    public void setByMsg(String byMsg) {
        this.byMsg = byMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
