/*
 * Stand-in for Firebase Cloud Messaging's topic client: the served library needs AndroidX, Play
 * services and a Google project, none of which can be had here. It only keeps the set of topics
 * this device is subscribed to.
 */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Only recorded locally in this stub; Firebase subscribes through its servers and returns a
     * Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
