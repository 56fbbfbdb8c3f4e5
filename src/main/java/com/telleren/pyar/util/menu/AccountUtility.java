/*
 * Helpers for account settings screens. Most build small JSON request bodies for changing the
 * name, email, password or birth date, and for the OTP and feedback steps of account deletion. The
 * rest look up time zones and unit types. Each JSON builder prints a JSONException and still
 * returns the object rather than null, unlike the membership builders.
 */
package com.telleren.pyar.util.menu;

import com.telleren.pyar.models.common.TimeZoneModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtility {

    /**
     * Scans the list in order and returns the first model whose getVal equals the id. A null or
     * empty list, or no match, gives null. For values 1, 2, 3 and id 2 it returns the second
     * model.
     */
    public static TimeZoneModel getTimeZoneModelByTimeZoneId(List<TimeZoneModel> timeZoneModelList, int timeZoneId){
        if(timeZoneModelList != null && timeZoneModelList.size() > 0){
            for(TimeZoneModel model:timeZoneModelList){
                if(model.getVal() == timeZoneId){
                    return model;
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Uses the short keys mId and dt; the birth date string is sent exactly as given, with no
     * format check here.
     */
    public static JSONObject getMemberDOBJsonObject(String memberId, String dateBirth){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mId", memberId);
            jsonObject.put("dt", dateBirth);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }





    /**
     * Keeps list order, so index i of the result is the text of the model at index i of the input;
     * a null list throws NullPointerException.
     */
    public static List<String> getTimeZoneNames(List<TimeZoneModel> timeZoneModelList){
        List<String> timeZoneIds = new ArrayList<>();
        for (TimeZoneModel item : timeZoneModelList) {
            timeZoneIds.add(item.getTxt());
        }

        return timeZoneIds;
    }

    /**
     * Defaults to 1. A match at index 0 gives 1 and a match at index 1 gives 2, while a match at
     * any later index, or no match, keeps the default. With types "a","b" and input "b" it returns
     * 2; with input "c" it returns 1.
     */
    public static int getUnitTypeIdByUnitTypes(String[] strUnitTypes,String strUnitType){

        int unitTypeId = 1;
        for (int i = 0; i < strUnitTypes.length; i++) {
          if(strUnitTypes[i].equals(strUnitType)){
              if(i==0){
                  unitTypeId = 1;
              }else if(i==1){
                  unitTypeId = 2;
              }
          }
        }

        return unitTypeId;
    }

    public static JSONObject getChangeNameJsonObject(String memberId,String firstName){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",memberId);
            jsonObject.put("firstname",firstName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject getChangeEmailJsonObject(String memberId,String password,String newEmail){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",memberId);
            jsonObject.put("password",password);
            jsonObject.put("newEmail",newEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject getChangePasswordJsonObject(String memberId,String oldPass,String newPass){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",memberId);
            jsonObject.put("currentpassword",oldPass);
            jsonObject.put("newpassword",newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Uses the key mId, not memberId as the change name, email and password bodies do.
     */
    public static JSONObject getDeleteAccountVerifyOTPJsonObject(String memberId,String otpId,String otpCode){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mId",memberId);
            jsonObject.put("otpId",otpId);
            jsonObject.put("otpCode",otpCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * The satatusCause parameter is sent under the key statusCause.
     */
    public static JSONObject getDeleteAccountFeedbackJsonObject(String memberId,String svt,String satatusCause,String reason){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mId",memberId);
            jsonObject.put("svt",svt);
            jsonObject.put("statusCause",satatusCause);
            jsonObject.put("reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


}
