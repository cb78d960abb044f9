/*
 * Keeps the latest push token in SPrefs and handles incoming messages. A non-empty data map is
 * written to the log. A notification part, when SPrefs reports notifications on, becomes a system
 * notification that opens SplashActivity when tapped.
 */
package com.lanririo.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanririo.android.R;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.SplashActivity;

/**
 * Shows a system notification only for messages that carry a notification part, while notifications
 * are on in the settings. Data-only messages are only logged.
 */
public class FirebaseService extends FirebaseMessagingService {

    public static final String TAG = "park";

    /**
     * The token is sent with the sign-in and session checks.
     */
    @Override
    public void onNewToken(String token) {
        // Each new token overwrites the stored one, so SPrefs holds the latest token received.
        SPrefs.getInstance(getApplicationContext()).setFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // The settings' notifications switch (SPrefs.isFcmOn) turns shown notifications off.
        if (remoteMessage.getNotification() != null && SPrefs.getInstance(getApplicationContext()).isFcmOn()) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // A missing body or title becomes an empty string, so the builder never gets null
            // text.
            String messageBody = remoteMessage.getNotification().getBody() != null?remoteMessage.getNotification().getBody(): "";
            String messageTitle = remoteMessage.getNotification().getTitle()!=null?remoteMessage.getNotification().getTitle(): "";

            Intent intent = new Intent(this, SplashActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
            // PendingIntent for SplashActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcheric_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setContentIntent(pendingIntent)
                    .build();

            NotificationManager manager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new notification replace the one still shown instead of
            // adding another.
            manager.notify(1, notification);
        }
    }
}
