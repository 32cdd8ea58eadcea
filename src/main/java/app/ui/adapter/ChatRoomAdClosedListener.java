package app.ui.adapter;

/**
 * Closed callback for chat room ads; empty body, adapter not stored.
 */
public class ChatRoomAdClosedListener extends j.h.b.c.a.u_2.a {

    @Override
    public void a() {

    }

    public ChatRoomAdClosedListener(ChatRoomAdapter chatRoomAdapter) {
    }
}
