/*
 * Runs after an interstitial closes: it appends each non-null item with a path from the adapter's
 * list to the static videoQueue, then starts the secret video player with the chosen video as an
 * intent extra.
 */
package app.ui.adapter;

import android.content.Intent;

import app.model.MediaItem;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.Activity.SecretVideoPlayerActivity;

public class OpenPlayerTask implements AdManager.AdClosedCallback {
    public final SecretVideoAdapter adapter;
    public final MediaItem video;

    public OpenPlayerTask(SecretVideoAdapter adapter, MediaItem video) {
        this.adapter = adapter;
        this.video = video;
    }


    @Override
    public void onClosed() {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) != null && adapter.items.get(i).path != null)
                SecretVideoAdapter.videoQueue.add(adapter.items.get(i));
        }
        Intent intent = new Intent(adapter.activity, SecretVideoPlayerActivity.class);
        // The MediaItem object itself goes in the intent, which requires it to be Serializable or
        // Parcelable.
        intent.putExtra("imageVideoModel", video);
        adapter.activity.startActivity(intent);
    }
}
