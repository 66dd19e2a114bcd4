// Stand-in for the Google User Messaging Platform SDK class of this name: no network, no real form.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInformation info;

    ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        info.status = ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
