/*
 * Shows the favorite sub categories stored for one category, whose id arrives in the "id" extra.
 * The list is loaded in onResume rather than onCreate, so it is fetched on first display and again
 * each time the screen returns to the foreground. Every result from the view model's sub category
 * LiveData replaces the RecyclerView adapter. A click on an item opens HomeActivity for that sub
 * category, followed by an interstitial ad if one has loaded. The ad is requested once per
 * creation, and only when the "ads" preference is not false.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import factory.ViewModelFactory;

import categories.CategoryViewModel;
import categories.FavoriteSubCategoryAdapter;

import java.util.List;

import databinding.ActivityStaticSubCategoryBinding;

public class FavoriteDynamicCategoryActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Category whose favorites are listed; 0 when the "id" extra is absent.
     */
    private int categoryId;
    private CategoryViewModel viewModel;
    private ActivityStaticSubCategoryBinding binding;
    private FavoriteSubCategoryAdapter adapter;
    /**
     * Stays null until the asynchronous load succeeds, and goes back to null on failure.
     */
    private InterstitialAd interstitialAd;

    /**
     * Activity-scoped lookup: repeated calls on this activity return the same view model, which
     * outlives configuration changes.
     */
    public static CategoryViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        CategoryViewModel viewModel = ViewModelProviders.of(activity, factory).get(CategoryViewModel.class);
        return viewModel;
    }

    /**
     * Builds a fresh adapter for each delivered list, so the items on screen match the latest
     * result.
     */
    private void showItems(List<SubCategoryData> modelList) {
        adapter = new FavoriteSubCategoryAdapter(modelList, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.static_sub_category_toolbar);
        // The title comes from a string resource, not from an intent extra.
        setTitle(getString(R.string.fav_sub_category));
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
        // Makes pending binding expressions evaluate now instead of at the next frame.
        binding.executePendingBindings();
        categoryId = getIntent().getIntExtra("id", 0);
        setupToolbar();
        // Sends the clicked item's name and id as "title" and "id", the extras HomeActivity reads,
        // then shows the interstitial if one is ready.
        viewModel.getSubCategoryClick().observe(this, new Observer<SubCategoryData>() {
            @Override
            public void onChanged(SubCategoryData subCategoryData) {
                Intent intent = new Intent(FavoriteDynamicCategoryActivity.this, HomeActivity.class);
                intent.putExtra("title", subCategoryData.getName());
                intent.putExtra("id", subCategoryData.getId());
                startActivity(intent);
                if (interstitialAd != null) {
                    interstitialAd.show(FavoriteDynamicCategoryActivity.this);
                }
            }
        });
        // Registered in onCreate but fed by the load in onResume, which runs after onCreate
        // returns, so the first list reaches an observer that is already registered.
        viewModel.getSubCategories().observe(this, new Observer<List<SubCategoryData>>() {
            @Override
            public void onChanged(List<SubCategoryData> subCategoryData) {
                showItems(subCategoryData);
            }
        });
        SharedPreferences sh = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing key defaults to true, so ads stay on unless the preference is set to false.
        boolean ads = sh.getBoolean("ads", true);
        if (ads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstatial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    FavoriteDynamicCategoryActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    FavoriteDynamicCategoryActivity.this.interstitialAd = ad;
                }
            });
        } else {
            // Hides the ad area when ads are turned off; no ad request is made.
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
        // The up arrow finishes the screen and returns true; the share item opens a fixed web page
        // through ACTION_VIEW and then returns the superclass result.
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
        // Runs on first display and on every later return to the screen, so the stored favorites
        // are fetched again each time.
        viewModel.loadFavoriteSubCategories(categoryId);

    }
}
