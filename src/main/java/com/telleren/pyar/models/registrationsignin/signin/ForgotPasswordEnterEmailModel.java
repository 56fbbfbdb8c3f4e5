/*
 * Gson-mapped reply of the forgot-password call: status tells whether the request succeeded, mId
 * and otpId carry the ids it returns, and errType gives the failure reason.
 */
package com.telleren.pyar.models.registrationsignin.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * Reply of the forgot-password request.
 */
public class ForgotPasswordEnterEmailModel implements Model {
    /**
     * Boxed; a missing key leaves null, and unboxing that null throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("mId")
    @Expose
    private String mId;
    @SerializedName("otpId")
    @Expose
    private String otpId;
    /**
     * "1"/"3" unregistered, "2" disabled, "4" the code could not be sent.
     */
    @SerializedName("errType")
    @Expose
    private String errType;

    public Boolean getStatus() {
        return status;
    }

    public String getmId() {
        return mId;
    }

    public String getOtpId() {
        return otpId;
    }

    /**
     * A String code, so compare it as "2".equals(getErrType()) rather than with ==. That form also
     * copes with a null value.
     */
    public String getErrType() {
        return errType;
    }
}
