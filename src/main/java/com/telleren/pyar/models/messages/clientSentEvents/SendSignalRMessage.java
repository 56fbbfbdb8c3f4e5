/*
 * Gson-mapped message with six public String fields written under the keys convrnId, tmId, tmfn,
 * tmpp, fmId and msg. It has no accessors or checks, and any field left unset stays null.
 */
package com.telleren.pyar.models.messages.clientSentEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class SendSignalRMessage implements Model {

    @Expose
    @SerializedName("convrnId")
    public String convrnId;

    @Expose
    @SerializedName("tmId")
    public String tmId;

    @Expose
    @SerializedName("tmfn")
    public String tmfn;

    @Expose
    @SerializedName("tmpp")
    public String tmpp;

    @Expose
    @SerializedName("fmId")
    public String fmId;

    @Expose
    @SerializedName("msg")
    public String msg;

    public SendSignalRMessage() {
    }
}
