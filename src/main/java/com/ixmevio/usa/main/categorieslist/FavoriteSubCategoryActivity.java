/*
 * Shows the user's favorite categories and sends each click to one of two screens, chosen by id.
 * onCreate builds two parallel six-entry lists, links and subCategories, whose positions
 * correspond, then observes item clicks and the loaded list. onResume loads favorites for the
 * "position" extra, so the list is refetched on each return to the screen. A clicked item with an
 * id below 6 opens ProductDetailActivity with the link at the matching position; any other id
 * opens DynamicSubCategoryActivity for that id. An interstitial ad, requested once per creation
 * when the "ads" preference allows, follows either launch.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import factory.ViewModelFactory;

import categories.CategoryViewModel;
import categories.FavoriteSubCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityStaticSubCategoryBinding;

public class FavoriteSubCategoryActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Kept in step with subCategories: the link at position i belongs to the entry at position i.
     */
    private List<String> links;
    private CategoryViewModel viewModel;
    private ActivityStaticSubCategoryBinding binding;
    private FavoriteSubCategoryAdapter adapter;
    /**
     * Value of the "position" extra, 0 when absent, passed to loadFavoriteSubCategories on every
     * resume.
     */
    private int position;
    private InterstitialAd interstitialAd;
    /**
     * Fixed lookup table that maps a clicked id to a position in links; the RecyclerView does not
     * display it.
     */
    private List<SubCategoryData> subCategories;

    /**
     * Example: a click on an item with id 3 scans subCategories for the entry whose getId is 3 and
     * puts the link at that entry's index under "link". A click with id 8 skips the scan and sends
     * 8 to DynamicSubCategoryActivity. An id under 6 that no entry reports, such as a negative
     * one, leaves the intent without a "link" extra.
     */
    private void openSubCategory(SubCategoryData subCategoryData) {
        Intent intent;
        // Ids below 6 open a fixed link, the others open their sub categories
        if (subCategoryData.getId() < 6) {
            intent = new Intent(FavoriteSubCategoryActivity.this, ProductDetailActivity.class);
            for (int i = 0; i < subCategories.size(); i++) {
                // Compares int values rather than the Integer objects, because == on two boxed
                // Integers compares references.
                if (subCategories.get(i).getId().intValue() == subCategoryData.getId().intValue()) {
                    intent.putExtra("link", links.get(i));
                    // Stops at the first match, so if ids repeat, the earlier position wins.
                    break;
                }
            }
        } else {
            intent = new Intent(FavoriteSubCategoryActivity.this, DynamicSubCategoryActivity.class);
            intent.putExtra("id", subCategoryData.getId());
        }
        // The title extra is set for both destinations.
        intent.putExtra("title", subCategoryData.getName());
        startActivity(intent);
        // Shown after startActivity, and only if a load has completed successfully.
        if (interstitialAd != null) {
            interstitialAd.show(FavoriteSubCategoryActivity.this);
        }
    }

    /**
     * A null result is ignored, leaving the previous adapter in place; an empty list still
     * replaces it.
     */
    private void onListLoaded(List<SubCategoryData> subCategoryData) {
        if (subCategoryData != null) {
            setAdapter(subCategoryData);
        }
    }

    public static CategoryViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        CategoryViewModel viewModel = ViewModelProviders.of(activity, factory).get(CategoryViewModel.class);
        return viewModel;
    }

    /**
     * A new adapter is built for each delivered list.
     */
    private void setAdapter(List<SubCategoryData> modelList) {
        adapter = new FavoriteSubCategoryAdapter(modelList, viewModel);
        binding.recyclerView.setAdapter(adapter);

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.static_sub_category_toolbar);
        // The title comes from a string resource.
        setTitle(getString(R.string.fav_category));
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_static_sub_category);
        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        // Read from the "position" extra, not from "id" as the other screens in this package do.
        position = getIntent().getIntExtra("position", 0);
        setupToolbar();
        // Both lists are rebuilt on every creation and must keep the same length and order,
        // because openSubCategory reads links at the index it found in subCategories.
        links = new ArrayList<>();
        links.add("https://play.google.com/store/apps/details?id=com.free.food&hl=None");
        links.add("http://directory-site.example");
        links.add("http://programs.portal-site.example/");
        links.add("https://play.google.com/store/apps/details?id=com.lowcost.apartments&hl=None");
        links.add("https://www.careeronestop.org");
        links.add("http://publisher-site.example/featured-apps/");
        subCategories = new ArrayList<>();
        subCategories.add(new SubCategoryData("Foodbanks community assistance", 0));
        subCategories.add(new SubCategoryData("Reduced Cost  Health Centers", 1));
        subCategories.add(new SubCategoryData("Headstart Service Locator", 2));
        subCategories.add(new SubCategoryData("Low Cost Apartment Listings", 3));
        subCategories.add(new SubCategoryData("Career One Stop", 4));
        subCategories.add(new SubCategoryData("Our Featured Apps", 5));
        // These observers receive the lists produced by the load in onResume, which runs after
        // onCreate.
        viewModel.getSubCategoryClick().observe(this, item -> openSubCategory(item));

        viewModel.getSubCategories().observe(this, list -> onListLoaded(list));
        SharedPreferences sh = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing "ads" key counts as true.
        boolean ads = sh.getBoolean("ads", true);
        if (ads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstatial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    FavoriteSubCategoryActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    FavoriteSubCategoryActivity.this.interstitialAd = ad;
                }
            });
        } else {
            // With ads off, no request is made and the ad area is hidden.
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes and returns true; the share item opens a fixed web page through ACTION_VIEW
        // and then returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_share_action:
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("http://publisher-site.example/privacy-policy"));
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every later return, so the favorites shown are fetched
        // again each time.
        viewModel.loadFavoriteSubCategories(position);

    }
}
