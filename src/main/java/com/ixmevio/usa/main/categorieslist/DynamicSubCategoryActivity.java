/*
 * Lists the sub categories of one category, whose id and title arrive as intent extras, and routes
 * clicks back out through a CategoryViewModel scoped to this activity. onCreate binds the layout,
 * starts a load, and observes three view model streams. The loaded list replaces the RecyclerView
 * adapter and clears both loading indicators. An item click opens HomeActivity for that sub
 * category, and a favorite click is passed back to the view model along with the current category
 * id. When the "ads" preference allows, an interstitial ad is requested once per creation and, if
 * it has loaded, shown right after HomeActivity is started.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import factory.ViewModelFactory;

import categories.CategoryViewModel;
import categories.SubCategoryAdapter;

import java.util.List;

import databinding.ActivityDynamicSubCategoryBinding;

public class DynamicSubCategoryActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance inflates a layout, so AppCompat can
        // use vector drawables referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Parent category id from the "id" extra, 0 when the extra is missing; every reload and
     * favorite toggle reuses it.
     */
    private int categoryId;
    private String title;
    private CategoryViewModel viewModel;
    private ActivityDynamicSubCategoryBinding binding;
    /**
     * A new adapter replaces this one on every list update instead of the existing one being
     * updated in place.
     */
    private SubCategoryAdapter adapter;
    /**
     * Null until the load callback delivers an ad, and null again after a failed load, so every
     * show is behind a null check.
     */
    private InterstitialAd interstitialAd;

    /**
     * Turns the progress bar on before asking the view model to load; showSubCategories turns it
     * off when the list arrives through the observed LiveData.
     */
    private void showLoadingAndLoad(int id) {
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.loadSubCategories(id);
    }

    private void reloadSubCategories() {
        showLoadingAndLoad(categoryId);
    }

    /**
     * Sends the sub category's id and name under the "id" and "title" keys, which HomeActivity
     * reads for its own load and toolbar title; the interstitial is shown only after the new
     * activity has been requested.
     */
    private void openHome(SubCategoryData subCategoryData) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("id", subCategoryData.getId());
        intent.putExtra("title", subCategoryData.getName());
        startActivity(intent);
        if (interstitialAd != null) {
            interstitialAd.show(DynamicSubCategoryActivity.this);
        }
    }

    /**
     * Null clicks are ignored; otherwise the view model receives both the item and categoryId.
     */
    private void toggleFavorite(SubCategoryData subCategoryData) {
        if (subCategoryData != null) {
            viewModel.toggleSubCategoryFavorite(subCategoryData, categoryId);
        }
    }

    /**
     * Clears both the initial progress bar and the swipe refresh spinner, because either kind of
     * load ends here.
     */
    private void showSubCategories(List<SubCategoryData> adapterItems) {
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        setAdapterItems(adapterItems);
    }

    /**
     * Scopes the view model to the given activity, so repeated calls on the same activity return
     * the same instance, and it survives configuration changes.
     */
    public static CategoryViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        CategoryViewModel viewModel = ViewModelProviders.of(activity, factory).get(CategoryViewModel.class);
        return viewModel;
    }

    private void setAdapterItems(List<SubCategoryData> modelList) {
        adapter = new SubCategoryAdapter(modelList, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.dynamic_sub_category_toolbar);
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
        // Inflates the layout and returns the generated binding that every view access below goes
        // through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_sub_category);
        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        // The extras must be read before setupToolbar uses title and before the first load uses
        // categoryId.
        categoryId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        setupToolbar();
        showLoadingAndLoad(categoryId);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down reloads the same category; showSubCategories stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> reloadSubCategories());
        // These observers are tied to this activity's lifecycle, and LiveData hands a newly
        // registered observer its latest value, so a list posted by the load started above is
        // still delivered.
        viewModel.getSubCategoryClick().observe(this, data -> openHome(data));
        viewModel.getFavoriteSubCategoryClick().observe(this, data -> toggleFavorite(data));
        viewModel.getSubCategories().observe(this, data -> showSubCategories(data));
        SharedPreferences sh = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing "ads" key counts as true, so ads load unless the preference has been set to
        // false.
        boolean ads = sh.getBoolean("ads", true);
        if (ads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous; until onAdLoaded runs, the field stays null and clicks
            // open screens without an ad.
            InterstitialAd.load(this, getString(R.string.interstatial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    DynamicSubCategoryActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    DynamicSubCategoryActivity.this.interstitialAd = ad;
                }
            });
        } else {
            // With ads off, no request is made and the ad container is hidden.
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_favorite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button returns true directly; the other handled items break and still return
        // the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_fav_action:
                // Opens the favorites for this category, passing categoryId under "id".
                Intent intent = new Intent(this, FavoriteDynamicCategoryActivity.class);
                intent.putExtra("id", categoryId);
                startActivity(intent);
                break;
            case R.id.menu_store_action:
                // Opens a fixed web page through ACTION_VIEW in whichever app handles it.
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("http://publisher-site.example/privacy-policy"));
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
