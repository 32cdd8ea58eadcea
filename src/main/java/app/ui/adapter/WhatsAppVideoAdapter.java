/*
 * Shows status videos in a two-column grid of thumbnails, each with play, share and save actions
 * handled by separate listener classes that receive this adapter and the video path. Binding loads
 * the thumbnail with Glide and picks the save button's icon from whether a copy already exists in
 * the app's "Whatsapp Video" folder. copyFile is the copying routine that SaveVideoClickListener
 * calls; it passes any IOException on to its caller.
 */
package app.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class WhatsAppVideoAdapter extends RecyclerView.Adapter {

    public ArrayList<String> paths;
    public Activity activity;

    public WhatsAppVideoAdapter(Activity activity, ArrayList<String> paths, boolean test) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (paths != null) {
            return paths.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext());

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_video, parent, false);
        return new VideoViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = ((VideoViewHolder) holder);
        final String path = paths.get(position);

        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(new File(path)))
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher));

        // The loading animation is attached as a thumbnail request, so Glide shows it until the
        // full frame has loaded.
        requestBuilder = requestBuilder.thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_loading_gif));
        requestBuilder.into(videoViewHolder.thumbnail);

        // Computed on each bind and handed to SaveVideoClickListener, so the icon choice and the
        // later toggle use the same path.
        final File file = new File(MediaManager.createAppFolder("Whatsapp Video") +
                MediaManager.getFileName(path));
        if (file.exists()) {
            videoViewHolder.saveButton.setImageResource(R.drawable.ic_delete_svg);
        } else {
            videoViewHolder.saveButton.setImageResource(R.drawable.ic_save_svg);
        }

        videoViewHolder.thumbnail.setOnClickListener(new VideoPlayClickListener(this, path));

        videoViewHolder.shareButton.setOnClickListener(new ShareVideoClickListener(this, path));
        videoViewHolder.saveButton.setOnClickListener(new SaveVideoClickListener(this, file, videoViewHolder, path));
    }


    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail, shareButton, saveButton;

        public VideoViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            shareButton = view.findViewById(R.id.imgShare);
            saveButton = view.findViewById(R.id.imgSave);

            int phoneWidth = view.getResources().getDisplayMetrics().widthPixels;
            int phoneHeight = view.getResources().getDisplayMetrics().heightPixels;

            // The integer division runs before the value becomes a double, so fractions are
            // dropped. For example, a 1080 x 1920 px screen with dpToPx(10) returning 30 gives
            // cells 525 px wide and 630 px tall.
            double screenWidth = (phoneWidth - MediaManager.dpToPx(10)) / 2;
            double screenHeight = (phoneHeight - MediaManager.dpToPx(10)) / 3;

            container.getLayoutParams().width = (int) screenWidth;
            container.getLayoutParams().height = (int) screenHeight;
        }
    }

    public void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {

            // Missing parent folders and the destination file are created first. FileOutputStream
            // then truncates any existing content.
            if (!dst.getParentFile().exists())
                dst.getParentFile().mkdirs();
            if (!dst.exists())
                dst.createNewFile();

            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies from position 0 as many bytes as the source channel reports. A missing source
            // makes FileInputStream throw before any channel opens, and the finally block closes
            // whichever channels were opened.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

}
