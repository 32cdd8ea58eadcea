/*
 * Builds a native ad view in code, with no layout: a vertical column holding the headline, the
 * body and the media. It registers each of those views with the ad view and then puts the ad in
 * the container in place of its old content. Calling it again replaces the previous ad.
 */
package app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a loaded native ad in an ad slot: headline, body and media in one ad view, which replaces
 * whatever the slot held.
 */
public class NativeAdViews {

    public static void show(UnifiedNativeAd nativeAd, ViewGroup container) {
        Context context = container.getContext();
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        content.addView(headline);
        TextView body = new TextView(context);
        body.setText(nativeAd.getBody());
        content.addView(body);
        MediaView media = new MediaView(context);
        content.addView(media);

        adView.addView(content);
        // Each text and media view must be registered as its asset so the ad view knows which view
        // shows which part of the ad.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setMediaView(media);
        // Registers the ad with its view; done last, once every asset view is in place.
        adView.setNativeAd(nativeAd);

        // Clearing first means repeated loads never stack ads in the slot.
        container.removeAllViews();
        container.addView(adView);
    }
}
