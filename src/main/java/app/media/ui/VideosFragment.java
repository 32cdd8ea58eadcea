/*
 * Loads video folders through MediaManager and lists them, inserting a null entry before each
 * group of four folders. Loading starts from a runnable posted to the RecyclerView. The list,
 * layout manager and adapter are all built in the completion callback from
 * MediaManager.videoFolders.
 */
package app.media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Album;
import app.ui.adapter.VideoFolderAdapter;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    public RecyclerView recyclerView;
    public Activity activity;
    public LinearLayoutManager layoutManager;
    public VideoFolderAdapter adapter;
    public ArrayList<Album> albums = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);
        this.activity = getActivity();

        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);

        // post defers the load until the UI thread's current work is done, which is after this
        // method has returned the view.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The results are taken from the shared MediaManager.videoFolders once onFinished
                // runs, not from the call's return value.
                MediaManager.loadVideoFolders(VideosFragment.this.activity, new MediaManager.DoneCallback() {
                    @Override
                    public void onFinished() {
                        VideosFragment.this.layoutManager = new LinearLayoutManager(VideosFragment.this.activity);
                        VideosFragment.this.recyclerView.setLayoutManager(VideosFragment.this.layoutManager);
                        // albums is cleared first, so if this callback runs again it does not
                        // append duplicate folders.
                        VideosFragment.this.albums.clear();
                        VideosFragment.this.albums.addAll(MediaManager.videoFolders);

                        // The size is re-read after each insert, so nulls land at 0, 5, 10 and so
                        // on. For example, 8 folders become 10 entries: a null, four folders, a
                        // null, four folders. No folders means no null is added.
                        for (int i = 0; i < VideosFragment.this.albums.size(); i++) {
                            if (i % 5 == 0) {
                                VideosFragment.this.albums.add(i, null);
                            }
                        }

                        // The adapter is given the list with its null entries in place.
                        VideosFragment.this.adapter = new VideoFolderAdapter(VideosFragment.this.activity, VideosFragment.this.albums);
                        VideosFragment.this.recyclerView.setAdapter(VideosFragment.this.adapter);
                    }
                });
            }
        });
        return inflate;
    }

}
