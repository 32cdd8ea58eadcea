package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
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

import j.h.b.c.g.a.em2;
import j.h.b.c.g.a.fl2;
import j.h.b.c.g.a.hb;
import j.h.b.c.g.a.jm2;
import j.h.b.c.g.a.t5;
import j.h.b.c.g.a.yl2;
import j.h.b.c.g.a.z2;
import j.h.b.c.g.a.zm2;

import java.util.ArrayList;

/**
 * A null entry in the folder list marks a slot for a native ad; every other entry is a folder row.
 */
public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Album> folders;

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
        // Reached only for a view type other than the two above; RecyclerView does not accept a
        // null holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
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
            holder.nameText.setText(album.name);
            // Count text is built from the album's video list, so that list must not be null.
            holder.countText.setText(album.videos.size() + " Videos");
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The folder screen opens only after the interstitial closes, from the
                    // callback.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(activity, VideoActivity.class);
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
                String adUnitId = j.h.c.b.s_2.a();
                // Fails early if the activity is null, before any loader is built.
                p.y.t_2.a(mActivity, (Object) "context cannot be null");
                yl2 adClient = jm2.j.b;
                hb adapterCreator = new hb();
                j.h.b.c.a.e adLoader = null;
                if (adClient == null) {
                    // A missing ad client ends the attempt here; the outer catch swallows it and
                    // the slot stays empty.
                    throw null;
                }
                zm2 newAdLoader = (zm2) new em2(adClient, mActivity, adUnitId, adapterCreator).a(mActivity, false);
                VideoFolderNativeAdListener nativeAdListener = new VideoFolderNativeAdListener(this, container);
                try {
                    // The native listener receives the container so a loaded ad can be placed into
                    // this row.
                    newAdLoader.a(new t5(nativeAdListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to add google native ad listener", e);
                }
                j.h.b.c.a.v_2.a videoOptionsBuilder = new j.h.b.c.a.v_2.a();
                // The only option set here is this one flag, carried into the native ad options
                // below.
                videoOptionsBuilder.a = true;
                j.h.b.c.a.v_2 videoOptions = videoOptionsBuilder.a();
                j.h.b.c.a.y.d.a adOptionsBuilder = new j.h.b.c.a.y.d.a();
                adOptionsBuilder.e = videoOptions;
                j.h.b.c.a.y.d adOptions = adOptionsBuilder.a();
                try {
                    newAdLoader.a(new z2(adOptions));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to specify native ad options", e);
                }
                VideoFolderAdListener adListener = new VideoFolderAdListener(this);
                try {
                    newAdLoader.a(new fl2(adListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to set AdListener.", e);
                }
                try {
                    // If building fails, adLoader stays null and the next line throws; the outer
                    // catch logs it and no ad is shown.
                    adLoader = new j.h.b.c.a.e(mActivity, newAdLoader.N1());
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.b("Failed to build AdLoader.", e);
                }
                // A new request is sent on every bind, so scrolling a recycled ad row back into
                // view loads another ad.
                adLoader.a(new j.h.b.c.a.x.c.a().a());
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
