// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width * 15 / 100));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
