/*
 * Shows saved image files from a list of filesystem paths as a two-column grid with one view type.
 * Each cell loads its file through Glide with a launcher-icon placeholder, plus a loading GIF as a
 * thumbnail request. Tapping a cell shows an interstitial through AdManager, and once it closes
 * ImageSlideActivity opens with the whole path list and the tapped position. Cells are sized to
 * half the screen width and a third of its height.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ImageSlideActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public int itemType = 0;

    public Activity activity;
    /**
     * Plain file paths, each wrapped with Uri.fromFile before loading. The list is held by
     * reference and sent whole to the slide screen.
     */
    public ArrayList<String> paths;

    public SavedImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_saved_image, parent, false);
            return new SavedImageViewHolder(view);
        }
        // Reached only for a type other than itemType, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        String path = paths.get(position);
        if (itemViewType == itemType) {
            SavedImageViewHolder viewHolder = (SavedImageViewHolder) holder;
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requester = com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(new File(path)))
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher));
            // The loading GIF is requested as a thumbnail, so it shows in the cell until the full
            // file has loaded.
            requester = requester.thumbnail(com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_loading_gif)));
            requester.into(viewHolder.thumbnail);
            viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation waits for the interstitial's close callback.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(activity, ImageSlideActivity.class);
                            // The full list and the tapped index are sent together, so the slide
                            // screen can start at the image that was tapped.
                            intent.putExtra("itemList", paths);
                            intent.putExtra("pos", position);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    public class SavedImageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView thumbnail;

        public SavedImageViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int layoutPadding = MediaManager.dpToPx(10), col = 2, row = 3;
            // Integer division runs before widening, so the fraction is dropped. On a 1080x1920
            // screen with a 30-pixel padding, the width is (1080 - 30) / 2 = 525 and the height is
            // (1920 - 30) / 3 = 630.
            double layoutWidth = (screenWidth - layoutPadding) / col;
            double layoutHeight = (screenHeight - layoutPadding) / row;
            layout.getLayoutParams().width = (int) layoutWidth;
            layout.getLayoutParams().height = (int) layoutHeight;
        }
    }
}
