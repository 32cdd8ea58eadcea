/*
 * Shows the image paths in the static list SecretImageAdapter.selectedPaths as full-screen
 * swipeable pages, starting at the index passed in the launching intent. Tapping a page shows or
 * hides the top toolbar and the bottom menu together. Each menu button goes through onClick, which
 * turns the current pager page back into a path in that same list and then shows file details,
 * confirms a delete, copies the file before opening the editor, opens a rename dialog, or sends
 * the file to a "set as" or share chooser. Back waits for an interstitial ad before the screen
 * finishes.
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

import androidx.viewpager.widget.ViewPager;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.DeleteFileClickListener;
import app.listener.DismissClickListener;
import app.listener.RenameFileClickListener;
import app.ui.adapter.ImagePagerAdapter;
import app.ui.adapter.SecretImageAdapter;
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

import androidx.appcompat.app.AppCompatActivity;

public class SecretImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate and used as the context for dialogs, inflation and the ad.
     */
    public Activity activity;
    public ImagePagerAdapter imageAdapter;
    public ImageView backButton, detailsButton;
    public Intent intent;
    public LinearLayout bottomMenuLayout, deleteLayout, editLayout, renameLayout, setAsLayout, shareLayout, toolbarLayout;
    /**
     * Index of the first page to show, read from the "selectedPosition" extra.
     */
    public int selectedPosition = 0;
    public ViewPager viewPager;

    @Override
    public void onClick(View v) {
        // Runs before the switch, even for the back button, so selectedPaths must hold an entry at
        // the current pager index. Pager index and list index match because the adapter is built
        // from this same list.
        String path = SecretImageAdapter.selectedPaths.get(viewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                return;
            case R.id.imgDetails:
                // Shows file name, full path and a formatted size; a missing file gives
                // File.length() of 0.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_image_property, null);
                builder.setView(view);
                builder.setTitle("Properties");
                // The listener is empty because the dialog closes itself when OK is pressed.
                DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                builder.setPositiveButton("OK", cancelClickListener);
                TextView tvFile = (TextView) view.findViewById(R.id.tvFile);
                TextView tvLocation = (TextView) view.findViewById(R.id.tvLocation);
                TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                tvFile.setText(MediaManager.getFileName(path));
                tvLocation.setText(path);
                tvSize.setText(MediaManager.formatFileSize(new File(path).length()));
                builder.create().show();
                return;
            case R.id.llDelete:
                // Nothing is removed unless DeleteFileClickListener runs on "Delete".
                // setCancelable(false) stops back or an outside tap from closing the prompt, and
                // "Cancel" only closes it.
                new AlertDialog.Builder(activity).setMessage("Are you sure you want to delete?").setCancelable(false).setPositiveButton("Delete", new DeleteFileClickListener(this, path)).setNegativeButton("Cancel", null).show();
                return;
            case R.id.llEdit:
                File file = new File(path);
                // The name is the time in the form yyyyMMdd_HHmmss, which is eight digits, an
                // underscore and six digits, followed by .png, inside the folder that
                // createAppFolder returns for ".CutOut".
                File outputFile = new File(MediaManager.createAppFolder(".CutOut") + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                try {
                    copyFile(file, outputFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent = new Intent(activity, ImageEditor1Activity.class);
                // This is the only case that uses break instead of return, so it is the only one
                // that reaches startActivity after the switch.
                break;
            case R.id.llRename:
                androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(activity);
                View view2 = activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_rename, null);
                builder2.setView(view2);
                builder2.setTitle("Rename");
                EditText etFile = (EditText) view2.findViewById(R.id.etName);
                String filename = MediaManager.getFileName(path);
                // Drops the text from the last dot onward when a dot appears after the first
                // character. "photo.jpg" becomes "photo" and "a.b.png" becomes "a.b". ".hidden"
                // and names with no dot stay whole.
                etFile.setText(filename.indexOf(".") > 0 ? filename.substring(0, filename.lastIndexOf(".")) : filename);
                // Puts the cursor at the end of the name shown.
                etFile.setSelection(etFile.getText().length());
                RenameFileClickListener renameFileClickListener = new RenameFileClickListener(this, path, etFile);
                builder2.setPositiveButton("Confirm", renameFileClickListener);
                DismissClickListener dismissClickListener = new DismissClickListener(this);
                builder2.setNegativeButton("Cancel", dismissClickListener);
                builder2.create().show();
                return;
            case R.id.llSetAs:
                intent = new Intent("android.intent.action.ATTACH_DATA");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(1);
                // Passes the file as a URI from MediaManager.sharedUri, not as a raw path, with a
                // generic image type.
                intent.setDataAndType(MediaManager.sharedUri(this, new File(path)), "image/*");
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
                return;
            case R.id.llShare:
                this.intent = new Intent();
                this.intent = new Intent("android.intent.action.SEND");
                this.intent.setFlags(268435456 | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.intent.putExtra("android.intent.extra.STREAM", MediaManager.sharedUri(this, new File(path)));
                // The text extra carries MediaManager.playStoreUrl along with the image stream.
                this.intent.putExtra("android.intent.extra.TEXT", MediaManager.playStoreUrl);
                this.intent.setType("image/*");
                startActivity(Intent.createChooser(this.intent, "Share with"));
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Creates any missing parent folders and the target file, then copies all bytes from position
     * 0 in a single transferFrom call. FileOutputStream truncates an existing target first.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0L, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish happens inside the ad callback, so pressing back does not close the screen
        // directly.
        AdManager.showInterstitial(activity, () -> finish());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_LAYOUT_NO_LIMITS
        getWindow().setFlags(512, 512);
        setContentView(R.layout.activity_secret_image_pager);
        activity = this;
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        selectedPosition = getIntent().getExtras().getInt("selectedPosition");
        backButton = (ImageView) findViewById(R.id.imgBack);
        detailsButton = (ImageView) findViewById(R.id.imgDetails);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        shareLayout = (LinearLayout) findViewById(R.id.llShare);
        setAsLayout = (LinearLayout) findViewById(R.id.llSetAs);
        editLayout = (LinearLayout) findViewById(R.id.llEdit);
        renameLayout = (LinearLayout) findViewById(R.id.llRename);
        deleteLayout = (LinearLayout) findViewById(R.id.llDelete);
        toolbarLayout = (LinearLayout) findViewById(R.id.llToolbar);
        bottomMenuLayout = (LinearLayout) findViewById(R.id.llBottomMenu);
        // The adapter shares the static path list that onClick later indexes.
        imageAdapter = new ImagePagerAdapter(activity, SecretImageAdapter.selectedPaths, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                toolbarLayout.setVisibility(toolbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Copies the toolbar's new visibility, so both bars always show or hide together.
                bottomMenuLayout.setVisibility(toolbarLayout.getVisibility());
            }
        });
        viewPager.setAdapter(imageAdapter);
        // Called after setAdapter so that the index can refer to a loaded page.
        viewPager.setCurrentItem(selectedPosition);
        backButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        setAsLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        renameLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }
}
