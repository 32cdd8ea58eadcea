/*
 * Plays a queue of local video files full screen. It starts at the item passed in the launching
 * intent and steps through a list shared with SecretVideoAdapter. onCreate binds the views, starts
 * the first video and wires every control. loadVideo switches to the item at currentIndex and is
 * reused by next, previous and end-of-video handling. Two Handlers drive timed work: uiHandler
 * auto-hides the controls, and progressHandler runs a 100 ms loop that copies the playback
 * position into the seek bar and time labels. GestureHandler turns horizontal drags into small
 * seeks and vertical drags into brightness or volume changes, and lock mode blocks both until
 * unlockButton is pressed.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.ui.adapter.SecretVideoAdapter;
import app.model.MediaItem;
import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Most view fields are assigned in onCreate, so every other method and inner task assumes onCreate
 * has already run. The inner Runnable and listener classes are non-static and read and write these
 * fields directly, so they all share one mutable state.
 */
public class SecretVideoPlayerActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity in the process. Once it is set to
     * 1, later launches skip the one-time setMax call in onCreate.
     */
    public static int durationInitialized;
    public ImageView upArrow;
    public MediaItem currentVideo;
    public ImageView downArrow;
    public ImageView nightModeButton;
    public TextView titleText;
    public ImageView soundButton;
    public SeekBar volumeSeekBar;
    public ProgressBar loadingProgress;
    public LinearLayout mainLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout bottomLayout;
    public VideoView videoView;
    public ImageView orientationButton;
    public ImageView unlockButton;
    public ImageView hundredSizeButton;
    public ImageView fullscreenButton;
    public ImageView cropButton;
    public SeekBar firstSideSeekBar;
    public SeekBar secondSideSeekBar;
    public ImageView backButton;
    public SeekBar brightnessSeekBar;
    public ContentResolver contentResolver;
    public Context appContext;
    public int currentIndex;
    public int seekTarget;
    public TextView currentPositionText;
    public Bundle extras;
    public ImageView forwardButton;
    public ImageView lockedButton;
    public AudioManager audioManager;
    public Activity hostActivity;
    public int maxVolume;
    public MediaPlayer mediaPlayer;
    public ImageView pauseButton;
    public ImageView playButton;
    public TextView leftTimeText;
    public ImageView rewindButton;
    public TextView screenSizeText;
    public TextView scrollTimeText;
    public SeekBar videoSeekBar;
    public Activity activity;
    public Boolean controlsEnabled;
    public TextView brightnessText;
    public TextView volumeText;
    /**
     * 1 means normal brightness and 2 means night mode; the night mode button flips between the
     * two values.
     */
    public int nightModeState = 1;
    /**
     * 1 means sound on and 2 means muted by soundButton. onCreate sets the starting value from the
     * current stream volume.
     */
    public int soundState = 1;
    /**
     * Checked by drag seeking in onScroll. Lock mode clears it, and next/previous clear it
     * briefly; loadVideo and unlockButton set it back.
     */
    public boolean seekAllowed = true;
    /**
     * Both handlers are created during field initialisation, so they post to the looper of the
     * thread that constructs the activity.
     */
    public Handler uiHandler = new Handler();
    public Handler progressHandler = new Handler();
    public Runnable hideControlsRunnable = new ControlsAutoHideTask();
    public Runnable seekHideRunnable = new SeekHideTask();
    /**
     * Set when a single tap shows the controls and cleared by ControlsAutoHideTask. The tap
     * handlers read it to decide between showing and hiding.
     */
    public boolean controlsShown = false;
    /**
     * Times of the last accepted horizontal and vertical drag. Each kind of drag is ignored until
     * 1000 ms after the other, so one drag cannot seek and change volume at the same time.
     * onCreate sets both to the creation time, so no drag is accepted during the first second.
     */
    public Long lastHorizontalGestureTime = null;
    public Long lastVerticalGestureTime = null;
    public boolean isLocked = false;
    /**
     * Records that seeking muted the stream. The mute call then runs once per scrubbing burst, and
     * SeekHideTask can undo it.
     */
    private boolean streamMuted = false;
    /**
     * A value of -1 means "not captured yet". These are the baseline brightness and volume read on
     * the first vertical-drag call. onTouchEvent resets both to -1 on action 1, so the next drag
     * reads fresh values.
     */
    public float originalBrightness = -1f;
    public int originalVolume = -1;
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureHandler();
    /**
     * Every touch that reaches onTouchEvent is fed through this detector into GestureHandler.
     */
    public GestureDetector gestureDetector = new GestureDetector(gestureListener);
    public Runnable progressUpdater = new ProgressUpdateTask();
    /**
     * onCreate replaces this with the adapter's shared queue, so this empty list exists only until
     * onCreate runs.
     */
    public ArrayList<MediaItem> videoList = new ArrayList<>();

    /**
     * Reads the pixel height of the default display through the window service. onScroll divides a
     * vertical drag distance by it to get a fraction of the screen.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService("window");
        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(m);
        return m.heightPixels;
    }

    /**
     * Counterpart of getScreenHeight. onScroll compares where a drag began with half of this width
     * to choose brightness or volume.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService("window");
        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(m);
        return m.widthPixels;
    }

    /**
     * Applies a vertical drag to brightness (side 1) or volume (any other side). distanceRatio is
     * the drag length divided by screen height and is positive when the finger moved up. Each
     * change is relative to a baseline captured at the first call of the drag. The ratio is
     * measured from the drag's start point, so each call sets the absolute result rather than
     * adding to the previous call.
     */
    public void adjustBrightnessOrVolume(float distanceRatio, int side) {
        // Doubling means half a screen of drag spans the full range; for example, a ratio of 0.25
        // gives delta 0.5.
        float delta = distanceRatio * 2f;

        if (side == 1) { // left side: brightness
            // Only the bar and label for the side being adjusted are shown; the other pair is
            // hidden.
            volumeSeekBar.setVisibility(View.GONE);
            volumeText.setVisibility(View.GONE);

            // lazy init original brightness
            if (originalBrightness == -1f) {
                originalBrightness = hostActivity.getWindow().getAttributes().screenBrightness;
                // The window value can be at or below 0.01, including negative values, so it is
                // raised to 0.01 to give a usable starting point.
                if (originalBrightness <= 0.01f) {
                    originalBrightness = 0.01f;
                }
            }

            brightnessSeekBar.setVisibility(View.VISIBLE);
            brightnessText.setVisibility(View.VISIBLE);

            WindowManager.LayoutParams lp = hostActivity.getWindow().getAttributes();
            // Example: a baseline of 0.3 with delta 0.5 gives 0.8. Delta 0.9 gives 1.2, which the
            // checks below clamp to 1.
            float value = originalBrightness + delta;
            lp.screenBrightness = value;

            if (value >= 1f) {
                lp.screenBrightness = 1f;
            } else if (value <= 0.01f) {
                lp.screenBrightness = 0.01f;
            }

            hostActivity.getWindow().setAttributes(lp);
            float windowBrightness = lp.screenBrightness;
            // The percent is taken from the clamped value, so the bar and label stay within 0 to
            // 100.
            int percent = (int)(windowBrightness * 100f);

            brightnessSeekBar.setProgress(percent);
            brightnessText.setText(String.valueOf(percent));
        } else {
            // right side: volume
            brightnessSeekBar.setVisibility(View.GONE);
            brightnessText.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.VISIBLE);
            volumeText.setVisibility(View.VISIBLE);

            // The volume baseline is read once per drag. The stream volume is an int, so anything
            // below 0.01 can only be 0 or negative, and it becomes 0.
            if (originalVolume == -1) {
                int cur = audioManager.getStreamVolume(3);
                originalVolume = (cur < 0.01f) ? 0 : cur;
            }

            int max = maxVolume;
            // onScroll refreshes maxVolume just before this call. Example: with max 15, baseline 5
            // and delta 0.5, the result is 5 + (int)7.5 = 12. With delta -0.5 it is 5 + (-7) = -2,
            // which the check below clamps to 0.
            int newVolume = originalVolume + (int)(delta * max);
            if (newVolume > max) {
                newVolume = max;
            }

            if (newVolume < 0.01f) {
                newVolume = 0;
            }

            // The volume is not set here directly. When the value changes, setProgress fires the
            // volume bar's listener registered in onCreate, and that listener sets the stream
            // volume and the percent label.
            volumeSeekBar.setProgress(newVolume);
        }
    }

    /**
     * Switches playback to the item at currentIndex. It shows the spinner, points the view at the
     * new path, refreshes the title and duration labels, and restarts the progress loop and
     * auto-hide timer. currentIndex must be a valid index into a non-empty list; the next and
     * previous handlers wrap it before calling.
     */
    public void loadVideo() {
        loadingProgress.setVisibility(View.VISIBLE);
        videoView.stopPlayback();

        currentVideo = videoList.get(currentIndex);

        // Both side bars are disabled for each new video; unlockButton's handler is the place that
        // enables them again.
        volumeSeekBar.setEnabled(false);
        brightnessSeekBar.setEnabled(false);
        // Next and previous clear seekAllowed before calling here. Restoring it lets drag seeking
        // work on the new video.
        seekAllowed = true;
        videoView.stopPlayback();
        videoView.setVideoPath(currentVideo.filePath);
        titleText.setText(currentVideo.title);
        // Playback is positioned 100 ms in, while the label shows 00:00 until the progress loop
        // updates it.
        videoView.seekTo(100);
        currentPositionText.setText("00:00");

        // update length texts
        try {
            // A short-lived MediaPlayer gives the duration without waiting for the view to
            // prepare, and it is released at once. If create returns null because the file cannot
            // be opened, or any other exception occurs, the error is only printed and the labels
            // keep the previous video's duration.
            MediaPlayer mp = MediaPlayer.create(activity, Uri.parse(currentVideo.filePath));
            String dur = MediaManager.formatDuration(mp.getDuration());
            mp.release();
            leftTimeText.setText(dur);
            scrollTimeText.setText(dur);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Before preparation this duration may not be final. ProgressUpdateTask sets the max again
        // once a position above 0 is reported.
        videoSeekBar.setMax(videoView.getDuration());
        videoSeekBar.setMax(videoView.getDuration());

        playButton.setVisibility(4);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);

        // Replaces the prepared listener set in onCreate. From the first switch on, the spinner is
        // hidden and playback starts here, and the mediaPlayer field is no longer updated.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                loadingProgress.setVisibility(View.GONE);
                videoView.start();
            }
        });

        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // Posting again while a loop is already pending does not double the loop, because
        // ProgressUpdateTask removes all pending copies before it reschedules one.
        progressHandler.postDelayed(progressUpdater, 100L);
        bottomLayout.setVisibility(View.VISIBLE);
        // The controls hide 3 s after the switch unless a tap or the pause button removes this
        // callback first.
        uiHandler.postDelayed(hideControlsRunnable, 3000L);
    }

    /**
     * Builds the player. It finds the starting item in the shared queue, starts it, then wires
     * buttons, seek bars, gestures and stream controls. Order matters here. The early return for
     * an already-playing view skips all the listener setup below. brightnessSeekBar and
     * volumeSeekBar are looked up only partway through, so nothing before that lookup may touch
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentVideo = new MediaItem();
        // initialize gestures timing
        long now = System.currentTimeMillis();
        lastVerticalGestureTime = lastHorizontalGestureTime = now;
        setContentView(R.layout.activity_secret_video_player);
        activity = this;

        backButton = (ImageView) this.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SecretVideoPlayerActivity.this.onBackPressed();
            }
        });

        mainLayout = (LinearLayout) this.findViewById(R.id.ll_main_lay);
        videoView = (VideoView) this.findViewById(R.id.video_view);
        audioManager = (AudioManager) this.getSystemService("audio");
        headerLayout = (RelativeLayout) this.findViewById(R.id.header_relative_lay);
        bottomLayout = (RelativeLayout) this.findViewById(R.id.bottom_lay_relative);
        titleText = (TextView) this.findViewById(R.id.title_v);
        loadingProgress = (ProgressBar) this.findViewById(R.id.progressBar);
        appContext = this;
        hostActivity = this;

        // get arguments
        extras = this.getIntent().getExtras();
        // Shares the adapter's static queue by reference, so next and previous walk the same list
        // the adapter built.
        videoList = SecretVideoAdapter.videoQueue;
        // The launching item arrives as a Serializable extra. Only its filePath and title are read
        // from it.
        currentVideo = (MediaItem) this.getIntent().getSerializableExtra("imageVideoModel");
        loadingProgress.setVisibility(View.VISIBLE);

        // Finds the launching item by file path. If several items match, the last match wins; if
        // none matches, currentIndex stays at 0.
        for (int i = 0; i < videoList.size(); ++i) {
            if (videoList.get(i).filePath.equals(currentVideo.filePath)) {
                currentIndex = i;
            }
        }

        upArrow = (ImageView) this.findViewById(R.id.uparraw);
        downArrow = (ImageView) this.findViewById(R.id.downarrow);
        nightModeButton = (ImageView) this.findViewById(R.id.nightmode);
        soundButton = (ImageView) this.findViewById(R.id.soundonoff);
        scrollTimeText = (TextView) this.findViewById(R.id.video_scroll);
        currentPositionText = (TextView) this.findViewById(R.id.current_position);
        leftTimeText = (TextView) this.findViewById(R.id.left_time);
        orientationButton = (ImageView) this.findViewById(R.id.orientation);
        firstSideSeekBar = (SeekBar) this.findViewById(R.id.seekbar_firstside);
        secondSideSeekBar = (SeekBar) this.findViewById(R.id.seekbar_secondside);
        volumeText = (TextView) this.findViewById(R.id.textvolume);
        brightnessText = (TextView) this.findViewById(R.id.textbrightness);
        pauseButton = (ImageView) this.findViewById(R.id.pause_btn);
        playButton = (ImageView) this.findViewById(R.id.play_btn);
        forwardButton = (ImageView)this.findViewById(R.id.forward_btn);
        rewindButton = (ImageView)this.findViewById(R.id.rewind_btn);
        videoSeekBar = (SeekBar)this.findViewById(R.id.video_seekbar);
        unlockButton = (ImageView)this.findViewById(R.id.unlock_imgview);
        lockedButton = (ImageView)this.findViewById(R.id.locked);
        playButton.setVisibility(4);
        pauseButton.setVisibility(View.VISIBLE);

        try {
            // Reads the duration with a short-lived player, the same way loadVideo does, but only
            // the left-time label is set here.
            MediaPlayer tempMp = MediaPlayer.create(activity, Uri.parse(currentVideo.filePath));
            String leftTime = MediaManager.formatDuration(tempMp.getDuration());
            tempMp.release();
            leftTimeText.setText(leftTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        videoView.setVideoPath(currentVideo.filePath);

        // If the view already reports playing right after the path is set, playback is stopped and
        // onCreate returns. That skips everything below, including every listener and the progress
        // loop.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setZOrderOnTop(true);
            return;
        }

        videoSeekBar.setMax(videoView.getDuration());
        // These window flag changes match the ones in ControlsAutoHideTask, so the window starts
        // in the same state the auto-hide leaves it in.
        this.getWindow().clearFlags(2048);
        this.getWindow().addFlags(1024);
        playButton.setVisibility(4);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        videoView.start();

        // START_FROM is an optional start position in the extras. It is removed after use so a
        // later read of the same intent does not seek again.
        if (this.getIntent().hasExtra("START_FROM")) {
            videoView.seekTo(extras.getInt("START_FROM"));
            this.getIntent().removeExtra("START_FROM");
        }

        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // The first tick comes after 10 ms; after that, ProgressUpdateTask keeps a 100 ms cadence.
        progressHandler.postDelayed(progressUpdater, 10L);
        bottomLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        // Runs only on the first creation in the process, because the flag is static and nothing
        // resets it to 0.
        if (durationInitialized == 0) {
            videoSeekBar.setMax(videoView.getDuration());
            durationInitialized = 1;
        }

        // Keeps the prepared player in mediaPlayer and clears the view's background once
        // preparation completes.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                loadingProgress.setVisibility(View.GONE);
                videoView.setBackgroundColor(0);
                mediaPlayer = mp;
                mp.getVideoWidth();
                mediaPlayer.getVideoHeight();
            }
        });

        titleText.setText(currentVideo.title);
        brightnessSeekBar = (SeekBar)this.findViewById(R.id.brightness_seekbar);
        volumeSeekBar = (SeekBar)this.findViewById(R.id.volume_seekbar);
        contentResolver = this.getContentResolver();
        brightnessSeekBar.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        unlockButton.setVisibility(View.GONE);
        videoSeekBar.setVisibility(View.VISIBLE);
        // The hardware volume keys then act on the same stream number that the volume bar and drag
        // gestures control.
        this.setVolumeControlStream(3);
        cropButton = (ImageView)this.findViewById(R.id.screen_crop);
        fullscreenButton = (ImageView)this.findViewById(R.id.screen_fullscreen);
        screenSizeText = (TextView)this.findViewById(R.id.screen_sizes);
        // Crop is the first sizing option shown. The three size buttons form a cycle, crop to fit
        // to 100% and back to crop, and only the next option is visible at any time.
        cropButton.setVisibility(View.VISIBLE);
        screenSizeText.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        hundredSizeButton = (ImageView)this.findViewById(R.id.screen_hundred_size);
        hundredSizeButton.setVisibility(View.GONE);
        this.getWindowManager().getDefaultDisplay();
        // Schedules the first auto-hide of the controls 3 s after launch.
        uiHandler.postDelayed(hideControlsRunnable, 3000L);

        // Enters lock mode. Clearing seekAllowed and setting isLocked blocks drag seeking and
        // vertical adjustments, the bars are hidden, and only the unlock button stays visible. The
        // same block of changes is repeated in ControlsAutoHideTask, onDoubleTap and
        // onSingleTapConfirmed, so any change to lock mode must be made in all four places.
        lockedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekAllowed = false;
                isLocked = true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredSizeButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                firstSideSeekBar.setEnabled(false);
                secondSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedButton.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                controlsEnabled = false;
            }
        });

        // Shows a "100%" label for 2 s and widens the video to 1000 dp with 150 px side margins.
        // The height keeps whatever the previous layout set. At density 2 the width becomes 2000
        // px.
        hundredSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("100%");
                screenSizeText.postDelayed(new HideHundredTextTask(), 2000L);
                fullscreenButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                float density = displaymetrics.density;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
                lp.width = (int)(1000f * density);
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);
            }
        });

        // Sizes the video to the display's full pixel width and height with no margins, then
        // offers 100% as the next option.
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("FIT TO SCREEN");
                screenSizeText.postDelayed(new HideFitTextTask(), 2000L);
                fullscreenButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.VISIBLE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
                lp.width = displaymetrics.widthPixels;
                lp.height = displaymetrics.heightPixels;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);
            }
        });

        // Shrinks the video to a 400 by 300 dp box with 150 px margins on every side; at density 3
        // that is 1200 by 900 px. The cast requires the video view's parent to be a
        // RelativeLayout.
        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("CROP");
                screenSizeText.postDelayed(SecretVideoPlayerActivity.this.new HideCropTextTask(), 2000L);
                fullscreenButton.setVisibility(View.VISIBLE);
                cropButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.GONE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                float density = displaymetrics.density;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
                lp.width = (int)(400f * density);
                lp.height = (int)(300f * density);
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 150;
                lp.bottomMargin = 150;
                videoView.setLayoutParams(lp);
            }
        });

        // Leaves lock mode and lays the video out at full display size, showing the fit button as
        // the sizing option. It also re-enables the side bars that loadVideo disabled and shows
        // the header and bottom bars again.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekAllowed = true;
                cropButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.VISIBLE);
                hundredSizeButton.setVisibility(View.GONE);
                cropButton.setEnabled(true);
                fullscreenButton.setEnabled(true);
                hundredSizeButton.setEnabled(true);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
                lp.width = displaymetrics.widthPixels;
                lp.height = displaymetrics.heightPixels;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);
                mainLayout.setEnabled(true);
                unlockButton.setVisibility(View.GONE);
                firstSideSeekBar.setEnabled(true);
                secondSideSeekBar.setEnabled(true);
                volumeSeekBar.setEnabled(true);
                brightnessSeekBar.setEnabled(true);
                bottomLayout.setEnabled(true);
                videoSeekBar.setEnabled(true);
                rewindButton.setEnabled(true);
                playButton.setEnabled(true);
                forwardButton.setEnabled(true);
                isLocked = false;
                unlockButton.setTag("b");
                videoSeekBar.setVisibility(View.VISIBLE);
                rewindButton.setVisibility(View.VISIBLE);
                forwardButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);

                // The play or pause icon is chosen from the actual playback state. The up arrow
                // and controlsEnabled are restored only in the paused branch.
                if (videoView.isPlaying()) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(4);
                } else {
                    pauseButton.setVisibility(8);
                    playButton.setVisibility(View.VISIBLE);
                    upArrow.setVisibility(View.VISIBLE);
                    controlsEnabled = true;
                }
            }
        });

        // Pausing keeps the controls on screen by cancelling the pending auto-hide.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bottomLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(8);
                uiHandler.removeCallbacks(hideControlsRunnable);
                videoView.pause();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(4);
                // Resuming schedules the auto-hide 1 s later.
                uiHandler.postDelayed(hideControlsRunnable, 1000L);
                videoView.start();
            }
        });

        // Moves to the next video with wrap-around; with 3 items, index 2 becomes 0. seekAllowed
        // stays cleared until loadVideo sets it again.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekAllowed = false;
                currentIndex = currentIndex + 1 == videoList.size() ? 0 : currentIndex + 1;
                SecretVideoPlayerActivity.this.loadVideo();
            }
        });

        // Moves to the previous video with wrap-around. Index 0 maps to the list size, so
        // subtracting one gives the last index, which is 2 for 3 items.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekAllowed = false;
                int idx = currentIndex == 0 ? videoList.size() : currentIndex;
                currentIndex = idx - 1;
                SecretVideoPlayerActivity.this.loadVideo();
            }
        });

        // Only user drags seek the video. The progress loop's setProgress calls arrive with
        // fromUser false and are ignored, so updating the bar never causes a seek.
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public int lastProgress = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (videoView != null && fromUser) {
                    lastProgress = progress;
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // At the end of the last video, the queue restarts at index 0 and the controls are hidden
        // at once. Otherwise playback advances through the forward button's handler, so both paths
        // share its wrap logic.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (currentIndex + 1 == videoList.size()) {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(8);
                    currentIndex = 0;
                    loadVideo();
                    uiHandler.post(hideControlsRunnable);
                } else {
                    forwardButton.performClick();
                }
            }
        });

        videoView.setKeepScreenOn(true);
        orientationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switches the requested orientation between the two values, based on the current
                // configuration's orientation value.
                if (getResources().getConfiguration().orientation == 1) {
                    setRequestedOrientation(0);
                } else {
                    setRequestedOrientation(1);
                }
            }
        });

        brightnessSeekBar.setMax(100);
        secondSideSeekBar.setMax(100);
        // The bar's range is the stream's own step count, so its progress is measured in volume
        // steps, not percent.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(3));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(3));
        // Fires for user drags and also for setProgress from adjustBrightnessOrVolume, and it
        // writes the stream volume each time. The label is a percent of maxVolume using integer
        // division, so 7 of 15 shows 46. onScroll is where maxVolume gets its value.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(3, progress, 0);
                int displayed = progress > 0 ? (progress * 100) / maxVolume : progress;
                volumeText.setText(String.valueOf(displayed));
            }

            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Key presses on the focused side bars move them one step at a time.
        volumeSeekBar.setKeyProgressIncrement(1);
        brightnessSeekBar.setKeyProgressIncrement(1);

        try {
            Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }

        videoView.requestFocus();
        // Registering a listener makes the bar clickable. Taps on it are therefore consumed there
        // and never reach the gesture handling in onTouchEvent.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // no action
            }
        });

        // The up and down arrows replace each other to show or hide the night mode and sound
        // buttons.
        upArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);
                nightModeButton.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);
            }
        });

        downArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
            }
        });

        // Night mode writes 0 into this window's brightness attribute, and leaving it writes 100f.
        // Only the window attribute changes, not the system brightness setting.
        nightModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (nightModeState == 1) {
                    nightModeButton.setImageResource(R.drawable.ic_nightmode2);
                    WindowManager.LayoutParams lp = SecretVideoPlayerActivity.this.getWindow().getAttributes();
                    lp.screenBrightness = 0f;
                    SecretVideoPlayerActivity.this.getWindow().setAttributes(lp);
                    nightModeState = 2;
                } else if (nightModeState == 2) {
                    nightModeButton.setImageResource(R.drawable.ic_nightmode);
                    WindowManager.LayoutParams lp = SecretVideoPlayerActivity.this.getWindow().getAttributes();
                    lp.screenBrightness = 100f;
                    SecretVideoPlayerActivity.this.getWindow().setAttributes(lp);
                    nightModeState = 1;
                }
            }
        });

        // Read once at creation. Unmuting restores this value, not whatever the volume was when
        // the stream was muted.
        int initialVolume = audioManager.getStreamVolume(3);
        if (initialVolume == 0) {
            soundButton.setImageResource(R.drawable.ic_soundoff);
            soundState = 2;
        } else if (initialVolume > 0) {
            soundButton.setImageResource(R.drawable.ic_soundon);
            soundState = 1;
        }

        soundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (soundState == 1) {
                    audioManager.setStreamVolume(3, 0, 0);
                    soundButton.setImageResource(R.drawable.ic_soundoff);
                    soundState = 2;
                } else if (soundState == 2) {
                    // restore volume: fallback to 20 if initial was 0
                    int volToSet = (initialVolume == 0) ? 20 : initialVolume;
                    audioManager.setStreamVolume(3, volToSet, 0);
                    soundButton.setImageResource(R.drawable.ic_soundon);
                    soundState = 1;
                }
            }
        });
    }

    /**
     * Stops playback if it is running, then leaves only through the interstitial's closed
     * callback. If that callback never runs, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                SecretVideoPlayerActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the 100 ms progress loop, which would otherwise keep rescheduling itself on
        // progressHandler.
        progressHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    /**
     * Receives touches that no child view consumed, passes all of them to the gesture detector and
     * always reports them as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On action 1 the brightness and volume baselines return to -1, so the next vertical drag
        // reads fresh values. The side bars and their labels are hidden 3 s later.
        if (event.getAction() == 1) {
            originalVolume = -1;
            originalBrightness = -1f;
            volumeSeekBar.postDelayed(new Runnable() {
                public void run() {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 3000L);
            volumeText.postDelayed(new Runnable() {
                public void run() {
                    volumeText.setVisibility(View.GONE);
                }
            }, 3000L);
            brightnessSeekBar.postDelayed(new Runnable() {
                public void run() {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 3000L);
            brightnessText.postDelayed(new Runnable() {
                public void run() {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 3000L);
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    // ControlsAutoHideTask
    public class ControlsAutoHideTask implements Runnable {
        /**
         * Exactly one branch runs, because neither branch changes whether isLocked is true. When
         * unlocked, it hides every control and applies the window flags. When locked, it
         * re-applies the lock-mode state, so an auto-hide tick during lock leaves only the unlock
         * button on screen.
         */
        public void run() {
            if (!isLocked) {
                controlsShown = false;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                getWindow().clearFlags(2048);
                getWindow().addFlags(1024);
                // Removes any other pending copy, so one hide tick also clears any hides that were
                // still queued.
                uiHandler.removeCallbacks(hideControlsRunnable);
            }

            if (isLocked) {
                GestureDetector localDetector = new GestureDetector(appContext, gestureListener);
                localDetector.setOnDoubleTapListener(null);
                seekAllowed = false;
                isLocked = true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredSizeButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                firstSideSeekBar.setEnabled(false);
                secondSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedButton.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                controlsEnabled = false;
            }
        }
    }

    // SeekHideTask
    public class SeekHideTask implements Runnable {
        /**
         * Polls once per second until 1 s has passed since the last accepted horizontal drag. Then
         * it unmutes the stream, hides the scrubbing time and, if the video is playing, hides the
         * bottom bar and the arrow buttons. Example: if the last drag was at 5000 ms, a run at
         * 5600 reposts itself and the run at 6600 finishes.
         */
        public void run() {
            if (Long.valueOf(System.currentTimeMillis()) >= lastHorizontalGestureTime + 1000L) {
                audioManager.setStreamMute(3, false);
                streamMuted = false;
                scrollTimeText.setVisibility(View.GONE);
                if (videoView.isPlaying()) {
                    bottomLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    upArrow.setVisibility(View.GONE);
                    nightModeButton.setVisibility(View.GONE);
                    soundButton.setVisibility(View.GONE);
                }

                // Drops any duplicate pending copy before finishing; onScroll also removes one
                // before posting a new one.
                videoView.removeCallbacks(seekHideRunnable);
                return;
            }

            videoView.postDelayed(seekHideRunnable, 1000L);
        }
    }

    // ProgressUpdateTask
    public class ProgressUpdateTask implements Runnable {
        /**
         * Runs on progressHandler every 100 ms from the first post until onDestroy removes it.
         */
        @SuppressLint("NewApi")
        public void run() {
            // Clearing pending copies first keeps exactly one loop alive, even after loadVideo
            // posts another copy.
            progressHandler.removeCallbacks(progressUpdater);

            // Max and progress are updated only once a position above 0 is reported, which
            // rescales the bar to the prepared duration.
            if (videoView.getCurrentPosition() > 0) {
                videoSeekBar.setMax(videoView.getDuration());
                videoSeekBar.setProgress(videoView.getCurrentPosition());
            }

            currentPositionText.setText(MediaManager.formatDuration(videoView.getCurrentPosition()));
            // scrollTimeText mirrors the position so the drag-seek overlay shows the current time.
            scrollTimeText.setText(currentPositionText.getText());
            progressHandler.postDelayed(this, 100L);
        }
    }

    // GestureHandler: seek on horizontal scroll, brightness/volume on vertical scroll, taps toggle controls
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distances run from the drag's first event e1 to the current event e2 in raw screen
         * coordinates, so they grow over the whole drag. The larger axis decides the mode:
         * horizontal seeks, and vertical adjusts brightness or volume. maxVolume is refreshed on
         * every call for adjustBrightnessOrVolume and the volume label.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float horizontalDelta = e1.getRawX() - e2.getRawX();
            float verticalDelta = e1.getRawY() - e2.getRawY();
            Long now = System.currentTimeMillis();
            maxVolume = audioManager.getStreamMaxVolume(3);

            if (Math.abs(horizontalDelta) > Math.abs(verticalDelta)) {
                // A horizontal drag counts only beyond 20 px and at least 1 s after the last
                // vertical adjustment.
                if (Math.abs(horizontalDelta) > 20f && now >= lastVerticalGestureTime + 1000L) {
                    lastHorizontalGestureTime = now;
                    // e1 minus e2 is negative when the finger moved right, and that direction
                    // seeks forward.
                    boolean scrollingRight = horizontalDelta < 0f;
                    if ((scrollingRight && videoView.canSeekForward() || !scrollingRight && videoView.canSeekBackward())
                            && seekAllowed) {
                        if (bottomLayout.getVisibility() == View.GONE) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        // The stream stays muted while scrubbing; SeekHideTask unmutes it after 1
                        // s with no horizontal drags.
                        if (!streamMuted) {
                            audioManager.setStreamMute(3, true);
                            streamMuted = true;
                        }
                        // Restarting the hide poll keeps the time overlay visible while the drag
                        // continues.
                        videoView.removeCallbacks(seekHideRunnable);
                        if (scrollTimeText.getVisibility() == View.GONE) {
                            scrollTimeText.setVisibility(View.VISIBLE);
                        }
                        videoView.postDelayed(seekHideRunnable, 1000L);
                        // Each scroll event steps 700 ms from the current position rather than
                        // from the drag's total length. A drag that delivers 10 events therefore
                        // moves about 7 s.
                        int target;
                        if (scrollingRight) {
                            seekTarget = videoView.getCurrentPosition();
                            target = videoView.getCurrentPosition() + 700;
                        } else {
                            seekTarget = videoView.getCurrentPosition();
                            target = videoView.getCurrentPosition() - 700;
                        }
                        seekTarget = target;
                        videoView.seekTo(target);
                    }
                }
            } else if (!isLocked && Math.abs(verticalDelta) > 60f && now >= lastHorizontalGestureTime + 1000L) {
                // Vertical mode requires the player to be unlocked, a drag beyond 60 px and at
                // least 1 s since the last seek. The side is chosen by where the drag began, and a
                // start exactly at the middle x matches neither half and changes nothing.
                if (e1.getX() < getScreenWidth(appContext) * 0.5) {
                    lastVerticalGestureTime = now;
                    // Example: on a 2000 px tall screen, a 500 px upward drag passes a ratio of
                    // 0.25.
                    SecretVideoPlayerActivity.this.adjustBrightnessOrVolume(verticalDelta / getScreenHeight(appContext), 1);
                } else if (e1.getX() > getScreenWidth(appContext) * 0.5) {
                    lastVerticalGestureTime = now;
                    SecretVideoPlayerActivity.this.adjustBrightnessOrVolume(verticalDelta / getScreenHeight(appContext), 2);
                }
            }
            // Every scroll is reported as consumed, whichever branch ran.
            return true;
        }

        /**
         * When unlocked, a double tap hides the controls only if the video is playing and the
         * controls are shown. When locked, the lock-mode state is re-applied and false is
         * returned.
         */
        @Override
        @SuppressLint("NewApi")
        @TargetApi(11)
        public boolean onDoubleTap(MotionEvent e) {
            if (!isLocked) {
                if (videoView.isPlaying() && controlsShown) {
                    uiHandler.post(hideControlsRunnable);
                }
                return true;
            } else {
                seekAllowed = false;
                isLocked = true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredSizeButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                firstSideSeekBar.setEnabled(false);
                secondSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedButton.setTag("a");
                bottomLayout.setEnabled(false);
                GestureDetector detector = new GestureDetector(appContext, gestureListener);
                detector.setOnDoubleTapListener(null);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                controlsEnabled = false;
            }
            return false;
        }

        /**
         * A confirmed single tap first cancels any pending auto-hide. When unlocked, it toggles
         * the controls: it either hides them at once, or shows the header, bottom bar and up arrow
         * for 5 s. When locked, it only re-applies lock mode and returns false.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            uiHandler.removeCallbacks(hideControlsRunnable);

            if (!isLocked) {
                if (controlsShown) {
                    uiHandler.post(hideControlsRunnable);
                } else {
                    controlsShown = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                    upArrow.setVisibility(View.VISIBLE);
                    uiHandler.postDelayed(hideControlsRunnable, 5000L);
                }

                return super.onSingleTapConfirmed(event);
            } else {
                GestureDetector detector = new GestureDetector(appContext, gestureListener);
                seekAllowed = false;
                isLocked = true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredSizeButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                firstSideSeekBar.setEnabled(false);
                secondSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedButton.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                controlsEnabled = false;
                return false;
            }
        }
    }

    // Helper tasks used by listeners
    public class HideHundredTextTask implements Runnable {
        /**
         * Hides the size label 2 s after the 100% button shows it.
         */
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }

    public class HideCropTextTask implements Runnable {
        /**
         * Hides the size label 2 s after the crop button shows it.
         */
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }

    public class HideFitTextTask implements Runnable {
        /**
         * Hides the size label 2 s after the fit button shows it.
         */
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }
}
