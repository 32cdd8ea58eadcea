// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served
// by any registry). There is no messaging server: a topic subscription is recorded locally and its
// task succeeds at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The topics this app instance has subscribed to. */
    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            // Kept in memory only; the real client registers the topic with the server.
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }
}
