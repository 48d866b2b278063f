// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): the
// products a product query asks about (id and type each).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.products = new ArrayList<>(productList);
            return this;
        }

        /**
         * Only an empty list is rejected here; the Play Billing Library's build also rejects a
         * list that mixes product types.
         */
        public QueryProductDetailsParams build() {
            if (products.isEmpty()) throw new IllegalArgumentException("Product list cannot be empty.");
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                if (productId == null) throw new IllegalArgumentException("Product id must be provided.");
                if (productType == null) throw new IllegalArgumentException("Product type must be provided.");
                return new Product(productId, productType);
            }
        }
    }
}
