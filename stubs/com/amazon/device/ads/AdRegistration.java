// Stand-in for the Amazon Publisher Services SDK class of this name: no network, no real ads.
package com.amazon.device.ads;

import android.content.Context;

/**
 * Only stores the settings in static fields and ignores the app key and context; unlike the real
 * SDK, no ads are set up.
 */
public class AdRegistration {
    private static AdRegistration instance;
    static DTBAdNetworkInfo adNetworkInfo;
    static String[] mraidVersions;
    static MRAIDPolicy mraidPolicy;
    static boolean testing;
    static boolean logging;

    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }
}
