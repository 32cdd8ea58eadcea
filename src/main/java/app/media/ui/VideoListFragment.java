/*
 * Shows a two-column grid of .mp4 paths taken from the two status directories held in
 * StatusSaverFragment's static fields, including all of their subfolders. onCreateView fills the
 * static videoPaths list and gives it to a WhatsAppVideoAdapter. Pulling down to refresh clears
 * the list, rescans, and installs a new layout manager and adapter. onResume only re-notifies the
 * existing adapter and shows or hides the empty-state layout. When the page becomes visible, it
 * sets StatusSaverFragment.refreshNeeded.
 */
package app.media.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.WhatsAppVideoAdapter;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VideoListFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares one list. onCreateView replaces it, and
     * the same list object is then passed to each new adapter.
     */
    public static ArrayList<String> videoPaths;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;

    public LinearLayoutManager layoutManager;
    public View rootView;
    public WhatsAppVideoAdapter adapter;
    public boolean selectionMode = false;

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having run, since adapter and emptyLayout are only assigned
        // there.
        adapter.notifyDataSetChanged();
        if (videoPaths.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards to the superclass only when the hint actually changes, so repeated calls with
        // the same value do nothing there.
        if (getUserVisibleHint() != isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            // Set on every visible call, including repeats, and never cleared in this class.
            StatusSaverFragment.refreshNeeded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sapp_video, container, false);

        emptyLayout = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swiperefreshlayout);

        recyclerView.setHasFixedSize(true);

        // Two columns, scrolling vertically, not reversed.
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        videoPaths = new ArrayList<>();
        // The argument does not choose what is scanned: loadVideos overwrites it and always reads
        // both status directories.
        this.loadVideos(StatusSaverFragment.whatsAppStatusDir);
        adapter = new WhatsAppVideoAdapter(getActivity(), videoPaths, selectionMode);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
        // The empty-state layout shows only when the scan found no .mp4 file at any depth.
        if (videoPaths.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    void refreshItems() {
        videoPaths.clear();
        Collections.shuffle(videoPaths, new Random(System.currentTimeMillis()));
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The scan runs on the calling thread, so the list is full again before the new adapter is
        // created.
        this.loadVideos(StatusSaverFragment.whatsAppStatusDir);
        adapter = new WhatsAppVideoAdapter(getActivity(), videoPaths, selectionMode);
        recyclerView.setAdapter(adapter);
        // Stops the spinner only after the reload has finished.
        swipeRefresh.setRefreshing(false);
    }

    // Collects .mp4 paths from both status folders; the argument is replaced on each pass.
    public void loadVideos(File dir) {
        ArrayList<File> arrayList = new ArrayList();
        // Two passes, i = 0 then i = 1, over the ordinary and the business status directories,
        // with results added in that order.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                dir = StatusSaverFragment.whatsAppStatusDir;
            } else if (i == 1) {
                dir = StatusSaverFragment.whatsAppBusinessStatusDir;
            }
            // File.listFiles returns null when the path is not a readable directory; the check
            // below then skips that pass.
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int j = 0; j < listFiles.length; j++) {
                    if (listFiles[j].isDirectory()) {
                        arrayList.add(listFiles[j]);
                        // The subfolder itself is scanned for videos, recursing into its own
                        // subfolders.
                        scanDir(listFiles[j]);
                    } else if (listFiles[j].getName().endsWith(".mp4")) {
                        arrayList.add(listFiles[j]);
                        // String.valueOf on a File gives its path string, so the list holds paths
                        // rather than bare file names.
                        videoPaths.add(String.valueOf(listFiles[j]));
                    }
                }
            }
        }

    }

    /**
     * Depth-first recursion with no depth limit; files are added in the order listFiles returns
     * them, and a subfolder's contents come before the entries that follow it.
     */
    private void scanDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f);
            } else if (f.getName().endsWith(".mp4")) {
                videoPaths.add(String.valueOf(f));
            }
        }
    }

}
