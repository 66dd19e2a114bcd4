/*
 * Shows the reminders screen: it inflates activity_alarm through data binding, fetches the
 * activity-scoped AlarmViewModel and sets up a toolbar with a back arrow. It asks for the
 * notification permission when that is not yet granted, reports a refusal with a snackbar, and
 * opens AlarmListActivity from its list button. The options menu adds a share action, and the back
 * arrow finishes the activity.
 */
package com.ixmevio.usa.main.alarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.benefits.usa.R;
import com.google.android.material.snackbar.Snackbar;

import databinding.ActivityAlarmBinding;
import factory.ViewModelFactory;
import reminder.AlarmViewModel;

public class AlarmActivity extends AppCompatActivity {

    private ActivityAlarmBinding binding;
    private AlarmViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm);
        viewModel = obtainAlarmViewModel(this);
        // Setting the lifecycle owner lets LiveData used in the layout update the views;
        // executePendingBindings then applies the bindings at once instead of on the next frame.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        setUpToolbar();
        // The Activity Result API requires the launcher to be registered before the activity is
        // started, so this must stay in onCreate. The callback receives the user's answer.
        ActivityResultLauncher<String> requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    showPermissionSnackbar(isGranted);
                });

        // The request is launched only when the permission is missing, so a user who has already
        // granted it sees no dialog.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        binding.alarmListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AlarmActivity.this, AlarmListActivity.class);
                startActivity(intent);
            }
        });
    }

    static {
        // Turns on AppCompat's loading of vector drawables from resources, process-wide, once when
        // the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * A granted permission needs no message; only a refusal shows the long snackbar on the root
     * view.
     */
    private void showPermissionSnackbar(Boolean isGranted) {
        if (!isGranted) {
            Snackbar.make(binding.alarmLayout.getRootView(), "Please grant Notification permission from App Settings", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * ViewModelProviders scopes the model to the given activity, so repeated calls within the same
     * activity, including across configuration changes, return the same AlarmViewModel, created
     * through the application's ViewModelFactory.
     */
    public static AlarmViewModel obtainAlarmViewModel(@NonNull FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

        return ViewModelProviders.of(activity, factory).get(AlarmViewModel.class);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.alarm_toolbar);
        setTitle(getString(R.string.reminders));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add share menu items to the Options Menu
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share case does not return, so after starting the send activity it falls out of the
        // switch and the superclass result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share_action:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String shareBody = getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=com.benefits.usa";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }
}
