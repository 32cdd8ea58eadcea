/*
 * Shows a full-screen simulated video call. The caller name from the intent's "name" extra is
 * displayed, one entry of MediaManager.videoList is picked at random, and a camera preview runs in
 * a SurfaceView. onCreate opens camera id 1, schedules a VideoPrepareRunnable for three seconds
 * later and adds a CameraSurfaceCallback to the preview holder; both are given this activity.
 * onClick handles the end-call, mute and switch-camera buttons, and the back key is ignored, so a
 * confirmed end-call is the only exit this class itself offers. The camera stays open from
 * onCreate to onDestroy; its preview is stopped on pause and restarted after resume.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelio.pdfreader.androidapp.Common.FullScreenVideoView;
import com.brarelio.pdfreader.androidapp.R;

import app.listener.VideoPrepareRunnable;
import app.listener.CameraSurfaceCallback;
import app.util.ConfirmDialog;
import app.util.MediaManager;

import java.io.IOException;
import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public MediaPlayer player;
    public Camera camera;
    public int cameraId = 1;
    public ImageView callEndButton, recordScreenButton, muteButton, switchCameraButton;
    public LinearLayout connectingLayout;
    public SurfaceView previewSurface;
    public TextView nameText;

    public String name;
    public FullScreenVideoView videoView;

    public Runnable timeoutTask;
    public Handler handler;
    public String randomText;

    public boolean muted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_call);

        activity = this;
        // The starting intent must carry extras, since getExtras() is dereferenced directly; the
        // "name" string becomes the text of nameText.
        name = getIntent().getExtras().getString("name");

        videoView = findViewById(R.id.videoView);
        connectingLayout = findViewById(R.id.llConnecting);
        nameText = findViewById(R.id.tvName);
        previewSurface = findViewById(R.id.surfaceView);
        callEndButton = findViewById(R.id.imgCallEnd);
        recordScreenButton = findViewById(R.id.imgRecordScreen);
        muteButton = findViewById(R.id.imgMuteAudio);
        switchCameraButton = findViewById(R.id.imgSwitchCamera);

        nameText.setText(name);

        Random rand = new Random();
        // nextInt(size) yields an index from 0 to size-1, for example 0, 1 or 2 for three videos;
        // the list must be non-empty, because nextInt(0) throws IllegalArgumentException.
        int n = rand.nextInt(MediaManager.videoList.size() + 0) + 0;
        randomText = MediaManager.videoList.get(n);

        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        // A value of 1f sets this window to full brightness, whatever the system setting is, for
        // as long as the window is shown.
        layoutpars.screenBrightness = 1f;
        getWindow().setAttributes(layoutpars);

        handler = new Handler();
        timeoutTask = new VideoPrepareRunnable(this);
        // VideoPrepareRunnable runs after 3000 ms unless onDestroy removes it first.
        handler.postDelayed(timeoutTask, 3000);

        // Older platform versions need push buffers for a camera preview surface; newer ones
        // ignore this call.
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera is held from here until onDestroy releases it; onPause and onPostResume only
        // stop and start the preview.
        camera = Camera.open(cameraId);

        previewSurface.getHolder().addCallback(new CameraSurfaceCallback(this));
        callEndButton.setOnClickListener(this);
        recordScreenButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);

    }

    // Maps a 0..100 level to a logarithmic player volume
    public final void setPlayerVolume(int volume) {
        // The level works out equal to volume. For 0, log(100)/log(100) = 1, so the volume is 0.
        // For 50, log(50)/log(100) is about 0.85, giving about 0.15. For 100, the guard skips the
        // log of 0 and the volume is 1.
        int level = (int) (100 - (100 - volume));
        float log2 = 0;
        if ((100 - level) > 0) {
            log2 = (float) (Math.log((100 - level)) / Math.log(100));
        }
        float finalVolume = 1 - log2;
        // The same value goes to both the left and right channels.
        player.setVolume(finalVolume, finalVolume);
    }

    /**
     * Left empty so the back key cannot leave the call.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imgCallEnd:

                // finish runs only from onConfirm, so the call screen stays open unless the dialog
                // reports a confirmation.
                ConfirmDialog.show(activity, new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });

                break;

            case R.id.imgMuteAudio:

                // Mute does nothing until player is set. muted holds the state, and the icon shows
                // the action the next tap will take.
                if (player != null) {
                    if (!muted) {
                        muted = true;
                        muteButton.setImageResource(R.drawable.ic_unmute_svg);
                        setPlayerVolume(0);
                    } else {
                        muted = false;
                        muteButton.setImageResource(R.drawable.ic_mute_svg);
                        setPlayerVolume(100);
                    }
                }

                break;

            case R.id.imgSwitchCamera:

                // The current camera is stopped and released before the other id is opened.
                camera.stopPreview();
                camera.release();

                // Toggles between camera ids 0 and 1.
                if (cameraId == 1) {
                    cameraId = 0;
                    camera = Camera.open(cameraId);
                } else {
                    cameraId = 1;
                    camera = Camera.open(cameraId);
                }

                // The display rotation constant is turned into degrees so it can be combined with
                // the sensor's mounting angle.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();

                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                Camera.CameraInfo info = new Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(cameraId, info);

                int result;
                // A front camera's image is mirrored, so its sum is negated. Front: orientation
                // 270 and rotation 90 give (270+90)%360 = 0, then (360-0)%360 = 0. Back:
                // orientation 90 and rotation 90 give (90-90+360)%360 = 0.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360;
                    result = (360 - result) % 360;
                } else {
                    result = (info.orientation - degrees + 360) % 360;
                }
                camera.setDisplayOrientation(result);

                // A newly opened Camera has no preview display, so the existing holder is attached
                // again; on IOException the trace is printed and startPreview still runs.
                try {
                    camera.setPreviewDisplay(previewSurface.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.release();
        if (handler != null) {
            // Removing timeoutTask stops the VideoPrepareRunnable from running if the activity is
            // destroyed within the three-second delay.
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.stopPreview();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        camera.startPreview();
    }
}
