// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): what
// a purchase flow is started with: the product (with the offer chosen for a subscription) and the app's account id.
package com.android.billingclient.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    final String obfuscatedAccountId;
    final List<ProductDetailsParams> products;

    private BillingFlowParams(String obfuscatedAccountId, List<ProductDetailsParams> products) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String obfuscatedAccountId;
        private List<ProductDetailsParams> products = new ArrayList<>();

        private Builder() {
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.products = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public BillingFlowParams build() {
            // This stub refuses only an empty list, while the library's build also throws on a
            // null entry or on entries whose product types differ.
            if (products.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            return new BillingFlowParams(obfuscatedAccountId, products);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** As in 7.1.1: an empty token is refused; a one-time product needs none. */
            public Builder setOfferToken(String offerToken) {
                if (TextUtils.isEmpty(offerToken)) throw new IllegalArgumentException("offerToken can not be empty");
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (productDetails.getSubscriptionOfferDetails() != null && offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
