/*
 * Stand-in for Firebase Cloud Messaging's service base class (see FirebaseMessaging): the push
 * service hands each message it receives to onMessageReceived, which the app overrides.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
