/*
 * Callback run when an interstitial closes. It appends each host video that is non-null and has a
 * non-null path to the static VideoAdapter.allVideos list, then starts VideoPlayerActivity with
 * the chosen track as an extra.
 */
package app.ui.adapter;

import android.content.Intent;

import app.model.Track;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.Activity.VideoPlayerActivity;

public class VideoOpener implements AdManager.AdClosedCallback {
    public final VideoAdapter host;
    public final Track video;

    public VideoOpener(VideoAdapter adapter, Track item) {
        host = adapter;
        video = item;
    }

    @Override
    public void onClosed() {
        // Null entries and tracks without a path are skipped.
        for (int i = 0; i < host.videos.size(); i++) {
            if (host.videos.get(i) != null && host.videos.get(i).path != null)
                VideoAdapter.allVideos.add(host.videos.get(i));
        }
        Intent intent = new Intent(host.activity, VideoPlayerActivity.class);
        intent.putExtra("videoDetails", video);
        host.activity.startActivity(intent);
    }
}
