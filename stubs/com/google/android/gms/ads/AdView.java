// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
