/*
 * Drives a list screen from a CategoryViewModel obtained through HomeActivity. onCreate wires the
 * layout, the toolbar and two observers, and onResume asks the view model for the favorites of the
 * stored category id. Each emitted list goes onto the recycler view through a new CategoryAdapter.
 * Row clicks come back through getCategoryClick to openCategory, which starts
 * ProductDetailActivity with the post's link and rendered title.
 */
package com.ixmevio.usa.main.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.benefits.usa.R;
import com.ixmevio.usa.main.categorieslist.HomeActivity;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;

import categories.CategoryAdapter;
import categories.CategoryViewModel;
import databinding.ActivityFavoriteBinding;

/**
 * The favorite posts of the category whose id arrives in the "id" extra; a tap opens the page.
 * Loading happens in onResume, so favorites changed elsewhere show on return.
 */
public class FavoriteActivity extends AppCompatActivity {
    static {
        // Runs once, when the class loads; the AppCompat flag is process-wide, so it also holds
        // for the other activities.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private int categoryId;
    private ActivityFavoriteBinding binding;
    private CategoryViewModel viewModel;

    private void openCategory(CategoryData categoryData) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The "link" and "title" keys must match the ones ProductDetailActivity reads.
        intent.putExtra("link", categoryData.getLink());
        intent.putExtra("title", categoryData.getTitle().getRendered());
        startActivity(intent);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.favorite_toolbar);
        // The title is set before setSupportActionBar, because that call copies the activity title
        // into the toolbar.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite);
        viewModel = HomeActivity.obtainViewModel(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        // A missing extra yields 0, and that 0 is still passed to loadFavoriteCategories on every
        // resume.
        categoryId = getIntent().getIntExtra("id", 0);
        setupToolbar();
        viewModel.getCategoryClick().observe(this, this::openCategory);
        // Each emitted list replaces the whole adapter rather than updating the current one.
        viewModel.getCategories().observe(this, list -> binding.recyclerView.setAdapter(new CategoryAdapter(list, viewModel, true)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadFavoriteCategories(categoryId);
    }
}
