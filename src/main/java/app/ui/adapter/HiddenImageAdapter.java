/*
 * Shows hidden images as a square grid. Tapping a cell toggles its selection, and tapping its open
 * button starts HiddenImagePagerActivity. Selection lives in each SelectableItem's flag, with the
 * running total in selectedCount, which is reported to the SelectionListener after every toggle.
 * Before the pager opens, the static selectedPaths list is rebuilt from every item's path, and the
 * clicked image's index in that list is passed as the "selectedPosition" extra.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.model.SelectableItem;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.HiddenImagePagerActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class HiddenImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public int viewType = 0;
    /**
     * Counts toggles made through this adapter. It starts at 0 and is not derived from items that
     * are already flagged selected when the list is passed in.
     */
    public int selectedCount = 0;
    public ArrayList<SelectableItem> items;
    /**
     * Static, so paths persist across adapter instances; every open-button click replaces the
     * list with the current items.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public SelectionListener listener;

    public HiddenImageAdapter(Activity activity, ArrayList<SelectableItem> imagePaths, SelectionListener listener) {
        this.activity = activity;
        this.items = imagePaths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == this.viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_image, parent, false);
            viewHolder = new HiddenImageViewHolder(row);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectableItem item = items.get(position);

        // getItemViewType always returns viewType, so this branch always runs and the cast is
        // valid.
        if (getItemViewType(position) == this.viewType) {
            final HiddenImageViewHolder newHolder = (HiddenImageViewHolder) holder;

            Glide.with(activity).load(item.path)
                    .priority(Priority.IMMEDIATE)
                    .apply(new RequestOptions().placeholder(R.color.thumbnailBg))
                    .into(newHolder.thumbnail);


            if (item.selected) {
                newHolder.selectBox.setVisibility(View.VISIBLE);
            } else {
                newHolder.selectBox.setVisibility(View.GONE);
            }

            newHolder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedClickedPosition = -1;

                    selectedPaths.clear();
                    // Every item is copied, not only the selected ones. Null entries and null
                    // paths are skipped, so indexes in this list can differ from adapter
                    // positions.
                    for (int i=0; i<items.size(); i++) {
                        if ( (items.get(i) != null) && (items.get(i).path != null))
                            selectedPaths.add(items.get(i).path);
                    }

                    // The last match wins for duplicate paths, and the index stays -1 when the
                    // clicked item has no path. For example, items with paths a, null and b, with
                    // b clicked, give selectedPaths [a, b] and index 1, not adapter position 2.
                    for (int i=0; i<selectedPaths.size(); i++) {
                        if (selectedPaths.get(i).equals(item.path))
                            selectedClickedPosition = i;
                    }

                    Intent intent = new Intent(activity, HiddenImagePagerActivity.class);
                    intent.putExtra("selectedPosition", selectedClickedPosition);
                    activity.startActivity(intent);

                }
            });

            newHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.selected) {
                        item.selected = false;
                        selectedCount--;
                    } else {
                        item.selected = true;
                        selectedCount++;
                    }

                    // Rebinding this row makes the select box follow the new flag before the
                    // listener receives the new count.
                    notifyItemChanged(position);

                    listener.onItemSelected(selectedCount);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public class HiddenImageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail;
        public ImageView openButton;
        public LinearLayout selectBox;

        public HiddenImageViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            openButton = view.findViewById(R.id.imgOpen);
            selectBox = view.findViewById(R.id.llSelect);

            int phoneWidth = view.getResources().getDisplayMetrics().widthPixels;
            int phoneHeight = view.getResources().getDisplayMetrics().heightPixels;

            // Three cells fill the width after a 10 dp allowance, using integer division. For
            // example, a width of 1080 px with dpToPx(10) returning 30 gives (1080 - 30) / 3 = 350
            // px per side.
            int containerSize = (phoneWidth - MediaManager.dpToPx(10)) / 3;

            // Width and height get the same value, so every cell is square.
            container.getLayoutParams().width = containerSize;
            container.getLayoutParams().height = containerSize;
        }
    }

    public interface SelectionListener {
        void onItemSelected(int selectedCount);
    }
}
