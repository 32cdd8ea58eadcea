/*
 * Lists media folders in a three-column grid and leads to the hidden-files area behind a password.
 * Loading is deferred with recyclerView.post and runs through MediaManager.loadMediaFiles. Its
 * completion callback copies MediaManager.mediaFolders into items, inserts full-width null rows
 * and installs the adapter. The hidden button opens PasswordActivity only when a password is
 * stored.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model.Category;
import app.ui.adapter.SecretGalleryAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import common.util.ListUtils;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class SecretGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public ImageView hiddenButton;
    public Intent intent;

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public SecretGalleryAdapter adapter;
    /**
     * Folders plus null separator rows; both the span lookup and the adapter read this list.
     */
    public ArrayList<Category> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secret_gallery);

        activity = SecretGalleryActivity.this;

        MediaManager.setupToolbar(SecretGalleryActivity.this, "Hide Photo/Video");

        hiddenButton = findViewById(R.id.imgHidden);

        recyclerView = findViewById(R.id.recyclerView);
        // post queues the load on the main thread to run after onCreate returns, so the toolbar
        // and click listener are set first.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                MediaManager.loadMediaFiles(activity, new MediaManager.DoneCallback() {
                    @Override
                    public void onFinished() {
                        gridLayoutManager = new GridLayoutManager(activity, 3);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Null separators take all 3 columns; folders take 1.
                                if (items.get(position) == null) {
                                    return 3;
                                } else return 1;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager);

                        // Appended to whatever items already holds rather than replacing it.
                        items.addAll(MediaManager.mediaFolders);

                        // a null slot every tenth position takes a whole grid row
                        for (int i = 0; i < items.size(); i++) {
                            // Each insert shifts later entries and the loop re-reads size(), so
                            // nulls land at positions 0, 10, 20 with nine folders between. For 20
                            // folders that gives nulls at 0, 10 and 20, 23 entries in all.
                            if (i % 10 == 0) {
                                items.add(i, null);
                            }
                        }

                        adapter = new SecretGalleryAdapter(activity, items);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        });

        hiddenButton.setOnClickListener(this);
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgHidden:
                // An empty stored password is treated as meaning nothing is hidden, so a toast is
                // shown instead of the lock screen.
                if (ListUtils.getPassword().equals("")) {
                    Toast.makeText(activity, "No hidden data found", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(activity, PasswordActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
