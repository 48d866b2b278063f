// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): one
// record of the purchase history, as Play's billing service hands it over (JSON and signature).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
    }
}
