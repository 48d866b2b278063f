// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): the
// client of Play's billing service (PlayBillingService here). It connects, answers product queries, runs purchase
// flows, consumes purchases and lists the purchases owned; each answer is posted to the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class BillingClient {
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, unlike the library, whose Builder keeps it and whose
     * build() refuses a null one.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, and build() goes ahead without it, unlike the library, whose
         * build() throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds here with no service bound, so onBillingServiceDisconnected is
        // never called, unlike the library, where binding to Play can fail.
        main.post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return connected;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        if (!connected) {
            main.post(() -> detailsListener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found;
        try {
            found = PlayBillingService.query(params.products);
        } catch (JSONException e) {
            main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), new ArrayList<>()));
            return;
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Starts Play's purchase flow; how it ends reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return disconnected();
        int code = PlayBillingService.check(params);
        if (code != BillingResponseCode.OK) return result(code, "");
        Purchase purchase;
        try {
            purchase = PlayBillingService.buy(params);
        } catch (JSONException e) {
            return result(BillingResponseCode.ERROR, e.getMessage());
        }
        if (purchase == null) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        } else {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        BillingResult answer = !connected ? disconnected() : PlayBillingService.consume(token)
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        main.post(() -> consumeListener.onConsumeResponse(answer, token));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener purchasesListener) {
        if (!connected) {
            main.post(() -> purchasesListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = PlayBillingService.owned(productType);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener historyListener) {
        if (!connected) {
            main.post(() -> historyListener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = PlayBillingService.history(productType);
        main.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }
}
