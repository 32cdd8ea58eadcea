/*
 * Plays one video from the shared list in HiddenVideoAdapter.hiddenVideos, chosen by the
 * "position" intent extra, inside a full-screen player with overlay controls. onCreate binds the
 * views, starts the first video and attaches every listener. The next, previous and completion
 * paths all reload through loadVideo. Touches reach onTouchEvent and then GestureListener: a
 * single tap toggles the overlay, a horizontal drag seeks in 700 ms steps while muting the music
 * stream, and a vertical drag changes window brightness on the left half or stream volume on the
 * right half through adjustLevel. Posted runnables hide the overlay after a delay, refresh the
 * seek bar every 100 ms and unmute after seeking. They share the locked, seekAllowed and
 * controlsShown flags and the two timestamps that keep seeking and level changes at least one
 * second apart.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.ui.adapter.HiddenVideoAdapter;
import app.model.SelectableItem;
import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class HiddenVideoPlayerActivity extends AppCompatActivity {
    // Declaration Section
    public ImageView cropButton, fullscreenButton, hundredSizeButton, backButton, downArrow, nightModeButton, soundButton, unlockButton, lockedButton, forwardButton, rewindButton, playButton, pauseButton, upArrow, orientationButton;
    /**
     * Index into videoList of the video now loaded. The forward, rewind and completion handlers
     * wrap it at both ends before calling loadVideo.
     */
    public int videoPosition;
    public VideoView videoView;
    public Context context;
    /**
     * Millisecond position requested by the latest horizontal swipe: the current position plus or
     * minus 700.
     */
    public int seekTarget;
    public TextView titleText, leftTimeText, currentPositionText, volumeText, brightnessText, screenSizeText, videoScrollText;
    /**
     * Both are set to this activity in onCreate. adjustLevel reads and writes window brightness
     * through hostActivity, and onBackPressed finishes through activity.
     */
    public Activity activity, hostActivity;
    public Bundle extras;
    public SeekBar firstSideSeekBar, secondSideSeekBar, videoSeekBar;
    public RelativeLayout headerLayout, bottomLayout;
    public SeekBar volumeSeekBar;
    public int maxVolume;
    /**
     * Set to false by every lock path and to true when unlocking while the video is paused.
     */
    public Boolean controlsVisible;
    /**
     * soundState follows the same scheme: 1 means the sound button shows sound on, 2 means the
     * stream was muted through the button.
     */
    public int nightModeState = 1, soundState = 1; // nightModeState 1 - Normal, 2- nightMode
    /**
     * handler carries hideControlsTask, and progressHandler carries the repeating
     * ProgressUpdateTask. volumeResetTask is posted on videoView instead.
     */
    public Handler handler = new Handler(), progressHandler = new Handler();
    public Runnable hideControlsTask = new HideControlsTask(), volumeResetTask = new VolumeResetTask();
    /**
     * Whether a single tap has revealed the overlay. The next single tap reads it to decide
     * between hiding and showing, and HideControlsTask clears it.
     */
    public boolean controlsShown = false;
    /**
     * Time of the last horizontal seek gesture. Vertical level changes wait until 1000 ms after
     * it, and VolumeResetTask unmutes once 1000 ms have passed since it.
     */
    public Long lastSeekTime = null;
    /**
     * Time of the last vertical level change. Horizontal seeking waits until 1000 ms after it, so
     * the two gesture kinds cannot interleave within one second.
     */
    public Long lastAdjustTime = null;
    /**
     * locked makes taps and double taps re-apply the locked state instead of showing controls.
     * seekAllowed gates swipe seeking: it is cleared on lock and by forward/rewind, and set again
     * by loadVideo and by unlock.
     */
    public boolean locked = false, seekAllowed = true;
    /**
     * Records that a swipe seek has muted the music stream, so that it is muted once per burst of
     * scroll events and unmuted once by VolumeResetTask.
     */
    private boolean streamMuted = false;
    /**
     * Player instance handed to the first onPrepared callback in onCreate; loadVideo's listener
     * does not update it.
     */
    public MediaPlayer mediaPlayer;
    public ProgressBar loadingProgressBar;
    /**
     * Brightness at the start of the current vertical drag; -1 means no value has been taken yet.
     * onTouchEvent resets it to -1 on finger up, so every drag measures from a fresh value.
     */
    public float screenBrightnessLevel = -1;
    /**
     * Stream volume at the start of the current vertical drag, using the same -1 convention as
     * screenBrightnessLevel.
     */
    public int volumeLevel = -1;
    /**
     * Static, so it is shared by every instance in the process. Once it is 1, the second setMax
     * call in onCreate is skipped on later launches.
     */
    public static int initialized = 0;
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener();
    /**
     * Built from gestureListener when the field is initialized. onTouchEvent feeds it every touch
     * event of the activity.
     */
    public GestureDetector gestureDetector = new GestureDetector(this.gestureListener);
    public Runnable progressTask = new ProgressUpdateTask();
    public LinearLayout mainLayout;
    /**
     * Replaced in onCreate by the adapter's static list. The list object is shared, not copied.
     */
    public ArrayList<SelectableItem> videoList = new ArrayList<>();
    public AudioManager audioManager;
    public SeekBar brightnessSeekBar;
    /**
     * Used once in onCreate to read the system brightness setting.
     */
    public ContentResolver contentResolver;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One timestamp feeds both fields, so for the first second after launch neither horizontal
        // seeking (which checks lastAdjustTime) nor vertical adjusting (which checks lastSeekTime)
        // passes its 1000 ms gate.
        long currentTimeMillis = System.currentTimeMillis();
        this.lastAdjustTime = Long.valueOf(currentTimeMillis);
        this.lastSeekTime = Long.valueOf(currentTimeMillis);
        setContentView(R.layout.activity_hidden_video_player);
        this.activity = this;
        //for back buttton
        this.backButton = (ImageView) findViewById(R.id.back);
        // Goes through onBackPressed so that playback stops and the interstitial runs before the
        // activity finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.mainLayout = (LinearLayout) findViewById(R.id.ll_main_lay);
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        this.headerLayout = (RelativeLayout) findViewById(R.id.header_relative_lay);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottom_lay_relative);


        this.titleText = (TextView) findViewById(R.id.title_v);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        this.context = this;
        this.hostActivity = this;
        this.extras = getIntent().getExtras();
        // Defaults to 0 when the extra is absent. The list must be non-empty and the index in
        // range, or the get calls below throw.
        this.videoPosition = getIntent().getIntExtra("position", 0);

        this.videoList = HiddenVideoAdapter.hiddenVideos;
        // 0 is View.VISIBLE. The spinner stays until onPrepared hides it.
        this.loadingProgressBar.setVisibility(0);

        this.upArrow = (ImageView) findViewById(R.id.uparraw);
        this.downArrow = (ImageView) findViewById(R.id.downarrow);
        this.nightModeButton = (ImageView) findViewById(R.id.nightmode);
        this.soundButton = (ImageView) findViewById(R.id.soundonoff);
        this.videoScrollText = (TextView) findViewById(R.id.video_scroll);
        this.currentPositionText = (TextView) findViewById(R.id.current_position);
        this.leftTimeText = (TextView) findViewById(R.id.left_time);
        this.orientationButton = (ImageView) findViewById(R.id.orientation);

        this.firstSideSeekBar = (SeekBar) findViewById(R.id.seekbar_firstside);
        this.secondSideSeekBar = (SeekBar) findViewById(R.id.seekbar_secondside);
        this.volumeText = (TextView) findViewById(R.id.textvolume);
        this.brightnessText = (TextView) findViewById(R.id.textbrightness);

        this.pauseButton = (ImageView) findViewById(R.id.pause_btn);
        this.playButton = (ImageView) findViewById(R.id.play_btn);
        this.forwardButton = (ImageView) findViewById(R.id.forward_btn);
        this.rewindButton = (ImageView) findViewById(R.id.rewind_btn);
        this.videoSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        this.unlockButton = (ImageView) findViewById(R.id.unlock_imgview);
        this.lockedButton = (ImageView) findViewById(R.id.locked);
        // 4 is View.INVISIBLE, which keeps the play button's space in the layout. Pause is shown
        // because playback starts right away.
        this.playButton.setVisibility(4);
        this.pauseButton.setVisibility(0);

        // Opens a separate MediaPlayer only to read the total length in milliseconds and releases
        // it at once. If create returns null, because the file cannot be opened, the label shows a
        // duration of 0.
        MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, Uri.fromFile(new File(this.videoList.get(this.videoPosition).path)));
        int totalDuration = 0;
        if (mediaPlayer != null) {
            totalDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
        }
        // leftTimeText shows the total duration, not the time remaining; it is only rewritten when
        // a new video loads.
        this.leftTimeText.setText(MediaManager.formatDuration(totalDuration));


        this.videoView.setVideoPath(this.videoList.get(this.videoPosition).path);
        // If this branch runs, onCreate returns here, before the size buttons, lock, seek, volume
        // and gesture-related listeners below are attached.
        if (this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
            this.videoView.setZOrderOnTop(true);
            return;
        } else {
            // VideoView reports -1 before it is prepared. ProgressUpdateTask resets the max to the
            // real duration once playback has a position above 0.
            this.videoSeekBar.setMax(this.videoView.getDuration());


            // Replaces the force-not-fullscreen flag with the fullscreen flag to hide the status
            // bar. HideControlsTask repeats the same pair.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.playButton.setVisibility(4);
            this.pauseButton.setVisibility(0);
            this.videoSeekBar.setVisibility(0);
            this.videoView.setZOrderOnTop(false);
            // VideoView remembers a start call made before preparation and begins playing once it
            // is prepared.
            this.videoView.start();
            // Optional resume offset in milliseconds. It is removed from the intent so that a
            // later read of the intent does not apply it again.
            if (getIntent().hasExtra("START_FROM")) {
                this.videoView.seekTo(this.extras.getInt("START_FROM"));
                getIntent().removeExtra("START_FROM");
            }
            this.videoSeekBar.setProgress(this.videoView.getCurrentPosition());
            // Starts the refresh loop after 10 ms. ProgressUpdateTask then reposts itself every
            // 100 ms until onDestroy removes it.
            this.progressHandler.postDelayed(this.progressTask, 10);

            this.bottomLayout.setVisibility(View.VISIBLE);
            this.headerLayout.setVisibility(View.VISIBLE);
            if (initialized == 0) {
                this.videoSeekBar.setMax(this.videoView.getDuration());
                initialized = 1;
            }
            // When the video is prepared, hides the spinner, clears the view background to
            // transparent (color 0) and keeps the player. The two size getters discard their
            // results.
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    HiddenVideoPlayerActivity.this.loadingProgressBar.setVisibility(View.GONE);
                    HiddenVideoPlayerActivity.this.videoView.setBackgroundColor(0);
                    HiddenVideoPlayerActivity.this.mediaPlayer = mediaPlayer;
                    HiddenVideoPlayerActivity.this.mediaPlayer.getVideoWidth();
                    HiddenVideoPlayerActivity.this.mediaPlayer.getVideoHeight();
                }
            });
            this.titleText.setText(MediaManager.getFileName(this.videoList.get(this.videoPosition).path));
        }


        // The level bars and their labels start hidden; adjustLevel shows them during a vertical
        // drag, and onTouchEvent hides them 3 s after finger up.
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
        this.contentResolver = getContentResolver();
        this.brightnessSeekBar.setVisibility(View.GONE);
        this.volumeSeekBar.setVisibility(View.GONE);
        this.volumeText.setVisibility(View.GONE);
        this.brightnessText.setVisibility(View.GONE);
        this.unlockButton.setVisibility(View.GONE);
        this.videoSeekBar.setVisibility(View.VISIBLE);
        // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys act on the same stream that
        // the gestures and sound button change.
        setVolumeControlStream(3);

        this.cropButton = (ImageView) findViewById(R.id.screen_crop);
        this.fullscreenButton = (ImageView) findViewById(R.id.screen_fullscreen);
        this.screenSizeText = (TextView) findViewById(R.id.screen_sizes);

        // The initial size state shows only the crop button. Tapping it applies the crop size and
        // reveals fullscreen.
        this.cropButton.setVisibility(View.VISIBLE);
        this.screenSizeText.setVisibility(View.GONE);
        this.fullscreenButton.setVisibility(View.GONE);

        this.hundredSizeButton = (ImageView) findViewById(R.id.screen_hundred_size);
        this.hundredSizeButton.setVisibility(View.GONE);

        getWindowManager().getDefaultDisplay();

        // The overlay hides on its own 3 s after launch unless a tap or pause cancels the task.
        this.handler.postDelayed(this.hideControlsTask, 3000);

        // Locking hides both bars and the quick-action buttons, disables every control, tags the
        // button "a" and leaves only the unlock button visible. The tap, double-tap and
        // HideControlsTask lock branches repeat the same steps.
        this.lockedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.seekAllowed = false;
                HiddenVideoPlayerActivity.this.locked = true;
                HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.headerLayout.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);

                HiddenVideoPlayerActivity.this.mainLayout.setEnabled(false);
                HiddenVideoPlayerActivity.this.fullscreenButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.screenSizeText.setEnabled(false);
                HiddenVideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.videoSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.rewindButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.playButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.forwardButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.lockedButton.setTag("a");
                HiddenVideoPlayerActivity.this.bottomLayout.setEnabled(false);
                HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.controlsVisible = Boolean.valueOf(false);
            }
        });
        // hundred screen
        this.hundredSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.screenSizeText.setText("100%");
                // Hide100TextTask removes the "100%" label after 2 s.
                HiddenVideoPlayerActivity.this.screenSizeText.postDelayed(new Hide100TextTask(), 2000);
                // 8 is View.GONE. After this size the cycle offers crop next.
                HiddenVideoPlayerActivity.this.fullscreenButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.cropButton.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                HiddenVideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) HiddenVideoPlayerActivity.this.videoView.getLayoutParams();
                // The width is 1000 dp converted to pixels; for example, density 2.0 gives 2000
                // px. The height stays as it was, and the 150 px side margins are raw pixels, not
                // scaled.
                params.width = (int) (1000.0f * dm.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 0;
                params.bottomMargin = 0;
                HiddenVideoPlayerActivity.this.videoView.setLayoutParams(params);

            }
        });
        //fullscreen
        this.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.screenSizeText.setText("FIT TO SCREEN");
                // HideFitTextTask removes the label after 2 s; the hundred-size button becomes the
                // next choice.
                HiddenVideoPlayerActivity.this.screenSizeText.postDelayed(new HideFitTextTask(), 2000);
                HiddenVideoPlayerActivity.this.fullscreenButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.cropButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setVisibility(View.VISIBLE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                HiddenVideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) HiddenVideoPlayerActivity.this.videoView.getLayoutParams();
                // Sizes the view to the full display in pixels with no margins.
                localLayoutParams.width = displaymetrics.widthPixels;
                localLayoutParams.height = displaymetrics.heightPixels;
                localLayoutParams.leftMargin = 0;
                localLayoutParams.rightMargin = 0;
                localLayoutParams.topMargin = 0;
                localLayoutParams.bottomMargin = 0;
                HiddenVideoPlayerActivity.this.videoView.setLayoutParams(localLayoutParams);
            }
        });

        this.cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.screenSizeText.setText("CROP");
                // HideCropTextTask removes the label after 2 s; fullscreen becomes the next
                // choice.
                HiddenVideoPlayerActivity.this.screenSizeText.postDelayed(new HideCropTextTask(), 2000);
                HiddenVideoPlayerActivity.this.fullscreenButton.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.cropButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setVisibility(8);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                HiddenVideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) HiddenVideoPlayerActivity.this.videoView.getLayoutParams();
                // A 400 by 300 dp box; for example, density 3.0 gives 1200 by 900 px. The 150 px
                // margins on all sides are not scaled.
                params.width = (int) (400.0f * displaymetrics.density);
                params.height = (int) (300.0f * displaymetrics.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 150;
                params.bottomMargin = 150;
                HiddenVideoPlayerActivity.this.videoView.setLayoutParams(params);
            }
        });

        // Unlocking re-enables the controls and resets the view to the full-display size whatever
        // size was chosen before. The size cycle restarts at the fullscreen button.
        this.unlockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.seekAllowed = true;
                HiddenVideoPlayerActivity.this.cropButton.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.fullscreenButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.cropButton.setEnabled(true);
                HiddenVideoPlayerActivity.this.fullscreenButton.setEnabled(true);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setEnabled(true);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                HiddenVideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) HiddenVideoPlayerActivity.this.videoView.getLayoutParams();
                localLayoutParams.width = displaymetrics.widthPixels;
                localLayoutParams.height = displaymetrics.heightPixels;
                localLayoutParams.leftMargin = 0;
                localLayoutParams.rightMargin = 0;
                localLayoutParams.topMargin = 0;
                localLayoutParams.bottomMargin = 0;
                HiddenVideoPlayerActivity.this.videoView.setLayoutParams(localLayoutParams);
                HiddenVideoPlayerActivity.this.mainLayout.setEnabled(true);
                HiddenVideoPlayerActivity.this.unlockButton.setVisibility(8);

                HiddenVideoPlayerActivity.this.firstSideSeekBar.setEnabled(true);
                HiddenVideoPlayerActivity.this.secondSideSeekBar.setEnabled(true);
                HiddenVideoPlayerActivity.this.volumeSeekBar.setEnabled(true);
                HiddenVideoPlayerActivity.this.brightnessSeekBar.setEnabled(true);
                HiddenVideoPlayerActivity.this.bottomLayout.setEnabled(true);
                HiddenVideoPlayerActivity.this.videoSeekBar.setEnabled(true);
                HiddenVideoPlayerActivity.this.rewindButton.setEnabled(true);
                HiddenVideoPlayerActivity.this.playButton.setEnabled(true);
                HiddenVideoPlayerActivity.this.forwardButton.setEnabled(true);
                HiddenVideoPlayerActivity.this.locked = false;
                HiddenVideoPlayerActivity.this.unlockButton.setTag("b");
                HiddenVideoPlayerActivity.this.videoSeekBar.setVisibility(0);
                HiddenVideoPlayerActivity.this.rewindButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.forwardButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(0);
                HiddenVideoPlayerActivity.this.headerLayout.setVisibility(0);
                // Chooses the play/pause button from the actual playback state. When paused, the
                // up arrow is also offered and controlsVisible is set.
                if (HiddenVideoPlayerActivity.this.videoView.isPlaying()) {
                    HiddenVideoPlayerActivity.this.pauseButton.setVisibility(0);
                    HiddenVideoPlayerActivity.this.playButton.setVisibility(4);
                } else {
                    HiddenVideoPlayerActivity.this.pauseButton.setVisibility(8);
                    HiddenVideoPlayerActivity.this.playButton.setVisibility(0);
                    HiddenVideoPlayerActivity.this.upArrow.setVisibility(0);
                    HiddenVideoPlayerActivity.this.controlsVisible = Boolean.valueOf(true);
                }
            }
        });
        // Cancels the pending hide so the bottom bar with the play button stays on screen while
        // paused.
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.playButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.pauseButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.handler.removeCallbacks(HiddenVideoPlayerActivity.this.hideControlsTask);
                HiddenVideoPlayerActivity.this.videoView.pause();
            }
        });
        // Resumes playback and hides the overlay 1 s later.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.pauseButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.playButton.setVisibility(4);
                HiddenVideoPlayerActivity.this.handler.postDelayed(HiddenVideoPlayerActivity.this.hideControlsTask, 1000);
                HiddenVideoPlayerActivity.this.videoView.start();
            }
        });
        this.forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.seekAllowed = false;
                // Wraps from the last index to 0; for example, with 5 videos, index 4 goes to 0.
                // loadVideo then sets seekAllowed back to true.
                if (HiddenVideoPlayerActivity.this.videoPosition + 1 == HiddenVideoPlayerActivity.this.videoList.size()) {
                    HiddenVideoPlayerActivity.this.videoPosition = 0;
                } else {
                    HiddenVideoPlayerActivity.this.videoPosition++;
                }
                HiddenVideoPlayerActivity.this.loadVideo();
            }
        });
        this.rewindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.seekAllowed = false;
                // Wraps from 0 to the last index; for example, with 5 videos, 0 goes to 4.
                if (HiddenVideoPlayerActivity.this.videoPosition == 0) {
                    HiddenVideoPlayerActivity.this.videoPosition = HiddenVideoPlayerActivity.this.videoList.size() - 1;
                } else {
                    HiddenVideoPlayerActivity hiddenVideoPlayerActivity = HiddenVideoPlayerActivity.this;
                    hiddenVideoPlayerActivity.videoPosition--;
                }
                HiddenVideoPlayerActivity.this.loadVideo();
            }
        });
        this.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public int lastProgress = 0;

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seeks only on user-made changes (b is fromUser), so the setProgress calls in
                // ProgressUpdateTask and loadVideo do not feed back into seekTo.
                if (HiddenVideoPlayerActivity.this.videoView != null && b) {
                    this.lastProgress = i;
                    HiddenVideoPlayerActivity.this.videoView.seekTo(i);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // After the last video, playback wraps to the first, the play button is shown and
                // the overlay is hidden at once. Otherwise the forward button's click handler
                // advances by one index.
                if (HiddenVideoPlayerActivity.this.videoPosition + 1 == HiddenVideoPlayerActivity.this.videoList.size()) {
                    HiddenVideoPlayerActivity.this.playButton.setVisibility(0);
                    HiddenVideoPlayerActivity.this.pauseButton.setVisibility(8);
                    HiddenVideoPlayerActivity.this.videoPosition = 0;
                    HiddenVideoPlayerActivity.this.loadVideo();
                    HiddenVideoPlayerActivity.this.handler.post(HiddenVideoPlayerActivity.this.hideControlsTask);
                    return;
                }
                HiddenVideoPlayerActivity.this.forwardButton.performClick();
            }
        });
        // Keeps the display awake while this view is on screen.
        this.videoView.setKeepScreenOn(true);
        this.orientationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 1;
                Activity hiddenPlayerActivity;
                // Configuration orientation 1 is portrait, so this requests orientation 0
                // (landscape). Otherwise it keeps 1 and requests portrait.
                if (HiddenVideoPlayerActivity.this.getResources().getConfiguration().orientation == 1) {
                    hiddenPlayerActivity = HiddenVideoPlayerActivity.this;
                    i = 0;
                } else {
                    hiddenPlayerActivity = HiddenVideoPlayerActivity.this;
                }
                hiddenPlayerActivity.setRequestedOrientation(i);
            }
        });
        // The brightness bar shows a 0 to 100 percentage. The volume bar uses the stream's own 0
        // to max range and starts at the current volume.
        this.brightnessSeekBar.setMax(100);
        this.secondSideSeekBar.setMax(100);
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(3));
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Every progress change, including setProgress from adjustLevel, sets the stream
                // volume, so this listener is how the volume gesture takes effect. The label shows
                // a percentage of maxVolume, which onScroll fills in; for example, progress 9 with
                // a max of 15 shows 60.
                HiddenVideoPlayerActivity.this.audioManager.setStreamVolume(3, progress, 0);
                if (progress > 0) {
                    progress = (progress * 100) / HiddenVideoPlayerActivity.this.maxVolume;
                }
                HiddenVideoPlayerActivity.this.volumeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        this.volumeSeekBar.setKeyProgressIncrement(1);
        this.brightnessSeekBar.setKeyProgressIncrement(1);
        try {
            // Reads the system brightness only to check that it exists; the value is discarded and
            // a missing setting is logged.
            Settings.System.getInt(this.contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }


        this.videoView.requestFocus();
        // The empty listener makes the bottom bar clickable, so taps on it are consumed there and
        // do not reach onTouchEvent's gesture detector.
        this.bottomLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // The up arrow swaps for the down arrow and reveals the night-mode and sound buttons; the
        // down arrow reverses this.
        this.upArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(0);
                HiddenVideoPlayerActivity.this.soundButton.setVisibility(0);
            }
        });
        this.downArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.VISIBLE);
                HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
            }
        });
        this.nightModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // State 1 sets the window brightness override to 0.0 and switches the icon. State
                // 2 writes 100.0f back and returns to 1.
                if (HiddenVideoPlayerActivity.this.nightModeState == 1) {
                    HiddenVideoPlayerActivity.this.nightModeButton.setImageResource(R.drawable.ic_nightmode2);
                    Window window = HiddenVideoPlayerActivity.this.getWindow();
                    android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.screenBrightness = 0.0f;
                    window.setAttributes(layoutParams);
                    HiddenVideoPlayerActivity.this.nightModeState = 2;
                } else if (HiddenVideoPlayerActivity.this.nightModeState == 2) {
                    HiddenVideoPlayerActivity.this.nightModeButton.setImageResource(R.drawable.ic_nightmode);
                    Window window = HiddenVideoPlayerActivity.this.getWindow();
                    android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.screenBrightness = 100.0f;
                    window.setAttributes(layoutParams);
                    HiddenVideoPlayerActivity.this.nightModeState = 1;
                }
            }
        });
        // Sets the initial sound icon from the current music volume. This value is captured once
        // and reused by every later unmute.
        int currentVolume = this.audioManager.getStreamVolume(3);
        if (currentVolume == 0) {
            this.soundButton.setImageResource(R.drawable.ic_soundoff);
            this.soundState = 2;
        } else if (currentVolume > 0) {
            this.soundButton.setImageResource(R.drawable.ic_soundon);
            this.soundState = 1;
        }
        this.soundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (HiddenVideoPlayerActivity.this.soundState == 1) {
                    HiddenVideoPlayerActivity.this.audioManager.setStreamVolume(3, 0, 0);
                    HiddenVideoPlayerActivity.this.soundButton.setImageResource(R.drawable.ic_soundoff);
                    HiddenVideoPlayerActivity.this.soundState = 2;
                } else if (HiddenVideoPlayerActivity.this.soundState == 2) {
                    // Unmuting restores the volume read at launch, not the level in use just
                    // before muting. If the launch volume was 0, it uses 20.
                    if (currentVolume == 0) {
                        HiddenVideoPlayerActivity.this.audioManager.setStreamVolume(3, 20, 0);
                    } else {
                        HiddenVideoPlayerActivity.this.audioManager.setStreamVolume(3, currentVolume, 0);
                    }
                    HiddenVideoPlayerActivity.this.soundButton.setImageResource(R.drawable.ic_soundon);
                    HiddenVideoPlayerActivity.this.soundState = 1;
                }
            }
        });

    }

    /**
     * Reloads the player for the current videoPosition: stops playback, sets the new path and
     * title, and reads the total duration with a throwaway player. Playback starts from the
     * onPrepared listener set here. It also restarts the progress loop, shows the bottom bar and
     * schedules the hide after 3 s. Forward, rewind and completion all call it after changing
     * videoPosition.
     */
    public void loadVideo() {
        this.loadingProgressBar.setVisibility(0);
        this.videoView.stopPlayback();
        // The level bars stay disabled until the unlock listener enables them again.
        this.volumeSeekBar.setEnabled(false);
        this.brightnessSeekBar.setEnabled(false);
        this.seekAllowed = true;
        this.videoView.stopPlayback();
        this.videoView.setVideoPath(this.videoList.get(this.videoPosition).path);
        this.titleText.setText(MediaManager.getFileName(this.videoList.get(this.videoPosition).path));
        // Requests a start at 100 ms, and the position text restarts at 00:00.
        this.videoView.seekTo(100);
        this.currentPositionText.setText("00:00");
        MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, Uri.fromFile(new File(this.videoList.get(this.videoPosition).path)));
        int totalDuration = 0;
        if (mediaPlayer != null) {
            totalDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
        }
        this.leftTimeText.setText(MediaManager.formatDuration(totalDuration));
        this.videoScrollText.setText(MediaManager.formatDuration(totalDuration));
        // The duration is usually -1 before preparation, so ProgressUpdateTask sets the real max
        // later.
        this.videoSeekBar.setMax(this.videoView.getDuration());
        this.videoSeekBar.setMax(this.videoView.getDuration());
        this.playButton.setVisibility(4);
        this.pauseButton.setVisibility(0);
        this.videoSeekBar.setVisibility(0);
        this.videoView.setZOrderOnTop(false);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                HiddenVideoPlayerActivity.this.loadingProgressBar.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.videoView.start();
            }
        });
        this.videoSeekBar.setProgress(this.videoView.getCurrentPosition());
        // A loop that is already running is not doubled: each run of ProgressUpdateTask removes
        // pending copies of itself before reposting one.
        this.progressHandler.postDelayed(this.progressTask, 100);
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.handler.postDelayed(this.hideControlsTask, 3000);
    }

    /**
     * fla is the vertical drag as a fraction of screen height, positive when the finger moved up,
     * and it is doubled into val. position 1 changes window brightness; any other value changes
     * the volume bar. Both start from the value taken at the start of the drag, so each call sets
     * an absolute level rather than adding to the previous call.
     */
    public void adjustLevel(float fla, int position) {
        float val = fla * 2.0f;
        if (position == 1) {
            this.volumeSeekBar.setVisibility(View.GONE);
            this.volumeText.setVisibility(View.GONE);
            // A window with no brightness override reports -1, and values at or below 0.01 are
            // raised to 0.01, so a drag starting from the default begins near the darkest level.
            if (this.screenBrightnessLevel == -1) {
                this.screenBrightnessLevel = this.hostActivity.getWindow().getAttributes().screenBrightness;
                if (this.screenBrightnessLevel <= 0.01f) {
                    this.screenBrightnessLevel = 0.01f;
                }
            }
            this.brightnessSeekBar.setVisibility(View.VISIBLE);
            this.brightnessText.setVisibility(View.VISIBLE);
            Window window = this.hostActivity.getWindow();
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Example: start 0.5 and an upward drag of 300 px on a 1500 px screen give fla 0.2 and
            // val 0.4, so brightness is 0.9 and the bar shows 90. The result is clamped to the
            // range 0.01 to 1.0.
            layoutParams.screenBrightness = this.screenBrightnessLevel + val;
            if (layoutParams.screenBrightness >= 1.0f) {
                layoutParams.screenBrightness = 1.0f;
            } else if (layoutParams.screenBrightness <= 0.01f) {
                layoutParams.screenBrightness = 0.01f;
            }
            this.hostActivity.getWindow().setAttributes(layoutParams);
            float volume = layoutParams.screenBrightness * 100.0f;
            this.brightnessSeekBar.setProgress((int) volume);
            this.brightnessText.setText(String.valueOf((int) volume));
            return;
        }
        // The volume path shows its own bar and hides the brightness bar, so only one level
        // overlay is visible at a time.
        this.brightnessSeekBar.setVisibility(View.GONE);
        this.brightnessText.setVisibility(View.GONE);
        this.volumeSeekBar.setVisibility(View.VISIBLE);
        this.volumeText.setVisibility(View.VISIBLE);
        if (this.volumeLevel == -1) {
            this.volumeLevel = this.audioManager.getStreamVolume(3);
            if (((float) this.volumeLevel) < 0.01f) {
                this.volumeLevel = 0;
            }
        }
        int i = this.maxVolume;
        // Example: maxVolume 15, start 6 and val 0.4 give 6 + (int)(15 × 0.4) = 12. Results above
        // 15 become 15, and results below 0.01, such as -3 from a downward drag, become 0.
        int volumeLevel = ((int) (((float) i) * val)) + this.volumeLevel;
        if (volumeLevel <= i) {
            i = volumeLevel;
        }
        if (((float) i) < 0.01f) {
            volumeLevel = 0;
        } else {
            volumeLevel = i;
        }
        // Only the bar is set here; its change listener applies the stream volume and updates the
        // label.
        this.volumeSeekBar.setProgress(volumeLevel);
    }

    /**
     * Posted by the fullscreen button; hides the size label 2 s after it was shown.
     */
    public class HideFitTextTask implements Runnable {
        public void run() {
            HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(8);
        }
    }

    /**
     * Posted by the hundred-size button; hides the size label after 2 s.
     */
    public class Hide100TextTask implements Runnable {
        public void run() {
            HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(8);
        }
    }

    /**
     * Posted by the crop button; hides the size label after 2 s.
     */
    public class HideCropTextTask implements Runnable {
        public void run() {
            HiddenVideoPlayerActivity.this.screenSizeText.setVisibility(8);
        }
    }

    /**
     * When unlocked, hides the overlay, restores fullscreen flags and removes any other pending
     * copies of itself, since several posts may be queued. When locked, it re-applies the locked
     * state instead.
     */
    public class HideControlsTask implements Runnable {
        public void run() {
            if (!HiddenVideoPlayerActivity.this.locked) {
                HiddenVideoPlayerActivity.this.controlsShown = false;
                HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(8);
                HiddenVideoPlayerActivity.this.headerLayout.setVisibility(8);
                HiddenVideoPlayerActivity.this.downArrow.setVisibility(8);
                HiddenVideoPlayerActivity.this.upArrow.setVisibility(8);
                HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.soundButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                HiddenVideoPlayerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                HiddenVideoPlayerActivity.this.handler.removeCallbacks(HiddenVideoPlayerActivity.this.hideControlsTask);
            }

            if (HiddenVideoPlayerActivity.this.locked) {
                GestureDetector gestureDetector = new GestureDetector(HiddenVideoPlayerActivity.this.context, HiddenVideoPlayerActivity.this.gestureListener);
                gestureDetector.setOnDoubleTapListener(null);

                HiddenVideoPlayerActivity.this.seekAllowed = false;
                HiddenVideoPlayerActivity.this.locked = true;
                HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(8);
                HiddenVideoPlayerActivity.this.headerLayout.setVisibility(8);
                HiddenVideoPlayerActivity.this.unlockButton.setVisibility(0);

                HiddenVideoPlayerActivity.this.mainLayout.setEnabled(false);
                HiddenVideoPlayerActivity.this.fullscreenButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.screenSizeText.setEnabled(false);
                HiddenVideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.videoSeekBar.setEnabled(false);
                HiddenVideoPlayerActivity.this.rewindButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.playButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.forwardButton.setEnabled(false);
                HiddenVideoPlayerActivity.this.lockedButton.setTag("a");
                HiddenVideoPlayerActivity.this.bottomLayout.setEnabled(false);

                HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.soundButton.setVisibility(8);
                HiddenVideoPlayerActivity.this.controlsVisible = Boolean.valueOf(false);
            }
        }
    }

    /**
     * Unmutes after a burst of swipe seeking. It polls every 1000 ms and acts once at least 1000
     * ms have passed since lastSeekTime; for example, a seek at t=0 is unmuted by the run at
     * t=1000, while a later seek pushes the unmute back.
     */
    public class VolumeResetTask implements Runnable {
        public void run() {
            Long currentTimeMillis = Long.valueOf(System.currentTimeMillis());
            if (currentTimeMillis.longValue() >= HiddenVideoPlayerActivity.this.lastSeekTime.longValue() + 1000) {
                HiddenVideoPlayerActivity.this.audioManager.setStreamMute(3, false);
                HiddenVideoPlayerActivity.this.streamMuted = false;
                HiddenVideoPlayerActivity.this.videoScrollText.setVisibility(8);
                // The bottom bar and quick-action buttons are hidden only while playing, so a
                // paused video keeps its controls after seeking.
                if (HiddenVideoPlayerActivity.this.videoView.isPlaying()) {
                    HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(8);
                    HiddenVideoPlayerActivity.this.downArrow.setVisibility(8);
                    HiddenVideoPlayerActivity.this.upArrow.setVisibility(8);
                    HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(8);
                    HiddenVideoPlayerActivity.this.soundButton.setVisibility(8);
                }
                HiddenVideoPlayerActivity.this.videoView.removeCallbacks(HiddenVideoPlayerActivity.this.volumeResetTask);
                return;
            }
            HiddenVideoPlayerActivity.this.videoView.postDelayed(HiddenVideoPlayerActivity.this.volumeResetTask, 1000);
        }
    }


    /**
     * Turns the gestures passed on by onTouchEvent into overlay toggles, seeking and level
     * changes, reading and updating the activity's shared flags and timestamps.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Any pending hide is cancelled first. When unlocked, the tap either hides the overlay now
         * or shows it and schedules a hide after 5 s. When locked, it re-applies the locked state
         * and returns false.
         */
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            HiddenVideoPlayerActivity.this.handler.removeCallbacks(HiddenVideoPlayerActivity.this.hideControlsTask);
            if (!HiddenVideoPlayerActivity.this.locked) {
                if (HiddenVideoPlayerActivity.this.controlsShown) {
                    HiddenVideoPlayerActivity.this.handler.post(HiddenVideoPlayerActivity.this.hideControlsTask);
                } else {
                    HiddenVideoPlayerActivity.this.controlsShown = true;
                    HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                    HiddenVideoPlayerActivity.this.headerLayout.setVisibility(View.VISIBLE);
                    HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.VISIBLE);
                    HiddenVideoPlayerActivity.this.handler.postDelayed(HiddenVideoPlayerActivity.this.hideControlsTask, 5000);
                }
                return super.onSingleTapConfirmed(motionEvent);
            }
            GestureDetector gestureDetector = new GestureDetector(HiddenVideoPlayerActivity.this.context, HiddenVideoPlayerActivity.this.gestureListener);
            HiddenVideoPlayerActivity.this.seekAllowed = false;
            HiddenVideoPlayerActivity.this.locked = true;
            HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(8);
            HiddenVideoPlayerActivity.this.headerLayout.setVisibility(8);
            HiddenVideoPlayerActivity.this.unlockButton.setVisibility(0);

            HiddenVideoPlayerActivity.this.mainLayout.setEnabled(false);
            HiddenVideoPlayerActivity.this.fullscreenButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.screenSizeText.setEnabled(false);
            HiddenVideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.videoSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.rewindButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.playButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.forwardButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.lockedButton.setTag("a");
            HiddenVideoPlayerActivity.this.bottomLayout.setEnabled(false);

            HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
            HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
            HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(8);
            HiddenVideoPlayerActivity.this.soundButton.setVisibility(8);
            HiddenVideoPlayerActivity.this.controlsVisible = Boolean.valueOf(false);
            return false;
        }

        @TargetApi(11)
        @SuppressLint({"NewApi"})
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // When unlocked, a double tap hides the overlay only if the video is playing and the
            // overlay is shown; it returns true either way. When locked, it re-applies the locked
            // state.
            if (!HiddenVideoPlayerActivity.this.locked) {
                if (HiddenVideoPlayerActivity.this.videoView.isPlaying() && HiddenVideoPlayerActivity.this.controlsShown) {
                    HiddenVideoPlayerActivity.this.handler.post(HiddenVideoPlayerActivity.this.hideControlsTask);
                }
                return true;
            }
            HiddenVideoPlayerActivity.this.seekAllowed = false;
            HiddenVideoPlayerActivity.this.locked = true;
            HiddenVideoPlayerActivity.this.bottomLayout.setVisibility(8);
            HiddenVideoPlayerActivity.this.headerLayout.setVisibility(8);
            HiddenVideoPlayerActivity.this.unlockButton.setVisibility(0);

            HiddenVideoPlayerActivity.this.mainLayout.setEnabled(false);
            HiddenVideoPlayerActivity.this.fullscreenButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.screenSizeText.setEnabled(false);
            HiddenVideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.videoSeekBar.setEnabled(false);
            HiddenVideoPlayerActivity.this.rewindButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.playButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.forwardButton.setEnabled(false);
            HiddenVideoPlayerActivity.this.lockedButton.setTag("a");
            HiddenVideoPlayerActivity.this.bottomLayout.setEnabled(false);


            GestureDetector gestureDetector = new GestureDetector(HiddenVideoPlayerActivity.this.context, HiddenVideoPlayerActivity.this.gestureListener);
            gestureDetector.setOnDoubleTapListener(null);
            HiddenVideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
            HiddenVideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
            HiddenVideoPlayerActivity.this.nightModeButton.setVisibility(8);
            HiddenVideoPlayerActivity.this.soundButton.setVisibility(8);
            HiddenVideoPlayerActivity.this.controlsVisible = Boolean.valueOf(false);
            return false;
        }

        /**
         * dx and dy measure from the gesture's first event to the latest one, start minus current,
         * so dx < 0 means the finger moved right. The larger axis picks the action: a horizontal
         * move above 20 px seeks, and a vertical move above 60 px changes a level. Each action
         * must come at least 1 s after the other kind.
         */
        public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
            float dx = motionEvent1.getRawX() - motionEvent2.getRawX();
            float dy = motionEvent1.getRawY() - motionEvent2.getRawY();
            Long currentTimeMillis = Long.valueOf(System.currentTimeMillis());
            // Refreshed on every scroll event; adjustLevel and the volume label's percentage both
            // depend on it.
            HiddenVideoPlayerActivity.this.maxVolume = HiddenVideoPlayerActivity.this.audioManager.getStreamMaxVolume(3);
            int forward;
            if (Math.abs(dx) > Math.abs(dy)) {
                if (Math.abs(dx) > 20.0f && currentTimeMillis.longValue() >= HiddenVideoPlayerActivity.this.lastAdjustTime.longValue() + 1000) {
                    // The seek time is recorded whenever the threshold passes, even if the seek
                    // itself is refused, so it also holds off vertical adjusting.
                    HiddenVideoPlayerActivity.this.lastSeekTime = currentTimeMillis;
                    if (dx < 0.0f) {
                        forward = 1;
                    } else {
                        forward = 0;
                    }
                    // Horizontal swipe seeks by 700 ms while the player is not locked
                    HiddenVideoPlayerActivity player = HiddenVideoPlayerActivity.this;
                    // Lock prevents seeking through seekAllowed, not through locked. Scroll events
                    // keep arriving during one drag and each one moves 700 ms, so a drag of 10
                    // events moves 7 s.
                    if (((forward != 0 && player.videoView.canSeekForward()) || (forward == 0 && player.videoView.canSeekBackward()))
                            && player.seekAllowed) {
                        if (player.bottomLayout.getVisibility() == 8) {
                            player.bottomLayout.setVisibility(View.VISIBLE);
                        }
                        // The music stream is muted once at the start of a seek burst and the
                        // unmute is pushed back 1 s on every event; VolumeResetTask undoes it.
                        if (!player.streamMuted) {
                            player.audioManager.setStreamMute(3, true);
                            player.streamMuted = true;
                        }
                        player.videoView.removeCallbacks(player.volumeResetTask);
                        if (player.videoScrollText.getVisibility() == View.GONE) {
                            player.videoScrollText.setVisibility(View.VISIBLE);
                        }
                        player.videoView.postDelayed(player.volumeResetTask, 1000);
                        player.seekTarget = player.videoView.getCurrentPosition();
                        if (forward != 0) {
                            player.seekTarget = player.videoView.getCurrentPosition() + 700;
                        } else {
                            player.seekTarget = player.videoView.getCurrentPosition() - 700;
                        }
                        player.videoView.seekTo(player.seekTarget);
                    }
                }
            } else if (!HiddenVideoPlayerActivity.this.locked && Math.abs(dy) > 60.0f && currentTimeMillis.longValue() >= HiddenVideoPlayerActivity.this.lastSeekTime.longValue() + 1000) {
                // The gesture's starting x picks the side: the left half changes brightness and
                // the right half changes volume. A start exactly at the midpoint does neither.
                if (motionEvent1.getX() < ((double) HiddenVideoPlayerActivity.getScreenWidth(HiddenVideoPlayerActivity.this.context)) * 0.5d) {
                    HiddenVideoPlayerActivity.this.lastAdjustTime = currentTimeMillis;
                    HiddenVideoPlayerActivity.this.adjustLevel(dy / ((float) HiddenVideoPlayerActivity.getScreenHeight(HiddenVideoPlayerActivity.this.context)), 1);
                } else if (motionEvent1.getX() > ((double) HiddenVideoPlayerActivity.getScreenWidth(HiddenVideoPlayerActivity.this.context)) * 0.5d) {
                    HiddenVideoPlayerActivity.this.lastAdjustTime = currentTimeMillis;
                    HiddenVideoPlayerActivity.this.adjustLevel(dy / ((float) HiddenVideoPlayerActivity.getScreenHeight(HiddenVideoPlayerActivity.this.context)), 2);
                }
            }
            return true;
        }
    }

    /**
     * Moves the seek bar and the time labels along with playback and reposts itself every 100 ms
     * until onDestroy removes it. It starts by removing pending copies, so extra posts from
     * onCreate and loadVideo merge into one loop.
     */
    public class ProgressUpdateTask implements Runnable {
        @SuppressLint({"NewApi"})
        public void run() {
            HiddenVideoPlayerActivity.this.progressHandler.removeCallbacks(HiddenVideoPlayerActivity.this.progressTask);
            // The max and progress update only once playback has a position above 0, when
            // VideoView reports a real duration. The time text updates on every run.
            if (HiddenVideoPlayerActivity.this.videoView.getCurrentPosition() > 0) {
                HiddenVideoPlayerActivity.this.videoSeekBar.setMax(HiddenVideoPlayerActivity.this.videoView.getDuration());
                HiddenVideoPlayerActivity.this.videoSeekBar.setProgress(HiddenVideoPlayerActivity.this.videoView.getCurrentPosition());
            }
            HiddenVideoPlayerActivity.this.currentPositionText.setText(MediaManager.formatDuration(HiddenVideoPlayerActivity.this.videoView.getCurrentPosition()));
            HiddenVideoPlayerActivity.this.videoScrollText.setText(HiddenVideoPlayerActivity.this.currentPositionText.getText());
            HiddenVideoPlayerActivity.this.progressHandler.postDelayed(this, 100);
        }
    }

    /**
     * Height in pixels of the default display, read through the window service; onScroll uses it
     * to turn a vertical drag into a fraction.
     */
    public static int getScreenHeight(Context context) {
        WindowManager localWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.heightPixels;
    }

    /**
     * Width in pixels of the default display; onScroll compares the gesture's start x with half of
     * it.
     */
    public static int getScreenWidth(Context context) {
        WindowManager localWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }


    @Override
    public void onBackPressed() {
        // Stops playback before the ad so the video does not keep playing behind it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        // Finishing is left to the ad's closed callback, so the activity stays open until
        // AdManager reports the ad closed.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                activity.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the repeating refresh so it stops updating this activity's views once it is
        // destroyed.
        this.progressHandler.removeCallbacks(this.progressTask);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Finger up ends a vertical drag: clearing both start values makes the next drag measure
        // from fresh levels, and the level overlays hide 3 s later.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.volumeLevel = -1;
            this.screenBrightnessLevel = -1;
            this.volumeSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiddenVideoPlayerActivity.this.volumeSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            this.volumeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiddenVideoPlayerActivity.this.volumeText.setVisibility(View.GONE);
                }
            }, 3000);
            this.brightnessSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiddenVideoPlayerActivity.this.brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            this.brightnessText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiddenVideoPlayerActivity.this.brightnessText.setVisibility(View.GONE);
                }
            }, 3000);
        }
        // Every event goes to the gesture detector. Returning true keeps the rest of each gesture
        // coming to this activity.
        this.gestureDetector.onTouchEvent(ev);
        return true;
    }


}
