/*
 * Shows videos with a thumbnail, name, size, options menu and checkbox, and turns null entries of
 * the list into native ad slots. A row tap and the Play menu entry both show an interstitial first
 * and then run OpenPlayerTask, which fills the static videoQueue and starts the player. The menu
 * can also share the file through a content URI, show a properties dialog, or delete the file
 * after confirmation. A deletion removes the entry from MediaManager's folder lists and from this
 * adapter. Checkbox changes keep a running count that sets whether the activity's hide bar is
 * visible and the number on its button.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.brarelio.pdfreader.androidapp.Activity.SecretVideoActivity;
import com.brarelio.pdfreader.androidapp.Activity.SecretVideoActivity.SecretVideoActivityCallback;
import com.brarelio.pdfreader.androidapp.R;

import app.model.MediaItem;
import app.util.AdManager;
import app.util.MediaManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.util.ArrayList;

public class SecretVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<MediaItem> items;
    // videos handed over to the player screen
    public static ArrayList<MediaItem> videoQueue=new ArrayList<>();
    /**
     * Typed as the empty SecretVideoCallback, but the check listener casts it to
     * SecretVideoActivityCallback to reach the activity.
     */
    public SecretVideoCallback listener;
    public int typeVideo=0;
    /**
     * Used for null entries, which mark where an ad goes.
     */
    public int typeAd=1;
    /**
     * Running number of checked rows; it starts at zero and is changed here only by the checkbox
     * listener.
     */
    public int checkedCount=0;
    public SecretVideoAdapter(Activity activity, ArrayList<MediaItem> items,SecretVideoCallback listener) {
        this.activity=activity;
        this.items=items;
        this.listener=listener;
    }
    @Override
    public int getItemCount()
    {
        return items.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Would stay null only for a view type other than the two defined, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder=null;
        View view;
        if(viewType==typeVideo){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_video,parent ,false);
            holder = new SecretVideoHolder(view);
        }
        else if(viewType==typeAd){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large_video,parent ,false);
            holder = new SecretAdHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        int viewType = getItemViewType(position);
        // Null for ad positions; only the video branch reads it.
        final MediaItem item=items.get(position);
        if(viewType==typeVideo){
            final SecretVideoHolder holder=(SecretVideoHolder)holder1;
            ((RequestBuilder) Glide.with(activity).load(item.path)
                    .priority(Priority.IMMEDIATE))
                    .apply(((RequestOptions) new RequestOptions())
                            .placeholder(R.color.thumbnailBg))
                    .into(holder.thumbnail);
            holder.nameView.setText(item.name);
            holder.sizeView.setText(item.size);
            // The popup is built anew on every tap of the more button, anchored to that button.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(activity,holder.moreButton);
                    popup.inflate(R.menu.menu_option);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {

                        @Override
                        public boolean onMenuItemClick(MenuItem item2) {

                            // Each handled entry returns true to consume the click; any other id
                            // returns false.
                            switch (item2.getItemId())
                            {
                                case R.id.menuPlay:
                                    // Same route as a row tap: interstitial first, then
                                    // OpenPlayerTask with this item.
                                    AdManager.showInterstitial(activity, new OpenPlayerTask(SecretVideoAdapter.this,item));
                                    return true;
                                case R.id.menuShare:
                                    final File file=new File(item.path);
                                    // The video is shared as a content URI of the app's file provider.
                                    Uri uri=MediaManager.sharedUri(activity, file);
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    // Grants the receiving app read access to the content URI, so
                                    // it can open the video through the provider.
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    share.setType("video/*");
                                    share.putExtra(Intent.EXTRA_SUBJECT,item.name);
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    // The chooser lets the user pick the receiving app each time
                                    // instead of using a default.
                                    activity.startActivity(Intent.createChooser(share,"Share Video"));
                                    return true;
                                case R.id.menuDetails:
                                    final AlertDialog.Builder builder2=new AlertDialog.Builder(activity);
                                    // Inflated with a null parent because the dialog supplies its
                                    // own container.
                                    View view2=activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_property,null);
                                    builder2.setView(view2);
                                    builder2.setTitle("Properties");
                                    // The handler is empty because the dialog already closes when
                                    // the button is pressed.
                                    builder2.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    TextView tvFile=(TextView)view2.findViewById(R.id.tvFile);
                                    TextView tvLocation=(TextView)view2.findViewById(R.id.tvLocation);
                                    TextView tvSize=(TextView)view2.findViewById(R.id.tvSize);
                                    TextView tvDuration=(TextView)view2.findViewById(R.id.tvDuration);
                                    tvFile.setText(item.name);
                                    tvLocation.setText(item.path);
                                    tvSize.setText(item.size);
                                    // Duration is not worked out here, so a dash is shown.
                                    tvDuration.setText("-");
                                    builder2.create().show();
                                    return true;
                                case R.id.menuDelete:
                                    final AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                                    builder.setMessage("Are you sure you want to delete?");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("Delete",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            final File file=new File(item.path);
                                            // Nothing else happens unless the file existed and was
                                            // deleted, so a failed delete shows no message and
                                            // leaves the list as it was.
                                            if(file.exists() && file.delete())
                                            {

                                                Toast.makeText(activity,"File deleted",Toast.LENGTH_SHORT).show();
                                                // Broadcasts a media scan for the deleted file's URI
                                                // so that media indexes can drop it.
                                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                                // Entries whose path equals the deleted one are
                                                // removed from the item lists of
                                                // MediaManager.mediaFolders.
                                                for(int i=0;i<MediaManager.mediaFolders.size();i++)
                                                {
                                                    for(int j=0;j<MediaManager.mediaFolders.get(i).items.size();j++)
                                                    {
                                                        if(MediaManager.mediaFolders.get(i).items.get(j).path.equals(item.path)){
                                                            MediaManager.mediaFolders.get(i).items.remove(j);
                                                        }
                                                    }
                                                }
                                                // The row's current adapter position is read when
                                                // the delete is confirmed.
                                                int currentPosition = holder.getAdapterPosition();
                                                // NO_POSITION means the row is no longer tied to an
                                                // adapter position, for example after the data set
                                                // changed; then the list is left unchanged.
                                                if(currentPosition != RecyclerView.NO_POSITION){
                                                    items.remove(currentPosition);
                                                    // Removing one item and notifying just that position
                                                    // lets the rows after it shift up without rebinding
                                                    // the whole list.
                                                    notifyItemRemoved(currentPosition);
                                                }
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel closes the dialog and leaves the file in
                                            // place.
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                    popup.show();
                }
            });
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item captured at bind time is the one played, and the whole list is
                    // queued only after the interstitial closes.
                    AdManager.showInterstitial(activity, new OpenPlayerTask(SecretVideoAdapter.this,item));
                }
            });
            // The previous listener is removed first, so setting the state of a recycled row does
            // not run the old row's listener and change another item or the count.
            holder.checkBox.setOnCheckedChangeListener(null);
            if(item.checked){
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                    // Rebinds this row after its item's flag is updated.
                    notifyItemChanged(position);
                    if(isChecked){
                        checkedCount++;
                    }
                    else {
                        checkedCount--;
                    }
                    // show the hide bar of the owning screen while anything is selected
                    SecretVideoActivityCallback callback = (SecretVideoActivityCallback) listener;
                    // The listener must be a SecretVideoActivityCallback or the cast throws
                    // ClassCastException; its this$0 field supplies the activity whose bar and
                    // button are updated.
                    SecretVideoActivity videoActivity = callback.this$0;
                    // Example: checking three rows and unchecking one leaves 2, so the bar stays
                    // visible and reads Hide (2); the bar hides once the count returns to zero.
                    if(checkedCount == 0){
                        videoActivity.hideLayout.setVisibility(View.GONE);
                    }
                    else {
                        videoActivity.hideLayout.setVisibility(View.VISIBLE);
                    }
                    callback.this$0.hideButton.setText("Hide (" + checkedCount + ")");
                }
            });
        }
        else if(viewType==typeAd){
            SecretAdHolder holder=(SecretAdHolder)holder1;
            // Any exception while building or starting the request is caught and printed, so a
            // failing ad slot does not stop the list from binding.
            try{
                // builds a native ad loader for this slot and requests an ad
                String adUnitId = ListUtils.getNativeAdUnitId();
                // The slot's own layout goes to the loaded listener, so each ad is tied to the row
                // that requested it.
                SecretNativeAdLoadedListener adLoadedListener = new SecretNativeAdLoadedListener(this, holder.adLayout);
                SecretAdListener adListener = new SecretAdListener(this);
                AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                        .forUnifiedNativeAd(adLoadedListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(adListener).build();
                // A new loader and request are made on every bind, so a slot scrolled away and
                // back requests another ad.
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot; any non-null entry is shown as a video row.
        if(items.get(position) == null){
            return typeAd;
        }
        else {
            return typeVideo;
        }
    }
    /**
     * Looks up the row's views once by id, so binding does not search the view tree again.
     */
    public class SecretVideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameView;
        public TextView sizeView;
        public ImageView moreButton;
        public CheckBox checkBox;
        public SecretVideoHolder(View itemView) {
            super(itemView);
            mainLayout=(LinearLayout)itemView.findViewById(R.id.llMain);
            thumbnail=(ImageView)itemView.findViewById(R.id.imgThumbnail);
            nameView=(TextView)itemView.findViewById(R.id.tvName);
            sizeView=(TextView)itemView.findViewById(R.id.tvSize);
            moreButton=(ImageView)itemView.findViewById(R.id.imgMore);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }
    /**
     * Holds the container that the native ad for this slot is given.
     */
    public class SecretAdHolder extends RecyclerView.ViewHolder{
        public RelativeLayout adLayout;
        public SecretAdHolder(View itemView) {
            super(itemView);
            adLayout=(RelativeLayout)itemView.findViewById(R.id.rlAdvertisement);
        }
    }
    /**
     * Declares no methods; the check listener relies on the stored object being a
     * SecretVideoActivityCallback instead.
     */
    public interface SecretVideoCallback{

    }
}
