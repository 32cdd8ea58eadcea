/*
 * Lists every file in the app's saved-video folder in a two-column grid, and shows an empty view
 * when the folder is empty. loadFiles runs from onCreateView and again on each onResume, so the
 * grid reflects the folder's contents each time the fragment comes back to the front.
 */
package app.media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SavedVideoAdapter;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideosFragment extends Fragment {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SavedVideoAdapter adapter;
    public ArrayList<String> paths = new ArrayList<>();
    public Activity activity;
    public LinearLayout emptyLayout;


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the folder on every resume; on the first display this follows the load in
        // onCreateView, so the folder is read twice.
        loadFiles();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_saved_video, viewGroup, false);
        this.activity = getActivity();

        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.llNoData);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);

        loadFiles();
        return inflate;
    }

    /**
     * Rebuilds the layout manager and adapter on each call over the cleared and refilled paths
     * list. Entries are taken as listed, with no filtering by type, and absolute paths are passed
     * to the adapter.
     */
    public void loadFiles() {
        this.layoutManager = new GridLayoutManager(this.activity, 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.paths.clear();
        // listFiles() returns null when the folder cannot be listed, in which case the list stays
        // empty.
        File[] listFiles = new File(MediaManager.createAppFolder("Whatsapp Video")).listFiles();
        for (int i = 0; listFiles != null && i < listFiles.length; i++) {
            this.paths.add(listFiles[i].getAbsolutePath());
        }
        this.adapter = new SavedVideoAdapter(this.activity, this.paths);
        this.recyclerView.setAdapter(this.adapter);
        // The empty view is toggled in both directions, so it hides again once a video appears in
        // the folder.
        if (this.paths.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

}
