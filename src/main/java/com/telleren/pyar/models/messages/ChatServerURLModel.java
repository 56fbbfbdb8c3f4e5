/*
 * Holds one JSON record pairing an integer scId with a server URL string, filled by Gson through
 * the SerializedName keys or built by hand through the setters.
 */
package com.telleren.pyar.models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

public class ChatServerURLModel implements Model {

    @Expose
    @SerializedName("scId")
    private int scId;
    /**
     * The JSON key is "ServerUrl" with a capital S, so the field name and key must change
     * together.
     */
    @Expose
    @SerializedName("ServerUrl")
    private String ServerUrl;

    public int getScId() {
        return scId;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.ServerUrl = serverUrl;
    }
}
