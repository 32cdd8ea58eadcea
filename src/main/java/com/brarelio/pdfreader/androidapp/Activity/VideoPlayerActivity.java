/*
 * Plays one video at a time from a list of tracks in a full-screen player, with overlay controls,
 * swipe gestures and a touch lock. onCreate finds the passed track's position in the list, sets up
 * the buttons and listeners, and starts playback. Next, previous and completion change
 * currentIndex and call loadCurrentVideo to swap in another track. Two handlers drive the
 * repeating work: progressHandler reruns ProgressUpdateTask every 100 ms to sync the seek bar and
 * time labels, and hideHandler runs HideControlsTask to hide the overlay after a delay. The
 * isLocked, seekAllowed and controlsVisible flags are shared by the click listeners,
 * GestureListener and the runnables, and they decide which touches take effect.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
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

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

import app.model.Track;
import app.ui.adapter.VideoAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import java.util.ArrayList;

/**
 * State lives in fields rather than locals because the anonymous listeners, GestureListener and
 * the posted runnables all read and change it, each running on the UI thread.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity instance: once onCreate sets it to 1, later launches in
     * the same process skip that one-time setMax call.
     */
    public static int durationSet;
    public ImageView upArrow;
    public Track currentVideo;
    public ImageView downArrow, nightModeButton, soundButton;
    public TextView titleView;
    public SeekBar volumeSeekBar;
    public LinearLayout mainLayout;
    public ProgressBar progressBar;
    public RelativeLayout headerLayout;
    public RelativeLayout bottomLayout;
    public VideoView videoView;
    public ImageView orientationButton, unlockButton, hundredSizeButton, fullscreenButton, cropButton;
    public ImageView lockButton;
    /**
     * Only 1 and 2 are used. For nightModeState, 1 is normal brightness and 2 is dimmed. For
     * soundState, 1 is sound on and 2 is muted by setting the volume to 0.
     */
    public int nightModeState = 1, soundState = 1;
    public SeekBar firstSideSeekBar, secondSideSeekBar;
    /**
     * Gates horizontal-swipe seeking in onScroll. Locking and the next/previous buttons clear it;
     * loadCurrentVideo and unlocking set it again.
     */
    public boolean seekAllowed = true;
    public ImageView backButton;
    public SeekBar brightnessSeekBar;
    public ContentResolver contentResolver;
    public Context appContext;
    /**
     * hideHandler carries the delayed HideControlsTask posts and progressHandler carries the
     * self-reposting ProgressUpdateTask. Both are built with the no-argument constructor while the
     * activity is constructed, so they bind to that thread's looper.
     */
    public Handler hideHandler = new Handler(), progressHandler = new Handler();
    public TextView screenSizeText;
    /**
     * Single shared instances, so removeCallbacks can cancel a pending post; a newly built
     * instance would not match the queued one.
     */
    public Runnable hideControlTask = new HideControlsTask(), unmuteTask = new UnmuteTask();
    public Bundle extras;
    /**
     * Position of currentVideo in videoList. Next, previous and completion change it before
     * calling loadCurrentVideo, so it must stay within the list bounds.
     */
    public int currentIndex;
    public TextView brightnessText, volumeText;
    /**
     * Millisecond position worked out by onScroll for each horizontal seek step.
     */
    public int seekTarget;
    /**
     * Overlay state used by the tap toggle. Only onSingleTapConfirmed sets it true, and only
     * HideControlsTask sets it false.
     */
    public boolean controlsVisible = false;
    /**
     * Debounce stamps in epoch milliseconds. lastClickTime is stamped by horizontal seeks; it
     * blocks vertical swipes and delays unmuting for 1000 ms. lastSeekTime is stamped by vertical
     * swipes and blocks horizontal seeks for 1000 ms.
     */
    public Long lastClickTime = null, lastSeekTime = null;
    /**
     * While true, vertical swipes are ignored and taps re-apply the lock instead of toggling
     * controls; only unlockButton clears it.
     */
    public boolean isLocked = false;
    public AudioManager audioManager;
    /**
     * True while onScroll holds the music stream muted during a seek run. It keeps
     * setStreamMute(true) from being called again on every scroll event until UnmuteTask clears
     * it.
     */
    private boolean streamMuted = false;
    public Activity context;
    /**
     * -1 means no swipe is in progress. The first scroll event of a swipe captures the starting
     * brightness or volume here, and ACTION_UP in onTouchEvent resets both to -1 so the next swipe
     * reads them again.
     */
    public float brightness = -1;
    public int currentVolume = -1;
    /**
     * onTouchEvent feeds every touch to this detector, which routes taps and scrolls to
     * GestureListener.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener();
    public GestureDetector detector = new GestureDetector(gestureListener);
    public Runnable progressRunnable = new ProgressUpdateTask();
    /**
     * Maximum step count of the music stream, refreshed on each onScroll. adjustVolumeOrBrightness
     * and the volume bar's label both read it.
     */
    public int maxVolume;
    public ImageView forwardButton, playButton, pauseButton, rewindButton;
    public TextView leftTimeText, scrollTimeText, currentPositionText;
    public SeekBar videoSeekBar;
    public Boolean lockedState;
    public MediaPlayer mediaPlayer;
    /**
     * Passed to AdManager.showInterstitial when leaving the player.
     */
    public Activity obj;

    /**
     * Reads the display metrics through the window service on each call. onScroll divides the
     * vertical swipe distance by this height to get a screen fraction.
     */
    public static int getScreenHeight(Context context1) {
        WindowManager windowManager = (WindowManager) context1.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * onScroll compares the touch x against half of this width to choose brightness or volume.
     */
    public static int getScreenWidth(Context context1) {
        WindowManager windowManager = (WindowManager) context1.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    //Adjust brightness and Volume
    public void adjustVolumeOrBrightness(float f, int i) {
        // f is the vertical swipe distance as a fraction of screen height, positive when the
        // finger moves up. Doubling it means a swipe over half the screen covers the full range. i
        // == 1 drives brightness; any other value drives volume.
        float f2 = f * 2.0f;
        if (i == 1) {
            volumeSeekBar.setVisibility(View.GONE);
            volumeText.setVisibility(View.GONE);
            // Only the first event of a swipe reads the window brightness, because of the -1
            // guard. The window default of -1 (follow system), or anything at or below 0.01, is
            // raised to 0.01 so the delta starts from a real level.
            if (brightness == -1.0f && (brightness = context.getWindow().getAttributes().screenBrightness) <= 0.01f) {
                brightness = 0.01f;
            }
            brightnessSeekBar.setVisibility(View.VISIBLE);
            brightnessText.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
            // The delta is added to the value captured at swipe start, not to the last value
            // applied, because onScroll passes the total distance since the down event. Example:
            // start at 0.4 and swipe up a quarter of the screen, so f2 = 0.5 and the result is
            // 0.9. Half the screen gives 1.4, which is clamped to 1.0.
            attributes.screenBrightness = brightness + f2;
            if (attributes.screenBrightness >= 1.0f) {
                attributes.screenBrightness = 1.0f;
            } else if (attributes.screenBrightness <= 0.01f) {
                attributes.screenBrightness = 0.01f;
            }
            context.getWindow().setAttributes(attributes);
            // Shown on a 1 to 100 scale that matches the bar's max of 100; for example, 0.9 gives
            // a progress and label of 90.
            float f3 = attributes.screenBrightness * 100.0f;
            brightnessSeekBar.setProgress((int) f3);
            brightnessText.setText(String.valueOf((int) f3));
            return;
        }
        brightnessSeekBar.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeText.setVisibility(View.VISIBLE);
        // As with brightness, the starting volume of stream 3 (STREAM_MUSIC) is read once per
        // swipe. An int below 0.01 is zero or negative, so this pins it at 0.
        if (currentVolume == -1 && (currentVolume = audioManager.getStreamVolume(3)) < 0.01f) {
            currentVolume = 0;
        }
        // The doubled fraction is scaled by the stream's step count, added to the start volume,
        // and clamped to 0..maxVolume. Example: maxVolume 15, start volume 5, a swipe up a quarter
        // of the screen gives f2 = 0.5. Then 15 × 0.5 = 7.5 truncates to 7, and 5 + 7 = 12.
        int i2 = ((int) (((float) maxVolume) * f2)) + currentVolume;
        if (i2 > maxVolume) {
            i2 = maxVolume;
        }
        if (i2 < 0.01f) {
            i2 = 0;
        }
        // Only the bar is set here. Its change listener, set in onCreate, applies the value to the
        // stream and updates the percentage label.
        volumeSeekBar.setProgress(i2);
    }

    //Load video according to its index
    public void loadCurrentVideo() {
        // Switches playback to videoList[currentIndex]. The VideoView only receives the new path
        // here; the prepared listener below starts playback and hides the spinner once the media
        // is ready.
        progressBar.setVisibility(View.VISIBLE);
        videoView.stopPlayback();
        currentVideo = videoList.get(currentIndex);
        // The side bars are disabled on every track change; the unlock listener is the only place
        // in this class that enables them again.
        this.volumeSeekBar.setEnabled(false);
        this.brightnessSeekBar.setEnabled(false);
        this.seekAllowed = true;
        this.videoView.stopPlayback();
        this.videoView.setVideoPath(currentVideo.path);
        titleView.setText(currentVideo.title);
        // Requested before preparation. VideoView keeps a pending seek and applies it once
        // prepared, so the new track opens 100 ms in.
        videoView.seekTo(100);
        currentPositionText.setText("00:00");
        // leftTimeText keeps the track's stored duration string. scrollTimeText shows it only
        // until the next ProgressUpdateTask run copies the current position into it.
        leftTimeText.setText(currentVideo.duration);
        scrollTimeText.setText(currentVideo.duration);
        // The media is not prepared yet, so the bar's real maximum comes later, from
        // ProgressUpdateTask once the position passes 0.
        videoSeekBar.setMax(videoView.getDuration());
        videoSeekBar.setMax(videoView.getDuration());
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        // This replaces the prepared listener set in onCreate, so after the first track change the
        // mediaPlayer field is no longer refreshed on preparation.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // Posting again does not double the loop, because each ProgressUpdateTask run removes
        // queued copies of itself before reposting.
        progressHandler.postDelayed(progressRunnable, 100);
        bottomLayout.setVisibility(View.VISIBLE);
        // The bottom bar is shown now and hidden after 3 s unless a tap or the pause button
        // cancels this post.
        hideHandler.postDelayed(hideControlTask, 3000);
    }

    /**
     * onCreate replaces it with the list object held by VideoAdapter.allVideos; currentIndex
     * indexes into it.
     */
    public ArrayList<Track> videoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Overwritten further down by the Track passed in the intent extra "videoDetails".
        currentVideo=new Track();
        // Both debounce stamps start at launch time, so swipes in the first second do nothing.
        lastSeekTime = System.currentTimeMillis();
        lastClickTime = lastSeekTime;
        setContentView(R.layout.activity_video_player);
        obj = VideoPlayerActivity.this;
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mainLayout = (LinearLayout) findViewById(R.id.ll_main_lay);
        videoView = (VideoView) findViewById(R.id.video_view);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        headerLayout = (RelativeLayout) findViewById(R.id.header_relative_lay);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_lay_relative);
        titleView = (TextView) findViewById(R.id.title_v);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        appContext = this;
        context=this;
        extras = getIntent().getExtras();
        videoList = VideoAdapter.allVideos;
        // The intent must carry a Serializable Track under "videoDetails". Its path is what links
        // it to an entry of videoList.
        currentVideo = (Track) getIntent().getSerializableExtra("videoDetails");
        progressBar.setVisibility(View.VISIBLE);
        // Matches by path. With duplicate paths the last match wins; with no match, currentIndex
        // stays at 0.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).path.equals(currentVideo.path)) {
                currentIndex = i;
            }
        }
        upArrow = (ImageView) findViewById(R.id.uparraw);
        downArrow = (ImageView) findViewById(R.id.downarrow);
        nightModeButton = (ImageView) findViewById(R.id.nightmode);
        soundButton = (ImageView) findViewById(R.id.soundonoff);
        scrollTimeText = (TextView) findViewById(R.id.video_scroll);
        currentPositionText = (TextView) findViewById(R.id.current_position);
        leftTimeText = (TextView) findViewById(R.id.left_time);
        orientationButton = (ImageView) findViewById(R.id.orientation);
        firstSideSeekBar = (SeekBar) findViewById(R.id.seekbar_firstside);
        secondSideSeekBar = (SeekBar) findViewById(R.id.seekbar_secondside);
        volumeText = (TextView) findViewById(R.id.textvolume);
        brightnessText = (TextView) findViewById(R.id.textbrightness);
        pauseButton = (ImageView) findViewById(R.id.pause_btn);
        playButton = (ImageView) findViewById(R.id.play_btn);
        forwardButton = (ImageView) findViewById(R.id.forward_btn);
        rewindButton = (ImageView) findViewById(R.id.rewind_btn);
        videoSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        unlockButton = (ImageView) findViewById(R.id.unlock_imgview);
        lockButton = (ImageView) findViewById(R.id.locked);
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        leftTimeText.setText(currentVideo.duration);
        videoView.setVideoPath(currentVideo.path);
        // Right after setVideoPath the view is still preparing, so the else branch is the one
        // normally taken. The early return would skip everything below, including listener setup.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setZOrderOnTop(true);
            return;
        } else {
            videoSeekBar.setMax(videoView.getDuration());
            // Swaps the force-not-fullscreen flag for the fullscreen flag, hiding the status bar;
            // HideControlsTask applies the same pair again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playButton.setVisibility(View.INVISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
            videoSeekBar.setVisibility(View.VISIBLE);
            videoView.setZOrderOnTop(false);
            // Before preparation, start only records that playback is wanted. VideoView begins
            // playing once prepared, so the prepared listener below does not call start itself.
            videoView.start();
            // Optional start position in milliseconds, read through the extras bundle captured
            // earlier and then removed from the activity's intent.
            if(getIntent().hasExtra("START_FROM"))
            {
                int newPos = extras.getInt("START_FROM");
                videoView.seekTo(newPos);
                getIntent().removeExtra("START_FROM");
            }
            videoSeekBar.setProgress(videoView.getCurrentPosition());
            // Starts the progress loop: the first run comes after 10 ms, and each run reposts
            // itself every 100 ms.
            progressHandler.postDelayed(progressRunnable, 10);
            bottomLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            // Because durationSet is static, this setMax runs only on the first launch in the
            // process; ProgressUpdateTask sets the maximum again on every tick once playback has a
            // position.
            if (durationSet == 0) {
                videoSeekBar.setMax(videoView.getDuration());
                durationSet = 1;
            }
        }
        // Keeps the prepared MediaPlayer in the mediaPlayer field and hides the loading spinner.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                // Color 0 is fully transparent, so any background drawn over the video surface is
                // cleared.
                videoView.setBackgroundColor(0);
                VideoPlayerActivity.this.mediaPlayer = mediaPlayer;
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = VideoPlayerActivity.this.mediaPlayer.getVideoHeight();
            }
        });
        titleView.setText(currentVideo.title);
        // loadCurrentVideo and adjustVolumeOrBrightness dereference these two bars, so neither may
        // run before they are looked up here.
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
        contentResolver = getContentResolver();
        brightnessSeekBar.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        unlockButton.setVisibility(View.GONE);
        videoSeekBar.setVisibility(View.VISIBLE);
        // Stream 3 is STREAM_MUSIC, so the hardware volume keys change the same stream that the
        // slider and swipes control.
        setVolumeControlStream(3);
        cropButton = (ImageView) findViewById(R.id.screen_crop);
        fullscreenButton = (ImageView) findViewById(R.id.screen_fullscreen);
        screenSizeText = (TextView) findViewById(R.id.screen_sizes);
        cropButton.setVisibility(View.VISIBLE);
        screenSizeText.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        hundredSizeButton = (ImageView) findViewById(R.id.screen_hundred_size);
        hundredSizeButton.setVisibility(View.GONE);
        getWindowManager().getDefaultDisplay();
        // First auto-hide of the overlay, 3 s after launch.
        hideHandler.postDelayed(hideControlTask, 3000);
        // Locking clears seekAllowed and sets isLocked, so swipes stop seeking and changing
        // levels. It also hides both bars and the extra buttons, disables the controls, and leaves
        // only unlockButton visible. onDoubleTap, onSingleTapConfirmed and HideControlsTask repeat
        // the same steps and the unlock listener reverses them, so a change to what locking covers
        // must be made in all of them.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                lockButton.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                lockedState = false;
            }
        });
        // The three size buttons cycle crop → fit → 100% → crop. Each press shows a label for 2 s
        // and reveals the button for the next mode. 100% mode sets the width and side margins but
        // keeps whatever height the previous mode left.
        hundredSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("100%");
                screenSizeText.postDelayed(new HideHundredLabelTask(), 2000);
                fullscreenButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // Multiplying by density converts 1000 dp to pixels; at a density of 2.0 the view
                // becomes 2000 px wide, with 150 px margins on each side.
                layoutParams.width = (int) (displayMetrics.density * 1000.0f);
                layoutParams.leftMargin = 150;
                layoutParams.rightMargin = 150;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                videoView.setLayoutParams(layoutParams);
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("FIT TO SCREEN");
                screenSizeText.postDelayed(new HideFitLabelTask(), 2000);
                fullscreenButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.VISIBLE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // Fit mode sizes the view to the whole display in pixels, with no margins.
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = displayMetrics.heightPixels;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                videoView.setLayoutParams(layoutParams);
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("CROP");
                screenSizeText.postDelayed(new HideCropLabelTask(), 2000);
                fullscreenButton.setVisibility(View.VISIBLE);
                cropButton.setVisibility(View.GONE);
                hundredSizeButton.setVisibility(View.GONE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // Crop mode uses a 400 × 300 dp box with 150 px margins on every side; at a
                // density of 3.0 that is 1200 × 900 px.
                layoutParams.width = (int) (displayMetrics.density * 400.0f);
                layoutParams.height = (int) (displayMetrics.density * 300.0f);
                layoutParams.leftMargin = 150;
                layoutParams.rightMargin = 150;
                layoutParams.topMargin = 150;
                layoutParams.bottomMargin = 150;
                videoView.setLayoutParams(layoutParams);
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the lock: restores seeking, enables the size buttons and controls, and
                // shows both bars. It also resets the video to the full display size and leaves
                // the fit button as the only visible size control, whatever mode was active before
                // locking.
                seekAllowed = true;
                cropButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.VISIBLE);
                hundredSizeButton.setVisibility(View.GONE);
                cropButton.setEnabled(true);
                fullscreenButton.setEnabled(true);
                hundredSizeButton.setEnabled(true);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = displayMetrics.heightPixels;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                videoView.setLayoutParams(layoutParams);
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
                // While playing, the pause icon shows and the method returns here. upArrow and
                // lockedState are set only when unlocking a paused video.
                if (videoView.isPlaying()) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.INVISIBLE);
                    return;
                }
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                upArrow.setVisibility(View.VISIBLE);
                lockedState = true;
            }
        });
        // Cancels the pending auto-hide, so the overlay stays up while paused.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                hideHandler.removeCallbacks(hideControlTask);
                videoView.pause();
            }
        });
        // Restarts the auto-hide with a shorter 1 s delay.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                hideHandler.postDelayed(hideControlTask, 1000);
                videoView.start();
            }
        });
        // Next track with wrap-around: index 4 in a 5-item list goes to 0. seekAllowed is cleared
        // here and set again inside loadCurrentVideo.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekAllowed = false;
                currentIndex = (currentIndex + 1 == videoList.size()) ? 0 : currentIndex + 1;
                loadCurrentVideo();
            }
        });
        // Previous track with wrap-around: index 0 in a 5-item list goes to 4.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekAllowed = false;
                currentIndex = (currentIndex == 0) ? videoList.size() - 1 : currentIndex - 1;
                loadCurrentVideo();
            }
        });
        // Only user drags (z true) seek. ProgressUpdateTask's setProgress calls also arrive here
        // but are ignored, which stops a seek-update feedback loop.
        this.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public int seekPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (VideoPlayerActivity.this.videoView != null && z) {
                    this.seekPosition = i;
                    VideoPlayerActivity.this.videoView.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // After the last track it reloads track 0 and posts the hide task right away.
        // loadCurrentVideo overwrites the play/pause icons set just before it, and the new track
        // starts once prepared. Otherwise it advances through the forward button's listener.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (currentIndex + 1 == videoList.size()) {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    currentIndex = 0;
                    loadCurrentVideo();
                    hideHandler.post(hideControlTask);
                    return;
                }
                forwardButton.performClick();
            }
        });
        // Keeps the display awake while this view is shown.
        videoView.setKeepScreenOn(true);
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation. After the first press the
                // activity stays fixed to the requested orientation instead of following the
                // sensor.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // The brightness bar uses 0–100 to match the scaling in adjustVolumeOrBrightness. The
        // volume bar uses the music stream's own step range and starts at its current level.
        brightnessSeekBar.setMax(100);
        secondSideSeekBar.setMax(100);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Runs for both user drags and programmatic setProgress calls, such as those from
        // adjustVolumeOrBrightness. It writes the step to the music stream with flags 0, so no
        // system volume panel appears. The label shows a percentage: step 6 of 15 gives 40, and
        // step 0 stays 0.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                if (progress > 0) {
                    // maxVolume here is the value last stored by onScroll.
                    progress = (progress * 100) / maxVolume;
                }
                volumeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        volumeSeekBar.setKeyProgressIncrement(1);
        brightnessSeekBar.setKeyProgressIncrement(1);
        // Only checks that the system brightness setting can be read. A missing setting is logged,
        // and setup continues.
        try {
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        videoView.requestFocus();
        // A click listener makes the bottom bar clickable, so taps on it are consumed there
        // instead of reaching onTouchEvent and the gesture detector.
        this.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The up and down arrows swap with each other to show or hide the night-mode and sound
        // buttons.
        this.upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);
                nightModeButton.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);
            }
        });
        this.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
            }
        });
        // State 1 → 2 sets the window brightness to 0 and swaps the icon; state 2 → 1 sets it to
        // 100. These writes bypass the brightness bar, which is not updated, and the next swipe
        // reads whatever value is current.
        nightModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nightModeState == 1) {
                    nightModeButton.setImageResource(R.drawable.ic_nightmode2);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness =  0;
                    getWindow().setAttributes(lp);
                    nightModeState = 2;
                } else if (nightModeState == 2) {
                    nightModeButton.setImageResource(R.drawable.ic_nightmode);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness =  100;
                    getWindow().setAttributes(lp);
                    nightModeState = 1;
                }

            }
        });
        // The volume at launch sets the initial sound icon and state; it is also captured by the
        // sound listener below as the level to restore.
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (curVolume == 0) {
            soundButton.setImageResource(R.drawable.ic_soundoff);
            soundState = 2;
        } else if (curVolume > 0) {
            soundButton.setImageResource(R.drawable.ic_soundon);
            soundState = 1;
        }
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muting sets the stream volume to 0 rather than calling setStreamMute, so it is
                // separate from the streamMuted flag that seeking uses.
                if(soundState==1)
                {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);
                    soundButton.setImageResource(R.drawable.ic_soundoff);
                    soundState =2;
                }else if(soundState==2)
                {
                    // Restore the volume captured at start, or a default level if it was muted
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (curVolume == 0) ? 20:curVolume, 0);
                    soundButton.setImageResource(R.drawable.ic_soundon);
                    soundState =1;
                }
            }
        });
    }

    /**
     * Stops playback first. finish() runs only inside the callback handed to
     * AdManager.showInterstitial, so the activity stays open until that callback fires.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        AdManager.showInterstitial(obj, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the 100 ms progress loop, which would otherwise keep touching this activity's views
        // after it is destroyed.
        progressHandler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    /**
     * Receives touches that no view consumed. On finger lift (action 1, ACTION_UP) it ends the
     * current swipe by resetting the saved start levels to -1, and hides both sliders and labels 3
     * s later. Every event, including the lift, is then passed to the gesture detector and
     * reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            currentVolume = -1;
            brightness = -1f;
            volumeSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            volumeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeText.setVisibility(View.GONE);
                }
            }, 3000);
            brightnessSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            brightnessText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 3000);
        }
        detector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Turns touch gestures into player actions. Each callback checks the activity's shared flags,
     * and when isLocked is set, taps re-apply the lock instead of acting.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Unlocked: a double tap while playing with the overlay visible hides it at once;
            // otherwise it does nothing and returns true. Locked: re-applies the full lock state
            // and returns false.
            if (!VideoPlayerActivity.this.isLocked) {
                boolean isPlaying = VideoPlayerActivity.this.videoView.isPlaying();
                if (isPlaying) {
                    if (VideoPlayerActivity.this.controlsVisible) {
                        VideoPlayerActivity.this.hideHandler.post(VideoPlayerActivity.this.hideControlTask);
                    }
                }
            } else {
                VideoPlayerActivity.this.seekAllowed = false;
                VideoPlayerActivity.this.isLocked = true;
                VideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
                VideoPlayerActivity.this.headerLayout.setVisibility(View.GONE);
                VideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);
                VideoPlayerActivity.this.mainLayout.setEnabled(false);
                VideoPlayerActivity.this.fullscreenButton.setEnabled(false);
                VideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
                VideoPlayerActivity.this.screenSizeText.setEnabled(false);
                VideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
                VideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
                VideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
                VideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
                VideoPlayerActivity.this.videoSeekBar.setEnabled(false);
                VideoPlayerActivity.this.rewindButton.setEnabled(false);
                VideoPlayerActivity.this.playButton.setEnabled(false);

                VideoPlayerActivity.this.forwardButton.setEnabled(false);
                VideoPlayerActivity.this.lockButton.setTag("a");
                VideoPlayerActivity.this.bottomLayout.setEnabled(false);
                new GestureDetector(VideoPlayerActivity.this.appContext, VideoPlayerActivity.this.gestureListener).setOnDoubleTapListener(null);
                VideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                VideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                VideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
                VideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
                VideoPlayerActivity.this.lockedState = false;
                return false;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // Every confirmed single tap first cancels the pending auto-hide. Unlocked, it toggles
            // the overlay: if visible it hides it now, otherwise it shows both bars and the up
            // arrow and schedules a hide in 5 s.
            VideoPlayerActivity.this.hideHandler.removeCallbacks(VideoPlayerActivity.this.hideControlTask);
            if (!VideoPlayerActivity.this.isLocked) {
                 if (VideoPlayerActivity.this.controlsVisible) {
                    VideoPlayerActivity.this.hideHandler.post(VideoPlayerActivity.this.hideControlTask);
                } else {
                     VideoPlayerActivity.this.controlsVisible = true;
                     VideoPlayerActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                     VideoPlayerActivity.this.headerLayout.setVisibility(View.VISIBLE);
                     upArrow.setVisibility(View.VISIBLE);
                     VideoPlayerActivity.this.hideHandler.postDelayed(VideoPlayerActivity.this.hideControlTask, 5000);
                }
                return super.onSingleTapConfirmed(motionEvent);
            }
            // Locked: a tap only re-applies the lock state; unlockButton is the way out.
            new GestureDetector(VideoPlayerActivity.this.appContext, VideoPlayerActivity.this.gestureListener);
            VideoPlayerActivity.this.seekAllowed = false;
            VideoPlayerActivity.this.isLocked = true;
            VideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
            VideoPlayerActivity.this.headerLayout.setVisibility(View.GONE);
            VideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);
            VideoPlayerActivity.this.mainLayout.setEnabled(false);
            VideoPlayerActivity.this.fullscreenButton.setEnabled(false);
            VideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
            VideoPlayerActivity.this.screenSizeText.setEnabled(false);
            VideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
            VideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
            VideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
            VideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
            VideoPlayerActivity.this.videoSeekBar.setEnabled(false);
            VideoPlayerActivity.this.rewindButton.setEnabled(false);
            VideoPlayerActivity.this.playButton.setEnabled(false);

            VideoPlayerActivity.this.forwardButton.setEnabled(false);
            VideoPlayerActivity.this.lockButton.setTag("a");
            VideoPlayerActivity.this.bottomLayout.setEnabled(false);
            VideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
            VideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
            VideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
            VideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
            VideoPlayerActivity.this.lockedState = false;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y) {
            // x2 and y2 are the total displacement since the down event, positive when the finger
            // moves left or up, rather than the per-event deltas in x and y. The larger axis picks
            // the action, and a tie counts as vertical.
            float x2 = motionEvent.getRawX() - motionEvent2.getRawX();
            float y2 = motionEvent.getRawY() - motionEvent2.getRawY();
            Long currentTime = System.currentTimeMillis();
            // The music stream's maximum step count, stored for adjustVolumeOrBrightness and the
            // volume bar's label.
            VideoPlayerActivity.this.maxVolume = VideoPlayerActivity.this.audioManager.getStreamMaxVolume(3);
            boolean forward = false;
            boolean canSeek = false;
            if (Math.abs(x2) <= Math.abs(y2)) {
                // Vertical swipe: left half changes brightness, right half changes volume
                if (!VideoPlayerActivity.this.isLocked && Math.abs(y2) > 60.0f && currentTime >= Long.valueOf(VideoPlayerActivity.this.lastClickTime + 1000)) {
                    // Needs an unlocked player, more than 60 px of vertical travel, and at least 1
                    // s since the last horizontal seek. The down event's x against half the screen
                    // width picks brightness or volume, and a touch exactly at the midpoint
                    // matches neither. Each adjusting event stamps lastSeekTime, holding off
                    // horizontal seeks for 1 s.
                    if (motionEvent.getX() < ((double) VideoPlayerActivity.getScreenWidth(VideoPlayerActivity.this.appContext)) * 0.5d) {
                        VideoPlayerActivity.this.lastSeekTime = currentTime;
                        VideoPlayerActivity.this.adjustVolumeOrBrightness(y2 / ((float) VideoPlayerActivity.getScreenHeight(VideoPlayerActivity.this.appContext)), 1);
                    } else if (motionEvent.getX() > ((double) VideoPlayerActivity.getScreenWidth(VideoPlayerActivity.this.appContext)) * 0.5d) {
                        VideoPlayerActivity.this.lastSeekTime = currentTime;
                        VideoPlayerActivity.this.adjustVolumeOrBrightness(y2 / ((float) VideoPlayerActivity.getScreenHeight(VideoPlayerActivity.this.appContext)), 2);
                    }
                }
                return true;
            } else if (Math.abs(x2) > 20.0f && currentTime >= Long.valueOf(VideoPlayerActivity.this.lastSeekTime + 1000)) {
                // Horizontal swipe: seek 700 ms forward or backward while muted
                VideoPlayerActivity videoPlayerActivity = VideoPlayerActivity.this;
                // Needs more than 20 px of horizontal travel and at least 1 s since the last
                // vertical adjustment. A finger moving right makes x2 negative, which means
                // forward.
                if (x2 < 0.0f) {
                    forward = true;
                }
                // Stamping lastClickTime blocks vertical adjustments and holds off UnmuteTask
                // until 1 s after the last seek event.
                videoPlayerActivity.lastClickTime = currentTime;
                if ((forward && VideoPlayerActivity.this.videoView.canSeekForward()) || (!forward && VideoPlayerActivity.this.videoView.canSeekBackward())) {
                    canSeek = true;
                }
                // Seeks only when the view reports it can seek in that direction and seekAllowed
                // has not been cleared by locking or a track change.
                if (canSeek && VideoPlayerActivity.this.seekAllowed) {
                    if (VideoPlayerActivity.this.bottomLayout.getVisibility() == View.GONE) {
                        VideoPlayerActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                    }
                    // Mutes once per seek run. Mute requests through setStreamMute stack, so one
                    // mute here is balanced by the single unmute in UnmuteTask.
                    if (!VideoPlayerActivity.this.streamMuted) {
                        VideoPlayerActivity.this.audioManager.setStreamMute(3, true);
                        VideoPlayerActivity.this.streamMuted = true;
                    }
                    // Each seek event cancels the pending UnmuteTask and posts it again 1 s out,
                    // so sound returns only after scrolling stops.
                    VideoPlayerActivity.this.videoView.removeCallbacks(VideoPlayerActivity.this.unmuteTask);
                    VideoPlayerActivity activity = VideoPlayerActivity.this;
                    if (activity.scrollTimeText.getVisibility() == View.GONE) {
                        VideoPlayerActivity.this.scrollTimeText.setVisibility(View.VISIBLE);
                    }

                    VideoPlayerActivity.this.videoView.postDelayed(VideoPlayerActivity.this.unmuteTask, 1000);

                    // Each qualifying scroll event moves 700 ms from the current position: at
                    // 10,000 ms, a forward step targets 10,700 ms and a backward step targets
                    // 9,300 ms.
                    if (forward) {
                        activity.seekTarget = activity.videoView.getCurrentPosition();
                        activity.seekTarget = activity.videoView.getCurrentPosition() + 700;
                    } else {
                        activity.seekTarget = activity.videoView.getCurrentPosition();
                        activity.seekTarget = activity.videoView.getCurrentPosition() - 700;
                    }
                    activity.videoView.seekTo(activity.seekTarget);
                }
            }
            return true;
        }
    }

    public class HideControlsTask implements Runnable {

        @Override
        public void run() {
            // Unlocked: hides both bars, the arrows and the extra buttons, sets controlsVisible to
            // false, reapplies the fullscreen flags and drops any other queued copy of itself.
            // Locked: re-applies the same lock steps as lockButton's listener instead.
            if (!VideoPlayerActivity.this.isLocked) {
                VideoPlayerActivity.this.controlsVisible = false;
                VideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
                VideoPlayerActivity.this.headerLayout.setVisibility(View.GONE);
                VideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                VideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                VideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
                VideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                VideoPlayerActivity.this.hideHandler.removeCallbacks(VideoPlayerActivity.this.hideControlTask);
            }
            if (!VideoPlayerActivity.this.isLocked) {
                return;
            }
            new GestureDetector(VideoPlayerActivity.this.appContext, VideoPlayerActivity.this.gestureListener).setOnDoubleTapListener(null);
            VideoPlayerActivity.this.seekAllowed = false;
            VideoPlayerActivity.this.isLocked = true;
            VideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
            VideoPlayerActivity.this.headerLayout.setVisibility(View.GONE);
            VideoPlayerActivity.this.unlockButton.setVisibility(View.VISIBLE);
            VideoPlayerActivity.this.mainLayout.setEnabled(false);
            VideoPlayerActivity.this.fullscreenButton.setEnabled(false);
            VideoPlayerActivity.this.hundredSizeButton.setEnabled(false);
            VideoPlayerActivity.this.screenSizeText.setEnabled(false);
            VideoPlayerActivity.this.firstSideSeekBar.setEnabled(false);
            VideoPlayerActivity.this.secondSideSeekBar.setEnabled(false);
            VideoPlayerActivity.this.volumeSeekBar.setEnabled(false);
            VideoPlayerActivity.this.brightnessSeekBar.setEnabled(false);
            VideoPlayerActivity.this.videoSeekBar.setEnabled(false);
            VideoPlayerActivity.this.rewindButton.setEnabled(false);
            VideoPlayerActivity.this.playButton.setEnabled(false);

            VideoPlayerActivity.this.forwardButton.setEnabled(false);
            VideoPlayerActivity.this.lockButton.setTag("a");
            VideoPlayerActivity.this.bottomLayout.setEnabled(false);
            VideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
            VideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
            VideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
            VideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
            VideoPlayerActivity.this.lockedState = false;
        }
    }

    public class UnmuteTask implements Runnable {

        @Override
        public void run() {
            // Unmutes only once 1 s has passed since the last horizontal seek; otherwise it
            // reposts itself for another second, so a run of seek events keeps the sound off. On
            // unmute it hides the scroll-time label and, if the video is playing, the bottom bar
            // and overlay buttons.
            if (Long.valueOf(System.currentTimeMillis()).longValue() >= VideoPlayerActivity.this.lastClickTime + 1000) {
                VideoPlayerActivity.this.audioManager.setStreamMute(3, false);
                VideoPlayerActivity.this.streamMuted = false;
                VideoPlayerActivity.this.scrollTimeText.setVisibility(View.GONE);
                if (VideoPlayerActivity.this.videoView.isPlaying()) {
                    VideoPlayerActivity.this.bottomLayout.setVisibility(View.GONE);
                    VideoPlayerActivity.this.downArrow.setVisibility(View.GONE);
                    VideoPlayerActivity.this.upArrow.setVisibility(View.GONE);
                    VideoPlayerActivity.this.nightModeButton.setVisibility(View.GONE);
                    VideoPlayerActivity.this.soundButton.setVisibility(View.GONE);
                }
                VideoPlayerActivity.this.videoView.removeCallbacks(VideoPlayerActivity.this.unmuteTask);
                return;
            }
            VideoPlayerActivity.this.videoView.postDelayed(VideoPlayerActivity.this.unmuteTask, 1000);
        }
    }

    public class ProgressUpdateTask implements Runnable {

        @Override
        @SuppressLint({"NewApi"})
        public void run() {
            // Removing queued copies first leaves a single pending run, even after
            // loadCurrentVideo posts the task again.
            VideoPlayerActivity.this.progressHandler.removeCallbacks(VideoPlayerActivity.this.progressRunnable);
            // A position of 0 means nothing has played yet; the bar's bounds and progress are
            // updated only once the media reports a position, when its duration is available.
            if (VideoPlayerActivity.this.videoView.getCurrentPosition() > 0) {
                VideoPlayerActivity.this.videoSeekBar.setMax(VideoPlayerActivity.this.videoView.getDuration());
                VideoPlayerActivity.this.videoSeekBar.setProgress(VideoPlayerActivity.this.videoView.getCurrentPosition());
            }
            // The time text updates every 100 ms, even at position 0, and scrollTimeText mirrors
            // it for the swipe-seek label. The task reposts itself until onDestroy removes it.
            currentPositionText.setText(MediaManager.formatDuration(VideoPlayerActivity.this.videoView.getCurrentPosition()));
            scrollTimeText.setText(currentPositionText.getText());
            VideoPlayerActivity.this.progressHandler.postDelayed(this, 100);
        }

    }

    public class HideHundredLabelTask implements Runnable {

        @Override
        public void run() {
            // Posted with a 2 s delay by the 100% size button, to hide its label.
            VideoPlayerActivity.this.screenSizeText.setVisibility(View.GONE);
        }
    }

    public class HideFitLabelTask implements Runnable {

        @Override
        public void run() {
            // Posted with a 2 s delay by the fit-to-screen button, to hide its label.
            VideoPlayerActivity.this.screenSizeText.setVisibility(View.GONE);
        }
    }

    public class HideCropLabelTask implements Runnable {

        @Override
        public void run() {
            // Posted with a 2 s delay by the crop button, to hide its label.
            VideoPlayerActivity.this.screenSizeText.setVisibility(View.GONE);
        }
    }
}
