/*
 * Carries a count and a list of strings, read from the JSON keys count and ppics. @SerializedName
 * binds the field likesCnt to the key count, so renaming the Java field does not change the wire
 * name.
 */
package com.telleren.pyar.models.profile.self;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class AboutLikes implements Model {

    @SerializedName("count")
    @Expose
    @NonNull
    private Integer likesCnt;
    @SerializedName("ppics")
    @Expose
    @NonNull
    private List<String> ppics;

    /**
     * @return The likesCnt
     */
    public Integer getLikesCnt() {
        return likesCnt;
    }

    /**
     * @param likesCnt The likesCnt
     */
    public void setLikesCnt(Integer likesCnt) {
        this.likesCnt = likesCnt;
    }

    /**
     * @return The ppics
     */
    public List<String> getPpics() {
        // Returns the stored list itself, not a copy, so changes the caller makes show in this
        // object.
        return ppics;
    }

    /**
     * @param ppics The ppics
     */
    public void setPpics(List<String> ppics) {
        this.ppics = ppics;
    }
}
