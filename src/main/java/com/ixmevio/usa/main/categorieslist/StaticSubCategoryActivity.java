/*
 * Shows one of three built-in sub-lists, chosen by the position extra the category screen sends,
 * and routes taps on its rows. On every resume it asks the CategoryViewModel to load entries for
 * that position. showCategories then either displays them or, when none come back, hands the view
 * model the matching built-in list to save. Row taps arrive through one LiveData and open a link
 * screen for ids below 6 or a dynamic sub-list screen otherwise, followed by an interstitial if
 * one has loaded. Favourite taps arrive through a second LiveData and are saved under the list
 * type that the id belongs to. A banner and an interstitial are requested on resume unless the
 * "ads" preference is false.
 */
package com.ixmevio.usa.main.categorieslist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityStaticSubCategoryBinding;

import categories.CategoryViewModel;
import categories.SubCategoryAdapter;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import factory.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class StaticSubCategoryActivity extends AppCompatActivity {
    private ActivityStaticSubCategoryBinding binding;
    private CategoryViewModel viewModel;
    private SubCategoryAdapter adapter;
    private List<SubCategoryData> topicCategories;
    private List<SubCategoryData> stateCategories;
    private List<SubCategoryData> featuredCategories;
    /**
     * The link for each featured entry, matched by index: links.get(i) belongs to
     * featuredCategories.get(i). Both lists must keep the same order and length.
     */
    private List links;
    /**
     * The 1-based list type from the launching intent. It is 0 when the extra is absent, which
     * showCategories treats like the topics list.
     */
    private int position;
    private String title;
    private AdView adView;
    /**
     * Set by the load callback in onResume and cleared when a load fails. openCategory shows it
     * only when it is non-null.
     */
    private InterstitialAd interstitial;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Works out the banner width in dp from the screen width. For example, 1080 px at density
     * 2.625 gives 1080 / 2.625 = 411.4, which the cast cuts to 411. The anchored adaptive size
     * then picks a height for that width in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void openCategory(SubCategoryData data) {
        Intent intent;
        // Ids 0 to 5 are featured entries, opened as a link. All state and topic ids are 8 or more
        // and open a dynamic sub-list by id.
        if (data.getId() < 6) {
            // The loop finds the featured entry with the same id and uses its index to pick the
            // link. For example, id 4 sits at index 4, so the intent gets links.get(4) and the
            // title "Career One Stop". If no entry matches, the detail screen starts with no link
            // or title extras.
            intent = new Intent(this, ProductDetailActivity.class);
            for (int i = 0; i < featuredCategories.size(); i++) {
                if (featuredCategories.get(i).getId().intValue() == data.getId().intValue()) {
                    intent.putExtra("link", (String) links.get(i));
                    intent.putExtra("title", featuredCategories.get(i).getName());
                    break;
                }
            }
        } else {
            intent = new Intent(this, DynamicSubCategoryActivity.class);
            intent.putExtra("id", data.getId());
            intent.putExtra("title", data.getName());
        }
        startActivity(intent);

        if (interstitial != null) {
            interstitial.show(this);
        }
    }

    // List type: 1 = federal topics, 2 = states, 3 = useful links
    private void selectCategory(SubCategoryData data) {
        // The list type comes from the id, not from which screen is open. An id of 6 or more is
        // looked up among the topics first, then the states. For example, id 39 is a topic and is
        // saved as type 1, while id 13 is a state and is saved as type 2.
        if (data.getId() >= 6) {
            boolean proceed = true;
            for (SubCategoryData dta : topicCategories) {
                if (dta.getId().intValue() == data.getId().intValue()) {
                    proceed = false;
                    viewModel.toggleSubCategoryFavorite(data, 1);
                    break;
                }
            }

            // An id of 6 or more found in neither list saves nothing.
            if (proceed) {
                // State ids are distinct, so this loop toggles at most once even without a break.
                for (SubCategoryData dta : stateCategories) {
                    if (dta.getId().intValue() == data.getId().intValue()) {
                        viewModel.toggleSubCategoryFavorite(data, 2);
                    }
                }
            }
        } else {
            // Any id below 6 is saved as type 3 without checking the featured list.
            viewModel.toggleSubCategoryFavorite(data, 3);
        }
    }

    /**
     * Receives each value from the sub-categories LiveData. A non-empty list replaces the adapter.
     * A null or empty one instead passes the built-in list for this position to saveSubCategories:
     * the featured list for position 3, the states for 2, and the topics for any other value, 0
     * included.
     */
    private void showCategories(List categories) {
        if (categories != null && !categories.isEmpty()) {
            setupAdapter(categories);
        } else {
            if (position == 3) {
                viewModel.saveSubCategories(featuredCategories, 3);
            }else if (position == 2) {
                viewModel.saveSubCategories(stateCategories, 2);
            } else {
                viewModel.saveSubCategories(topicCategories, 1);
            }
        }
    }

    /**
     * Same activity-scoped lookup as on the category screen, so this activity and its recreations
     * share one view model instance.
     */
    public static CategoryViewModel obtainViewModel(FragmentActivity fragment) {
        ViewModelFactory factory = ViewModelFactory.getInstance(fragment.getApplication());
        return ViewModelProviders.of(fragment, factory).get(CategoryViewModel.class);
    }

    private void populateCategories() {
        // Builds all three lists whatever the position, because showCategories, openCategory and
        // selectCategory may each read any of them.
        featuredCategories = new ArrayList<>();
        // Featured ids stay below 6 where openCategory and selectCategory should treat the row as
        // a link entry.
        featuredCategories.add(new SubCategoryData("Foodbanks community assistance", 0));
        featuredCategories.add(new SubCategoryData("Reduced Cost  Health Centers", 1));
        featuredCategories.add(new SubCategoryData("Headstart Service Locator", 2));
        featuredCategories.add(new SubCategoryData("Low Cost Apartment Listings", 3));
        featuredCategories.add(new SubCategoryData("Career One Stop", 4));
        featuredCategories.add(new SubCategoryData("Our Featured Apps", 5));

        links = new ArrayList<>();
        links.add("https://play.google.com/store/apps/details?id=com.free.food&hl=None");
        links.add("http://usa-hospitals.org");
        links.add("http://headstart.directory.example/");
        links.add("https://play.google.com/store/apps/details?id=com.lowcost.apartments&hl=None");
        links.add("https://www.careeronestop.org");
        links.add("http://publisher.example/featured-apps/");

        // State ids are all distinct from the topic ids, which lets selectCategory tell a state
        // from a topic by id alone.
        stateCategories = new ArrayList<>();
        stateCategories.add(new SubCategoryData("Alabama", 8));
        stateCategories.add(new SubCategoryData("Alaska", 9));
        stateCategories.add(new SubCategoryData("Arizona", 11));
        stateCategories.add(new SubCategoryData("Arkansas", 12));
        stateCategories.add(new SubCategoryData("California", 13));
        stateCategories.add(new SubCategoryData("Colorado", 24));
        stateCategories.add(new SubCategoryData("Connecticut", 25));
        stateCategories.add(new SubCategoryData("Delaware", 26));
        stateCategories.add(new SubCategoryData("Florida", 27));
        stateCategories.add(new SubCategoryData("Georgia", 28));
        stateCategories.add(new SubCategoryData("Hawaii", 50));
        stateCategories.add(new SubCategoryData("Idaho", 51));
        stateCategories.add(new SubCategoryData("Illinois", 52));
        stateCategories.add(new SubCategoryData("Indiana", 53));
        stateCategories.add(new SubCategoryData("Iowa", 54));
        stateCategories.add(new SubCategoryData("Kansas", 55));
        stateCategories.add(new SubCategoryData("Kentucky", 56));
        stateCategories.add(new SubCategoryData("Louisiana", 57));
        stateCategories.add(new SubCategoryData("Maine", 58));
        stateCategories.add(new SubCategoryData("Maryland", 59));
        stateCategories.add(new SubCategoryData("Massachusetts", 60));
        stateCategories.add(new SubCategoryData("Michigan", 61));
        stateCategories.add(new SubCategoryData("Minnesota", 62));
        stateCategories.add(new SubCategoryData("Mississippi", 63));
        stateCategories.add(new SubCategoryData("Missouri", 64));
        stateCategories.add(new SubCategoryData("Montana", 65));
        stateCategories.add(new SubCategoryData("Nebraska", 92));
        stateCategories.add(new SubCategoryData("Nevada", 93));
        stateCategories.add(new SubCategoryData("New Hampshire", 94));
        stateCategories.add(new SubCategoryData("New Jersey", 95));
        stateCategories.add(new SubCategoryData("New Mexico", 96));
        stateCategories.add(new SubCategoryData("New York", 97));
        stateCategories.add(new SubCategoryData("North Carolina", 98));
        stateCategories.add(new SubCategoryData("North Dakota", 99));
        stateCategories.add(new SubCategoryData("Ohio", 100));
        stateCategories.add(new SubCategoryData("Oklahoma", 101));
        stateCategories.add(new SubCategoryData("Oregon", 102));
        stateCategories.add(new SubCategoryData("Pennsylvania", 103));
        stateCategories.add(new SubCategoryData("Rhode Island", 142));
        stateCategories.add(new SubCategoryData("South Carolina", 143));
        stateCategories.add(new SubCategoryData("South Dakota", 144));
        stateCategories.add(new SubCategoryData("Tennessee", 145));
        stateCategories.add(new SubCategoryData("Texas", 146));
        stateCategories.add(new SubCategoryData("Utah", 190));
        stateCategories.add(new SubCategoryData("Vermont", 235));
        stateCategories.add(new SubCategoryData("Virginia", 236));
        stateCategories.add(new SubCategoryData("Washington", 237));
        stateCategories.add(new SubCategoryData("Washington DC", 238));
        stateCategories.add(new SubCategoryData("West Virginia", 239));
        stateCategories.add(new SubCategoryData("Wisconsin", 240));
        stateCategories.add(new SubCategoryData("Wyoming", 241));
        stateCategories.add(new SubCategoryData("US Territories", 242));

        // Topic ids are not in display order (Healthcare is 39), so every lookup here matches by
        // id rather than by index.
        topicCategories = new ArrayList<>();
        topicCategories.add(new SubCategoryData("Agriculture and Environmental Sustainability", 478));
        topicCategories.add(new SubCategoryData("American Indian and Alaska Native Benefits", 479));
        topicCategories.add(new SubCategoryData("Disaster Relief Help", 480));
        topicCategories.add(new SubCategoryData("Education, Training and Employment", 484));
        topicCategories.add(new SubCategoryData("Family and Children Services", 482));
        topicCategories.add(new SubCategoryData("Financial Assistance", 491));
        topicCategories.add(new SubCategoryData("Food and Nutrition", 497));
        topicCategories.add(new SubCategoryData("Grants -State andFederal", 498));
        topicCategories.add(new SubCategoryData("Healthcare and Medical Assistance", 39));
        topicCategories.add(new SubCategoryData("Housing and Public Utilities", 506));
        topicCategories.add(new SubCategoryData("Immigration and Refugee Assistance", 510));
        topicCategories.add(new SubCategoryData("Federal Loans", 511));
        topicCategories.add(new SubCategoryData("Military: Active Duty and Veterans", 519));
        topicCategories.add(new SubCategoryData("Social Security and Retirement", 525));
    }

    private void setupAdapter(List list) {
        // Replaces the adapter each time the LiveData delivers a non-empty list.
        adapter = new SubCategoryAdapter(list, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        // Uses the title from the launching intent, so onCreate must read the extras first. A
        // missing title extra leaves the title null.
        Toolbar toolbar = findViewById(R.id.static_sub_category_toolbar);
        setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Position and title are read from the intent before the toolbar uses the title. The lists
        // are built before the observers whose callbacks read them are registered.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_static_sub_category);
        viewModel = obtainViewModel(this);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        position = getIntent().getIntExtra("position", 0);
        title = getIntent().getStringExtra("title");

        setupToolbar();
        populateCategories();

        // All three observers use this activity as owner, so callbacks arrive only while it is
        // active and stop on destroy.
        viewModel.getSubCategoryClick().observe(StaticSubCategoryActivity.this, value -> openCategory(value));
        viewModel.getFavoriteSubCategoryClick().observe(StaticSubCategoryActivity.this, value -> selectCategory(value));
        viewModel.getSubCategories().observe(StaticSubCategoryActivity.this, value -> showCategories(value));

        // Starts the Mobile Ads SDK asynchronously. The ad requests in onResume do not wait for
        // this callback.
        MobileAds.initialize(this, initializationStatus -> {
            onMobileAdsInitialized(initializationStatus);
        });

        // The banner is built in code, added to the container and sized here, so it already has a
        // size when onResume first calls loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        binding.adContainer.addView(adView);
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_favorite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_fav_action:
                // Passes the current list position on to the favourites screen.
                Intent intent = new Intent(this, FavoriteSubCategoryActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            // Opens the privacy page in any app that handles the URL, then falls through to the
            // superclass.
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
        // Runs on every resume, not once, so the list is requested again each time the screen
        // returns to the front.
        viewModel.loadSubCategories(position);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        // Uses the same "ads" preference as the category screen, defaulting to true. One request
        // object serves both the banner and the interstitial. Each resume requests new ads, and
        // the callback overwrites or clears the interstitial field.
        boolean ads = prefs.getBoolean("ads", true);
        if (ads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            InterstitialAd.load(this, getString(R.string.interstatial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitial = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitial = ad;
                        }
                    });
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }
}
