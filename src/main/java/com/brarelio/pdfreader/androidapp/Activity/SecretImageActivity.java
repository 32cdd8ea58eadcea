/*
 * Shows the items of one folder, received as a Serializable Category in "imageVideoFolderModel",
 * and moves the selected ones into hidden storage. SecretImageAdapter marks MediaItem.selected and
 * reports the count, which drives the hide bar. Hiding first goes through a dialog, then a
 * rewarded ad, then a stored password, which is set up through SetPasswordActivity if empty. After
 * that, HideFilesTask processes the selection off the main thread and returns to
 * DashboardActivity. adapter and selectedItems are static, so every instance shares them and each
 * onCreate refills them.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.ShowHideProgressRunnable;
import app.model.Category;
import app.model.MediaItem;
import app.ui.adapter.SecretImageAdapter;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import common.util.ListUtils;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class SecretImageActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;

    public Category imageVideoFolderModel;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public static SecretImageAdapter adapter;
    /**
     * Holds the folder's items plus null separators; refilled in onCreate and read by the span
     * lookup, the adapter and HideFilesTask.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public LinearLayout hideLayout;
    public Button hideButton;

    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secret_image);

        activity = SecretImageActivity.this;

        Intent intent = getIntent();
        // The extra must be present, because its name is read right away for the toolbar.
        imageVideoFolderModel = (Category) intent.getSerializableExtra("imageVideoFolderModel");

        MediaManager.setupToolbar(activity, imageVideoFolderModel.name);

        recyclerView = findViewById(R.id.recyclerView);
        hideLayout = findViewById(R.id.llHide);
        hideButton = findViewById(R.id.btnHide);

        gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Runs only at layout time, after the list below has been filled.
                if (selectedItems.get(position) == null) {
                    return 3;
                } else return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        selectedItems.clear();
        // Copied from the folder, then given separators: for 15 items the nulls land at 0 and 10,
        // 17 entries in all.
        selectedItems.addAll(imageVideoFolderModel.items);

        // a null slot every tenth position takes a whole grid row
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i % 10 == 0) {
                selectedItems.add(i, null);
            }
        }

        adapter = new SecretImageAdapter(activity, selectedItems, new SecretImageAdapter.SelectionListener() {
            @Override
            public void onImageSelected(int selectedCount) {
                // The hide bar shows while anything is selected, with the count on its button.
                hideLayout.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
                hideButton.setText("Hide (" + selectedCount + ")");
            }
        });
        recyclerView.setAdapter(adapter);

        hideButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHide:
                // "No thanks" only closes the dialog. "Watch" closes it and requests a rewarded
                // ad, and hiding continues only from onRewarded.
                MediaManager.showDialog(activity, R.layout.layout_dialog_hide_file, new MediaManager.DialogCallback() {
                    @Override
                    public void onShow(final androidx.appcompat.app.AlertDialog dialog) {
                        Button btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
                        Button btnWatch = dialog.findViewById(R.id.btnWatch);

                        btnNoThanks.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AdManager.loadRewarded(activity, new AdManager.RewardedCallback() {

                                    @Override
                                    public void onRewarded() {
                                        // With no password stored, SetPasswordActivity is started
                                        // for a result with MediaManager.stateNine and
                                        // onActivityResult resumes the hide. Otherwise the task
                                        // starts at once.
                                        if (ListUtils.getPassword().equals("")) {
                                            intent = new Intent(activity, SetPasswordActivity.class);
                                            startActivityForResult(intent, MediaManager.stateNine);
                                        } else {
                                            new HideFilesTask().execute();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The hide runs only when the password screen returns OK for stateNine; cancelling leaves
        // the files untouched.
        if (resultCode == RESULT_OK && requestCode == MediaManager.stateNine) {
            new HideFilesTask().execute();
        }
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

    public class HideFilesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public SecretImageActivity outer = SecretImageActivity.this;

        /**
         * Counts hidden files; onPostExecute reads it on the main thread to choose the message.
         */
        public int hiddenCount = 0;

        public HideFilesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            for (int i = 0; i < selectedItems.size(); i++) {
                // The null check skips separator slots, and only entries the adapter flagged as
                // selected are hidden.
                if (selectedItems.get(i) != null && selectedItems.get(i).selected) {
                    if (progressDialog == null) {
                        // Progress is shown on the UI thread through ShowHideProgressRunnable,
                        // given this task, and only once a selected file is found, so an empty
                        // selection never shows it.
                        runOnUiThread(new ShowHideProgressRunnable(this));
                    }

                    hiddenCount++;
                    // Each file is hidden with MediaType.IMAGE.
                    MediaManager.hideFile(selectedItems.get(i).path, MediaType.IMAGE);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog may never have been created when nothing was selected, hence the null
            // check.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (hiddenCount == 0) {
                Toast.makeText(activity, "Please select file to hide", Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(activity, DashboardActivity.class);
                // With CLEAR_TOP, if DashboardActivity is already in the task, the activities
                // above it, this one included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Toast.makeText(activity, "File hide successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
