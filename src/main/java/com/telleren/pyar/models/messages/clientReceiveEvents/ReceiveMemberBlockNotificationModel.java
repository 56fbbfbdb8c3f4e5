/*
 * Gson-mapped record whose fields take the JSON keys fmGender, fmFirstName, fmId and status under
 * the same names. It also implements Serializable, so an instance can go wherever a Serializable
 * is required. The getters and setters store and return references with no checks.
 */
package com.telleren.pyar.models.messages.clientReceiveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

public class ReceiveMemberBlockNotificationModel implements Model, Serializable {

    /**
     * Boxed, as status is too, so each flag has three states: true, false, or null when its key is
     * absent from the JSON.
     */
    @SerializedName("fmGender")
    @Expose
    private Boolean fmGender;

    @SerializedName("fmFirstName")
    @Expose
    private String fmFirstName;

    @SerializedName("fmId")
    @Expose
    private String fmId;

    @SerializedName("status")
    @Expose
    private Boolean status;


    public ReceiveMemberBlockNotificationModel() {

    }

    public String getFmId() {
        return fmId;
    }

    public void setFmId(String fmId) {
        this.fmId = fmId;
    }

    public String getFmFirstName() {
        return fmFirstName;
    }

    public void setFmFirstName(String fmFirstName) {
        this.fmFirstName = fmFirstName;
    }

    public Boolean getFmGender() {
        return fmGender;
    }

    public void setFmGender(Boolean fmGender) {
        this.fmGender = fmGender;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
