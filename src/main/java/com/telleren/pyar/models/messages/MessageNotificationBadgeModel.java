/*
 * Bundles a list of member ids with one badgeCountActions value, so a single action value travels
 * with the whole list. setLstTmIds stores the caller's list reference, so later changes to that
 * list show through here, and Java serialization needs the list implementation itself to be
 * serializable.
 */
package com.telleren.pyar.models.messages;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.io.Serializable;
import java.util.List;

public class MessageNotificationBadgeModel implements Serializable {
    private List<String> lstTmIds;
    private ConstantVariables.badgeCountActions badgeCountAction;

    public List<String> getLstTmIds() {
        return lstTmIds;
    }

    public void setLstTmIds(List<String> lstTmIds) {
        this.lstTmIds = lstTmIds;
    }

    public ConstantVariables.badgeCountActions getBadgeCountAction() {
        return badgeCountAction;
    }

    public void setBadgeCountAction(ConstantVariables.badgeCountActions badgeCountAction) {
        this.badgeCountAction = badgeCountAction;
    }
}
