/*
 * Builds JSON request bodies for support tickets and help search, and wraps a string array as
 * dialog list items.
 */
package com.telleren.pyar.util.menu;

import com.telleren.pyar.models.common.DialogModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutHelpUtility {
    /**
     * On JSONException the error is only printed and the object is still returned, possibly with
     * fewer keys. A null argument leaves its key out, because JSONObject.put removes the mapping
     * for a null value.
     */
    public static JSONObject getMemberTckJSONObject(String memberId,
                                                    String mtcId,
                                                    String title,
                                                    String desc){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",memberId);
            jsonObject.put("mtcId", mtcId);
            jsonObject.put("title", title);
            jsonObject.put("desc", desc);


        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static JSONObject getSearchJSONObject(String srchTxt){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("srchTxt", srchTxt);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Makes one DialogModel per string, in array order; an empty array gives an empty list, and a
     * null array throws NullPointerException.
     */
    public static List<DialogModel> mParseArrayAsCustomList(String[] dataArr) {
        List<DialogModel> arrayList = new ArrayList<>();
        for (String item : dataArr) {
            DialogModel itemModel = new DialogModel();
            itemModel.setItemText(item);
            arrayList.add(itemModel);
        }
        return arrayList;
    }
}
