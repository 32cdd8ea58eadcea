/*
 * Shows hidden videos as rows of one view type, each with a thumbnail, file name and checkbox.
 * Binding loads the thumbnail from the item's path and makes a tap start the hidden video player
 * with the row position. It also sets the checkbox from the item's checked flag before attaching a
 * listener. Each checkbox change updates the item and a running count. That count sets whether the
 * fragment's restore and delete bar is visible and the numbers on its two buttons, and the
 * fragment is reached by casting the stored listener to HiddenVideosHolder.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.media.ui.HiddenVideoFragment;
import app.media.ui.HiddenVideoFragment.HiddenVideosHolder;
import app.model.SelectableItem;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.HiddenVideoPlayerActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class HiddenVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Static, yet assigned in the constructor, so each new adapter replaces the list that every
     * instance reads.
     */
    public static ArrayList<SelectableItem> hiddenVideos;
    public HiddenVideoCallback listener;
    /**
     * The only view type: getItemViewType returns it for every position, so each holder created is
     * a HiddenVideoHolder.
     */
    public int typeVideo=0;
    /**
     * Running number of checked rows; it starts at zero and is changed here only by the checkbox
     * listener, one step per change.
     */
    public int checkedCount=0;
    public HiddenVideoAdapter(Activity activity, ArrayList<SelectableItem> hiddenVideos, HiddenVideoCallback listener) {
        this.activity=activity;
        this.hiddenVideos=hiddenVideos;
        this.listener=listener;
    }
    @Override
    public int getItemCount()
    {
        return hiddenVideos.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder=null;
        View view;
        if(viewType==typeVideo){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_video,parent ,false);
            holder = new HiddenVideoHolder(view);
        }
        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        return typeVideo;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        int viewType = getItemViewType(position);
        final SelectableItem item=hiddenVideos.get(position);
        if(viewType==typeVideo){
            final HiddenVideoHolder holder=(HiddenVideoHolder)holder1;
            ((RequestBuilder) Glide.with(activity).load(item.path)
                    .priority(Priority.IMMEDIATE))
                    .apply(((RequestOptions) new RequestOptions())
                            .placeholder(R.color.thumbnailBg))
                    .into(holder.thumbnail);
            // The shown name is derived from the path by MediaManager.getFileName.
            holder.nameView.setText(MediaManager.getFileName(item.path));
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,HiddenVideoPlayerActivity.class);
                    // Only the position captured at bind time goes in the intent; the item's path
                    // is not sent.
                    intent.putExtra("position",position);
                    activity.startActivity(intent);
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
                    // show the restore/delete bar of the owning screen while anything is selected
                    HiddenVideosHolder callback = (HiddenVideosHolder) listener;
                    // The listener must be a HiddenVideosHolder or the cast throws
                    // ClassCastException; its this$0 field supplies the fragment whose bar and
                    // buttons are updated.
                    HiddenVideoFragment fragment = callback.this$0;
                    // Example: checking two rows and unchecking one leaves 1, so the bar stays
                    // visible and reads Restore (1) and Delete (1); unchecking the last one hides
                    // it.
                    if(checkedCount == 0){
                        fragment.operationLayout.setVisibility(View.GONE);
                    }
                    else {
                        fragment.operationLayout.setVisibility(View.VISIBLE);
                    }
                    callback.this$0.restoreButton.setText("Restore (" + checkedCount + ")");
                    callback.this$0.deleteButton.setText("Delete (" + checkedCount + ")");
                }
            });
        }
    }
    /**
     * Looks up the row's views once by id, so binding does not search the view tree again.
     */
    public class HiddenVideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameView;
        public CheckBox checkBox;
        public HiddenVideoHolder(View itemView) {
            super(itemView);
            mainLayout=(LinearLayout)itemView.findViewById(R.id.llMain);
            thumbnail=(ImageView)itemView.findViewById(R.id.imgThumbnail);
            nameView=(TextView)itemView.findViewById(R.id.tvName);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }
    /**
     * Declares no methods; the check listener relies on the stored object being a
     * HiddenVideosHolder instead.
     */
    public interface HiddenVideoCallback{

    }
}
