package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class TimeZoneModel implements Model {

    /**
     * Primitive int, so a missing "val" key reads as 0, the same as a real 0.
     */
    @SerializedName("val")
    @Expose
    private int val;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("GMT")
    @Expose
    private String GMT;
    /**
     * A missing "txt" key leaves null.
     */
    @SerializedName("txt")
    @Expose
    private String txt;

    /**
     * 
     * @return
     *     The val
     */
    public int getVal() {
        return val;
    }

    /**
     * 
     * @param val
     *     The val
     */
    public void setVal(int val) {
        this.val = val;
    }

    /**
     * 
     * @return
     *     The zone
     */
    public String getZone() {
        return zone;
    }

    /**
     * 
     * @param zone
     *     The zone
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * 
     * @return
     *     The GMT
     */
    public String getGMT() {
        return GMT;
    }

    /**
     * 
     * @param GMT
     *     The GMT
     */
    public void setGMT(String GMT) {
        this.GMT = GMT;
    }

    /**
     * 
     * @return
     *     The txt
     */
    public String getTxt() {
        return txt;
    }

    /**
     * 
     * @param txt
     *     The txt
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }


}
