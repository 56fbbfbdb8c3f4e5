/*
 * Groups two separate LocalAlertInfoModel instances, one read through the search getters and one
 * through the chatConver getters, and is itself held by PyarLocalAlertsInfo.
 */
package com.telleren.pyar.models.common.PyarLocalAlerts;

public class TrailExpireAlertModel {

    /**
     * Both fields start as distinct empty objects, so updating one never changes the other; either
     * becomes null only if its setter is passed null.
     */
    private LocalAlertInfoModel searchLocalAlertInfoModel = new LocalAlertInfoModel();
    private LocalAlertInfoModel chatConverLocalAlertInfoModel = new LocalAlertInfoModel();

    public LocalAlertInfoModel getSearchLocalAlertInfoModel() {
        return searchLocalAlertInfoModel;
    }

    public void setSearchLocalAlertInfoModel(LocalAlertInfoModel searchLocalAlertInfoModel) {
        this.searchLocalAlertInfoModel = searchLocalAlertInfoModel;
    }

    public LocalAlertInfoModel getChatConverLocalAlertInfoModel() {
        return chatConverLocalAlertInfoModel;
    }

    public void setChatConverLocalAlertInfoModel(LocalAlertInfoModel chatConverLocalAlertInfoModel) {
        this.chatConverLocalAlertInfoModel = chatConverLocalAlertInfoModel;
    }
}
