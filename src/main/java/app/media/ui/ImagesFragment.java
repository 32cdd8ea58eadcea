/*
 * Shows the .jpg images found in the two status folders named by StatusSaverFragment as a
 * two-column grid, and pull-to-refresh rebuilds the list. scanForImages reads the top level of
 * each folder and hands subfolders to scanSubfolder, which recurses. Both methods append to the
 * static imagePaths list that the adapter displays. onResume re-notifies the adapter and toggles
 * the empty view, and becoming visible in the pager clears StatusSaverFragment.refreshNeeded.
 */
package app.media.ui;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.WhatsAppImageAdapter;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ImagesFragment extends Fragment {

    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public WhatsAppImageAdapter imageAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public boolean selectionMode = false;
    /**
     * Static, so every instance shares one list; each onCreateView replaces it with a new empty
     * list before scanning.
     */
    public static ArrayList<String> imagePaths;

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having already built the adapter, which the fragment lifecycle
        // guarantees by running before onResume.
        this.imageAdapter.notifyDataSetChanged();
        if (this.imagePaths.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_image, container, false);
        this.imagePaths = new ArrayList<>();

        // Replaces the process-wide VM policy with one built with no detections set, so the change
        // affects the whole app and not just this fragment.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.llNoData);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swiperefreshlayout);

        this.recyclerView.setHasFixedSize(true);
        // Two columns per row.
        this.layoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);

        // The argument is overwritten inside scanForImages, so both status folders are scanned
        // whatever is passed in.
        scanForImages(StatusSaverFragment.whatsAppStatusDir);
        // The adapter gets the same list object, so entries appended to imagePaths later show up
        // after a notify.
        this.imageAdapter = new WhatsAppImageAdapter(getActivity(), this.imagePaths, this.selectionMode);
        this.recyclerView.setAdapter(this.imageAdapter);

        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh rebuilds everything: it clears the shared list, rescans both folders,
                // and installs a new layout manager and adapter before stopping the spinner.
                ImagesFragment.this.imagePaths.clear();
                Collections.shuffle(ImagesFragment.this.imagePaths, new Random(System.currentTimeMillis()));
                ImagesFragment.this.layoutManager = new GridLayoutManager(ImagesFragment.this.getActivity(), 2, 1, false);
                ImagesFragment.this.recyclerView.setLayoutManager(ImagesFragment.this.layoutManager);
                ImagesFragment.this.scanForImages(StatusSaverFragment.whatsAppStatusDir);
                ImagesFragment.this.imageAdapter = new WhatsAppImageAdapter(ImagesFragment.this.getActivity(), ImagesFragment.this.imagePaths, ImagesFragment.this.selectionMode);
                ImagesFragment.this.recyclerView.setAdapter(ImagesFragment.this.imageAdapter);
                ImagesFragment.this.swipeRefresh.setRefreshing(false);
            }
        });

        if (this.imagePaths.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Forwards the value to the superclass only when it differs from the current hint.
        if (getUserVisibleHint() != visible) {
            super.setUserVisibleHint(visible);
        }
        if (visible) {
            // Each time this page becomes visible, the shared refresh flag in StatusSaverFragment
            // is reset.
            StatusSaverFragment.refreshNeeded = false;
        }
    }

    public void scanForImages(File file) {
        ArrayList arrayList = new ArrayList();
        // Pass 0 lists whatsAppStatusDir and pass 1 lists whatsAppBusinessStatusDir.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                file = StatusSaverFragment.whatsAppStatusDir;
            } else if (i == 1) {
                file = StatusSaverFragment.whatsAppBusinessStatusDir;
            }

            // A folder that is missing or cannot be listed yields null and is skipped.
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i2 = 0; i2 < listFiles.length; i2++) {
                    // Subfolders are recursed into, and plain files are kept only when the name
                    // ends in ".jpg"; the test is case-sensitive, so a file ending in ".JPG" is
                    // not listed.
                    if (listFiles[i2].isDirectory()) {
                        arrayList.add(listFiles[i2]);
                        // Each subfolder is scanned on its own for further images.
                        scanSubfolder(listFiles[i2]);
                    } else if (listFiles[i2].getName().endsWith(".jpg")) {
                        arrayList.add(listFiles[i2]);
                        this.imagePaths.add(String.valueOf(listFiles[i2]));
                        Log.d("FileName", String.valueOf(listFiles[i2]));
                    }
                }
            }
        }
    }

    /**
     * Depth-first recursion over a folder tree, adding every .jpg file at any depth; a folder that
     * cannot be listed is skipped without error.
     */
    private void scanSubfolder(File dir) {
        File[] listFiles = dir.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                scanSubfolder(child);
            } else if (child.getName().endsWith(".jpg")) {
                this.imagePaths.add(String.valueOf(child));
                Log.d("FileName", String.valueOf(child));
            }
        }
    }

}
