/*
 * Plays, in a loop, the video whose path arrives in the videoPath extra, and offers sharing plus a
 * toggle between saving a copy and deleting it. refreshDownloadState works out where the copy
 * would sit in the app's Whatsapp Video folder, keeps it in savedFile and sets the icon and label
 * to match. The download click reads savedFile to decide whether to delete or copy. Playback
 * restarts in onPostResume and pauses in onPause, and back shows an interstitial before finishing.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.brarelio.pdfreader.androidapp.R;

import app.util.AdManager;
import app.util.MediaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import androidx.appcompat.app.AppCompatActivity;

public class StatusPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public ImageView shareImage, whatsappImage, downloadImage;
    public TextView downloadText;
    public VideoView videoView;
    public String videoPath;
    public File savedFile;

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_player);
        activity = this;

        MediaManager.setupToolbar(activity, "Video Status");
        // The starting intent must carry extras with a videoPath string; it serves both as the
        // playback Uri and as a file path for sharing and copying.
        videoPath = getIntent().getExtras().getString("videoPath");

        videoView = findViewById(R.id.videoView);
        shareImage = findViewById(R.id.imgShare);
        whatsappImage = findViewById(R.id.imgWhatsapp);
        downloadImage = findViewById(R.id.imgDownload);
        downloadText = findViewById(R.id.tvDownload);
        videoView.setVideoURI(Uri.parse(videoPath));

        MediaController mediaController = new MediaController(activity);
        videoView.setMediaController(mediaController);
        // Playback starts as soon as the video is prepared, and the completion listener restarts
        // it, so the video loops until the screen pauses.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });

        // Has to run before any click, because the download case relies on savedFile being set
        // here.
        refreshDownloadState();

        shareImage.setOnClickListener(this);
        whatsappImage.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Resumes playback each time the activity returns to the foreground, pairing with the
        // pause in onPause.
        if (videoView != null) videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        Intent newIntent;
        String msg = "";
        switch (v.getId()) {
            case R.id.imgShare:
                newIntent = new Intent(Intent.ACTION_SEND);
                newIntent.setType("video/*");
                // The chooser share adds NEW_TASK and read permission for the Uri, and the text
                // extra carries MediaManager.playStoreUrl.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                newIntent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(this, new File(videoPath)));
                newIntent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
                startActivity(Intent.createChooser(newIntent, "Share with"));
                break;
            case R.id.imgWhatsapp:
                newIntent = new Intent(android.content.Intent.ACTION_SEND);
                newIntent.setType("video/*");
                // Targets WhatsApp directly; if it is not installed, startActivity throws
                // ActivityNotFoundException and a toast reports it.
                newIntent.setPackage("com.whatsapp");
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                newIntent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(this, new File(videoPath)));
                newIntent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
                try {
                    startActivity(newIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Whatsapp not installed.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgDownload:
                // If the copy exists, the tap deletes it and finishes the screen, and the toast
                // below is still shown.
                if (savedFile.exists()) {
                    savedFile.delete();
                    finish();
                    msg = "Video deleted successfully.";
                } else {
                    File oldFile = new File(videoPath);
                    // The destination is the Whatsapp Video folder path joined directly with the
                    // source file name, the same path refreshDownloadState checks.
                    File newFile = new File(MediaManager.createAppFolder("Whatsapp Video")
                            + MediaManager.getFileName(videoPath));
                    try {
                        copyFile(oldFile, newFile);
                        msg = "Video saved successfully.";
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy removes the partly written file, so the following refresh
                        // does not treat it as saved.
                        newFile.delete();
                        msg = "Video could not be saved.";
                    }
                    // Refreshing after either outcome switches the button to Delete only if the
                    // copy now exists.
                    refreshDownloadState();
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Recomputes savedFile on every call, so a copy made or removed elsewhere is picked up the
     * next time this runs.
     */
    public void refreshDownloadState() {
        savedFile = new File(MediaManager.createAppFolder("Whatsapp Video")
                + MediaManager.getFileName(videoPath));

        if (savedFile.exists()) {
            downloadImage.setImageResource(R.drawable.ic_delete_svg);
            downloadText.setText("Delete");
        } else {
            downloadImage.setImageResource(R.drawable.ic_save_svg);
            downloadText.setText("Download");
        }
    }

    /**
     * Copies sourceFile through file channels, creating any missing parent folders and an empty
     * target first. A missing source makes FileInputStream throw FileNotFoundException, an
     * IOException, which the caller turns into the failure toast.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Asks transferFrom for the whole source length, written from position 0 of the
            // destination.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) source.close();
            if (destination != null) destination.close();
        }
    }
}
