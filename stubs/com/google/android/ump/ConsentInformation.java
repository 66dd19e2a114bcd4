// Stand-in for the Google User Messaging Platform SDK class of this name: no network, no real form.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    // Public so that a test can set what the next check finds.
    public int status = ConsentStatus.REQUIRED;
    public boolean formAvailable = true;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    public int getConsentStatus() {
        return status;
    }

    public interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
