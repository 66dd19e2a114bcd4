/*
 * Lists the categories for the id received in the "id" extra, sorted with CategorySort's
 * comparator, with pull-to-refresh, favorite toggling and a banner ad. onCreate binds the layout,
 * starts the load and observes three view model streams. A loaded list is sorted and shown, a
 * click opens ProductDetailActivity with the item's link and rendered title, and a favorite click
 * is passed on with categoryId. The banner AdView is built in onCreate, but both the banner and
 * the interstitial are requested in onResume, on every return to the screen. The banner is
 * destroyed in onDestroy.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.favorite.FavoriteActivity;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;
import com.ixmevio.usa.main.search.SearchActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import factory.ViewModelFactory;

import java.util.Collections;
import java.util.List;

import categories.CategoryAdapter;
import categories.CategoryViewModel;

import databinding.ActivityHomeBinding;

import sorting.CategorySort;

public class HomeActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Id from the "id" extra, 0 when absent; reloads, favorite toggles and the favorites menu item
     * all reuse it.
     */
    private int categoryId;
    private CategoryViewModel viewModel;
    private ActivityHomeBinding binding;
    private CategoryAdapter adapter;
    /**
     * Created in onCreate and loaded in onResume, which relies on onCreate having run first;
     * released in onDestroy.
     */
    private AdView adView;
    /**
     * Each onResume's load replaces it: the field gets the new ad on success and is cleared on
     * failure.
     */
    private InterstitialAd interstitialAd;

    /**
     * The progress bar is hidden in showCategories, or in toggleFavorite when it receives null.
     */
    private void showLoadingAndLoad(int id) {
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.loadCategories(id);
    }

    /**
     * The banner width is the screen width in density-independent pixels. For example, a screen
     * 1080 px wide at density 2.75 gives 392.7, cast to 392. The adaptive banner size for the
     * current orientation is then looked up for that width.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The integer cast truncates rather than rounds.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void reloadCategories() {
        showLoadingAndLoad(categoryId);
    }

    /**
     * Null clicks are ignored. The link and rendered title reach ProductDetailActivity under
     * "link" and "title", and the interstitial follows the launch when one is ready.
     */
    private void openCategory(CategoryData categoryData) {
        if (categoryData != null) {
            Intent intent = new Intent(HomeActivity.this, ProductDetailActivity.class);
            intent.putExtra("link", categoryData.getLink());
            intent.putExtra("title", categoryData.getTitle().getRendered());
            startActivity(intent);
            if (interstitialAd != null) {
                interstitialAd.show(HomeActivity.this);
            }
        }
    }

    private void toggleFavorite(CategoryData categoryData) {
        if (categoryData != null) {
            viewModel.toggleCategoryFavorite(categoryData, categoryId);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Both indicators are cleared even for a null or empty result, but then the previous adapter
     * and its items stay on screen. For example, a refresh that returns an empty list stops the
     * spinner without clearing the old list.
     */
    private void showCategories(List<CategoryData> categoryData) {
        binding.swipeRefresh.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        if (categoryData != null && !categoryData.isEmpty()) {
            // Sorts the delivered list in place, so the list object the LiveData holds is
            // reordered too.
            Collections.sort(categoryData, new CategorySort.CategoryComparator());
            setAdapter(categoryData);
        }
    }

    public static CategoryViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        CategoryViewModel viewModel = ViewModelProviders.of(activity, factory).get(CategoryViewModel.class);
        return viewModel;
    }

    private void setAdapter(List<CategoryData> modelList) {
        adapter = new CategoryAdapter(modelList, viewModel, false);
        binding.recyclerView.setAdapter(adapter);

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        // The title is read directly from the "title" extra and is null when that extra is absent.
        setTitle(getIntent().getStringExtra("title"));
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        // setupToolbar reads only the title extra, so it can run before categoryId is read.
        setupToolbar();
        categoryId = getIntent().getIntExtra("id", 0);
        showLoadingAndLoad(categoryId);

        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A refresh reloads with the same categoryId; showCategories stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> reloadCategories());
        viewModel.getCategoryClick().observe(this, item -> openCategory(item));

        viewModel.getFavoriteCategoryClick().observe(this, item -> toggleFavorite(item));

        viewModel.getCategories().observe(this, item -> showCategories(item));
        // The AdView is created in code and added to the container, and its size has to be set
        // before the first loadAd call in onResume.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        binding.adContainer.addView(adView);
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);


    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the superclass tears the activity down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns true directly; the other handled items break and then return the superclass
        // result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_search_action:
                // The interstitial, if loaded, is shown after the search screen is started.
                startActivity(new Intent(this, SearchActivity.class));
                if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                }
                break;

            case R.id.menu_fav_action:
                // Passes categoryId to FavoriteActivity under "id".
                Intent intent = new Intent(this, FavoriteActivity.class);
                intent.putExtra("id", categoryId);
                startActivity(intent);
                if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                }
                break;
            case R.id.menu_store_action:
                // Opens a fixed web page through ACTION_VIEW.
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
        SharedPreferences sh = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing key counts as true, and the preference is read again on each resume, so a
        // change takes effect the next time the screen returns.
        boolean ads = sh.getBoolean("ads", true);
        if (ads) {
            // The banner and the interstitial load share one AdRequest.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Each resume starts a new interstitial load; whichever callback arrives either sets
            // or clears the field.
            InterstitialAd.load(this, getString(R.string.interstatial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    HomeActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    HomeActivity.this.interstitialAd = ad;
                }
            });
        } else {
            // The AdView stays inside the hidden container, but no request is made for it.
            binding.adContainer.setVisibility(View.GONE);
        }
    }
}
