/*
 * Gson-mapped block notification with public fields, where the first name goes under the key fmfn.
 * Both booleans are primitives, so they always serialize as true or false and never as null.
 */
package com.telleren.pyar.models.messages.clientSentEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMemberBlockNotificationModel {
    @Expose
    @SerializedName("fmfn")
    public String fmfn;

    @Expose
    @SerializedName("fmGender")
    public boolean fmGender;

    @Expose
    @SerializedName("fmId")
    public String fmId;

    @Expose
    @SerializedName("tmId")
    public String tmId;

    @Expose
    @SerializedName("status")
    public boolean status;


    public SendMemberBlockNotificationModel() {
    }
}
