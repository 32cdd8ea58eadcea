/*
 * Shows a short line of chat-room tiles mixed with native ad slots, all driven by one list of
 * strings. A null entry marks an ad slot, and any other entry is used as the image source for a
 * room tile. getItemViewType picks the type from the entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills a room tile or starts a native ad request for
 * the slot. Tapping a tile first shows an interstitial through AdManager. Only after that closes
 * does it open ConnectToServerActivity with the tile's displayed name.
 */
package app.ui.adapter;

import common.util.ListUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ConnectToServerActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;
import java.util.Random;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    public int itemTypeRoom = 0;
    public int itemTypeAd = 1;

    public Activity activity;
    /**
     * The constructor keeps this reference without copying, so later changes by the caller show up
     * only after a notify call. A null entry becomes an ad slot, and any other entry is handed to
     * Glide as the thumbnail source.
     */
    public ArrayList<String> chatRooms;

    public ChatRoomAdapter(Activity activity, ArrayList<String> chatRooms) {
        this.activity = activity;
        this.chatRooms = chatRooms;
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, since they are entries of the same list.
        return chatRooms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemTypeRoom) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room, parent, false);
            return new ChatRoomViewHolder(view);
        } else if (viewType == itemTypeAd) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new AdViewHolder(view);
        }
        // Reached only for a type other than the two codes, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // This is null for ad slots, and it is read only in the room branch.
        final String chatRoomFlag = chatRooms.get(position);

        if (itemViewType == itemTypeRoom) {
            final ChatRoomViewHolder viewHolder = (ChatRoomViewHolder) holder;
            com.bumptech.glide.Glide.with(activity).load(chatRoomFlag).priority(com.bumptech.glide.Priority.IMMEDIATE).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.color.colorPrimary)).into(viewHolder.thumbnail);
            // The number comes from the adapter position, ad slots included. For example, with
            // [url, null, url] the second tile reads "Chat Room #03", because position 2 plus 1
            // gives 3, padded to two digits.
            viewHolder.nameText.setText(new StringBuilder().append("Chat Room #").append(String.format("%02d", (position + 1))).toString());
            Random random = new Random();
            // nextInt(901) yields 0 to 900, so the shown count runs from 100 to 1000 inclusive. It
            // is drawn again on every bind, so a tile scrolled back into view shows a new number.
            int randomInt = 100 + random.nextInt(901); // 100 To 1000
            viewHolder.onlineText.setText(randomInt + " Online");

            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation is deferred to the close callback, so the chat screen opens only
                    // after the interstitial is dismissed.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            // The name is read back from the tile's text at click time, e.g. "Chat
                            // Room #03", and becomes the "chatRoom" extra.
                            String chatRoomName = viewHolder.nameText.getText().toString().trim();
                            Intent intent = new Intent(activity, ConnectToServerActivity.class);
                            intent.putExtra("chatRoom", chatRoomName);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
        } else if (itemViewType == itemTypeAd) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            RelativeLayout adLayout = viewHolder.adLayout;
            // Build a native ad loader for this slot and request an ad
            try {
                Context context = activity;
                // The ad unit id comes from ListUtils on every bind, so each bound slot builds its
                // own loader and sends a fresh request.
                String ad_unit_id = ListUtils.getNativeAdUnitId();
                // The listener is given this slot's container so that a loaded ad can be placed
                // into the slot it was requested for.
                ChatRoomNativeAdListener nativeAdListener = new ChatRoomNativeAdListener(this, adLayout);
                ChatRoomAdFailedListener failedListener = new ChatRoomAdFailedListener(this);
                AdLoader adLoader = new AdLoader.Builder(context, ad_unit_id)
                        .forUnifiedNativeAd(nativeAdListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(failedListener).build();
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e) {
                // Any exception while building or loading is printed. The slot keeps whatever
                // layout it already had.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (chatRooms.get(position) == null) {
            return itemTypeAd;
        } else {
            return itemTypeRoom;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            // Container that receives the native ad view for this slot.
            adLayout = (RelativeLayout) itemView.findViewById(R.id.rlAdvertisement);
        }
    }

    public class ChatRoomViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView onlineText;

        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.llMain);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            onlineText = (TextView) itemView.findViewById(R.id.tvOnline);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int layoutPadding = MediaManager.dpToPx(10);
            // The subtraction and division run in int before widening to double, so any remainder
            // is dropped. For example, if dpToPx(10) is 30 on a 1080-pixel-wide screen, then (1080
            // - 30) / 3 gives 350.
            double layoutWidth = (screenWidth - layoutPadding) / 3;
            layout.getLayoutParams().width = (int) layoutWidth;
            // The thumbnail is one padding shorter than the tile is wide; with the numbers above
            // that is 350 - 30 = 320 pixels.
            thumbnail.getLayoutParams().height = (int) (layoutWidth - layoutPadding);
        }
    }
}
