/*
 * Shows the images listed in the static list ImageAdapter.imagePaths in a full-screen pager,
 * opening at the index passed as the "selectedPosition" extra. Every button in the toolbar and the
 * bottom menu goes to one onClick. It looks up the path of the page now shown and, depending on
 * the button, shows a properties dialog, builds a share or attach-data chooser, or copies the file
 * and opens the editor after an interstitial ad. It can also open rename and delete dialogs whose
 * listeners receive that path. The back button and system back both go through
 * AdManager.showInterstitial and finish only from its closed callback.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.DeleteFileListener;
import app.listener.DismissListener;
import app.listener.RenameFileListener;
import app.ui.adapter.ImageAdapter;
import app.ui.adapter.ImagePagerAdapter;
import app.util.AdManager;
import app.util.ItemClickListener;
import app.util.MediaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public ImageView backButton;
    public LinearLayout bottomMenuLayout;
    public LinearLayout deleteLayout;
    public ImageView detailsButton;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Read from the launching intent and used only to choose the first page; later clicks read
     * viewPager.getCurrentItem() instead.
     */
    public int selectedPosition = 0;
    /**
     * Shared by the share, set-as and edit branches; each overwrites it before starting its own
     * activity, so it holds only the last intent built.
     */
    public Intent sharedIntent;
    public LinearLayout shareLayout;
    public LinearLayout setAsLayout;
    public LinearLayout editLayout;
    public LinearLayout renameLayout;
    public LinearLayout toolbarLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(512, 512);
        setContentView(R.layout.activity_image_pager);
        this.activity = this;
        // getExtras() is null when the intent carries no extras, so the launcher must put at least
        // one extra; a missing "selectedPosition" key alone yields 0.
        this.selectedPosition = getIntent().getExtras().getInt("selectedPosition");
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.detailsButton = (ImageView) findViewById(R.id.imgDetails);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.shareLayout = (LinearLayout) findViewById(R.id.llShare);
        this.setAsLayout = (LinearLayout) findViewById(R.id.llSetAs);
        this.editLayout = (LinearLayout) findViewById(R.id.llEdit);
        this.renameLayout = (LinearLayout) findViewById(R.id.llRename);
        this.deleteLayout = (LinearLayout) findViewById(R.id.llDelete);
        this.toolbarLayout = (LinearLayout) findViewById(R.id.llToolbar);
        this.bottomMenuLayout = (LinearLayout) findViewById(R.id.llBottomMenu);
        // The adapter gets ImageAdapter.imagePaths, the same list onClick indexes by current page,
        // so page i and imagePaths.get(i) are meant to refer to the same file.
        this.pagerAdapter = new ImagePagerAdapter(this.activity, ImageAdapter.imagePaths, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an image toggles the toolbar and the bottom menu together
                int visibility;
                // Both layouts receive the same value so they stay in step: if the toolbar reports
                // 0, both get 8; otherwise both get 0.
                if (ImagePagerActivity.this.toolbarLayout.getVisibility() == 0) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
                ImagePagerActivity.this.toolbarLayout.setVisibility(visibility);
                ImagePagerActivity.this.bottomMenuLayout.setVisibility(visibility);
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        // Must come after setAdapter, since the pager cannot move to a page before it has an
        // adapter.
        this.viewPager.setCurrentItem(this.selectedPosition);
        this.backButton.setOnClickListener(this);
        this.detailsButton.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.setAsLayout.setOnClickListener(this);
        this.editLayout.setOnClickListener(this);
        this.renameLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the ad's closed callback, so the screen stays open until AdManager
        // reports the interstitial closed; the imgBack button reuses this path.
        AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                ImagePagerActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent createChooser;
        // Looked up for every click, including imgBack which ignores it, so imagePaths must hold
        // an entry for the current page.
        String currentFilePath = ImageAdapter.imagePaths.get(this.viewPager.getCurrentItem());
        final int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgDetails) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
            View dialogView = this.activity.getLayoutInflater().inflate(R.layout.layout_dialog_image_property, null);
            builder.setView(dialogView);
            builder.setTitle("Properties");
            // The listener is empty; pressing the button still dismisses the dialog, as
            // AlertDialog buttons do by default.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            TextView fileNameText = (TextView) dialogView.findViewById(R.id.tvFile);
            TextView locationText = (TextView) dialogView.findViewById(R.id.tvLocation);
            TextView sizeText = (TextView) dialogView.findViewById(R.id.tvSize);
            fileNameText.setText(MediaManager.getFileName(currentFilePath));
            locationText.setText(currentFilePath);
            // File.length() returns 0 for a missing file, so a path that no longer exists shows
            // whatever formatFileSize makes of 0 instead of failing.
            sizeText.setText(MediaManager.formatFileSize(new File(currentFilePath).length()));
            builder.create().show();
        } else if (id == R.id.llShare) {
            Intent intent = new Intent();
            this.sharedIntent = intent;
            // The chooser gets the image stream plus MediaManager.playStoreUrl as text; the
            // read-grant flag lets the chosen app open the content Uri.
            intent.setAction("android.intent.action.SEND");
            this.sharedIntent.setFlags(268435456);
            this.sharedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The path goes out as the file provider's content Uri, as Set As does.
            this.sharedIntent.putExtra("android.intent.extra.STREAM", MediaManager.sharedUri(this, new File(currentFilePath)));
            this.sharedIntent.putExtra("android.intent.extra.TEXT", MediaManager.playStoreUrl);
            this.sharedIntent.setType("image/*");
            createChooser = Intent.createChooser(this.sharedIntent, "Share with");
            startActivity(createChooser);
        } else if (id == R.id.llSetAs) {
            Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
            this.sharedIntent = intent2;
            intent2.addCategory("android.intent.category.DEFAULT");
            this.sharedIntent.addFlags(1);
            // Data and type are set in one call, because setting the data alone would clear a type
            // set earlier.
            this.sharedIntent.setDataAndType(MediaManager.sharedUri(this, new File(currentFilePath)), "image/*");
            this.sharedIntent.putExtra("mimeType", "image/*");
            createChooser = Intent.createChooser(this.sharedIntent, "Set as:");
            startActivity(createChooser);
        } else if (id == R.id.llEdit) {
            // Copy the image into the hidden .CutOut folder before opening the editor
            File file = new File(currentFilePath);
            // The name comes from the current time to the second (yyyyMMdd_HHmmss), so two edits
            // within the same second target the same file, which the copy then overwrites.
            File file2 = new File(MediaManager.createAppFolder(".CutOut") + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            try {
                copyFile(file, file2);
            } catch (IOException e) {
                // A failed copy is only logged; the interstitial and the editor launch below still
                // run.
                e.printStackTrace();
            }
            AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    // Built inside the callback so the editor opens only after the ad closes; the
                    // intent carries no extras.
                    ImagePagerActivity.this.sharedIntent = new Intent(ImagePagerActivity.this.activity, ImageEditor1Activity.class);
                    ImagePagerActivity imagePagerActivity = ImagePagerActivity.this;
                    imagePagerActivity.startActivity(imagePagerActivity.sharedIntent);
                }
            });
        } else if (id == R.id.llRename) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
            View dialogView = this.activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_rename, null);
            builder.setView(dialogView);
            builder.setTitle("Rename");
            EditText editText = (EditText) dialogView.findViewById(R.id.etName);
            String fileName = MediaManager.getFileName(currentFilePath);
            // Show the name without its extension
            if (fileName.indexOf(".") > 0) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            editText.setText(fileName);
            // Puts the cursor after the prefilled name.
            editText.setSelection(editText.getText().length());
            // The listener gets the original full path and the EditText itself, so the edited name
            // is read only when Confirm is pressed.
            builder.setPositiveButton("Confirm", new RenameFileListener(this, currentFilePath, editText));
            builder.setNegativeButton("Cancel", new DismissListener(this));
            builder.create().show();
        } else if (id == R.id.llDelete) {
            // setCancelable(false) means only Delete or Cancel closes the dialog; the null Cancel
            // listener just dismisses it.
            new AlertDialog.Builder(this.activity).setMessage("Are you sure you want to delete?").setCancelable(false).setPositiveButton("Delete", new DeleteFileListener(this, currentFilePath)).setNegativeButton("Cancel", null).show();
        }
    }

    /**
     * Copies src into dst through NIO channels, first creating dst's parent folders and the empty
     * file; dst must have a parent directory, since getParentFile() is null for a bare name.
     * transferFrom is asked for the whole source size in one call, and the finally block closes
     * whichever channels were opened, even when the copy throws.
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
            // If opening dst fails here, inChannel is already assigned and still gets closed in
            // finally.
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0L, inChannel.size());
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }
}
