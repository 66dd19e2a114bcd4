// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/**
 * Only headline, body and call to action hold values; icon, price, store, rating and advertiser
 * always return null, unlike SDK ads carrying those assets.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = () -> videoController;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
