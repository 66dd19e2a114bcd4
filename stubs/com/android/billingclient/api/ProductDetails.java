// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    @Override
    public String toString() {
        return productId;
    }
}
