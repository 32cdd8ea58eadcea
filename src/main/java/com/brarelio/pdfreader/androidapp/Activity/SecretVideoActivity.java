/*
 * Lists the videos of a folder passed as the serialized "imageVideoFolderModel" extra and hides
 * the ones that are checked. The list handed to SecretVideoAdapter is the folder's items with null
 * slots spliced in. The hide button shows a dialog whose watch button calls
 * AdManager.loadRewarded. That callback starts HideVideosTask when a password is stored; otherwise
 * it opens SetPasswordActivity for result, and onActivityResult starts the task once that returns
 * RESULT_OK. The task hides every checked item off the main thread, then returns to
 * DashboardActivity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.ShowVideoProgressRunnable;
import app.model.Category;
import app.model.MediaItem;
import common.util.ListUtils;
import app.ui.adapter.SecretVideoAdapter;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class SecretVideoActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public SecretVideoAdapter adapter;
    public Button hideButton;
    public LinearLayout hideLayout;
    public Intent intent;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the folder's items plus the null placeholders. The adapter and HideVideosTask share
     * this one list, so the checked flags on these items are what the task reads.
     */
    public ArrayList<MediaItem> mediaList = new ArrayList<>();
    public Category folderModel;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_secret_video);
        activity = this;
        // The extra must be present, since folderModel.name and folderModel.items are read
        // straight away.
        folderModel = (Category) getIntent().getSerializableExtra("imageVideoFolderModel");
        MediaManager.setupToolbar(activity, folderModel.name);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        hideLayout = (LinearLayout) findViewById(R.id.llHide);
        hideButton = (Button) findViewById(R.id.btnHide);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        mediaList.addAll(folderModel.items);
        // Insert a null placeholder at every fifth position
        for (int i = 0; i < mediaList.size(); i++) {
            // The list grows while it is walked, so each insert shifts the later items. Six items
            // A to F become null,A,B,C,D,null,E,F, with a null at index 0, 5, 10 and so on, each
            // followed by up to four items. An empty folder gets no null at all.
            if (i % 5 == 0) {
                mediaList.add(i, null);
            }
        }
        // The callback wraps this activity so the adapter can reach it.
        adapter = new SecretVideoAdapter(activity, mediaList, new SecretVideoActivityCallback(this));
        recyclerView.setAdapter(adapter);
        hideButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes the hide that was waiting for a password to be set.
        if (resultCode == RESULT_OK && requestCode == MediaManager.REQUEST_SET_PASSWORD) {
            new HideVideosTask().execute(new Void[0]);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, () -> finish());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnHide) {
            MediaManager.showDialog(activity, R.layout.layout_dialog_hide_file, new MediaManager.DialogCallback() {
                @Override
                public void onShow(androidx.appcompat.app.AlertDialog dialog) {
                    Button noThanksButton = (Button) dialog.findViewById(R.id.btnNoThanks);
                    Button watchButton = (Button) dialog.findViewById(R.id.btnWatch);
                    noThanksButton.setOnClickListener(v -> dialog.dismiss());
                    watchButton.setOnClickListener(v -> {
                        dialog.dismiss();
                        AdManager.loadRewarded(activity, () -> {
                            // With a stored password the hide runs at once; otherwise the password
                            // screen opens and onActivityResult continues the hide.
                            if (!ListUtils.getPassword().equals("")) {
                                new HideVideosTask().execute(new Void[0]);
                            } else {
                                intent = new Intent(activity, SetPasswordActivity.class);
                                startActivityForResult(intent, MediaManager.REQUEST_SET_PASSWORD);
                            }
                        });
                    });
                }
            });
        }
    }

    public class HideVideosTask extends AsyncTask<Void, Void, Void> {

        /**
         * Number of checked items hidden; zero after the run means nothing was selected.
         */
        public int counter = 0;
        /**
         * The task's own methods never assign it. The progress runnable is posted while it is
         * null, and onPostExecute dismisses it if it is set and showing.
         */
        public ProgressDialog pd;
        /**
         * Gives helpers that receive this task, such as ShowVideoProgressRunnable, a path to the
         * enclosing activity.
         */
        public SecretVideoActivity outer = SecretVideoActivity.this;

        HideVideosTask() {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            int i = 0;
            while (i < mediaList.size()) {
                // Null placeholder slots are skipped before the checked flag is read.
                if (mediaList.get(i) != null && mediaList.get(i).checked) {
                    if (pd == null) {
                        // Progress is requested only on reaching a checked item, so a run with
                        // nothing checked never shows it.
                        runOnUiThread(new ShowVideoProgressRunnable(this));
                    }
                    counter++;
                    MediaManager.hideFile(mediaList.get(i).path, MediaType.VIDEO);
                }
                i++;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidResult) {
            super.onPostExecute(voidResult);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Nothing was checked: the user is told to select a file and stays on this screen.
            if (counter == 0) {
                Toast.makeText(activity, "Please select file to hide", Toast.LENGTH_SHORT).show();
                return;
            }
            // After a successful hide the app returns to DashboardActivity with the flags below
            // set on the intent.
            intent = new Intent(activity, DashboardActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
            Toast.makeText(activity, "File hide successfully", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /** The adapter's callback; the adapter reaches this screen's hide bar through this$0. */
    public static class SecretVideoActivityCallback implements SecretVideoAdapter.SecretVideoCallback {
        public final SecretVideoActivity this$0;

        public SecretVideoActivityCallback(SecretVideoActivity activity) {
            this.this$0 = activity;
        }
    }
}
