// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
