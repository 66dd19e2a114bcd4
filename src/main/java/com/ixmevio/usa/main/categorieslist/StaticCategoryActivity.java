/*
 * Shows a fixed list of three top-level benefit groups and opens the sub-list screen for whichever
 * one is picked. onCreate binds the layout to a CategoryViewModel, fills the list and hands it to
 * CategoryAdapter. Picks arrive through the view model's selected-category LiveData, which this
 * activity observes and turns into a StaticSubCategoryActivity launch. Each onResume either
 * requests a fresh native ad, shown through showNativeAd and bindNativeAdView, or hides the ad
 * container when the "ads" preference is false. The ad on screen is held in a field so it can be
 * destroyed when it is replaced or when the activity ends.
 */
package com.ixmevio.usa.main.categorieslist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityStaticCategoryBinding;

import categories.CategoryAdapter;
import categories.CategoryViewModel;

import com.benefits.usa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import factory.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class StaticCategoryActivity extends AppCompatActivity {
    private ActivityStaticCategoryBinding binding;
    private CategoryViewModel viewModel;
    private CategoryAdapter adapter;
    /**
     * Titles in display order. The selected-category LiveData delivers an index into this list.
     */
    private List categories = new ArrayList<>();
    /**
     * The ad now on screen, or null until the first ad loads. It is kept so the next ad or
     * onDestroy can destroy it.
     */
    private NativeAd nativeAd;

    static {
        // Lets AppCompat load vector drawables referenced from resources on older platform
        // versions. It runs once, when the class loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Turns a list index into a sub-list launch, with the position sent 1-based. For example,
     * picking "USEFUL LINKS" at index 2 sends position 3 and that title. A null value from the
     * LiveData opens nothing.
     */
    private void openSubCategory(Integer pos) {
        if (pos != null) {
            Intent intent = new Intent(StaticCategoryActivity.this, StaticSubCategoryActivity.class);
            intent.putExtra("position", pos + 1);
            intent.putExtra("title", (String) categories.get(pos));
            startActivity(intent);
        }
    }

    /**
     * Inflates a fresh ad layout for each loaded ad. Clearing the placeholder first keeps only the
     * latest ad, since onResume requests a new one each time; the ad it replaces is destroyed.
     */
    private void showNativeAd(NativeAd unifiedNativeAd) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // The cast needs the root of ad_unified to be a NativeAdView. The layout is inflated
        // without a parent and attached to the placeholder below.
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        bindNativeAdView(unifiedNativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Gets the activity-scoped CategoryViewModel through the shared factory, so a recreated
     * activity gets the same instance and its LiveData back.
     */
    public static CategoryViewModel obtainViewModel(FragmentActivity fragment) {
        ViewModelFactory factory = ViewModelFactory.getInstance(fragment.getApplication());
        return ViewModelProviders.of(fragment, factory).get(CategoryViewModel.class);
    }

    /**
     * Registers every asset view with the NativeAdView, fills the ones the ad supplies and hides
     * the rest. A missing text, price, rating or advertiser becomes INVISIBLE so the layout keeps
     * its shape, while a missing icon is GONE and gives up its space.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs after every asset view is registered and filled, so the ad is linked to the
        // finished view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Builds a new adapter over the given list, also passing the view model, and sets it on the
     * RecyclerView.
     */
    private void setupAdapter(List list) {
        adapter = new CategoryAdapter(list, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The title is the app name. The up button uses a custom drawable, and onOptionsItemSelected
     * finishes the activity when it is pressed.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.static_category_toolbar);
        setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }
    }

    /**
     * Requests one native ad per call. When it loads, the callback hands it to showNativeAd, which
     * replaces the ad on screen. Video ads are set to start with sound on.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(unifiedNativeAd -> showNativeAd(unifiedNativeAd));
        VideoOptions vc = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(vc).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before the view model is attached to it. The lifecycle owner lets
        // LiveData used in the layout update, and the list is filled before the selection observer
        // is registered.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_static_category);
        viewModel = obtainViewModel(this);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        setupToolbar();
        categories.add("US FEDERAL BENEFITS");
        categories.add("STATE SPECIFIC BENEFITS");
        categories.add("USEFUL LINKS");
        setupAdapter(categories);

        // Observed with this activity as owner, so selections arrive only while it is active and
        // the observer is removed on destroy.
        viewModel.getSelectedCategory().observe(StaticCategoryActivity.this, value -> openSubCategory(value));
    }

    @Override
    protected void onDestroy() {
        // Releases the last ad, since showNativeAd destroys an ad only when a newer one replaces
        // it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The privacy item opens the policy page in any app that handles the URL and then falls
        // through to the superclass. The up arrow closes the screen and reports the event as
        // handled.
        switch (item.getItemId()) {
            case R.id.menu_store_action:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://publisher.example/privacy-policy"));
                startActivity(i);
                break;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The "ads" flag lives in the private "MyPref" preferences, and a missing key counts as
        // true. This runs on every resume, so returning to the screen loads a new ad.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        boolean ads = prefs.getBoolean("ads", true);
        if (ads) {
            loadAds();
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }
}
