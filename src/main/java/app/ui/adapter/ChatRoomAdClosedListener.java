package app.ui.adapter;

/**
 * Closed callback for chat room ads; empty body, adapter not stored.
 */
public class ChatRoomAdClosedListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {

    }

    public ChatRoomAdClosedListener(ChatRoomAdapter chatRoomAdapter) {
    }
}
