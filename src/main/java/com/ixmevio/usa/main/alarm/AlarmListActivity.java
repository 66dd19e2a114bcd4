/*
 * Shows the saved alarms in a ListView and lets the user add or remove them. The activity binds
 * the AlarmViewModel and a handler whose add action opens CustomAlarmActivity, then observes the
 * model's alarm list. In onResume it shows the progress bar and asks the model to fetch again, so
 * the list refreshes whenever the screen comes back. Each emitted list replaces the adapter, and
 * swiping a row deletes that alarm through the model, cancels its pending broadcast to
 * AlarmReceiver and starts another fetch.
 */
package com.ixmevio.usa.main.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.AlarmData;

import databinding.ActivityAlarmListBinding;
import factory.ViewModelFactory;
import reminder.AlarmListAdapter;
import reminder.AlarmListHandler;
import reminder.AlarmViewModel;

import java.util.List;

public class AlarmListActivity extends AppCompatActivity {

    private ActivityAlarmListBinding binding;

    private AlarmViewModel viewModel;
    private AlarmListAdapter adapter;
    /**
     * Holds the list last handed to the adapter. Swipe positions are looked up in it, so it must
     * be the same list the adapter shows.
     */
    private List alarms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_list);
        viewModel = obtainAlarmListViewModel(this);
        // The model and handler are layout variables; executePendingBindings below applies them at
        // once.
        binding.setViewModel(viewModel);
        AlarmListHandler listener = new AlarmListHandler() {
            @Override
            public void onAddAlarmClick() {
                Intent intent = new Intent(AlarmListActivity.this, CustomAlarmActivity.class);
                startActivity(intent);
            }
        };
        binding.setHandler(listener);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        setUpListToolbar();
        // The progress bar hides on every emission. A null list keeps whatever adapter was set
        // before; an empty one shows no row.
        viewModel.getAlarms().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                binding.progressBar.setVisibility(View.GONE);
                if (list != null) {
                    setUpAlarmList(list);
                }
            }
        });
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate and every return to this screen, for example after
        // CustomAlarmActivity closes, so a newly added alarm is loaded without further wiring.
        showLoadingAndFetch();
    }

    private void showLoadingAndFetch() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The result comes back through the getAlarms observer set in onCreate, which hides the
        // progress bar again.
        viewModel.fetchAlarms();
    }

    public static AlarmViewModel obtainAlarmListViewModel(@NonNull FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(AlarmViewModel.class);
    }

    /**
     * Creates a new adapter and a new swipe listener each time data arrives.
     */
    private void setUpAlarmList(List list) {
        ListView alarmlistView = binding.alarmListView;

        adapter = new AlarmListAdapter(list, viewModel);
        alarms = list;
        alarmlistView.setAdapter(adapter);
        // Swiping a row away deletes the alarm and cancels its scheduled broadcast.
        alarmlistView.setOnTouchListener(new SwipeDismissListViewTouchListener(alarmlistView,
                new SwipeDismissListViewTouchListener.DismissCallbacks() {

                    @Override
                    public boolean canDismiss(int position) {
                        // Every row can be swiped away; no alarm is protected.
                        return true;

                    }

                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                        for (int position : reverseSortedPositions) {
                            // The row is deleted by its id, while the scheduled broadcast is
                            // matched below by its number.
                            viewModel.deleteAlarm(((AlarmData) alarms.get(position)).getId());

                            // AlarmManager.cancel removes only alarms whose PendingIntent matches
                            // this one, meaning the same request code and an Intent equal by
                            // filterEquals. So the intent targets AlarmReceiver with no action or
                            // data, and the request code is the alarm's number, which must equal
                            // the one the alarm was scheduled with.
                            Intent alarmIntent = new Intent(AlarmListActivity.this, AlarmReceiver.class);
                            PendingIntent pendingIntent;
                            // Apps targeting Android 12 or later must state a mutability flag,
                            // hence FLAG_IMMUTABLE there; older versions use FLAG_UPDATE_CURRENT.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getBroadcast(AlarmListActivity.this, ((AlarmData) alarms.get(position)).getNumber(), alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getBroadcast(AlarmListActivity.this, ((AlarmData) alarms.get(position)).getNumber(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);
                            // A fetch starts for each dismissed position, so dismissing two rows
                            // at once triggers two fetches, each showing the progress bar.
                            showLoadingAndFetch();
                        }
                    }
                }));
    }

    private void setUpListToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.alarm_list_toolbar);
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
        // The share case falls out of the switch after starting the send activity and returns the
        // superclass result.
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
