/*
 * Posts a reminder notification whenever the alarm broadcast arrives. It builds a PendingIntent
 * that opens SplashActivity and creates the notification channel on Android 8 and later. It then
 * posts a notification with the app name as title, the reminder text, the default notification
 * sound, a vibration pattern, and auto-cancel on tap.
 */
package com.ixmevio.usa.main.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.benefits.usa.R;
import com.ixmevio.usa.main.splash.SplashActivity;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Computed once when the class loads: milliseconds divided by 1000 give seconds, and the
     * modulo keeps the value within int range, so 3,000,000,000 s becomes 852,516,353. Because the
     * field is never changed, every notification posted by this process uses the same id and
     * replaces the previous one.
     */
    private static int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

    @Override
    public void onReceive(Context context, Intent intent) {
        String CHANNEL_ID = "my_channel_01";
        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SplashActivity in the
        // task instead of stacking another one on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // Request code 0 is used for every notification, so they all share one PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Channels exist only from Android 8; below it, the channel id passed to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        Uri defaultAlarmSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.noti);
            builder.setColor(context.getResources().
                    getColor(R.color.colorPrimary));
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        // The vibration pattern alternates wait and vibrate times in milliseconds, starting with a
        // wait: 1 s off, 1 s on, 1 s off, 1 s on, 1 s off. On Android 8 and later the channel's
        // settings take precedence over the builder's sound and vibration.
        builder.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.pray_remin)).setSound(defaultAlarmSoundUri).setAutoCancel(true).setWhen(when).setContentIntent(pendingIntent).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        mNotificationManager.notify(notificationId, builder.build());

    }

}
