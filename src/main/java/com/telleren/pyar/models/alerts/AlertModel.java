/*
 * Gson fills both lists of Notification from the keys "notifications" and "profileViews". A list
 * the response leaves out stays null rather than empty, so a caller must check it before
 * iterating.
 */
package com.telleren.pyar.models.alerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.interfaces.Model;

import java.util.List;

/**
 * One page of the member's alerts: notifications and profile views.
 */
public class AlertModel implements Model {
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;
    @SerializedName("profileViews")
    @Expose
    private List<Notification> profileViews;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public List<Notification> getProfileViews() {
        return profileViews;
    }
}
