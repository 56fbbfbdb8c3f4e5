package com.android.vending.billing;

import android.os.Bundle;

/**
 * The Play Store's in-app billing service (version 3 and later), as far as the app calls it.
 * Every call answers a response code: 0 OK, 1 user cancelled, 2 service unavailable, 3 billing
 * unavailable, 4 item unavailable, 5 developer error, 6 error, 7 item already owned, 8 item not
 * owned. The ids keep the store's transaction codes, so the methods left out leave gaps.
 */
interface IInAppBillingService {
    /**
     * Returns 0 when this billing API version supports the item type ("inapp" or "subs").
     */
    int isBillingSupported(int apiVersion, String packageName, String type) = 0;

    /**
     * Details of the skus under "ITEM_ID_LIST": RESPONSE_CODE, and DETAILS_LIST with one JSON
     * string per known sku (productId, type, price, price_amount_micros, price_currency_code,
     * title, description).
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, in Bundle skusBundle) = 1;

    /**
     * Starts a purchase: RESPONSE_CODE, and BUY_INTENT, a PendingIntent whose result carries
     * RESPONSE_CODE, INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) = 2;

    /**
     * Owned items: RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST,
     * INAPP_DATA_SIGNATURE_LIST and, when more follow, INAPP_CONTINUATION_TOKEN.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) = 3;

    /**
     * The most recent purchase of each sku, including expired ones (API version 6), in the same
     * keys as getPurchases.
     */
    Bundle getPurchaseHistory(int apiVersion, String packageName, String type,
            String continuationToken, in Bundle extraParams) = 8;
}
