/*
 * Lists the files in the app's hidden-video folder with selection checkboxes, and restores or
 * deletes the checked ones. onCreateView fills the shared items list, which the adapter displays
 * and marks as checked. onClick then runs a FileActionTask that walks that same list on a
 * background thread. Delete runs at once, while restore first shows a dialog and only runs after a
 * rewarded ad reports its reward. When at least one item was processed, the task sends the user to
 * DashboardActivity instead of refreshing this list.
 */
package app.media.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;
import app.ui.adapter.HiddenVideoAdapter;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import com.brarelio.pdfreader.androidapp.Activity.DashboardActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class HiddenVideoFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public HiddenVideoAdapter adapter;
    public LinearLayout operationLayout, emptyLayout;
    public Button restoreButton, deleteButton;
    public Intent intent;
    public Activity activity;
    /**
     * Shared by reference with the adapter and read by FileActionTask; each entry pairs an
     * absolute file path with its checked flag.
     */
    public ArrayList<SelectableItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_hidden_video, viewGroup, false);
        // Kept in a field because the task, the dialog and the ad callbacks all use it after this
        // method has returned.
        this.activity = getActivity();

        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        this.operationLayout = (LinearLayout) inflate.findViewById(R.id.llOperation);
        this.restoreButton = (Button) inflate.findViewById(R.id.btnRestore);
        this.deleteButton = (Button) inflate.findViewById(R.id.btnDelete);
        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.llNoData);

        this.layoutManager = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(this.layoutManager);

        // listFiles() returns null when the folder cannot be listed, in which case no items are
        // added; each file starts unselected.
        this.items.clear();
        File[] listFiles = new File(MediaManager.createAppFolder(".Hidden Video")).listFiles();
        for (int i2 = 0; listFiles != null && i2 < listFiles.length; i2++) {
            this.items.add(new SelectableItem(listFiles[i2].getAbsolutePath(), false));
        }

        // The adapter reaches this fragment's restore/delete bar through the callback; selection
        // state is read from the shared items list when an action runs.
        this.adapter = new HiddenVideoAdapter(this.activity, this.items, new HiddenVideosHolder(this));
        // The adapter holds the same items object, so the checked flags it sets are the ones
        // FileActionTask later reads.
        this.recyclerView.setAdapter(this.adapter);

        // The empty view is only ever made visible here, never hidden, so when files exist it
        // keeps whatever visibility the layout gives it.
        if (this.items.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.restoreButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        // Delete starts the task immediately with no confirmation, while restore goes through a
        // dialog and a rewarded ad first.
        int id = view.getId();
        if (id == R.id.btnDelete) {
            new FileActionTask(false).execute(new Void[0]);
        } else if (id == R.id.btnRestore) {
            // The hide-file dialog layout is reused, with its title and description overwritten
            // for restoring.
            MediaManager.showDialog(this.activity, R.layout.layout_dialog_hide_file, new MediaManager.DialogCallback() {
                @Override
                public void onShow(androidx.appcompat.app.AlertDialog dialog) {
                    TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.tvDescription);
                    Button button = (Button) dialog.findViewById(R.id.btnNoThanks);
                    Button button2 = (Button) dialog.findViewById(R.id.btnWatch);
                    textView.setText("Restore File");
                    textView2.setText("Watch video ad for restore file");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The task starts only from onRewarded, so if the ad never reports a
                            // reward, nothing is restored.
                            AdManager.loadRewarded(HiddenVideoFragment.this.activity, new AdManager.RewardedCallback() {
                                @Override
                                public void onRewarded() {
                                    new FileActionTask(true).execute(new Void[0]);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Restores or deletes every checked item off the main thread and then reports the outcome.
     * restoreMode picks the action, and selectedCount decides which closing message is shown.
     */
    public class FileActionTask extends AsyncTask<Void, Void, Void> {
        /**
         * Assigned on the UI thread by ProgressRunnable and dismissed in onPostExecute; it stays
         * null when no item is checked.
         */
        public ProgressDialog progressDialog;
        public boolean restoreMode = false;
        public int selectedCount = 0;
        // Enclosing fragment, read by ProgressRunnable
        public final HiddenVideoFragment fragment = HiddenVideoFragment.this;

        public FileActionTask(boolean restore) {
            this.restoreMode = restore;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Null entries and unchecked entries are skipped; each checked entry is counted and
            // then handed to MediaManager by its path.
            for (int i = 0; i < HiddenVideoFragment.this.items.size(); i++) {
                if (HiddenVideoFragment.this.items.get(i) != null && HiddenVideoFragment.this.items.get(i).checked) {
                    // Showing the dialog is posted to the UI thread because this method runs in
                    // the background; no dialog appears when nothing is checked.
                    if (this.progressDialog == null) {
                        HiddenVideoFragment.this.activity.runOnUiThread(new ProgressRunnable(this));
                    }
                    // Incremented before the MediaManager call and regardless of its result, so an
                    // item counts as processed even if the file operation does nothing.
                    this.selectedCount++;
                    if (this.restoreMode) {
                        MediaManager.restoreFile(HiddenVideoFragment.this.items.get(i).path, MediaType.VIDEO);
                    } else {
                        MediaManager.deleteFile(HiddenVideoFragment.this.items.get(i).path);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            ProgressDialog progressDialog = this.progressDialog;
            // Testing isShowing avoids dismissing a dialog that is already gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Zero means no item was checked. For example, with three listed files and none
            // ticked, only a prompt toast appears and this screen stays as it is.
            if (this.selectedCount == 0) {
                if (this.restoreMode) {
                    Toast.makeText(HiddenVideoFragment.this.activity, "Please select file to restore", 0).show();
                    return;
                }
                Toast.makeText(HiddenVideoFragment.this.activity, "Please select file to delete", 0).show();
                return;
            }
            // After any processed item, the dashboard is started with the flags set below, rather
            // than the list here being reloaded.
            HiddenVideoFragment.this.intent = new Intent(HiddenVideoFragment.this.activity, DashboardActivity.class);
            HiddenVideoFragment.this.intent.setFlags(67108864);
            HiddenVideoFragment hiddenVideoFragment = HiddenVideoFragment.this;
            hiddenVideoFragment.startActivity(hiddenVideoFragment.intent);
            if (this.restoreMode) {
                Toast.makeText(HiddenVideoFragment.this.activity, "File restore successfully", 0).show();
            } else {
                Toast.makeText(HiddenVideoFragment.this.activity, "File delete successfully", 0).show();
            }
        }
    }

    /** The adapter's callback; the adapter reaches this fragment's restore/delete bar through this$0. */
    public static class HiddenVideosHolder implements HiddenVideoAdapter.HiddenVideoCallback {
        public final HiddenVideoFragment this$0;

        public HiddenVideosHolder(HiddenVideoFragment fragment) {
            this.this$0 = fragment;
        }
    }
}
