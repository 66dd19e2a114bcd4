// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) {
            result.responseCode = code;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
