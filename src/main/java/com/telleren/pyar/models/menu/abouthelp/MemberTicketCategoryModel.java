/*
 * Describes one member ticket category as a Model. Each field is tagged for Gson with a JSON key
 * identical to the field name.
 */
package com.telleren.pyar.models.menu.abouthelp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class MemberTicketCategoryModel implements Model {
    /**
     * Primitive, so a response without mtcId leaves it at 0, while the boxed priority stays null.
     */
    @Expose
    @SerializedName("mtcId")
    private int mtcId;
    @Expose
    @SerializedName("tcName")
    private String tcName;
    @Expose
    @SerializedName("priority")
    private Byte priority;

    public int getMtcId() {
        return mtcId;
    }

    public void setMtcId(int mtcId) {
        this.mtcId = mtcId;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public Byte getPriority() {
        return priority;
    }

    public void setPriority(Byte priority) {
        this.priority = priority;
    }
}
