package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One answered option of the own profile: its id, display text, question text and whether it is
 * set. Multi-select answers are lists of these.
 */
public class IdValueModel implements Model {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("txt")
    @Expose
    private String txt;
    /**
     * Null when the key is missing; callers check for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("qstn")
    @Expose
    private String qstn;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getQstn() {
        return qstn;
    }
}
