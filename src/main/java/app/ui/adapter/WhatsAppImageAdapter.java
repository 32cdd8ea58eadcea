/*
 * Shows image files from a path list in a two-column grid, each cell with share and save buttons.
 * On every bind it works out where a saved copy would live in the app's "Whatsapp Image" folder
 * and shows a delete icon if that copy exists, or a save icon if not. Taps go to separate
 * click-listener objects that receive this adapter along with the position, path or destination
 * file they need. copyFile offers a channel-based copy from one file to another.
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

public class WhatsAppImageAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * This may be null; getItemCount then reports an empty list.
     */
    public ArrayList<String> images;

    public WhatsAppImageAdapter(Activity activity, ArrayList<String> images, boolean third) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        String imagePath = images.get(position);
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requester = com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(new File(imagePath)))
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher));
        requester = requester.thumbnail(com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_loading_gif)));
        requester.into(viewHolder.thumbnail);

        // The folder string is concatenated directly with the file name, so it must already end in
        // a path separator for the copy to land inside that folder.
        File destFile = new File(MediaManager.createAppFolder("Whatsapp Image") +
                MediaManager.getFileName(imagePath));
        // The check runs on every bind, so the icon follows the file's presence after a rebind,
        // for example once a save or delete has happened.
        if (destFile.exists()) {
            viewHolder.saveButton.setImageResource(R.drawable.ic_delete_svg);
        } else {
            viewHolder.saveButton.setImageResource(R.drawable.ic_save_svg);
        }
        // The position is captured at bind time and handed to the click listener.
        viewHolder.thumbnail.setOnClickListener(new ImageClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, imagePath));
        // The save listener receives the destination, the holder and the source path, so it can
        // act on the file and change this cell's icon.
        viewHolder.saveButton.setOnClickListener(new SaveImageClickListener(this, destFile,
                viewHolder, imagePath));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of a crash.
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    /**
     * Creates missing parent folders and the destination file, then copies the whole source
     * through file channels. Opening the output stream truncates an existing destination, so its
     * old contents are replaced. Any I/O failure is thrown to the caller.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // Both channels are closed in finally, so the input channel is released even when
            // opening the output fails.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Static, so holders keep no reference to an adapter instance.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView saveButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            shareButton = itemView.findViewById(R.id.imgShare);
            saveButton = itemView.findViewById(R.id.imgSave);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int layoutPadding = MediaManager.dpToPx(10), col = 2, row = 3;
            // Integer division runs before widening. On a 1080x1920 screen with a 30-pixel
            // padding, each cell is 525 wide and 630 tall.
            double layoutWidth = (screenWidth - layoutPadding) / col;
            double layoutHeight = (screenHeight - layoutPadding) / row;
            layout.getLayoutParams().width = (int) layoutWidth;
            layout.getLayoutParams().height = (int) layoutHeight;
        }
    }
}
