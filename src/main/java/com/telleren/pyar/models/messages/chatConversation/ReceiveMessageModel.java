/*
 * Holds one message record with an mId, a name fn, text msg, tmpp, a conversation id, a time
 * string, a sender flag and a warning text, each behind a plain getter and setter. It has no Gson
 * annotations and is Serializable for Java object serialization.
 */
package com.telleren.pyar.models.messages.chatConversation;

import java.io.Serializable;

public class ReceiveMessageModel implements Serializable {
    private String mId;
    private String fn;
    private String msg;
    private String tmpp;
    /**
     * Spelled convernId here but convrnId in MemberMessageHistoryModel, so the two fields cannot
     * be mapped onto each other by name.
     */
    private String convernId;
    /**
     * The time stays as text; nothing here parses or checks its format.
     */
    private String datetime;
    /**
     * Boxed Boolean: getSender returns null when unset, so Boolean.TRUE.equals(getSender()) avoids
     * the NullPointerException that unboxing would throw.
     */
    private Boolean sender;
    private String wrngMsg;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTmpp() {
        return tmpp;
    }

    public void setTmpp(String tmpp) {
        this.tmpp = tmpp;
    }

    public String getConvernId() {
        return convernId;
    }

    public void setConvernId(String convernId) {
        this.convernId = convernId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Boolean getSender() {
        return sender;
    }

    public void setSender(Boolean sender) {
        this.sender = sender;
    }

    public String getWrngMsg() {
        return wrngMsg;
    }

    public void setWrngMsg(String wrngMsg) {
        this.wrngMsg = wrngMsg;
    }
}
