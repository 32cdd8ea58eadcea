/*
 * Copies the ad interval and the three ad unit ids from a remote settings snapshot into the shared
 * preferences. It then passes the same snapshot to the callback once and signals completion. Each
 * setting is written only when its child exists in the snapshot.
 */
package app.util;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import common.util.ListUtils;

/**
 * Reads the app's remote settings (the ad show interval and the ad unit ids) into the preferences,
 * where AdManager and ListUtils read them, then hands the snapshot to the callback.
 */
public class DataCallbackListener implements ValueEventListener {
    public final MediaManager.DataCallback callback;

    public DataCallbackListener(MediaManager.DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The edits are queued on a single editor and then applied together.
        SharedPreferences.Editor editor = ListUtils.getPreferences().edit();
        // A setting missing from the database keeps the value stored before.
        if (dataSnapshot.child("AdCount").exists()) {
            // The stored value is converted through toString, so a number saved as text parses the
            // same way.
            editor.putInt("AdCount", Integer.parseInt(dataSnapshot.child("AdCount").getValue().toString()));
        }
        for (String key : new String[]{"AdmobInterstitial", "AdmobRewarded", "AdmobNative"}) {
            if (dataSnapshot.child(key).exists()) {
                editor.putString(key, dataSnapshot.child(key).getValue().toString());
            }
        }
        // apply updates the in-memory preferences at once and writes to disk later, so readers
        // called from the callback already see the new values.
        editor.apply();

        // The callback receives the whole snapshot once, not one call per child.
        callback.onResult(dataSnapshot);
        callback.onComplete();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // As in MediaManager.loadRemoteData, a cancelled read calls neither callback.
    }
}
