/*
 * Reads two string extras, the heading for the toolbar and the address for the WebView, and keeps
 * no state beyond the binding. onCreate sets up the toolbar before the load starts. The up button
 * finishes the activity, which returns to whichever screen started it, such as the favorites or
 * search list.
 */
package com.ixmevio.usa.main.productdetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.benefits.usa.R;

import databinding.ActivityProductDetailBinding;

/**
 * Shows one page: the "title" extra on the toolbar and the "link" extra loaded in a WebView.
 */
public class ProductDetailActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ActivityProductDetailBinding binding;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_detail_toolbar);
        // getStringExtra gives null when the extra is absent.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        setupToolbar();
        // Links open inside this screen rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // The address is loaded exactly as passed; it is not checked or rewritten here.
        binding.webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
