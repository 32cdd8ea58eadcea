// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served by any
// registry): reads of one location of the local JSON tree. Listeners get the snapshot on the main
// thread after the call returns, as the real client delivers them; the tree never changes, so a
// value listener is called once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        final String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(key, database.valueAt(path)));
            }
        });
    }
}
