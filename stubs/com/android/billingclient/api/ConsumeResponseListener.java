// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
