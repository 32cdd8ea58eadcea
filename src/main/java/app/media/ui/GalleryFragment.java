/*
 * Shows image folders in a three-column grid. When the recycler view's posted runnable runs, it
 * asks MediaManager to load the folders. On finish it copies MediaManager.imageFolders into items,
 * inserts null placeholders at every tenth index and hands the list to a FolderAdapter. The span
 * lookup and the adapter read the same items list, so each null is laid out as a full-width row.
 */
package app.media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Folder;
import app.ui.adapter.FolderAdapter;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    public FolderAdapter adapter;
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * The span lookup and the adapter both read this list: folders take one column each, and nulls
     * take a whole row.
     */
    public ArrayList<Folder> items;
    public GridLayoutManager layoutManager;

    public GalleryFragment() {
        this.items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflated, ViewGroup viewGroup, Bundle bundle) {
        View view = inflated.inflate(R.layout.fragment_gallery, viewGroup, false);
        this.activity = getActivity();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Posting to the recycler view moves the folder load out of onCreateView to a later pass
        // on the UI thread.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                MediaManager.loadImageFolders(GalleryFragment.this.activity, new MediaManager.DoneCallback() {
                    @Override
                    public void onFinished() {
                        GalleryFragment.this.layoutManager = new GridLayoutManager(GalleryFragment.this.activity, 3);
                        // empty slots span the whole row
                        GalleryFragment.this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // This is read at layout time from the list filled below, so the
                                // grid's 3 columns give a null a span of 3 and a folder a span of
                                // 1.
                                return GalleryFragment.this.items.get(position) == null ? 3 : 1;
                            }
                        });
                        GalleryFragment.this.recyclerView.setLayoutManager(GalleryFragment.this.layoutManager);
                        // Clearing first keeps a repeated callback from adding the same folders
                        // twice.
                        GalleryFragment.this.items.clear();
                        GalleryFragment.this.items.addAll(MediaManager.imageFolders);

                        // Each insert grows the list, so the bound moves too. With 19 folders,
                        // nulls go at 0 and 10, and then i = 20 still fits the grown size of 21,
                        // so a third null lands after the last folder.
                        for (int i = 0; i < GalleryFragment.this.items.size(); ++i) {
                            if (i % 10 == 0) {
                                GalleryFragment.this.items.add(i, null);
                            }
                        }

                        // The adapter gets the same list instance, nulls included, that the span
                        // lookup indexes.
                        GalleryFragment.this.adapter = new FolderAdapter(GalleryFragment.this.activity, GalleryFragment.this.items);
                        GalleryFragment.this.recyclerView.setAdapter(GalleryFragment.this.adapter);
                    }
                });
            }
        });
        return view;
    }
}
