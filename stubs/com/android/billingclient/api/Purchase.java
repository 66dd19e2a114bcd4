// Stand-in for the Google Play Billing Library class of this name: no network, nothing is ever bought.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;

    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    public String getPurchaseToken() {
        try {
            return new JSONObject(originalJson).optString("purchaseToken");
        } catch (JSONException e) {
            return "";
        }
    }
}
