/*
 * Lists the videos of one folder, passed as an Album in the videoFolderDetails extra, in a
 * vertical RecyclerView. Null entries are spaced through the list for VideoAdapter, and back shows
 * an interstitial before finishing.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model.Album;
import app.model.Track;
import app.ui.adapter.VideoAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class VideoActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Album folderDetails;
    public ArrayList<Track> videoItems = new ArrayList<Track>();
    public VideoAdapter adapter;

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        activity = this;

        // The extra must be a serialized Album; its folderName titles the toolbar and its
        // videoList fills the list.
        folderDetails = (Album) getIntent().getSerializableExtra("videoFolderDetails");
        MediaManager.setupToolbar(activity, folderDetails.folderName);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        videoItems.addAll(folderDetails.videoList);
        // Reserve an empty slot at every fifth position
        for (int i = 0; i < videoItems.size(); i++) {
            // Inserting at i shifts the rest right, and the loop bound uses the growing size, so
            // nulls land at indexes 0, 5, 10 and so on with four tracks between them. Example: 8
            // tracks become 10 entries with nulls at 0 and 5, while an empty list gets none.
            if (i % 5 == 0) videoItems.add(i, null);
        }
        adapter = new VideoAdapter(activity, videoItems);
        recyclerView.setAdapter(adapter);
    }

}
