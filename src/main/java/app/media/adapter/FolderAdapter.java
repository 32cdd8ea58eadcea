/*
 * Lists folders in a RecyclerView, with the holder acting as click handler for both the container
 * and the menu button of each row. Clicks are routed by view id. The container id opens the folder
 * through clickListener.onItemClick, called from the callback that AdManager.showInterstitial
 * receives. The item_menu id calls onItemClickWithList immediately with the whole folders list.
 * Unlike the grid adapters, no click throttling is applied.
 */
package app.media.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FolderItemBinding;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.model2.Folder;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Folder> folders;
    public final Activity activity;
    public ListActionListener<Folder> clickListener;

    public FolderAdapter(Activity activity) {
        this.activity = activity;
        // Mutable and initially empty; binding and clicks index into whatever list this field
        // holds at that moment.
        this.folders = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderHolder((FolderItemBinding) ViewUtils.inflateWithBinding(viewGroup, R.layout.folder_item, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderHolder folderHolder = (FolderHolder) holder;
        Folder folder = folders.get(position);
        FolderItemBinding binding = ((FolderItemBinding)folderHolder.binding);
        binding.setItem(folder);
        // Both views share one handler, which tells them apart by id.
        binding.menuButton.setOnClickListener(folderHolder);
        binding.container.setOnClickListener(folderHolder);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public final class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FolderItemBinding binding;

        public FolderHolder(FolderItemBinding folderItemBinding) {
            super(folderItemBinding.getRoot());
            this.binding = folderItemBinding;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks on either view do nothing, and ids other than the two
            // cases are ignored.
            if (FolderAdapter.this.clickListener != null)
                switch (view.getId()) {
                    case R.id.container:
                        // Only opening a folder waits for the interstitial. The menu branch calls
                        // the listener at once and also hands over the whole backing list. The
                        // folder is read at the click, so a list change meanwhile does not matter.
                        int position = getAdapterPosition();
                        Folder folder = folders.get(position);
                        AdManager.showInterstitial(activity, () -> {
                            FolderAdapter.this.clickListener.onItemClick(view, position, folder);
                        });
                        break;
                    case R.id.item_menu:
                        FolderAdapter.this.clickListener.onItemClickWithList(view, getAdapterPosition(), folders.get(getAdapterPosition()), folders);
                        break;
                }
        }
    }
}
