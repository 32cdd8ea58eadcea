/*
 * Lists video files in a RecyclerView, with native ad rows wherever the list holds null. Tapping a
 * video row, or choosing Play in its menu, shows an interstitial through AdManager and hands the
 * video to VideoOpener as the closed callback. The overflow menu can also share the file through a
 * Uri, show a properties dialog, or delete the file after confirmation. A delete that succeeds
 * drops the path from the MediaManager lists and from this adapter's list, then animates the row
 * away.
 */
package app.ui.adapter;

import common.util.ListUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Track;
import app.util.AdManager;
import app.util.MediaManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ArrayList<Track> allVideos = new ArrayList<>();
    /**
     * Held by reference, so a delete also removes the entry from the caller's list; null entries
     * mark ad slots.
     */
    public ArrayList<Track> videos;
    public Activity activity;
    /**
     * View type codes. getItemViewType returns the first for videos and the second for null
     * entries, and both create and bind switch on them.
     */
    public int videoViewType = 0, adViewType = 1;

    public VideoAdapter(Activity activity, ArrayList<Track> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        // null entries mark native ad slots
        if (videos.get(position) == null)
            return adViewType;
        else
            return videoViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == videoViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_video, parent, false);
            return new VideoHolder(view);
        } else if (viewType == adViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_advertisement_large_video, parent, false);
            return new VideoAdHolder(view);
        }
        // Reached only for an unknown code, which getItemViewType never returns.
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Null for ad rows. It is used only in the video branch and the listeners created there,
        // which capture this Track rather than the position.
        final Track video = videos.get(position);
        if (viewType == videoViewType) {
            final VideoHolder videoHolder = (VideoHolder) holder;
            // Glide loads the file at video.path into the thumbnail, with the primary color shown
            // until it finishes.
            Glide.with(activity).load(video.path)
                    .priority(Priority.IMMEDIATE)
                    .apply(RequestOptions.placeholderOf(R.color.colorPrimary)).
                    into(videoHolder.thumbnail);

            videoHolder.nameView.setText(video.name);
            videoHolder.sizeView.setText(video.size);
            videoHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh popup is built on every tap, anchored to this row's more button.
                    PopupMenu popupMenu = new PopupMenu(activity,
                            videoHolder.moreButton);
                    popupMenu.inflate(R.menu.menu_option);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Each case returns true once handled, so one menu item runs one
                            // action.
                            switch (menuItem.getItemId()) {
                                case R.id.menuPlay:
                                    // Same path as tapping the row: the interstitial step runs
                                    // first, and VideoOpener receives the adapter and the bound
                                    // Track.
                                    AdManager.showInterstitial(activity, new VideoOpener(VideoAdapter.this, video));
                                    return true;
                                case R.id.menuShare:
                                    // The Uri from MediaManager.sharedUri goes out as
                                    // EXTRA_STREAM; FLAG_GRANT_READ_URI_PERMISSION gives the
                                    // receiving app read access to it.
                                    Uri uri = MediaManager.sharedUri(activity, new File(video.path));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setType("video/*");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, video.name);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    // createChooser makes the user pick the target app each time
                                    // instead of using a default.
                                    activity.startActivity(Intent.createChooser(shareIntent,
                                            "Share Video"));
                                    return true;
                                case R.id.menuDetails:
                                    AlertDialog.Builder builder = new
                                            AlertDialog.Builder(activity);
                                    // Inflated with a null parent because the dialog supplies its
                                    // own container once setView is called.
                                    View view = activity.getLayoutInflater().inflate
                                            (R.layout.layout_dialog_video_property, null);
                                    builder.setView(view);
                                    builder.setTitle("Properties");
                                    // The listener is empty; an AlertDialog button still closes
                                    // the dialog after its listener runs.
                                    builder.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            });

                                    TextView fileView = view.findViewById(R.id.tvFile);
                                    TextView locationView = view.findViewById(R.id.tvLocation);
                                    TextView sizeView = view.findViewById(R.id.tvSize);
                                    TextView durationView = view.findViewById(R.id.tvDuration);


                                    // All four values come from the Track as already stored;
                                    // nothing is read from the file here.
                                    fileView.setText(video.name);
                                    locationView.setText(video.path);
                                    sizeView.setText(video.size);
                                    durationView.setText(video.duration);


                                    builder.create().show();
                                    return true;
                                case R.id.menuDelete:
                                    AlertDialog.Builder builder1 = new
                                            AlertDialog.Builder(activity);

                                    // This confirmation dialog is the only path to deletion; the
                                    // file is removed only from the positive button.
                                    builder1.setMessage("Are you sure you want to delete?");
                                    // Cancelable, so back or a tap outside dismisses the dialog
                                    // without deleting.
                                    builder1.setCancelable(true);
                                    builder1.setPositiveButton("Delete",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    // Built from the stored path; the same object is
                                                    // used for the scan broadcast below.
                                                    File file = new File(video.path);
                                                    // Short-circuit: delete is tried only on an existing
                                                    // file, and a missing file or a failed delete skips
                                                    // everything below without any message.
                                                    if (file.exists() && file.delete()) {
                                                        // The toast and list updates happen only when the
                                                        // file was deleted.
                                                        Toast.makeText(activity,
                                                                "File deleted", Toast.LENGTH_SHORT).show();
                                                        // Asks the media scanner to rescan the now-missing
                                                        // path, so the media store drops its entry.
                                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                Uri.fromFile(file)));

                                                        // Drops entries with the same path from the shared
                                                        // flat list of videos.
                                                        for (int m = 0; m < MediaManager
                                                                .videoItems.size(); m++) {
                                                            if (MediaManager.videoItems.get(m).path
                                                                    .equals(video.path)) {
                                                                MediaManager.videoItems.remove(m);
                                                            }
                                                        }
                                                        // Does the same inside each folder's video list,
                                                        // comparing by path so that a different Track object
                                                        // for the same file also matches.
                                                        for (int m = 0; m < MediaManager
                                                                .videoFolders.size(); m++) {
                                                            for (int n = 0; n < MediaManager.videoFolders
                                                                    .get(m).videos.size(); n++) {
                                                                if (MediaManager.videoFolders.get(m).videos.get(n)
                                                                        .path.equals(video.path)) {
                                                                    MediaManager.videoFolders.get(m).
                                                                            videos.remove(n);
                                                                }
                                                            }
                                                        }
                                                        // Position is looked up now, so rows that moved
                                                        // since bind time do not matter.
                                                        int current = videos.indexOf(video);
                                                        // -1 means the Track is no longer in this list.
                                                        // Example: for videos [a, null, b], deleting b finds
                                                        // index 2, removes it and notifies removal at 2, so
                                                        // the ad row at 1 stays.
                                                        if (current != -1) {
                                                            videos.remove(current);
                                                            // notifyItemRemoved animates only this row out
                                                            // rather than rebinding the whole list, which would
                                                            // also send a new request for every ad row.
                                                            VideoAdapter.this.notifyItemRemoved(current);
                                                        }
                                                    }
                                                }
                                            });
                                    builder1.setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // cancel closes the dialog the same way back does;
                                                    // nothing is deleted.
                                                    dialogInterface.cancel();
                                                }
                                            });
                                    AlertDialog alertDialog = builder1.create();
                                    alertDialog.show();
                                    return true;
                                default:
                                    // Unhandled ids return false, so the menu event is not
                                    // consumed.
                                    return false;
                            }
                        }
                    });
                    popupMenu.show();
                }
            });
            videoHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row tap; identical to Play in the menu.
                    AdManager.showInterstitial(activity, new VideoOpener(VideoAdapter.this, video));
                }
            });


        } else if (viewType == adViewType) {
            VideoAdHolder videoAdHolder = (VideoAdHolder) holder;
            final RelativeLayout adContainer = videoAdHolder.adContainer;


            try {
                // A new AdLoader is built and a request sent on every bind of an ad row, so a
                // recycled ad row scrolled back into view loads again; video in the ad starts
                // muted.
                AdLoader adLoader = new AdLoader.Builder(activity, ListUtils.getNativeAdUnitId())
                        .forUnifiedNativeAd(new VideoAdLoadedListener(this, adContainer))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(new VideoAdListener(this)).build();

                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e) {
                // Any exception while building or loading is printed, and the row keeps its
                // inflated layout.
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does not search
     * the layout again.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail, moreButton;
        public TextView nameView, sizeView;

        public VideoHolder(View view) {
            super(view);

            container = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            nameView = view.findViewById(R.id.tvName);
            sizeView = view.findViewById(R.id.tvSize);
            moreButton = view.findViewById(R.id.imgMore);
        }
    }

    /**
     * The ad row keeps only its container, which is passed to VideoAdLoadedListener on each bind.
     */
    public class VideoAdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adContainer;

        public VideoAdHolder(View view) {
            super(view);

            adContainer = view.findViewById(R.id.rlAdvertisement);

        }
    }
}
