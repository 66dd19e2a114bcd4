// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers at once on the calling thread: connecting and product queries report OK, and
 * launchBillingFlow hands the listener the answer queued by answerNextPurchaseFlow (USER_CANCELED
 * if none), clears it and returns OK, where the library works through Google Play asynchronously.
 */
public class BillingClient {
    private static BillingResult nextResult;
    private static List<Purchase> nextPurchases;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static void answerNextPurchaseFlow(int responseCode, List<Purchase> purchases) {
        nextResult = result(responseCode);
        nextPurchases = purchases;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            details.add(new ProductDetails(p.productId));
        }
        l.onProductDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer = nextResult != null ? nextResult : result(BillingResponseCode.USER_CANCELED);
        List<Purchase> purchases = nextPurchases;
        nextResult = null;
        nextPurchases = null;
        if (listener != null) {
            listener.onPurchasesUpdated(answer, purchases);
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
