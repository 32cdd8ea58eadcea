/*
 * Shows MediaManager's shared path list, shuffled, in a three-column grid with a full-width null
 * entry placed before each run of nine paths; the adapter receives the list including those nulls.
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

import app.ui.adapter.ChatRoomAdapter;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.Collections;

public class MixedImagesFragment extends Fragment {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ChatRoomAdapter adapter;
    public Activity activity;
    public ArrayList<String> paths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sax_call, viewGroup, false);
        this.activity = getActivity();

        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);

        this.layoutManager = new GridLayoutManager(this.activity, 3);
        GridLayoutManager gridLayoutManager = this.layoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A null entry fills a whole row of three cells, and every path takes one cell.
                return MixedImagesFragment.this.paths.get(i) == null ? 3 : 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);

        // Shuffles MediaManager.pathList itself, so the shared list's order changes for every
        // reader, and only then copies it into paths.
        Collections.shuffle(MediaManager.pathList);
        this.paths.clear();
        this.paths.addAll(MediaManager.pathList);

        // The size is re-read on each pass and each insert shifts later items, so nulls land at 0,
        // 10, 20 and so on. For example, 25 paths become 28 entries: a null followed by nine paths
        // per block. An empty list gets no null.
        for (int i2 = 0; i2 < this.paths.size(); i2++) {
            if (i2 % 10 == 0) {
                this.paths.add(i2, null);
            }
        }

        this.adapter = new ChatRoomAdapter(this.activity, this.paths);
        this.recyclerView.setAdapter(this.adapter);

        return inflate;
    }

}
