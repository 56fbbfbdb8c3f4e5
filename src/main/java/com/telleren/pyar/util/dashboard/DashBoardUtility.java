/*
 * Builds the paging request body for dashboard member lists and supplies a placeholder tile for
 * list positions that have no member.
 */
package com.telleren.pyar.util.dashboard;

import com.telleren.pyar.models.common.MemberTileModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardUtility {

    /**
     * Writes the keys memberId, pgNo and pgSize; on JSONException it returns null, so callers must
     * check before sending.
     */
    public static JSONObject prepareDefaultApi(String memberID, int pageNo, int pageSize){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberID);
            jsonObject.put("pgNo", pageNo);
            jsonObject.put("pgSize", pageSize);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the member id is set, to an empty string; every other field keeps its MemberTileModel
     * default.
     */
    public static MemberTileModel AddEmptyPosition(){
        MemberTileModel model = new MemberTileModel();
        model.setMemId("");
       return model;
    }
}
