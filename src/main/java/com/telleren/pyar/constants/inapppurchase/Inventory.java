package com.telleren.pyar.constants.inapppurchase;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions the store reports as owned, as its purchase JSON strings. PaymentActivity
 * only checks the query's result, so nothing reads them yet.
 */
public class Inventory {
    private final List<String> mPurchaseData = new ArrayList<>();

    void addPurchaseData(List<String> purchaseData) {
        mPurchaseData.addAll(purchaseData);
    }
}
