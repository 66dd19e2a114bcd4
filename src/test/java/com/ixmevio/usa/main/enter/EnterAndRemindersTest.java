/*
 * Robolectric tests that drive the app from its launcher intent through the splash screen into
 * EnterActivity, then check the share menu, push-token upload, the remove-ads purchase, the
 * consent banner and the reminder flow from permission request to posted notification. Screens are
 * started with launch, next, intent and await from AppTestBase, and enter() and
 * reminderListWithOneAddedAt build the starting screens that most tests need. The tests share
 * state through the "MyPref" preferences (keys "token" and "ads"), the static answers queued on
 * the BillingClient stub, the RemoteSource singleton's service field and Robolectric's shadow
 * alarm and notification managers.
 */
package com.ixmevio.usa.main.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.benefits.usa.R;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ixmevio.usa.main.AppTestBase;
import com.ixmevio.usa.main.alarm.AlarmActivity;
import com.ixmevio.usa.main.alarm.AlarmListActivity;
import com.ixmevio.usa.main.alarm.AlarmReceiver;
import com.ixmevio.usa.main.alarm.CustomAlarmActivity;
import com.ixmevio.usa.main.categorieslist.StaticCategoryActivity;
import com.ixmevio.usa.main.data.source.remote.RemoteServices;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;
import com.ixmevio.usa.main.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import executors.AppExecutors;
import retrofit2.Call;

