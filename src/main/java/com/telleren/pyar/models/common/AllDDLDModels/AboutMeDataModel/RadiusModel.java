/*
 * Describes one radius choice parsed by Gson: an id, a radius value, display text and a priority
 * read from JSON, plus a position field that lacks @Expose.
 */
package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadiusModel {
    int position;
    @Expose
    @SerializedName("rdId")
    private int rdId;
    @Expose
    @SerializedName("radius")
    private int radius;
    @Expose
    @SerializedName("displayTxt")
    private String displayTxt;
    /**
     * Boxed, so it stays null when the key is absent, whereas the int fields above default to 0.
     */
    @Expose
    @SerializedName("priority")
    private Byte priority;

    /**
     * @return The rdId
     */
    public int getRdId() {
        return rdId;
    }

    /**
     * @param rdId The rdId
     */
    public void setRdId(int rdId) {
        this.rdId = rdId;
    }

    /**
     * @return The radius
     */
    public int getRadius() {
        return radius;
    }

    /**
     * @param radius The radius
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * @return The displayTxt
     */
    public String getDisplayTxt() {
        return displayTxt;
    }

    /**
     * @param displayTxt The displayTxt
     */
    public void setDisplayTxt(String displayTxt) {
        this.displayTxt = displayTxt;
    }

    /**
     * @return The priority
     */
    public Byte getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(Byte priority) {
        this.priority = priority;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
