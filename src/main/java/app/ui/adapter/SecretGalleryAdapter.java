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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.Activity.SecretImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.SecretVideoActivity;
import com.brarelio.pdfreader.androidapp.R;

import j.h.b.c.g.a.em2;
import j.h.b.c.g.a.fl2;
import j.h.b.c.g.a.hb;
import j.h.b.c.g.a.jm2;
import j.h.b.c.g.a.t5;
import j.h.b.c.g.a.yl2;
import j.h.b.c.g.a.z2;
import j.h.b.c.g.a.zm2;

import app.model.Category;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import java.util.ArrayList;

/**
 * Folder grid where null entries in items stand for ad slots.
 */
public class SecretGalleryAdapter extends RecyclerView.e<RecyclerView.b0> {
    public int itemType = 0, adType = 1;
    public Activity context;
    public ArrayList<Category> items;

    public SecretGalleryAdapter(Activity context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public int b(int position) {
        // A null entry is shown as an ad rather than a folder.
        if (items.get(position) == null)
            return adType;
        return itemType;
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_gallery, parent, false);
            return new FolderHolder(view);
        } else if (viewType == adType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new AdHolder(view);
        }
        // Only returned for an unknown view type.
        return null;
    }

    @Override
    public void a(final RecyclerView.b0 holder, final int position) {
        int itemViewType = b(position);
        final Category category = items.get(position);
        if (itemViewType == itemType) {
            final FolderHolder viewHolder = (FolderHolder) holder;
            ((j.e.a.i) j.e.a.b.a(context)
                    .a(category.files.get(0).path)
                    .a(j.e.a.f.IMMEDIATE))
                    .a(new j.e.a.r.e().a(R.color.thumbnailBg))
                    .a(viewHolder.thumbnail);
            viewHolder.nameView.setText(category.name);
            if (category.mediaType == MediaType.IMAGE) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_gallery_svg);
                // The count label follows the media type; other types leave the previous text from
                // a recycled holder.
                viewHolder.countView.setText(category.files.size() + " Images");
            } else if (category.mediaType == MediaType.VIDEO) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_video_svg);
                viewHolder.countView.setText(category.files.size() + " Videos");
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The folder opens only once the interstitial closes, and the folder goes
                    // along as an intent extra.
                    AdManager.showInterstitial(context, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            if (category.mediaType == MediaType.IMAGE) {
                                Intent intent = new Intent(context, SecretImageActivity.class);
                                intent.putExtra("imageVideoFolderModel", category);
                                context.startActivity(intent);
                            } else if (category.mediaType == MediaType.VIDEO) {
                                Intent intent = new Intent(context, SecretVideoActivity.class);
                                intent.putExtra("imageVideoFolderModel", category);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            });
        } else if (itemViewType == adType) {
            final AdHolder viewHolder = (AdHolder) holder;
            // A new native ad is requested on every bind, including when the row is recycled back
            // onto screen.
            try {
                // Load a native ad into the placeholder
                String adUnitId = j.h.c.b.s_2.a();
                p.y.t_2.a((Object) context, (Object) "context cannot be null");
                yl2 adClient = jm2.j.b;
                hb adapterCreator = new hb();
                j.h.b.c.a.e adLoader = null;
                zm2 loaderBuilder = (zm2) new em2(adClient, context, adUnitId, adapterCreator).a(context, false);
                // The loaded ad is inserted into this row's container.
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, viewHolder.container);
                try {
                    loaderBuilder.a(new t5(loadedListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to add google native ad listener", e);
                }
                j.h.b.c.a.v_2.a videoOptionsBuilder = new j.h.b.c.a.v_2.a();
                // Sets the first video option flag before the native options are built.
                videoOptionsBuilder.a = true;
                j.h.b.c.a.v_2 videoOptions = videoOptionsBuilder.a();
                j.h.b.c.a.y.d.a nativeOptionsBuilder = new j.h.b.c.a.y.d.a();
                nativeOptionsBuilder.e = videoOptions;
                j.h.b.c.a.y.d nativeAdOptions = nativeOptionsBuilder.a();
                try {
                    loaderBuilder.a(new z2(nativeAdOptions));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to specify native ad options", e);
                }
                // Load failures are reported back to this adapter.
                AdFailedListener failedListener = new AdFailedListener(this);
                try {
                    loaderBuilder.a(new fl2(failedListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to set AdListener.", e);
                }
                try {
                    adLoader = new j.h.b.c.a.e(context, loaderBuilder.N1());
                } catch (RemoteException e) {
                    // If building fails, adLoader stays null and the call below throws, which the
                    // outer catch logs.
                    j.h.b.c.d.q.e.b("Failed to build AdLoader.", e);
                }
                adLoader.a(new j.h.b.c.a.x.c.a().a());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class FolderHolder extends RecyclerView.b0 {
        public LinearLayout container;
        public ImageView thumbnail;
        public ImageView fileTypeIcon;
        public TextView nameView;
        public TextView countView;

        public FolderHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            fileTypeIcon = itemView.findViewById(R.id.imgFileType);
            nameView = itemView.findViewById(R.id.tvName);
            countView = itemView.findViewById(R.id.tvCount);


            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            // Three tiles per row after 10dp of spacing; at 1080px wide and 10dp as 30px this
            // gives (1080-30)/3 = 350px.
            int contentWidth = (width - MediaManager.dpToPx(10)) / 3;
            container.getLayoutParams().width = contentWidth;
            // The thumbnail is 10dp shorter than the tile width so the card leaves room around it.
            thumbnail.getLayoutParams().height = contentWidth - MediaManager.dpToPx(10);
        }
    }

    public class AdHolder extends RecyclerView.b0 {
        public RelativeLayout container;

        public AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
