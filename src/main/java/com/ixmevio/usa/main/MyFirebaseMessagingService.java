/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are only logged: the sender first,
 * then the data payload if it has entries, then the notification body if one is present. Each
 * refreshed registration token is stored in the private SharedPreferences file "MyPref" under the
 * key "token".
 */
package com.ixmevio.usa.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            logShortLivedTaskDone();
        }

        // getNotification is null for messages that carry only data, so the body is read only
        // after this check.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        saveToken(token);
    }

    private void saveToken(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("token", token);
        // apply writes to disk in the background and overwrites any earlier token stored under the
        // same key.
        editor.apply();
    }

    private void logShortLivedTaskDone() {
        Log.d(TAG, "Short lived task is done.");
    }
}
