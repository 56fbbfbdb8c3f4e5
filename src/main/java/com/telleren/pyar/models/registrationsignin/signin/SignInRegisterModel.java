/*
 * Carries a sign-in or registration reply that HttpClient can decode with Gson when this class is
 * given as its Model type; keys absent from the JSON leave their fields null.
 */
package com.telleren.pyar.models.registrationsignin.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class SignInRegisterModel implements Model {

    @SerializedName("status")
    @Expose
    private Boolean Status;
    @SerializedName("errType")
    @Expose
    private Integer errType;
    /**
     * Typed as Object, so Gson fills it with its generic form, a map for a JSON object, a list for
     * an array, a Double for a number, and callers must convert it themselves.
     */
    @SerializedName("lgnData")
    @Expose
    private Object lgnData;
    @SerializedName("refId")
    @Expose
    private String refId;

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public Integer getErrType() {
        return errType;
    }

    public void setErrType(Integer errType) {
        this.errType = errType;
    }

    public Object getLgnData() {
        return lgnData;
    }

    public void setLgnData(Object lgnData) {
        this.lgnData = lgnData;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

}
