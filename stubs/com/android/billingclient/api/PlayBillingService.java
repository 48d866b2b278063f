// Stand-in for Google Play's billing service, the service of the Play Store app that the Play Billing Library binds to
// (there is no Play Store here), and for Google's record of the purchases made, which the app's backend checks a
// purchase token against. It holds the products set up for the app (the Play Console's catalog), answers product
// queries from it, runs each purchase flow and keeps the purchases made. Every flow ends unpaid (the user cancels on
// Play's sheet) unless a test's own call to payNextPurchase() says that the next purchase is paid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayBillingService {
    /** A product set up for the app: one-time ("inapp"), or a subscription ("subs") with one base plan of [period]. */
    private static final class Product {
        final String id;
        final String type;
        final long priceMicros;
        final String period;

        Product(String id, String type, long priceMicros, String period) {
            this.id = id;
            this.type = type;
            this.priceMicros = priceMicros;
            this.period = period;
        }

        String offerToken() {
            return id + ":base";
        }
    }

    /** A purchase made, and whether the app consumed it. */
    private static final class Made {
        final Purchase purchase;
        final String type;
        boolean consumed;

        Made(Purchase purchase, String type) {
            this.purchase = purchase;
            this.type = type;
        }
    }

    /** The app's products: coins (one-time) and VIP (subscriptions), priced in pesos. */
    private static final List<Product> CATALOG = Arrays.asList(
            new Product("gold_60", BillingClient.ProductType.INAPP, 55_000_000L, null),
            new Product("gold_300", BillingClient.ProductType.INAPP, 275_000_000L, null),
            new Product("gold_600", BillingClient.ProductType.INAPP, 549_000_000L, null),
            new Product("gold_980", BillingClient.ProductType.INAPP, 879_000_000L, null),
            new Product("vip_week", BillingClient.ProductType.SUBS, 99_000_000L, "P1W"),
            new Product("vip_month", BillingClient.ProductType.SUBS, 299_000_000L, "P1M"),
            new Product("vip_quarter", BillingClient.ProductType.SUBS, 799_000_000L, "P3M"));

    /** The purchases made, by purchase token. */
    private static final Map<String, Made> purchases = new LinkedHashMap<>();
    private static boolean payNext;
    private static int nextOrder = 1;

    private PlayBillingService() {
    }

    /** A test's own call: the next purchase flow is paid (the only way a flow ends paid). */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /** Google's record, as a backend asks it: [purchaseToken] is a paid purchase of [productId]. */
    public static synchronized boolean isPaid(String productId, String purchaseToken) {
        Made made = purchases.get(purchaseToken);
        return made != null && made.purchase.getProducts().contains(productId)
                && made.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    /** Forgets the purchases and a pending payNextPurchase() (a fresh Play account). */
    public static synchronized void reset() {
        purchases.clear();
        payNext = false;
    }

    /** The details of the asked products that the catalog holds with the asked type; others are left out. */
    static synchronized List<ProductDetails> query(List<QueryProductDetailsParams.Product> asked) throws JSONException {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product a : asked) {
            Product p = find(a.productId);
            if (p != null && p.type.equals(a.productType)) found.add(new ProductDetails(detailsJson(p).toString()));
        }
        return found;
    }

    /** Whether a flow for [params] can start: the product is sold, the offer is one of its own, it is not owned. */
    static synchronized int check(BillingFlowParams params) {
        BillingFlowParams.ProductDetailsParams item = params.products.get(0);
        Product p = find(item.productDetails.getProductId());
        if (p == null) return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
        if (p.period != null && !p.offerToken().equals(item.offerToken)) return BillingClient.BillingResponseCode.DEVELOPER_ERROR;
        for (Made m : purchases.values()) {
            if (!m.consumed && m.purchase.getProducts().contains(p.id)) return BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        }
        return BillingClient.BillingResponseCode.OK;
    }

    /** Runs the purchase flow for [params]: the purchase when it was paid, null when the user cancelled. */
    static synchronized Purchase buy(BillingFlowParams params) throws JSONException {
        if (!payNext) return null;
        payNext = false;
        Product p = find(params.products.get(0).productDetails.getProductId());
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject()
                .put("orderId", String.format(Locale.US, "GPA.3300-0000-0000-%05d", nextOrder++))
                .put("productId", p.id)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("quantity", 1)
                .put("autoRenewing", p.period != null)
                .put("acknowledged", false);
        if (params.obfuscatedAccountId != null) json.put("obfuscatedAccountId", params.obfuscatedAccountId);
        Purchase purchase = new Purchase(json.toString(), "");
        purchases.put(token, new Made(purchase, p.type));
        return purchase;
    }

    /** Consumes a one-time purchase: false when no unconsumed one-time purchase has [purchaseToken]. */
    static synchronized boolean consume(String purchaseToken) {
        Made made = purchases.get(purchaseToken);
        if (made == null || made.consumed || !made.type.equals(BillingClient.ProductType.INAPP)) return false;
        made.consumed = true;
        return true;
    }

    /** The purchases of [type] owned now (not consumed). */
    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Made m : purchases.values()) if (m.type.equals(type) && !m.consumed) list.add(m.purchase);
        return list;
    }

    /** The purchases of [type] ever made, consumed ones too. */
    static synchronized List<PurchaseHistoryRecord> history(String type) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (Made m : purchases.values()) if (m.type.equals(type)) list.add(new PurchaseHistoryRecord(m.purchase.getOriginalJson(), ""));
        return list;
    }

    private static Product find(String id) {
        for (Product p : CATALOG) if (p.id.equals(id)) return p;
        return null;
    }

    private static JSONObject price(Product p) throws JSONException {
        return new JSONObject().put("priceAmountMicros", p.priceMicros).put("priceCurrencyCode", "PHP")
                .put("formattedPrice", String.format(Locale.US, "\u20b1%.2f", p.priceMicros / 1_000_000.0));
    }

    private static JSONObject detailsJson(Product p) throws JSONException {
        JSONObject json = new JSONObject().put("productId", p.id).put("type", p.type).put("title", p.id).put("name", p.id)
                .put("description", "");
        if (p.period == null) {
            json.put("oneTimePurchaseOfferDetails", price(p));
        } else {
            JSONObject phase = price(p).put("billingPeriod", p.period).put("recurrenceMode", 1).put("billingCycleCount", 0);
            json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", "base")
                    .put("offerIdToken", p.offerToken()).put("offerTags", new JSONArray()).put("pricingPhases", new JSONArray().put(phase))));
        }
        return json;
    }
}
