/*
 * Holds one chat history message as Gson reads it: ids tmId and fmId, a conversation id, text,
 * creation time as a string, a nested MsgObj and a msgType code. isSelfMessage compares fmId with
 * a given id to decide whether that id sent the message.
 */
package com.telleren.pyar.models.messages.chatConversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

public class MemberMessageHistoryModel implements Model, Serializable {
    @Expose
    @SerializedName("tmId")
    private String tmId;
    @Expose
    @SerializedName("fmId")
    private String fmId;
    @Expose
    @SerializedName("convrnId")
    private String convrnId;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("dtCreated")
    private String dtCreated;
    /**
     * Gson builds this nested MsgObj from the msgObj key; it stays null when the key is missing.
     */
    @Expose
    @SerializedName("msgObj")
    private MsgObj msgObj;
    /**
     * Boxed Byte, so msgType is null when absent and otherwise ranges from -128 to 127.
     */
    @Expose
    @SerializedName("msgType")
    private Byte msgType;
    /**
     * Has no Expose or SerializedName annotation, so a Gson instance that requires Expose skips it
     * and it is set only through setWrng.
     */
    private String wrng;

    public String getFmId() {
        return fmId;
    }

    public void setFmId(String fmId) {
        this.fmId = fmId;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getConvrnId() {
        return convrnId;
    }

    public void setConvrnId(String convrnId) {
        this.convrnId = convrnId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDtCreated() {
        return dtCreated;
    }

    public void setDtCreated(String dtCreated) {
        this.dtCreated = dtCreated;
    }

    /**
     * Compares ignoring case, so fmId "AB12" with senderId "ab12" returns true; a null senderId
     * returns false, but a null fmId throws NullPointerException.
     */
    public boolean isSelfMessage(String senderId) {
        return fmId.equalsIgnoreCase(senderId);
    }

    public String getWrng() {
        return wrng;
    }

    public void setWrng(String wrng) {
        this.wrng = wrng;
    }

    public MsgObj getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(MsgObj msgObj) {
        this.msgObj = msgObj;
    }

    public Byte getMsgType() {
        return msgType;
    }

    public void setMsgType(Byte msgType) {
        this.msgType = msgType;
    }
}
