/*
 * Shows the editor's original bitmap as the background, under a horizontal strip of every file in
 * the app's .CutOut folder. Taps on the strip go to a CutOutImageSelectListener that holds this
 * activity. Done hands cutOutBitmap to MediaManager.emptyImage and returns RESULT_OK only if a
 * bitmap is set. Back shows an interstitial and then finishes without touching the result.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.CutOutImageSelectListener;
import app.ui.adapter.ImageListAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import common.util.ListUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks which of the saved cut-outs (the .CutOut folder) goes on the background. The chosen one is
 * shown over the editor's background; Done hands it back in MediaManager.emptyImage.
 */
public class CutOutActivity extends AppCompatActivity {

    public Activity activity;
    public ImageView backgroundImage, cutOutImage, doneButton;
    public RecyclerView cutOutRecycler;
    public ArrayList<String> cutOutPaths = new ArrayList<>();
    public Bitmap cutOutBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
        activity = this;
        MediaManager.setupToolbar(this, "Cut Out");

        backgroundImage = findViewById(R.id.imgMain);
        cutOutImage = findViewById(R.id.cutout_img);
        doneButton = findViewById(R.id.imgDone);
        cutOutRecycler = findViewById(R.id.recyclerView);

        // Reads the editor's static originalBitmap, so the editor must have loaded an image before
        // this screen opens; a null only leaves the view empty.
        backgroundImage.setImageBitmap(ImageEditor1Activity.originalBitmap);
        // createAppFolder gives the folder path the File is built from; the resulting list
        // replaces the empty initial one and is the list the adapter shows.
        cutOutPaths = ListUtils.getFilePaths(new File(MediaManager.createAppFolder(".CutOut")));
        CutOutImageSelectListener selectListener = new CutOutImageSelectListener(this);
        cutOutRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        cutOutRecycler.setAdapter(new ImageListAdapter(this, cutOutPaths, selectListener));
        // The newest cut-out is shown first.
        if (!cutOutPaths.isEmpty()) {
            // Selects item 0 the same way a tap would, so the screen opens with a cut-out already
            // chosen. It is skipped when the folder is empty, since there is no item 0.
            selectListener.onItemClick(cutOutRecycler, 0);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, Done finishes without setting a result, so the caller sees
                // the default RESULT_CANCELED.
                if (cutOutBitmap != null) {
                    MediaManager.emptyImage = cutOutBitmap;
                    setResult(RESULT_OK, new Intent());
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back waits for the ad to close before finishing, and leaves emptyImage and the result as
        // they are.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
