// Stand-in for the Google User Messaging Platform SDK class of this name: no network, no real form.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation INFO = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        success.onConsentFormLoadSuccess(new ConsentForm(INFO));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
