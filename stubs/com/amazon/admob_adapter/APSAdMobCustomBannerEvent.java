// Stand-in for the Amazon Publisher Services AdMob adapter class of this name: does nothing.
package com.amazon.admob_adapter;

public class APSAdMobCustomBannerEvent {
}
