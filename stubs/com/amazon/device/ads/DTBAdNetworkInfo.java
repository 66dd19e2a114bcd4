// Stand-in for the Amazon Publisher Services SDK class of this name: no network, no real ads.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
