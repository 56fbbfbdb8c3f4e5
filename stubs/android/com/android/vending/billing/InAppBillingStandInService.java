// Stand-in for the Play Store's in-app billing service (com.android.vending): answers
// IInAppBillingService as an unpaid store in which no purchase ever completes.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Bind it for the intent "com.android.vending.billing.InAppBillingService.BIND". Billing is
 * supported, the skus in {@link #PRICES} are on sale, nothing is owned, and the checkout is always
 * cancelled by the user. A test can answer otherwise by overriding {@link BillingBinder}'s methods.
 */
public class InAppBillingStandInService extends Service {

    /**
     * The store's price list: sku, price, ISO 4217 currency. A sku not listed is unknown to the
     * store, so getSkuDetails leaves it out and getBuyIntent answers ITEM_UNAVAILABLE.
     */
    private static final String[][] PRICE_LIST = {
            {"premium_1_month", "9.99", "USD"},
            {"premium_3_months", "24.99", "USD"},
            {"premium_6_months", "39.99", "USD"},
            {"premium_12_months", "59.99", "USD"},
    };
    private static final Map<String, String[]> PRICES = new HashMap<>();

    static {
        for (String[] price : PRICE_LIST) {
            PRICES.put(price[0], price);
        }
    }

    private static final int RESULT_OK = 0;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return new BillingBinder(this);
    }

    public static class BillingBinder extends IInAppBillingService.Stub {

        private final Context mContext;

        public BillingBinder(Context context) {
            mContext = context.getApplicationContext();
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return RESULT_OK;
        }

        /**
         * One JSON string per listed sku under "ITEM_ID_LIST", its title and description made
         * from the sku ("premium_3_months" is "Premium 3 months").
         */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            try {
                for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                    String[] price = PRICES.get(sku);
                    if (price == null) {
                        continue;
                    }
                    BigDecimal amount = new BigDecimal(price[1]);
                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                    format.setCurrency(Currency.getInstance(price[2]));
                    String title = sku.substring(0, 1).toUpperCase(Locale.US) + sku.substring(1).replace('_', ' ');
                    details.add(new JSONObject()
                            .put("productId", sku)
                            .put("type", type)
                            .put("price", format.format(amount))
                            .put("price_amount_micros", amount.movePointRight(6).longValueExact())
                            .put("price_currency_code", price[2])
                            .put("title", title)
                            .put("description", title)
                            .toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        /**
         * A listed sku gets BUY_INTENT, the checkout screen, which the user always cancels.
         */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            if (!PRICES.containsKey(sku)) {
                return response(RESULT_ITEM_UNAVAILABLE);
            }
            Bundle bundle = response(RESULT_OK);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0,
                    new Intent(mContext, StandInCheckoutActivity.class),
                    Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            return noPurchases();
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type,
                                         String continuationToken, Bundle extraParams) {
            return noPurchases();
        }

        private static Bundle noPurchases() {
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        private static Bundle response(int responseCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", responseCode);
            return bundle;
        }
    }
}
