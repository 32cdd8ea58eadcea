/*
 * Shows saved video files from a list of filesystem paths as a two-column grid with one view type.
 * Each cell gives Glide the file URI with a launcher-icon placeholder, plus a loading GIF as a
 * thumbnail request. Tapping a cell shows an interstitial through AdManager, and once it closes
 * StatusPlayerActivity opens for that one file. Cells are sized to half the screen width and a
 * third of its height.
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

import com.brarelio.pdfreader.androidapp.Activity.StatusPlayerActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public int itemType = 0;

    public Activity activity;
    /**
     * Plain video file paths. The list is held by reference, not copied, so caller changes need a
     * notify call.
     */
    public ArrayList<String> paths;

    public SavedVideoAdapter(Activity activity, ArrayList<String> paths) {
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_saved_video, parent, false);
            return new SavedVideoViewHolder(view);
        }
        // Reached only for a type other than itemType, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        final String videoPath = paths.get(position);
        if (itemViewType == itemType) {
            SavedVideoViewHolder viewHolder = (SavedVideoViewHolder) holder;
            // The video file's URI is handed to Glide as the cell image, with the launcher icon
            // shown while it resolves.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requester = com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(new File(videoPath)))
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher));
            // The loading GIF is requested as a thumbnail, so it fills the cell until the main
            // request finishes.
            requester = requester.thumbnail(com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_loading_gif)));
            requester.into(viewHolder.thumbnail);
            viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player opens only from the interstitial's close callback.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(activity, StatusPlayerActivity.class);
                            // Unlike the image grid, only the tapped file's path is sent, under
                            // "videoPath".
                            intent.putExtra("videoPath", videoPath);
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

    public class SavedVideoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView thumbnail;

        public SavedVideoViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int layoutPadding = MediaManager.dpToPx(10), col = 2, row = 3;
            // Integer division runs before widening. On a 1080x1920 screen with a 30-pixel
            // padding, each cell is 525 wide and 630 tall.
            double layoutWidth = (screenWidth - layoutPadding) / col;
            double layoutHeight = (screenHeight - layoutPadding) / row;
            layout.getLayoutParams().width = (int) layoutWidth;
            layout.getLayoutParams().height = (int) layoutHeight;
        }
    }
}
