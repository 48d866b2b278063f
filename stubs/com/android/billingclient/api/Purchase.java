// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): a
// purchase as Play's billing service reports it (its JSON and signature).
package com.android.billingclient.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String orderId;
    private final String purchaseToken;
    private final List<String> products = new ArrayList<>();
    private final int purchaseState;
    private final AccountIdentifiers accountIdentifiers;

    /**
     * The signature argument is ignored here, whereas the Play Billing Library's Purchase keeps it
     * and returns it from getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        String order = json.optString("orderId");
        orderId = TextUtils.isEmpty(order) ? null : order;
        purchaseToken = json.optString("token", json.optString("purchaseToken"));
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        // In the JSON 4 marks a pending purchase; any other state reads as purchased.
        purchaseState = json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
        String account = json.optString("obfuscatedAccountId");
        accountIdentifiers = TextUtils.isEmpty(account) ? null : new AccountIdentifiers(account);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
