// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

import java.util.List;

/**
 * These builders drop their arguments, so the params hold no product details, unlike the
 * library's.
 */
public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static class ProductDetailsParams {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setProductDetails(ProductDetails details) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
