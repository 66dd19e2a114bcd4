/*
 * Runs the entry screen. It binds the layout with a listener that opens the category list, resends
 * any saved push token, sets up in-app billing for the ad-free product, and runs a consent check
 * that ends in loading a banner ad. Billing and consent finish in asynchronous callbacks that
 * share the binding, the MyPref preferences, productDetails and billingClient. A completed or
 * already-owned purchase stores ads=false and hides the ad container, and every banner path reads
 * that flag, defaulting to true, before requesting an ad. onCreate must assign sharedPreferences
 * and billingClient before those callbacks fire.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityEnterBinding;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.benefits.usa.R;
import com.ixmevio.usa.main.alarm.AlarmActivity;
import com.ixmevio.usa.main.categorieslist.StaticCategoryActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import factory.ViewModelFactory;

import java.util.List;

import listener.EnterListener;

import com.google.common.collect.ImmutableList;

import viewmodel.EnterViewModel;

public class EnterActivity extends AppCompatActivity {
    private ActivityEnterBinding binding;

    private EnterViewModel viewModel;

    private AdView adView;

    private ConsentInformation consentInformation;

    private ConsentForm consentForm;

    /**
     * Puts the app name in the toolbar's own title view and clears the activity title, so only
     * that text shows once the toolbar becomes the action bar; the back icon is set only if an
     * action bar exists.
     */
    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.enter_toolbar);
        final TextView mTitle = (TextView) toolbar.findViewById(R.id.enter_toolbar_title);
        mTitle.setText(getString(R.string.app_name));
        setTitle(null);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }
    }

    static {
        // Lets AppCompat inflate vector drawables referenced from resources; it runs once when the
        // class loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns the activity's EnterViewModel through the shared factory; the provider hands back
     * the same instance when the activity is recreated, for example on rotation.
     */
    public static EnterViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, viewModelFactory).get(EnterViewModel.class);
    }

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter);
        viewModel = obtainViewModel(this);
        // Assigned here, before the consent request below, because every banner path reads it from
        // a later callback.
        sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // TextUtils.isEmpty treats null and "" alike, so the token is sent only when a non-empty
        // one has been saved.
        if (!TextUtils.isEmpty(sharedPreferences.getString("token", null))) {
            viewModel.sendToken(sharedPreferences.getString("token", null));
        }

        EnterListener listener = new EnterListener() {
            @Override
            public void openCategoriesList() {
                openStaticCategories();
            }
        };

        // The purchases listener is a field initialised with the activity, so it already exists
        // when the builder takes it.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful connection queries the product; on any other code
                // productDetails stays null and onPurchase does nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Asks for a single one-time ("inapp") product, so the result list holds at
                    // most one entry.
                    ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.copyOf(
                            new QueryProductDetailsParams.Product[]{
                                    QueryProductDetailsParams.Product.newBuilder().setProductId("freebenefitsadfree").setProductType("inapp").build()});
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(productList)
                                    .build();
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                            (billingResult1, productDetailsList) -> {
                                onProductDetailsResult(billingResult1, productDetailsList);
                            }
                    );
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            private void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                saveProductDetails(productDetailsList);
            }
        });

        // The listener is bound before executePendingBindings so the first binding pass has it;
        // the lifecycle owner lets any LiveData in the layout follow this activity.
        binding.setListener(listener);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        setupToolbar();

        // The consent request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success the consent status is checked; on an update error the banner is loaded at
        // once, and loadBannerAds does not read the error it receives.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                this::onConsentStatusChecked,
                this::loadBannerAds
        );

        binding.alarmButton.setOnClickListener(view -> openAlarms(view));
    }

    /**
     * Keeps the last entry of the list in productDetails; with the single product queried, that is
     * the ad-free product, or nothing if the list is empty.
     */
    private void saveProductDetails(List<ProductDetails> productDetailsList) {
        for (ProductDetails productDetails : productDetailsList) {
            System.out.println("pro   " + productDetails);
            EnterActivity.this.productDetails = productDetails;
        }

    }

    private void openStaticCategories() {
        Intent intent = new Intent(this, StaticCategoryActivity.class);
        startActivity(intent);
    }

    /**
     * Goes on to load the consent form when one is available; otherwise it loads the banner
     * straight away.
     */
    private void onConsentStatusChecked() {
        if (consentInformation.isConsentFormAvailable()) {
            loadConsentForm();
        } else {
            loadBannerAds(null);
        }
    }

    /**
     * Receives each purchase result that follows launchBillingFlow and passes it to
     * onPurchasesUpdated.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener =
            (billingResult, purchases) -> {
                onPurchasesUpdated(billingResult, purchases);

            };

    /**
     * A successful update consumes each purchase. A null list or any other code goes to
     * onPurchaseAlreadyOwned, which acts only on ITEM_ALREADY_OWNED, so cancellations and errors
     * change nothing.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else {
            onPurchaseAlreadyOwned(billingResult);
        }
    }


    /**
     * Treats an already-owned product like a completed purchase: ads=false is saved with apply,
     * which writes in the background, and the ad views are hidden at once.
     */
    private void onPurchaseAlreadyOwned(BillingResult billingResult ) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();
            binding.adContainer.setVisibility(View.GONE);
                binding.adDivider.setVisibility(View.GONE);
        }
    }
    /**
     * Consumes the purchase token through consumeAsync, after which the one-time product can be
     * bought again; the outcome goes to onAcknowledgeResult.
     */
    private void acknowledgePurchase(Purchase purchase) {
        ConsumeParams acknowledgePurchaseParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener acknowledgePurchaseListener =
                (billingResult, token) -> {
                    onAcknowledgeResult(billingResult, token);
                };
        billingClient.consumeAsync(acknowledgePurchaseParams, acknowledgePurchaseListener);
    }

    /**
     * Only a successful consume turns ads off; a failed one leaves the flag and the banner as they
     * were.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();
            binding.adContainer.setVisibility(View.GONE);

            binding.adDivider.setVisibility(View.GONE);

        }
    }

    /**
     * Runs when the consent form is dismissed. With consent OBTAINED it builds and shows the
     * banner; otherwise it loads the form again, and onConsentFormAvailable shows it once more
     * while the status is still REQUIRED.
     */
    private void loadBannerAfterConsent(FormError formError) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            MobileAds.initialize(this, EnterActivity::onMobileAdsInitialized);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));

            AdSize adSize = getAdSize();
            Bundle extras = DTBAdUtil.createAdMobBannerRequestBundle(getString(R.string.banner_id), adSize.getWidth(), adSize.getHeight());
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);
            // ads defaults to true, so the ad is requested unless a purchase has stored false; in
            // that case the new AdView sits in a hidden container.
            if (sharedPreferences.getBoolean("ads", true)) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, extras)
                        .build();

                adView.loadAd(adRequest);
                        binding.adDivider.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);

                        binding.adDivider.setVisibility(View.GONE);
            }
        } else {
            loadConsentForm();
        }
    }

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Shows the form while consent is REQUIRED and returns, leaving the banner to
     * loadBannerAfterConsent. With OBTAINED or NOT_REQUIRED it loads the banner now; with any
     * other status, such as UNKNOWN, it does nothing.
     */
    private void onConsentFormAvailable(ConsentForm form) {
        consentForm = form;
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(EnterActivity.this, this::loadBannerAfterConsent);
            return;
        }
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            MobileAds.initialize(this, EnterActivity::onMobileAdsStarted);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            AdSize adSize = getAdSize();
            Bundle extras = DTBAdUtil.createAdMobBannerRequestBundle(getString(R.string.banner_id), adSize.getWidth(), adSize.getHeight());
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);
            if (sharedPreferences.getBoolean("ads", true)) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, extras)
                        .build();

                adView.loadAd(adRequest);
                        binding.adDivider.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);
                        binding.adDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the form fails to load, onConsentError receives the error and no banner is created on
     * that path.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                this::onConsentFormAvailable,
                EnterActivity::onConsentError);
    }

    private static void onMobileAdsStarted(InitializationStatus initializationStatus) {

    }

    private static void onConsentError(FormError formError) {

    }

    /**
     * Loads the banner without checking consent status; it is used when the consent update fails
     * or when no form is available.
     */
    private void loadBannerAds(FormError formError) {
        MobileAds.initialize(this, EnterActivity::onMobileAdsStarted);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        AdSize adSize = getAdSize();
        Bundle extras = DTBAdUtil.createAdMobBannerRequestBundle(getString(R.string.banner_id), adSize.getWidth(), adSize.getHeight());
        adView.setAdSize(adSize);
        // Each call adds a fresh AdView to adContainer.
        binding.adContainer.addView(adView);

        if (sharedPreferences.getBoolean("ads", true)) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, extras)
                    .build();
            adView.loadAd(adRequest);
                    binding.adDivider.setVisibility(View.VISIBLE);
        } else {
            binding.adContainer.setVisibility(View.GONE);
                    binding.adDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner;
     * for example, 1080 px at density 2.75 gives 392.7, which is cast down to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The share action sends plain text made of the app name and its store page; other items
        // go straight to the superclass.
        if (menuItem.getItemId() == R.id.menu_share_action) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=com.benefits.usa");
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Set from the billing query callback and read by onPurchase; it is null until a product query
     * returns at least one entry.
     */
    private ProductDetails productDetails;

    /**
     * Created in onCreate; the product query, the purchase flow and the consume calls all go
     * through this one client.
     */
    private BillingClient billingClient;

    private void openAlarms(View view) {
        Intent intent = new Intent(this, AlarmActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the purchase flow only once the product query has stored productDetails; before that,
     * a call does nothing. The result reaches purchasesUpdatedListener.
     */
    public void onPurchase(View view) {
        if (productDetails != null) {
            ImmutableList productDetailsParamsList =
                    ImmutableList.copyOf(new BillingFlowParams.ProductDetailsParams[]{
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    });
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams);
        }

    }
}
