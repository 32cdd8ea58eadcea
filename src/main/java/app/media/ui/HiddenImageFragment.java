/*
 * Lists the files in the app's hidden image folder as a three-column selectable grid and lets the
 * user restore or delete the selected ones. onCreateView builds one unselected SelectableItem per
 * file, and the adapter's selection callback shows or hides the restore/delete bar. Delete starts
 * a FileActionTask at once, while restore first shows a dialog and starts the task only after a
 * rewarded ad reports a reward. The task walks the shared items list on a worker thread, shows a
 * progress dialog through ShowProgressRunnable, then reports the result on the UI thread.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;
import app.ui.adapter.HiddenImageAdapter;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import com.brarelio.pdfreader.androidapp.Activity.DashboardActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class HiddenImageFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    public Intent dashboardIntent;
    public RecyclerView recyclerView;
    public LinearLayout operationLayout, noDataLayout;
    public HiddenImageAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * This list backs the adapter, and the task later reads each item's selected flag and path
     * from it.
     */
    public ArrayList<SelectableItem> items;
    public Button restoreButton, deleteButton;

    public HiddenImageFragment() {
        this.items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup viewGroup, Bundle bundle) {
        View view = inflate.inflate(R.layout.fragment_hidden_image, viewGroup, false);
        this.activity = getActivity();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.operationLayout = (LinearLayout) view.findViewById(R.id.llOperation);
        this.restoreButton = (Button) view.findViewById(R.id.btnRestore);
        this.deleteButton = (Button) view.findViewById(R.id.btnDelete);
        this.noDataLayout = (LinearLayout) view.findViewById(R.id.llNoData);
        this.layoutManager = new GridLayoutManager(this.activity, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // listFiles returns null when the path is not a readable directory; the loop condition
        // then adds nothing and the grid starts empty.
        File[] files = (new File(MediaManager.createAppFolder(".Hidden Image"))).listFiles();
        this.items.clear();

        for (int i = 0; files != null && i < files.length; ++i) {
            String path = files[i].getAbsolutePath();
            this.items.add(new SelectableItem(path, false));
        }

        this.adapter = new HiddenImageAdapter(this.activity, this.items, new HiddenImageAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int selectedCount) {
                // The restore/delete bar shows while anything is selected, with the count on its buttons.
                operationLayout.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
                restoreButton.setText("Restore (" + selectedCount + ")");
                deleteButton.setText("Delete (" + selectedCount + ")");
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        // Only an empty folder makes the no-data layout visible here.
        if (this.items.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        }

        this.restoreButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both action buttons are routed here, and any other view id falls through with no effect.
        switch (view.getId()) {
            case R.id.btnDelete:
                (new FileActionTask(false)).execute();
                break;
            case R.id.btnRestore:
                // Restore is gated: the watch button dismisses the dialog and loads a rewarded ad,
                // and the restore task starts only from onRewarded. The other button just
                // dismisses the dialog.
                MediaManager.showDialog(HiddenImageFragment.this.activity, R.layout.layout_dialog_hide_file, new MediaManager.DialogCallback() {
                    @Override
                    public void onShow(androidx.appcompat.app.AlertDialog dialog) {
                        TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
                        TextView description = (TextView) dialog.findViewById(R.id.tvDescription);
                        Button btnNoThanks = (Button) dialog.findViewById(R.id.btnNoThanks);
                        Button btnWatch = (Button) dialog.findViewById(R.id.btnWatch);
                        title.setText("Restore File");
                        description.setText("Watch video ad for restore file");
                        btnNoThanks.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                AdManager.loadRewarded(HiddenImageFragment.this.activity, new AdManager.RewardedCallback() {
                                    @Override
                                    public void onRewarded() {
                                        (new HiddenImageFragment.FileActionTask(true)).execute();
                                    }
                                });
                            }
                        });
                    }
                });
        }

    }

    /**
     * Handles the selected items off the UI thread; the restore flag picks restoreFile over
     * deleteFile for every selected item.
     */
    public class FileActionTask extends AsyncTask<Void, Void, Void> {

        /**
         * ShowProgressRunnable uses this to reach the fragment's activity when it builds the
         * dialog.
         */
        public final HiddenImageFragment fragment = HiddenImageFragment.this;
        public boolean restore = false;
        /**
         * ShowProgressRunnable assigns this on the UI thread, and onPostExecute dismisses it.
         */
        public ProgressDialog progressDialog;
        /**
         * Counts the selected items handled; zero means nothing was selected and leads to the
         * prompt toast.
         */
        public int processedCount = 0;

        public FileActionTask(boolean restore) {
            this.restore = restore;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void[] params) {
            // Runs on the worker thread over the list the UI also uses; null entries are skipped
            // and only items with selected set are handled.
            for (int i = 0; i < HiddenImageFragment.this.items.size(); ++i) {
                if (HiddenImageFragment.this.items.get(i) != null && (HiddenImageFragment.this.items.get(i)).selected) {
                    // A dialog must be created on the UI thread, so creating it is posted there
                    // once a selected item is found and the field is still null.
                    if (this.progressDialog == null) {
                        HiddenImageFragment.this.activity.runOnUiThread(new ShowProgressRunnable(this));
                    }
                    // For example, three items with the second and third selected give a count of
                    // 2 and two file calls.
                    ++this.processedCount;
                    if (this.restore) {
                        MediaManager.restoreFile((HiddenImageFragment.this.items.get(i)).path, MediaType.IMAGE);
                    } else {
                        MediaManager.deleteFile((HiddenImageFragment.this.items.get(i)).path);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog exists only if some item was selected, so the null check covers a run
            // with nothing selected.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Activity contextForToast;
            String text;
            // When nothing was processed, the user gets a prompt to select a file and stays on
            // this screen.
            if (this.processedCount == 0) {
                if (this.restore) {
                    contextForToast = HiddenImageFragment.this.activity;
                    text = "Please select file to restore";
                } else {
                    contextForToast = HiddenImageFragment.this.activity;
                    text = "Please select file to delete";
                }
            } else {
                // Once any file is processed, the user is sent to the dashboard with the given
                // intent flags, and then the success toast is shown.
                HiddenImageFragment.this.dashboardIntent = new Intent(HiddenImageFragment.this.activity, DashboardActivity.class);
                HiddenImageFragment.this.dashboardIntent.setFlags(67108864);
                HiddenImageFragment.this.startActivity(HiddenImageFragment.this.dashboardIntent);
                if (this.restore) {
                    contextForToast = HiddenImageFragment.this.activity;
                    text = "File restore successfully";
                } else {
                    contextForToast = HiddenImageFragment.this.activity;
                    text = "File delete successfully";
                }
            }

            Toast.makeText(contextForToast, text, Toast.LENGTH_SHORT).show();
        }
    }
}
