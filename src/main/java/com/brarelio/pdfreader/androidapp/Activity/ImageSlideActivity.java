/*
 * Previews image paths passed as the "itemList" extra, starting at "pos", and lets the user share
 * the current image, send it to one specific app package, or save it to an app folder and delete
 * that saved copy again. updateDownloadButton recomputes savedFile, the saved-copy location for a
 * page, on every page change and after each save. The download branch of onClick relies on that
 * field to choose between saving and deleting. Back goes through AdManager.showInterstitial before
 * finishing.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarelio.pdfreader.androidapp.R;

import app.ui.adapter.ImagePagerAdapter2;
import app.util.AdManager;
import app.util.MediaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ImageSlideActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public ImagePagerAdapter2 pagerAdapter;
    public int position;
    public File savedFile;
    public ImageView shareButton;
    public ImageView whatsappButton;
    public ImageView downloadButton;
    public TextView downloadLabel;
    public ViewPager viewPager;
    public List<String> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slide);
        this.activity = this;
        MediaManager.setupToolbar(this, "Status Preview");
        // "pos" is read only when "itemList" is present; otherwise items stays the empty list and
        // position stays 0.
        if (getIntent().getSerializableExtra("itemList") != null) {
            // The sender must put an ArrayList whose elements are String paths; other element
            // types fail only when an element is read as a String.
            this.items = (ArrayList<String>) getIntent().getSerializableExtra("itemList");
            this.position = getIntent().getIntExtra("pos", 0);
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.shareButton = (ImageView) findViewById(R.id.imgShare);
        this.whatsappButton = (ImageView) findViewById(R.id.imgWhatsapp);
        this.downloadButton = (ImageView) findViewById(R.id.imgDownload);
        this.downloadLabel = (TextView) findViewById(R.id.tvDownload);
        this.pagerAdapter = new ImagePagerAdapter2(this.activity, this.items);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.position);
        this.pagerAdapter.notifyDataSetChanged();
        // The page listener is added after setCurrentItem, so the first page gets its label from
        // this direct call.
        updateDownloadButton(this.position);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                ImageSlideActivity.this.updateDownloadButton(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.shareButton.setOnClickListener(this);
        this.whatsappButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
    }

    // Shows "Delete" when the image at pos is already saved, otherwise "Download"
    public void updateDownloadButton(int pos) {
        String str;
        // The saved copy keeps the source's file name, so sources with equal names map to one
        // saved file; once one is saved, both show Delete.
        this.savedFile = new File(MediaManager.createAppFolder("Whatsapp Image") + MediaManager.getFileName(this.items.get(pos)));
        if (this.savedFile.exists()) {
            this.downloadButton.setImageResource(R.drawable.ic_delete_svg);
            str = "Delete";
        } else {
            this.downloadButton.setImageResource(R.drawable.ic_save_svg);
            str = "Download";
        }
        this.downloadLabel.setText(str);
    }

    /**
     * Same channel copy as in the pager screen: parent folders and the empty dst are created
     * first, and both channels are closed in finally even when transferFrom throws.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        File dstFile = dst;
        if (!dstFile.exists()) {
            dstFile.createNewFile();
        }
        FileChannel sourceChannel = null;
        FileChannel destChannel = null;
        try {
            sourceChannel = new FileInputStream(src).getChannel();
            destChannel = new FileOutputStream(dstFile).getChannel();
            destChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                ImageSlideActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Context context;
        String str;
        int duration;
        int id = view.getId();
        if (id == R.id.imgDownload) {
            duration = 0;
            // savedFile refers to the page now shown, because updateDownloadButton runs on every
            // page change and after each save.
            if (this.savedFile.exists()) {
                this.savedFile.delete();
                finish();
                context = this.activity;
                str = "Image deleted successfully.";
            } else {
                File src = new File(this.items.get(this.viewPager.getCurrentItem()));
                // Same path rule as updateDownloadButton: the app folder plus the source file
                // name.
                File dst = new File(MediaManager.createAppFolder("Whatsapp Image") + MediaManager.getFileName(this.items.get(this.viewPager.getCurrentItem())));
                str = "Image saved successfully.";
                try {
                    // On failure an error toast is shown instead; the button label falls back to
                    // "Download" because no file exists.
                    copyFile(src, dst);
                } catch (IOException e) {
                    e.printStackTrace();
                    // copyFile creates dst before copying, so a failure can leave an empty or
                    // partial file behind; deleting it is what lets savedFile.exists() turn false
                    // again.
                    dst.delete();
                    str = "Failed to save image.";
                }
                updateDownloadButton(this.viewPager.getCurrentItem());
                context = this.activity;
            }
        } else if (id == R.id.imgShare) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            // Both flags go in one addFlags call by OR-ing them; the read grant lets the receiving
            // app open the content Uri from MediaManager.sharedUri.
            share.addFlags(268435456 | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra("android.intent.extra.STREAM", MediaManager.sharedUri(this, new File(this.items.get(this.viewPager.getCurrentItem()))));
            share.putExtra("android.intent.extra.TEXT", MediaManager.playStoreUrl);
            startActivity(Intent.createChooser(share, "Share with"));
            // Share and a successful send return early; only the download branch and the
            // not-installed catch reach the Toast at the end.
            return;
        } else if (id != R.id.imgWhatsapp) {
            return;
        } else {
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setType("image/*");
            // setPackage limits the send to that one package, so startActivity throws
            // ActivityNotFoundException when it is not installed; this is caught below.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsappIntent.putExtra("android.intent.extra.STREAM", MediaManager.sharedUri(this, new File(this.items.get(this.viewPager.getCurrentItem()))));
            whatsappIntent.putExtra("android.intent.extra.TEXT", MediaManager.playStoreUrl);
            try {
                startActivity(whatsappIntent);
                return;
            } catch (ActivityNotFoundException e2) {
                context = getApplicationContext();
                str = "Whatsapp not installed.";
                // Uses 1 here instead of the 0 used for the save and delete messages.
                duration = 1;
            }
        }
        // Every path that gets here has set context, str and duration: both download cases and the
        // not-installed catch.
        Toast.makeText(context, str, duration).show();
    }
}
