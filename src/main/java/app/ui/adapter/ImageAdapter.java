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

import androidx.recyclerview.widget.RecyclerView;

import app.model.FileEntry;
import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;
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
 * Grid adapter for images. A null entry in items marks an ad slot and every other entry is an
 * image cell.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<FileEntry> items;
    // image paths handed over to the pager screen
    public static ArrayList<String> imagePaths=new ArrayList<>();
    public int typeImage=0;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder both
     * branch on them.
     */
    public int typeAd=1;

    public ImageAdapter(Activity activity, ArrayList<FileEntry> items) {
        this.activity=activity;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only typeImage or typeAd reach here, so one of the two branches always sets holder.
        RecyclerView.ViewHolder holder=null;
        View view;
        if(viewType==typeImage){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false);
            holder=new ImageHolder(view);
        }
        else if(viewType==typeAd){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large,parent,false);
            holder=new ImageAdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        int viewType=getItemViewType(position);
        // For ad slots entry is null. It is only dereferenced in the image branch.
        final FileEntry entry=items.get(position);
        if(viewType==typeImage) {
            ImageHolder holder=(ImageHolder)holder1;
            ((j.e.a.i) j.e.a.b.a(activity).a(entry.path)
                    .a(j.e.a.f.IMMEDIATE))
                    .a(((j.e.a.r.e) j.c.a.a.a.a())
                            .a(R.color.colorPrimary))
                    .a(holder.thumbnail);
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.AdClosedCallback openImageCallback=new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            // Ad slots and entries without a path are skipped, so the pager index
                            // can differ from the adapter position. For example, with items
                            // [image, null, image] and an empty list, tapping position 2 gives
                            // index 1.
                            for (int i=0;i<items.size();i++){
                                if(items.get(i)!=null&&items.get(i).path!=null) imagePaths.add(items.get(i).path);
                            }
                            // Stays -1 if entry.path is not among the collected paths. Otherwise
                            // the loop keeps the last matching index.
                            int selectedPosition=-1;
                            for(int i=0;i<imagePaths.size();i++){
                                if(imagePaths.get(i).equals(entry.path)){
                                    selectedPosition=i;
                                }
                            }
                            Intent intent = new Intent(activity,ImagePagerActivity.class);
                            intent.putExtra("selectedPosition",selectedPosition);
                            activity.startActivity(intent);
                        }
                    };
                    // The pager opens only from the callback, after the interstitial closes.
                    AdManager.showInterstitial(activity, openImageCallback);
                }
            });
        }
        else if(viewType==typeAd){
            ImageAdHolder holder=(ImageAdHolder)holder1;
            // Any exception while building or starting the loader is printed and swallowed, and
            // the slot stays empty. A new request is made on every bind of this row.
            try{
                // builds a native ad loader for this slot and requests an ad
                String adUnitId = j.h.c.b.s_2.a();
                p.y.t_2.a((Object) activity, (Object) "context cannot be null");
                yl2 adClient = jm2.j.b;
                hb adapterCreator = new hb();
                j.h.b.c.a.e adLoader = null;
                if (adClient == null) {
                    // Throws a NullPointerException, which the outer catch absorbs.
                    throw null;
                }
                zm2 builder = (zm2) new em2(adClient, activity, adUnitId, adapterCreator).a(activity, false);
                // The loaded ad is placed into this holder's adLayout.
                ImageNativeAdLoadedListener adLoadedListener = new ImageNativeAdLoadedListener(this, holder.adLayout);
                try {
                    builder.a(new t5(adLoadedListener));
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
                    builder.a(new z2(adOptions));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to specify native ad options", e);
                }
                ImageAdListener adListener = new ImageAdListener(this);
                try {
                    builder.a(new fl2(adListener));
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.c("Failed to set AdListener.", e);
                }
                try {
                    // If this throws RemoteException, adLoader stays null and the request below
                    // ends in the outer catch.
                    adLoader = new j.h.b.c.a.e(activity, builder.N1());
                } catch (RemoteException e) {
                    j.h.b.c.d.q.e.b("Failed to build AdLoader.", e);
                }
                adLoader.a(new j.h.b.c.a.x.c.a().a());
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemViewType(int position){
        // A null entry is the marker for an ad slot.
        if(items.get(position) == null){
            return typeAd;
        }
        else {
            return typeImage;
        }
    }
    /**
     * Caches the cell views and sizes each cell from the screen width when the holder is created.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;

        public ImageHolder(View itemView) {
            super(itemView);
            mainLayout=(LinearLayout)itemView.findViewById(R.id.llMain);
            thumbnail=(ImageView)itemView.findViewById(R.id.imgThumbnail);
            int w=itemView.getResources().getDisplayMetrics().widthPixels;
            int h=itemView.getResources().getDisplayMetrics().heightPixels;
            int widthPx;
            // three square cells per row
            widthPx=(w-MediaManager.dpToPx(10))/3;
            // Integer division truncates. If dpToPx(10) returns 30, a 1080 px wide screen gives
            // (1080 - 30) / 3 = 350 px.
            mainLayout.getLayoutParams().width=widthPx;
            // Height is set equal to width to keep the cell square.
            mainLayout.getLayoutParams().height=widthPx;
        }
    }
    /**
     * Holds the container that the native ad listener fills.
     */
    public class ImageAdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adLayout;
        public ImageAdHolder(View itemView) {
            super(itemView);
            adLayout=(RelativeLayout)itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
