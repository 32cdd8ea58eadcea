package app.ui.adapter;

/**
 * Ad failure callback for chat rooms; it ignores errors and keeps no reference to the adapter.
 */
public class ChatRoomAdFailedListener extends j.h.b.c.a.c {

    @Override
    public void b(int errorCode) {

    }

    public ChatRoomAdFailedListener(ChatRoomAdapter chatRoomAdapter) {
    }
}
