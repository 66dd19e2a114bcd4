// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
