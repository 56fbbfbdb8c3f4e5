/*
 * Gson model for one photo entry with three image variants under the keys "thumbnail",
 * "low_resolution" and "standard_resolution", each parsed into an InstagramImageModel, plus a
 * selection flag kept alongside them.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class InstagramPhotoModel implements Model {
    /**
     * Any of the three image variants is null when its key is missing from the parsed JSON.
     */
    @SerializedName("thumbnail")
    @Expose
    private InstagramImageModel thumbnail;
    @SerializedName("low_resolution")
    @Expose
    private InstagramImageModel low_resolution;
    @SerializedName("standard_resolution")
    @Expose
    private InstagramImageModel standard_resolution;
    private boolean isSelected;

    public InstagramImageModel getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(InstagramImageModel thumbnail) {
        this.thumbnail = thumbnail;
    }

    public InstagramImageModel getLow_resolution() {
        return low_resolution;
    }

    public void setLow_resolution(InstagramImageModel low_resolution) {
        this.low_resolution = low_resolution;
    }

    public InstagramImageModel getStandard_resolution() {
        return standard_resolution;
    }

    public void setStandard_resolution(InstagramImageModel standard_resolution) {
        this.standard_resolution = standard_resolution;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
