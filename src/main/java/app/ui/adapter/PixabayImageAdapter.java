package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ConfigRecord;

import com.brarelio.pdfreader.androidapp.Activity.PixaBayImageViewerActivity;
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
 * A null record marks a native ad slot; other records are image tiles.
 */
public class PixabayImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<ConfigRecord> images;

    public int imageType = 0, adType = 1;

    public PixabayImageAdapter(Activity context, ArrayList<ConfigRecord> folders) {
        this.activity = context;
        images = folders;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == imageType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixa_bay, parent, false);
            return new PixabayImageViewHolder(view);
        } else if (viewType == adType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new PixabayAdViewHolder(view);
        }
        // Only other view types reach here, and RecyclerView does not accept null.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (images.get(position) == null)
            return adType;
        else
            return imageType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final int type = getItemViewType(i);
        final ConfigRecord record = images.get(i);

        if (type == imageType) {
            PixabayImageViewHolder holder = (PixabayImageViewHolder) viewHolder;
            // The launcher icon is the request option given here, applied while the preview URL
            // loads.
            j.e.a.i request = j.e.a.b.a(activity).a(record.previewUrl).a(new j.e.a.r.e().a(R.mipmap.ic_launcher));
            // Loading animation shown while the preview downloads
            request.N = j.e.a.b.a(activity).a(Integer.valueOf(R.drawable.ic_loading_gif));
            request.a(holder.photo);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PixaBayImageViewerActivity.class);
                    intent.putExtra("imageUrl", record.imageUrl);
                    // Request code 29 identifies this viewer's result in the activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 29);
                }
            });
        } else if (type == adType) {
            PixabayAdViewHolder holder = (PixabayAdViewHolder) viewHolder;
            final RelativeLayout container = holder.adContainer;
            // Build a native ad loader for this slot and request an ad
            try {
                Activity mActivity = activity;
                String adUnitId = j.h.c.b.s_2.a();
                // Fails early on a null activity, before any ad classes are touched.
                p.y.t_2.a(mActivity, (Object) "context cannot be null");
                yl2 adClient = jm2.j.b;
                hb adapterCreator = new hb();
                j.h.b.c.a.e adLoader = null;
                if (adClient == null) {
                    // Without an ad client the attempt stops; the outer catch swallows the
                    // exception and the row stays blank.
                    throw null;
                }
                zm2 newAdLoader = (zm2) new em2(adClient, mActivity, adUnitId, adapterCreator).a(mActivity, false);
                // This listener gets the container so a loaded native ad can be inserted into this
                // row.
                SongDetailViewModel nativeAdListener = new SongDetailViewModel(this, container);
                try {
                    newAdLoader.a(new t5(nativeAdListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to add google native ad listener", e);
                }
                j.h.b.c.a.v_2.a videoOptionsBuilder = new j.h.b.c.a.v_2.a();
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
                PixabayAdListener adListener = new PixabayAdListener(this);
                try {
                    newAdLoader.a(new fl2(adListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to set AdListener.", e);
                }
                try {
                    // On failure adLoader stays null, the request below throws, and the outer
                    // catch only prints the trace.
                    adLoader = new j.h.b.c.a.e(mActivity, newAdLoader.N1());
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.b("Failed to build AdLoader.", e);
                }
                // A new ad is requested on every bind of this row, including after recycling.
                adLoader.a(new j.h.b.c.a.x.c.a().a());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public class PixabayImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public LinearLayout container;

        public PixabayImageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            photo = itemView.findViewById(R.id.imgPhoto);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            // Height is read but not used.
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int targetWidth;
            // Three tiles per screen width with a 2:3 ratio; e.g. width 1080 gives 360 × 540 px.
            targetWidth = width / 3;
            container.getLayoutParams().width = targetWidth;
            container.getLayoutParams().height = (int) ((targetWidth * 3) / 2.0);
        }
    }

    public class PixabayAdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;

        public PixabayAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
