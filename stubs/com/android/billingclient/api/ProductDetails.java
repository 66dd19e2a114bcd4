// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return productId;
    }
}