public class EnterAndRemindersTest extends AppTestBase {
    /**
     * Robolectric's application, used for package lookups, preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the launcher intent targets SplashActivity, launches it, requires that the
     * intent the splash starts next names EnterActivity, and returns that launched activity.
     */
    private AppCompatActivity enter() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Intent opened = next(launch(launcher));
        assertEquals(EnterActivity.class.getName(), opened.getComponent().getClassName());
        return launch(opened);
    }

    /**
     * Reads the alarms recorded by Robolectric's shadow AlarmManager, so no alarm actually fires
     * during a test.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> scheduledAlarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /**
     * Goes from reminders to the list to the add screen, sets the picker and saves, then waits for
     * exactly one row, so it assumes no reminder is stored beforehand.
     */
    private AlarmListActivity reminderListWithOneAddedAt(int hour, int minute) throws Exception {
        AlarmActivity reminders = launch(intent(AlarmActivity.class));
        reminders.findViewById(R.id.alarm_list_button).performClick();
        AlarmListActivity list = launch(next(reminders));
        list.findViewById(R.id.add_alarm_button).performClick();
        Intent add = next(list);
        assertEquals(CustomAlarmActivity.class.getName(), add.getComponent().getClassName());
        CustomAlarmActivity custom = launch(add);
        TimePicker picker = custom.findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        custom.findViewById(R.id.save_button).performClick();
        // Saving must close the add screen.
        assertTrue(custom.isFinishing());
        // A newly launched list is used so that its rows come from what was saved rather than from
        // the earlier instance.
        list = launch(intent(AlarmListActivity.class));
        ListView rows = list.findViewById(R.id.alarm_list_view);
        // Polls because the adapter may be set after launch; both a missing adapter and any count
        // other than one keep waiting.
        await(() -> rows.getAdapter() != null && rows.getCount() == 1);
        return list;
    }

    @Test
    public void launcherOpensEnterWhoseEnterControlOpensTheThreeGroups() throws Exception {
        AppCompatActivity enter = enter();
        enter.findViewById(R.id.enter_button).performClick();
        assertEquals(StaticCategoryActivity.class.getName(), next(enter).getComponent().getClassName());
    }

    @Test
    public void shareMenuSendsTheAppNameAndStoreLink() throws Exception {
        // The same share check runs on three screens, each launched on its own.
        for (AppCompatActivity screen : new AppCompatActivity[]{enter(), launch(intent(AlarmActivity.class)), launch(intent(AlarmListActivity.class))}) {
            shadowOf(screen).clickMenuItem(R.id.menu_share_action);
            Intent share = next(screen);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text is the app name, a newline, then the store link.
            assertEquals("USA Benefits Guide\nhttps://play.google.com/store/apps/details?id=com.benefits.usa",
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void storedPushTokenIsSentToTheSite() throws Exception {
        // A one-element array lets the proxy lambda record the value.
        String[] sent = new String[1];
        // Swaps the singleton's service for a proxy that records the first argument of whatever
        // method is called and returns a Call proxy whose every method returns null, so nothing
        // reaches the network.
        RemoteSource.getInstance(app, new AppExecutors()).mRemoteServices = (RemoteServices) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RemoteServices.class}, (proxy, method, args) -> {
                    sent[0] = (String) args[0];
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (call, m, a) -> null);
                });
        // The token is committed before enter(), so it is already stored when startup reads it.
        app.getSharedPreferences("MyPref", 0).edit().putString("token", "tok-1").commit();
        enter();
        await(() -> sent[0] != null);
        // Only a substring is checked, so the request may hold other fields.
        assertTrue(sent[0].contains("device_token=tok-1&device_type=android"));
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsOwned() throws Exception {
        AppCompatActivity enter = enter();
        View adContainer = enter.findViewById(R.id.ad_container);
        enter.findViewById(R.id.remove_ads_button).performClick();
        // The default of true means a missing key counts as ads on; with nothing queued, the stub
        // reports USER_CANCELED, so the first click changes nothing.
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("ads", true));
        assertEquals(View.VISIBLE, adContainer.getVisibility());

        // The answer is used by the next launchBillingFlow only, since the stub clears it.
        BillingClient.answerNextPurchaseFlow(BillingClient.BillingResponseCode.OK,
                Collections.singletonList(new Purchase("{\"purchaseToken\":\"bought\"}", "")));
        enter.findViewById(R.id.remove_ads_button).performClick();
        assertFalse(app.getSharedPreferences("MyPref", 0).getBoolean("ads", true));
        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(View.GONE, enter.findViewById(R.id.ad_divider).getVisibility());

        // Clearing the preferences puts ads back on before the already-owned case is tried.
        app.getSharedPreferences("MyPref", 0).edit().clear().commit();
        enter = enter();
        // The purchase list is null here, so the app must turn ads off from the response code
        // alone.
        BillingClient.answerNextPurchaseFlow(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        enter.findViewById(R.id.remove_ads_button).performClick();
        assertFalse(app.getSharedPreferences("MyPref", 0).getBoolean("ads", true));
    }

    @Test
    public void consentLeadsToTheBannerUnlessAdsAreOff() throws Exception {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        for (boolean formAvailable : new boolean[]{true, false}) {
            // Covers both paths: consent required with a form, and consent not required without
            // one.
            consent.status = formAvailable ? ConsentInformation.ConsentStatus.REQUIRED : ConsentInformation.ConsentStatus.NOT_REQUIRED;
            consent.formAvailable = formAvailable;
            AppCompatActivity enter = enter();
            ViewGroup adContainer = enter.findViewById(R.id.ad_container);
            // Either path must end with exactly one AdView in the container and the divider shown.
            assertEquals(1, adContainer.getChildCount());
            assertTrue(adContainer.getChildAt(0) instanceof AdView);
            assertEquals(View.VISIBLE, enter.findViewById(R.id.ad_divider).getVisibility());
        }

        // With ads turned off, the whole container is hidden.
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("ads", false).commit();
        assertEquals(View.GONE, enter().findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void remindersAskForNotificationsAndADenialShowsTheSnackbar() throws Exception {
        AppCompatActivity enter = enter();
        enter.findViewById(R.id.alarm_button).performClick();
        AppCompatActivity reminders = launch(next(enter));
        assertTrue(reminders instanceof AlarmActivity);
        // The request made by AlarmActivity; its code is passed back with a denial.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(reminders).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        reminders.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Searching from the decor view reaches views added anywhere in the window, such as the
        // snackbar.
        View window = reminders.getWindow().getDecorView();
        await(() -> findText(window, "Please grant Notification permission from App Settings"));
        assertTrue(findText(window, "Please grant Notification permission from App Settings"));
        reminders.findViewById(R.id.alarm_list_button).performClick();
        assertEquals(AlarmListActivity.class.getName(), next(reminders).getComponent().getClassName());
    }

    @Test
    public void addedReminderIsStoredAndItsDailyAlarmSet() throws Exception {
        AlarmListActivity list = reminderListWithOneAddedAt(7, 30);
        ListView rows = list.findViewById(R.id.alarm_list_view);
        com.ixmevio.usa.main.data.models.AlarmData alarm = (com.ixmevio.usa.main.data.models.AlarmData) rows.getAdapter().getItem(0);
        // Hour 7 and minute 30 show as "07:30", with both parts zero-padded.
        assertEquals("07:30", alarm.getTime());
        // The helper added one reminder, so the first alarm is its alarm.
        ShadowAlarmManager.ScheduledAlarm scheduled = scheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.interval);
        // The PendingIntent request code equals the reminder's number, which is how that
        // reminder's alarm can be matched again later.
        assertEquals(alarm.getNumber(), shadowOf(scheduled.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(scheduled.triggerAtTime);
        assertEquals(7, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(java.util.Calendar.MINUTE));
        // The trigger must lie ahead: if it is already past 07:30, the trigger has to be the next
        // day's 07:30.
        assertTrue(scheduled.triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void swipingAReminderAwayDeletesItAndCancelsItsAlarm() throws Exception {
        AlarmListActivity list = reminderListWithOneAddedAt(21, 5);
        assertEquals(1, scheduledAlarms().size());
        ListView rows = list.findViewById(R.id.alarm_list_view);
        // Without measure and layout the list has no sized rows, so the touch events would hit
        // nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        // A swipe on the first row at y=10: down at x=20, move to 200, up at 400 within 100 ms,
        // crossing most of the 480 px width.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 10, 0));
        // Cancellation is checked at once, while the row removal is awaited, because the list may
        // update later.
        assertTrue(scheduledAlarms().isEmpty());
        await(() -> rows.getCount() == 0);
        assertEquals(0, rows.getCount());
    }

    @Test
    public void receiverPostsTheReminderNotificationThatOpensTheApp() {
        // Calls the receiver directly with an explicit intent that carries no extras, so no alarm
        // needs to fire.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("USA Benefits Guide", shadowOf(notification).getContentTitle());
        assertEquals("Time to check your benefits", shadowOf(notification).getContentText());
        // Tapping the notification opens SplashActivity, the same entry point the launcher uses.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Depth-first search that stops at the first TextView whose text equals the given string;
     * contentEquals also matches styled text.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Only view groups are descended into; any other view ends its branch.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
