/*
 * Lets the user pick a time and, on save, schedules and records a daily reminder and then closes.
 * onCreate sets up the binding and the shared AlarmViewModel. saveAlarm builds the first trigger
 * time, derives a request code, registers the repeating broadcast and hands the AlarmData to the
 * view model.
 */
package com.ixmevio.usa.main.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.AlarmData;

import java.util.Calendar;
import java.util.Locale;

import databinding.ActivityCustomAlarmBinding;
import reminder.AlarmViewModel;

/**
 * Adds a reminder: the chosen time is stored as an AlarmData, and a daily broadcast to
 * AlarmReceiver is set from its next occurrence, with the reminder's number as request code, the
 * same pending intent AlarmListActivity cancels.
 */
public class CustomAlarmActivity extends AppCompatActivity {

    private ActivityCustomAlarmBinding binding;
    private AlarmViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_alarm);
        viewModel = AlarmActivity.obtainAlarmViewModel(this);
        // Lets the binding observe LiveData through this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        setTitle(getString(R.string.add_alarm));
        binding.saveButton.setOnClickListener(view -> saveAlarm());
    }

    private void saveAlarm() {
        int hour = binding.timePicker.getHour();
        int minute = binding.timePicker.getMinute();
        // Starts from now and replaces only the time of day, so the date stays today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past, or exactly now, moves to the next day; picking 07:00 at 09:30 gives
        // 07:00 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The request code comes from the clock and is kept within int range; a millisecond value
        // of 2,147,483,650 gives 3.
        int number = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is used there and
        // FLAG_UPDATE_CURRENT is used before it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, number, alarmIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time, and INTERVAL_DAY repeats the
        // broadcast every 24 hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        // The id is null so the store can assign it; the time is stored as zero-padded 24-hour
        // text, so 7 and 5 give "07:05".
        viewModel.addAlarm(new AlarmData(null, number, String.format(Locale.US, "%02d:%02d", hour, minute)));
        finish();
    }
}
