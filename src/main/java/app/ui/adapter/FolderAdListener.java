/*
 * AdListener whose onAdFailedToLoad is empty; the adapter argument is not stored.
 */
package app.ui.adapter;

import com.google.android.gms.ads.AdListener;

public class FolderAdListener extends AdListener {
    public FolderAdListener(FolderAdapter folderAdapter){

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
