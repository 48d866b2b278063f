// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): the
// listener of a consumption.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
