/*
 * Builds JSON bodies for recording a premium purchase and for checking whether a purchase has
 * expired. The two getPremiumPurchaseJsonResponse overloads write the same thirteen keys, one from
 * separate arguments and one from a PurchaseOpenCartModel, so any key change must be made in both.
 * Each builder returns null when JSONObject.put throws JSONException, so callers must check for
 * null before sending.
 */
package com.telleren.pyar.util.menu;

import com.telleren.pyar.models.menu.membership.PurchaseOpenCartModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberShipUtility {
    /**
     * All values except responseCode are positional strings, so swapping two arguments still
     * compiles but puts values under the wrong keys. Amount, tax and discount are written
     * unchanged as strings.
     */
    public static JSONObject getPremiumPurchaseJsonResponse (String memberId,
                                                      String currencyType,
                                                      String tranAmount,
                                                      String tranTax,
                                                      String tranDiscount,
                                                      String couponCode,
                                                      String tranStatus,
                                                      String tranCode,
                                                      int responseCode,
                                                      String responseTxt,
                                                      String tranCreatedDT ,
                                                      String productId,
                                                      String purchaseToken){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",memberId);
            jsonObject.put("currencyType",currencyType);
            jsonObject.put("tranAmount",tranAmount);
            jsonObject.put("tranTax", tranTax);
            jsonObject.put("tranDiscount", tranDiscount);
            jsonObject.put("couponCode", couponCode);
            jsonObject.put("tranStatus", tranStatus);
            jsonObject.put("tranCode",tranCode);
            jsonObject.put("responseCode", responseCode);
            jsonObject.put("responseTxt", responseTxt);
            jsonObject.put("tranCreatedDT", tranCreatedDT);

            // JSON keys are case-sensitive, so ProductId with a capital P is a different key from
            // productId.
            jsonObject.put("ProductId", productId);
            jsonObject.put("purchaseToken", purchaseToken);

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null model throws NullPointerException at the first getter; the catch handles only
     * JSONException, so this is not turned into a null return.
     */
    public static JSONObject getPremiumPurchaseJsonResponse (PurchaseOpenCartModel purchaseOpenCartModel){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",purchaseOpenCartModel.getLogInUserMemberId());
            jsonObject.put("currencyType",purchaseOpenCartModel.getCurrencyType());
            jsonObject.put("tranAmount",purchaseOpenCartModel.getTranAmount());
            jsonObject.put("tranTax", purchaseOpenCartModel.getTranTax());
            jsonObject.put("tranDiscount", purchaseOpenCartModel.getTranDiscount());
            jsonObject.put("couponCode", purchaseOpenCartModel.getCouponCode());
            jsonObject.put("tranStatus", purchaseOpenCartModel.getTranStatus());
            jsonObject.put("tranCode",purchaseOpenCartModel.getTranCode());
            jsonObject.put("responseCode", purchaseOpenCartModel.getResponseCode());
            jsonObject.put("responseTxt", purchaseOpenCartModel.getResponseTxt());
            jsonObject.put("tranCreatedDT", purchaseOpenCartModel.getTranCreatedDT());

            jsonObject.put("ProductId", purchaseOpenCartModel.getProductId());
            jsonObject.put("purchaseToken", purchaseOpenCartModel.getPurchaseToken());

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the purchase token, under the key val.
     */
    public  static JSONObject createPurchaseExpireCheckObject(String purchaseToken){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("val", purchaseToken);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The SKU argument is written under the key subscriptionId, alongside the package name and
     * token.
     */
    public  static JSONObject createPurchaseExpireCheckObject(String packageName,String SKU,String purchaseToken){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", packageName);
            jsonObject.put("subscriptionId",SKU);
            jsonObject.put("purchaseToken", purchaseToken);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}
