/*
 * Gson-mapped holder for one Facebook album: id, name, photo count and cover picture, with the
 * cover URL nested two levels down in Picture and then PictureData. Gson fills the fields through
 * the @SerializedName keys, and nothing here can change them afterwards because there are only
 * getters.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One album of the Graph "/{user}/albums?fields=id,name,picture,count" reply.
 */
public class FaceBookAlbumsModel implements Model {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed, so a reply without a count key leaves null rather than 0, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("picture")
    @Expose
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * The album cover, as {"data": {"url": ...}}.
     */
    public static class Picture implements Model {
        @SerializedName("data")
        @Expose
        private PictureData data;

        public PictureData getData() {
            return data;
        }
    }

    /**
     * The inner data object. The cover URL is read as getPicture().getData().getUrl(), and any
     * link in that chain is null when its key is missing.
     */
    public static class PictureData implements Model {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
