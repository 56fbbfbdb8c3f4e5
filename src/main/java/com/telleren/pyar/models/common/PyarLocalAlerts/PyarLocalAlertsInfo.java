/*
 * Root holder of the local alert state. It wraps one TrailExpireAlertModel that is created
 * eagerly, so a fresh instance never returns null from its getter.
 */
package com.telleren.pyar.models.common.PyarLocalAlerts;

public class PyarLocalAlertsInfo {

    private TrailExpireAlertModel trialExpireAlertsModel = new TrailExpireAlertModel();

    public TrailExpireAlertModel getTrialExpireAlertsModel() {
        return trialExpireAlertsModel;
    }

    public void setTrialExpireAlertsModel(TrailExpireAlertModel trialExpireAlertsModel) {
        this.trialExpireAlertsModel = trialExpireAlertsModel;
    }
}
