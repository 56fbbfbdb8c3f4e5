package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * The first (largest) entry of a Facebook photo's "images" list.
 */
public class FacebookAlbumImage implements Model {
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;
    /**
     * Local grid selection; not part of the Graph reply.
     */
    private boolean isSelected;

    public String getSource() {
        return source;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
