/*
 * Holds four option lists for build, height, eye colour and hair colour, each a list of DDLModel
 * bound by @SerializedName to a lower-case JSON key. Getters and setters pass the list reference
 * through unchanged.
 */
package com.telleren.pyar.models.common.AllDDLDModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

public class MyAppearanceDataModel implements Model {

        @Expose
        @SerializedName("build")
        private List<DDLModel> build;
    @Expose
    @SerializedName("height")
    private List<DDLModel> height;
    /**
     * The keys "eyecolor" and "haircolor" are single lower-case words, and Gson matches them
     * exactly, so the JSON must use this spelling for these lists to be filled.
     */
    @Expose
    @SerializedName("eyecolor")
    private List<DDLModel> eyecolor;
    @Expose
    @SerializedName("haircolor")
    private List<DDLModel> haircolor;

    public List<DDLModel> getBuild() {
        return build;
    }

    public void setBuild(List<DDLModel> build) {
        this.build = build;
    }

    public List<DDLModel> getHeight() {
        return height;
    }

    public void setHeight(List<DDLModel> height) {
        this.height = height;
    }

    public List<DDLModel> getEyecolor() {
        return eyecolor;
    }

    public void setEyecolor(List<DDLModel> eyecolor) {
        this.eyecolor = eyecolor;
    }

    public List<DDLModel> getHaircolor() {
        return haircolor;
    }

    public void setHaircolor(List<DDLModel> haircolor) {
        this.haircolor = haircolor;
    }
}
