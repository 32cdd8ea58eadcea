/*
 * Inflates the player layout through data binding and wires it to three view models: MainViewModel
 * from Koin, SongDetailViewModel scoped to this activity, and PlaybackViewModel from Koin. The
 * mini player's buttons all go through MainViewModel's transport controls. Its visibility follows
 * only MainViewModel.miniPlayerVisible: the song observer asks to show it and openNowPlaying hides
 * it. The library fragment is added once, on a fresh start. Results of request 1 are passed on to
 * the playlist screen.
 */
package com.brarelio.pdfreader.androidapp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.base.BaseActivity;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;

import app.databinding.PlayerBinding;
import app.db.ViewUtils;
import app.model2.PlayerState;
import app.ui.library.LibraryFragment;
import app.ui.library.SongDetailFragment;
import app.ui.library.PlaylistDetailFragment;
import app.ui.viewmodels.MainViewModel;
import app.ui.viewmodels.PlaybackViewModel;
import app.ui.viewmodels.SongDetailViewModel;
import common.util.ListUtils;
import kotlin.jvm.internal.Reflection;

/**
 * The music player's host screen (layout activity_main); the library's fragments are shown in its
 * nav_host_fragment container, and the mini player (bottom_controls) follows MainViewModel.
 */
public class MainActivity extends BaseActivity {

    /** Whether the library lists are in sort mode; LibraryFragment reads it. */
    public boolean isSortMode;

    public PlayerBinding binding;
    public MainViewModel mainViewModel;
    public SongDetailViewModel songDetailViewModel;
    public PlaybackViewModel playbackViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library opens with its tabs unless the caller asks otherwise.
        this.isSortMode = getIntent().getBooleanExtra("sort_mode", true);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.binding.setLifecycleOwner(this);
        this.mainViewModel = (MainViewModel) ComponentCallbackExtKt.getKoin(this).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null);
        // MainViewModel gets the binding before any observer below is registered.
        this.mainViewModel.binding = this.binding;
        // Shared with the fragments (sharedViewModel), so the whole screen follows one session state.
        this.songDetailViewModel = (SongDetailViewModel) LifecycleOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(SongDetailViewModel.class), null, null);
        this.playbackViewModel = (PlaybackViewModel) ComponentCallbackExtKt.getKoin(this).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), null, null);
        this.binding.setNowPlayingViewModel(this.songDetailViewModel);
        this.binding.setPlaybackViewModel(this.playbackViewModel);

        // The mini player starts hidden and is shown once a song is current.
        this.binding.bottomControls.setVisibility(android.view.View.GONE);
        // Shows or hides with animation; a null value counts as hidden.
        this.mainViewModel.miniPlayerVisible.observe(this, visible ->
                ViewUtils.setVisibilityAnimated(this.binding.bottomControls, Boolean.TRUE.equals(visible), true));
        this.songDetailViewModel.currentData.observe(this, song -> {
            // Shows the mini player only for a real song (id above 0), and not while the
            // now-playing fragment is current, since openNowPlaying hid it for that screen.
            if (song != null && song.id > 0 && !(currentFragment() instanceof SongDetailFragment)) {
                this.mainViewModel.showMiniPlayer();
            }
        });
        this.binding.playActionPlayPause.setOnClickListener(view -> togglePlayback());
        // buttonBack skips to the previous track and selectButton2 to the next; both do nothing
        // while the transport controls are null.
        this.binding.buttonBack.setOnClickListener(view -> {
            MediaControllerCompat.TransportControls controls = this.mainViewModel.getTransportControls();
            if (controls != null) {
                controls.skipToPrevious();
            }
        });
        this.binding.selectButton2.setOnClickListener(view -> {
            MediaControllerCompat.TransportControls controls = this.mainViewModel.getTransportControls();
            if (controls != null) {
                controls.skipToNext();
            }
        });
        this.binding.bottomControls.setOnClickListener(view -> openNowPlaying());

        // After recreation the fragment manager restores the fragment already in the nav host, so
        // the library is created only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, new LibraryFragment(), "library_fragment")
                    .commit();
        }
    }

    /** The fragment shown in the nav host now. */
    public Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Pauses while playing (state 3), else plays. */
    public void togglePlayback() {
        MediaControllerCompat.TransportControls controls = this.mainViewModel.getTransportControls();
        // Null while the controls are not available; the tap is dropped.
        if (controls == null) {
            return;
        }
        PlayerState state = this.songDetailViewModel.playerState.getValue();
        // 3 is PlaybackStateCompat.STATE_PLAYING. Any other state, or no state yet, plays.
        if (state != null && state.state == 3) {
            controls.pause();
        } else {
            controls.play();
        }
    }

    /** Opens the now-playing screen over the library; the mini player hides while it shows. */
    public void openNowPlaying() {
        // The currentData observer also skips showing the mini player while this fragment is
        // current, so it stays hidden on that screen.
        this.mainViewModel.hideMiniPlayer();
        ListUtils.addFragment(this, R.id.nav_host_fragment, new SongDetailFragment(), "now_playing_fragment", true, null);
    }

    /** Request 1 (SelectSongActivity) answers the playlist screen that asked for songs. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The result reaches the playlist screen only if that screen is still the fragment in
            // the nav host; otherwise it is dropped.
            Fragment fragment = currentFragment();
            if (fragment instanceof PlaylistDetailFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
