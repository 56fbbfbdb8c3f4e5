/*
 * Gson model for a JSON object holding an "access_token" string and a nested "user" object;
 * @SerializedName maps each JSON key to its field, and both stay null until parsing or a setter
 * fills them.
 */
package com.telleren.pyar.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class InstagramModel implements Model {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    /**
     * Parsed as a nested InstagramUserModel; null when the key is absent.
     */
    @SerializedName("user")
    @Expose
    private InstagramUserModel user;

    /**
     * 
     * @return
     *     The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 
     * @param accessToken
     *     The access_token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 
     * @return
     *     The user
     */
    public InstagramUserModel getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    public void setUser(InstagramUserModel user) {
        this.user = user;
    }

}
