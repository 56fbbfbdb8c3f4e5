/*
 * Gson model for a response carrying two Boolean flags under "trophy_profilefill_Changed" and
 * "trophy_profilefill_enable" and a text field under "profileMinFillFields_Txt"; each field name
 * matches its JSON key.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberProfileResponseModel implements Model {

    /**
     * Boxed Boolean: null when the key is missing, so it must be null-checked before use in an if
     * condition, where unboxing null throws NullPointerException.
     */
    @SerializedName("trophy_profilefill_Changed")
    @Expose
    private Boolean trophy_profilefill_Changed;
    @SerializedName("trophy_profilefill_enable")
    @Expose
    private Boolean trophy_profilefill_enable;

    /**
     * Null when the response omits the key.
     */
    @SerializedName("profileMinFillFields_Txt")
    @Expose
    private String profileMinFillFields_Txt;

    /**
     * @return The trophy_profilefill_Changed
     */
    public Boolean getTrophy_profilefill_Changed() {
        return trophy_profilefill_Changed;
    }

    /**
     * The parameter name differs from the field, but it writes trophy_profilefill_Changed.
     */
    public void setTrophy_profilefill_Changed(Boolean profileflag_Changed) {
        this.trophy_profilefill_Changed = profileflag_Changed;
    }

    /**
     * @return The trophy_profilefill_enable
     */
    public Boolean getTrophy_profilefill_enable() {
        return trophy_profilefill_enable;
    }

    public void setTrophy_profilefill_enable(Boolean profileflag_enable) {
        this.trophy_profilefill_enable = profileflag_enable;
    }

    /**
     * @return The profileMinFillFields_Txt
     */
    public String getProfileMinFillFields_Txt() {
        return profileMinFillFields_Txt;
    }

    public void setProfileMinFillFields_Txt(String profileMinFillFields_Txt) {
        this.profileMinFillFields_Txt = profileMinFillFields_Txt;
    }
}
