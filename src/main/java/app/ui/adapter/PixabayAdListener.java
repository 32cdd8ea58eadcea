/*
 * Ad listener whose constructor ignores the adapter and whose load-failure callback does nothing.
 */
package app.ui.adapter;

public class PixabayAdListener extends com.google.android.gms.ads.AdListener {
    public PixabayAdListener(PixabayImageAdapter adapter) {
    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
