/*
 * Holds one alert's state: a display flag, the Date its message was closed and a trialDaysRemains
 * count. Every field is an object type, so each getter returns null until its setter runs.
 */
package com.telleren.pyar.models.common.PyarLocalAlerts;

import java.util.Date;

public class LocalAlertInfoModel {
    private Boolean displayStatus;
    /**
     * The getter hands back the stored Date itself, not a copy, so changing that Date alters this
     * model.
     */
    private Date msgClosedOnDate;
    private Integer trialDaysRemains;

    public Boolean getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(Boolean displayStatus) {
        this.displayStatus = displayStatus;
    }

    public Date getMsgClosedOnDate() {
        return msgClosedOnDate;
    }

    public void setMsgClosedOnDate(Date msgClosedOnDate) {
        this.msgClosedOnDate = msgClosedOnDate;
    }

    public Integer getTrialDaysRemains() {
        return trialDaysRemains;
    }

    public void setTrialDaysRemains(Integer trialDaysRemains) {
        this.trialDaysRemains = trialDaysRemains;
    }
}
