package app.ui.adapter;

/**
 * Ad failure callback for chat rooms; it ignores errors and keeps no reference to the adapter.
 */
public class ChatRoomAdFailedListener extends com.google.android.gms.ads.AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    public ChatRoomAdFailedListener(ChatRoomAdapter chatRoomAdapter) {
    }
}
