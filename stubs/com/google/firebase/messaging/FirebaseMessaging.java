// Stand-in for the Firebase Cloud Messaging client: the real one needs Google Play services on
// the device and Google's push server. This one records the topics that the app subscribes to;
// messages reach the app through FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** The topics subscribed to so far. */
    public Set<String> getTopics() {
        return topics;
    }
}
