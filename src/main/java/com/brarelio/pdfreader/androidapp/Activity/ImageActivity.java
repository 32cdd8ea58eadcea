/*
 * Shows the files of the Folder passed in the "imageFolderDetails" extra as a three-column grid,
 * with a full-width placeholder row at the start of every block of ten. The padded list is held in
 * the static images field. The span lookup and ImageAdapter both read it, so they agree on which
 * positions are null. Back shows an interstitial ad before finishing.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model.FileEntry;
import app.model.Folder;
import app.ui.adapter.ImageAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class ImageActivity extends AppCompatActivity {
    public Activity activity;
    public static ImageAdapter imageAdapter;
    public static ArrayList<FileEntry> images = new ArrayList<>();
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        activity = this;

        this.imageFolder = (Folder) getIntent().getSerializableExtra("imageFolderDetails");
        MediaManager.setupToolbar(this.activity, this.imageFolder.name);

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.layoutManager = new GridLayoutManager(this.activity, 3);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A null entry spans all 3 columns and so gets a row to itself; every file takes
                // one cell.
                if (ImageActivity.images.get(i) == null) {
                    return 3;
                }
                return 1;
            }
        });

        this.recyclerView.setLayoutManager(this.layoutManager);
        // This copies the folder's own list, so the nulls inserted below stay out of
        // imageFolder.files.
        images = new ArrayList<>(this.imageFolder.files);
        // Every tenth slot gets a null placeholder that spans the whole row
        for (int i = 0; i < images.size(); i++) {
            // Each insert grows the list, and the loop bound follows it. With 25 files, nulls go
            // in at 0, 10 and 20, leaving 28 items, and the loop stops before reaching 30.
            if (i % 10 == 0) {
                images.add(i, null);
            }
        }
        imageAdapter = new ImageAdapter(this.activity, images);
        this.recyclerView.setAdapter(imageAdapter);
    }

    public Folder imageFolder;

    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
