/*
 * Turns a keyboard action in the search box into a request on a CategoryViewModel obtained through
 * HomeActivity, then shows what the view model emits. Text goes from the editor listener to
 * search, which shows the progress bar and calls searchCategories. Lists arrive through the
 * getCategories observer in showResults, which hides the bar and installs a new adapter. Row
 * clicks come back through getCategoryClick to openCategory, which starts ProductDetailActivity.
 */
package com.ixmevio.usa.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.benefits.usa.R;
import com.ixmevio.usa.main.categorieslist.HomeActivity;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;

import java.util.List;

import categories.CategoryAdapter;
import categories.CategoryViewModel;
import databinding.ActivitySearchBinding;

/**
 * Searches the site's posts for the query typed in the search box; a result opens its page.
 */
public class SearchActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ActivitySearchBinding binding;
    private CategoryViewModel viewModel;

    /**
     * An empty query is not sent, and the keyboard's action is left to the system.
     */
    private boolean search(String query) {
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        // The bar stays visible until the next emitted list reaches showResults.
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.searchCategories(query);
        return true;
    }

    private void showResults(List<CategoryData> results) {
        binding.progressBar.setVisibility(View.GONE);
        // Each list gets a fresh adapter, so earlier results are dropped, not merged.
        binding.recyclerView.setAdapter(new CategoryAdapter(results, viewModel, true));
    }

    private void openCategory(CategoryData categoryData) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The "link" and "title" keys must match the ones ProductDetailActivity reads.
        intent.putExtra("link", categoryData.getLink());
        intent.putExtra("title", categoryData.getTitle().getRendered());
        startActivity(intent);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setTitle(getString(R.string.search));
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewModel = HomeActivity.obtainViewModel(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        setupToolbar();
        // The text is trimmed first, so " tax " is searched as "tax" and a box holding only spaces
        // counts as empty. actionId and event are not checked, so any editor action from the box
        // starts a search.
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> search(view.getText().toString().trim()));
        viewModel.getCategoryClick().observe(this, this::openCategory);
        viewModel.getCategories().observe(this, this::showResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this screen rather than starting a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
