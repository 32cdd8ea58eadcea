package app.ui.adapter;

import com.google.android.gms.ads.VideoController;

/**
 * The adapter argument is dropped, and onVideoEnd() does nothing.
 */
public class FolderAdCallback extends VideoController.VideoLifecycleCallbacks {
    public FolderAdCallback(FolderAdapter folderAdapter){

    }

    @Override
    public void onVideoEnd() {

    }
}
