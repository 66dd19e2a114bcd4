/*
 * Sets up process-wide services once, before any activity runs. It records itself in a static
 * field and configures AdRegistration with AdMob as the ad network, three supported MRAID versions
 * and a custom MRAID policy. It then starts the Google Mobile Ads SDK and, last, builds the Dagger
 * AppComponent, giving both AppModule and DataModule this application.
 */
package com.ixmevio.usa.main;

import android.app.Application;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.benefits.usa.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import di.AppComponent;

import module.AppModule;

public class MyApplication extends Application {

    private AppComponent appComponent;
    private static MyApplication instance;

    /**
     * Returns null until onCreate has finished building the component at its end.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdRegistration.getInstance(getString(R.string.AMAZON_APP_ID),this);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.ADMOB));
        String[] mraidVersions = {"1.0", "2.0", "3.0"};
        AdRegistration.setMRAIDSupportedVersions(mraidVersions);
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        AdRegistration.enableTesting(true);
        AdRegistration.enableLogging(true);
        // Initialization runs asynchronously, so onCreate goes on to build the component without
        // waiting; the callback only forwards the status to onAdsInitialized.
        MobileAds.initialize(this, initializationStatus -> {
            onAdsInitialized(initializationStatus);
        });

        this.appComponent = di.DaggerAppComponent.
                builder().
                appModule(new AppModule(this)).
                dataModule(new module.DataModule(this)).
                build();
    }

    private static  void onAdsInitialized(InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK has finished initializing.
    }
}
