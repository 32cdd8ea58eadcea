/*
 * List of video folders with native ad slots mixed in. A null Album in folders marks an ad row,
 * and any other entry is a folder row. A folder row shows the name and the number of videos. A tap
 * shows an interstitial and, once it closes, opens VideoActivity with that Album. Ad rows build a
 * muted-video native AdLoader on each bind and pass their container to
 * VideoFolderNativeAdListener.
 */
package app.ui.adapter;

import common.util.ListUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Album;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.Activity.VideoActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Album> folders;

    /**
     * Row type codes chosen by getItemViewType from whether an entry is null.
     */
    public int folderType = 0, adType = 1;

    public VideoFolderAdapter(Activity context, ArrayList<Album> allFileTypes) {
        this.activity = context;
        folders = allFileTypes;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == folderType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_folder, parent, false);
            return new VideoFolderViewHolder(view);
        } else if (viewType == adType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large_video, parent, false);
            return new VideoAdViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad placement is defined entirely by where null entries sit in the list.
        if (folders.get(position) == null)
            return adType;
        else
            return folderType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final int type = getItemViewType(i);
        final Album album = folders.get(i);

        if (type == folderType) {
            VideoFolderViewHolder holder = (VideoFolderViewHolder) viewHolder;
            holder.nameText.setText(album.folderName);
            // The label comes from the album's video list size; three videos gives "3 Videos".
            holder.countText.setText(album.videos.size() + " Videos");
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation waits for the interstitial's closed callback, so the activity
                    // only opens after the ad is dismissed.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(activity, VideoActivity.class);
                            // The Album goes in as an intent extra, so it must be Serializable or
                            // Parcelable for this overload to compile.
                            intent.putExtra("videoFolderDetails", album);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
        } else if (type == adType) {
            VideoAdViewHolder holder = (VideoAdViewHolder) viewHolder;
            final RelativeLayout container = holder.adContainer;
            // Build a native ad loader for this slot and request an ad
            try {
                Activity mActivity = activity;
                String adUnitId = ListUtils.getNativeAdUnitId();
                // The slot's RelativeLayout is handed to the listener so a returned ad is placed
                // in this row.
                VideoFolderNativeAdListener nativeAdListener = new VideoFolderNativeAdListener(this, container);
                VideoFolderAdListener adListener = new VideoFolderAdListener(this);
                AdLoader adLoader = new AdLoader.Builder(mActivity, adUnitId)
                        .forUnifiedNativeAd(nativeAdListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(adListener).build();
                // A new ad request is issued each time an ad row is bound, including on rebinding
                // after recycling.
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameText, countText;

        public VideoFolderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvVideoCount);
        }
    }

    public class VideoAdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;

        public VideoAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
