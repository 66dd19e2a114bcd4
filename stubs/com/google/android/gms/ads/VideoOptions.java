// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
