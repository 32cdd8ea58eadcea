/*
 * Load callback for a native ad in the chat-room grid: when an ad arrives it gets a
 * video-lifecycle callback tied to the same ChatRoomAdapter, then NativeAdViews.show fills the
 * given slot.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the chat-room grid; the ad's video events go to
 * ChatRoomAdClosedListener, which ignores them.
 */
public class ChatRoomNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Kept only to build the video callback; adLayout is the slot the ad is drawn into.
     */
    public final ChatRoomAdapter adapter;
    public final RelativeLayout adLayout;

    public ChatRoomNativeAdListener(ChatRoomAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new ChatRoomAdClosedListener(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
