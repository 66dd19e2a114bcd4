package com.ixmevio.usa.main.enter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.f_2;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.n0_2;

import binding.ActivityEnterBinding;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.o_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.benefits.usa.R;
import com.ixmevio.usa.main.alarm.AlarmActivity;
import com.ixmevio.usa.main.categorieslist.StaticCategoryActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import e6.b_2;

import factory.ViewModelFactory;

import java.util.List;

import l3.g_2;

import listener.EnterListener;

import r6.c0_2;

import viewmodel.EnterViewModel;

public class EnterActivity extends androidx.appcompat.app.c_2 {
    private ActivityEnterBinding binding;

    private EnterViewModel viewModel;

    private AdView adView;

    private e6.c_2 consentInformation;

    private b_2 consentForm;

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.enter_toolbar);
        final TextView mTitle = (TextView) toolbar.findViewById(R.id.enter_toolbar_title);
        mTitle.setText(getString(R.string.app_name));
        setTitle(null);
        S(toolbar);
        if (J() != null) {
            J().t(R.drawable.back_image);
        }
    }

    static {
        f_2.H(true);
    }

    public static EnterViewModel obtainViewModel(androidx.fragment.app.e_2 activity) {
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(activity.getApplication());
        return n0_2.a(activity, viewModelFactory).a(EnterViewModel.class);
    }

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.f_2.g(this, R.layout.activity_enter);
        viewModel = obtainViewModel(this);
        sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);

        if (!TextUtils.isEmpty(sharedPreferences.getString("token", null))) {
            viewModel.sendToken(sharedPreferences.getString("token", null));
        }

        EnterListener listener = new EnterListener() {
            @Override
            public void openCategoriesList() {
                openStaticCategories();
            }
        };

        billingClient = a_2.c(this)
                .c(purchasesUpdatedListener)
                .b()
                .a();
        billingClient.e(new d2.b_2() {
            @Override
            public void a(com.android.billingclient.api.d_2 billingResult) {
                if (billingResult.b() == 0) {
                    c0_2<com.android.billingclient.api.f_2.b_2> productList = c0_2.h(
                            new com.android.billingclient.api.f_2.b_2[]{
                                    com.android.billingclient.api.f_2.b_2.a().b("freebenefitsadfree").c("inapp").a()});
                    com.android.billingclient.api.f_2 queryProductDetailsParams =
                            com.android.billingclient.api.f_2.a()
                                    .b(productList)
                                    .a();
                    billingClient.d(queryProductDetailsParams,
                            (billingResult1, productDetailsList) -> {
                                onProductDetailsResult(billingResult1, productDetailsList);
                            }
                    );
                }
            }

            @Override
            public void b() {

            }

            private void onProductDetailsResult(com.android.billingclient.api.d_2 billingResult, List<com.android.billingclient.api.e_2> productDetailsList) {
                saveProductDetails(productDetailsList)
                ;
            }
        });

        binding.setListener(listener);
        binding.A(this);
        binding.m();

        setupToolbar();

        e6.d_2 params = new e6.d_2.a_2()
                .b(false)
                .a();

        consentInformation = e6.f_2.a(this);
        consentInformation.c(
                this,
                params,
                this::onConsentStatusChecked,
                this::loadBannerAds
        );

        binding.alarmButton.setOnClickListener(view1 -> openAlarms(view1));
    }

    private void saveProductDetails(List<com.android.billingclient.api.e_2> productDetailsList) {
        for (com.android.billingclient.api.e_2 productDetails : productDetailsList) {
            System.out.println("pro   " + productDetails);
            EnterActivity.this.productDetails = productDetails;
        }

    }

    private void openStaticCategories() {
        Intent intent = new Intent(this, StaticCategoryActivity.class);
        startActivity(intent);
    }

    private void onConsentStatusChecked() {
        if (consentInformation.b()) {
            loadConsentForm();
        }
    }

    private d2.f_2 purchasesUpdatedListener =
            (billingResult, purchases) -> {
                onPurchasesUpdated(billingResult, purchases);

            };

    private void onPurchasesUpdated(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else {
            onPurchaseAlreadyOwned(billingResult);
        }
    }


    private void onPurchaseAlreadyOwned(com.android.billingclient.api.d_2 billingResult ) {
        if (billingResult.b() == 7) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();
            binding.adContainer.setVisibility(View.GONE);
                binding.adDivider.setVisibility(View.GONE);
        }
    }
    private void acknowledgePurchase(Purchase purchase) {
        d2.c_2 acknowledgePurchaseParams =
                d2.c_2.b()
                        .b(purchase.b())
                        .a();

        d2.d_2 acknowledgePurchaseListener =
                (billingResult, token) -> {
                    onAcknowledgeResult(billingResult, token);
                };
        billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseListener);
    }

    private void onAcknowledgeResult(com.android.billingclient.api.d_2 billingResult, String token) {
        if (billingResult.b() == 0) {

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();
            binding.adContainer.setVisibility(View.GONE);

            binding.adDivider.setVisibility(View.GONE);

        }
    }

    private void loadBannerAfterConsent(e6.e_2 loadAndShowErrore) {
        if (consentInformation.a() == 3) {
            MobileAds.a(this, EnterActivity::onMobileAdsInitialized);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));

            g_2 adSize = getAdSize();
            Bundle extras = o_2.b(getString(R.string.banner_id), adSize.d(), adSize.b());
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);
            if (sharedPreferences.getBoolean("ads", true)) {
                l3.f_2 adRequest = new l3.f_2.a_2()
                        .a(APSAdMobCustomBannerEvent.class, extras)
                        .d();

                adView.b(adRequest);
                        binding.adDivider.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);

                        binding.adDivider.setVisibility(View.GONE);
            }
        }
        loadConsentForm();
    }

    private static void onMobileAdsInitialized(r3.b_2 b) {

    }

    private void onConsentFormAvailable(b_2 consentForm1) {
        consentForm = consentForm1;
        if (consentInformation.a() == 2) {
            consentForm.a(EnterActivity.this, this::loadBannerAfterConsent);
            return;
        }
        if (consentInformation.a() == 3 || consentInformation.a() == 1) {
            MobileAds.a(this, EnterActivity::onMobileAdsStarted);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            g_2 adSize = getAdSize();
            Bundle extras = o_2.b(getString(R.string.banner_id), adSize.d(), adSize.b());
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);
            if (sharedPreferences.getBoolean("ads", true)) {
                l3.f_2 adRequest = new l3.f_2.a_2()
                        .a(APSAdMobCustomBannerEvent.class, extras)
                        .d();

                adView.b(adRequest);
                        binding.adDivider.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);
                        binding.adDivider.setVisibility(View.GONE);
            }
        }
    }

    public void loadConsentForm() {
        e6.f_2.b(
                this,
                this::onConsentFormAvailable,
                EnterActivity::onConsentError);
    }

    private static void onMobileAdsStarted(r3.b_2 initializationStatus) {

    }

    private static void onConsentError(e6.e_2 loadAndShowErrorForm) {

    }

    private void loadBannerAds(e6.e_2 initializationError) {
        MobileAds.a(this, EnterActivity::onMobileAdsStarted);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        g_2 adSize = getAdSize();
        Bundle extras = o_2.b(getString(R.string.banner_id), adSize.d(), adSize.b());
        adView.setAdSize(adSize);
        binding.adContainer.addView(adView);

        if (sharedPreferences.getBoolean("ads", true)) {
            l3.f_2 adRequest = new l3.f_2.a_2()
                    .a(APSAdMobCustomBannerEvent.class, extras)
                    .d();
            adView.b(adRequest);
                    binding.adDivider.setVisibility(View.VISIBLE);
        } else {
            binding.adContainer.setVisibility(View.GONE);
                    binding.adDivider.setVisibility(View.GONE);
        }

    }

    private g_2 getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return g_2.a(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_share_action) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=com.benefits.usa");
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private com.android.billingclient.api.e_2 productDetails;

    private com.android.billingclient.api.a_2 billingClient;

    private void openAlarms(View view) {
        Intent intent = new Intent(this, AlarmActivity.class);
        startActivity(intent);
    }

    public void onPurchase(View view) {
        if (productDetails != null) {
            c0_2 productDetailsParamsList =
                    c0_2.h(new com.android.billingclient.api.c_2.b_2[]{
                            com.android.billingclient.api.c_2.b_2.a()
                                    .b(productDetails)
                                    .a()
                    });
            com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a()
                    .b(productDetailsParamsList)
                    .a();
            billingClient.b(this, billingFlowParams);
        }

    }
}
