/*
 * Receives each push's data map and posts one event on the default EventBus for whichever screen
 * is subscribed. The Lovebird branch is chosen only when both total_bunyi and waktu_bunyi are
 * present. Its values are passed on as strings, except no_gantangan and diskualifikasi, which are
 * parsed to int.
 */
package com.telbedor.id.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telbedor.id.model.Lovebird;
import com.telbedor.id.model.Messagebus;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Turns each push into the EventBus event that the shown screen subscribes to: a lovebird ranking
 * row (it has total_bunyi and waktu_bunyi) becomes a Lovebird, anything else a Messagebus.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Only these two keys are checked. parseInt throws NumberFormatException when no_gantangan
        // or diskualifikasi is missing or not a number, and then nothing is posted.
        if (data.containsKey("total_bunyi") && data.containsKey("waktu_bunyi")) {
            // Rows are pushed while the class is live, and only a finished class opens score
            // details, so click is 0.
            EventBus.getDefault().post(new Lovebird(data.get("id_penjurian"),
                    Integer.parseInt(data.get("no_gantangan")),
                    data.get("total_bunyi"),
                    data.get("waktu_bunyi"),
                    data.get("score"),
                    Integer.parseInt(data.get("diskualifikasi")),
                    data.get("url"),
                    0));
        } else {
            // Messagebus carries no data; subscribers learn only that a push arrived.
            EventBus.getDefault().post(new Messagebus());
        }
    }
}
