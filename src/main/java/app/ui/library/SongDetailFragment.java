/*
 * Builds the now-playing screen from three view models. The base class's state is used as the
 * SongDetailViewModel for song, queue, position and progress. A SelectionViewModel looks songs up,
 * and a PlaybackViewModel is bound for the queue. onViewCreated wires the carousel adapter, the
 * observers, the waveform callbacks and the buttons. Play, previous and next reuse MainActivity's
 * handlers, shuffle and repeat go straight to the session, and share and favourite go through the
 * song menu's current item. A reordered queue dialog list is sent back to the player through
 * onSeekChanged.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.MainActivity;

import app.databinding.PlayerControlsBinding;
import app.listener2.SeekListener;
import app.media.adapter.SongDetailAdapter;
import app.model2.PlayerState;
import app.model2.Podcast;
import app.model2.Song;
import app.ui.viewmodels.PlaybackViewModel;
import app.ui.viewmodels.SelectionViewModel;
import app.ui.viewmodels.SongDetailViewModel;
import common.util.ListUtils;
import kotlin.Lazy;

/**
 * The now-playing screen: the queue as a carousel, the song's waveform as the seek bar, the
 * player controls, the queue dialog and the lyrics. The mini player is hidden while it shows.
 */
public class SongDetailFragment extends app.ui.base.SongDetailFragment implements SeekListener {
    public PlayerControlsBinding binding2;
    public SongDetailAdapter songDetailAdapter;
    /** The list of the queue dialog, while it is open. */
    public app.media.adapter.QueueAdapter queueAdapter;
    /**
     * Looked up in Koin's root scope under the SongViewModel class on first use; getSongViewModel
     * casts what it gets to SelectionViewModel.
     */
    public final Lazy songViewModel = ListUtils.lazy(() ->
            org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.ui.viewmodels.SongViewModel.class), null, null));
    public final Lazy<PlaybackViewModel> playbackViewModel = ListUtils.lazy(() ->
            org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), null, null));

    public final PlayerControlsBinding getBinding2() {
        return binding2;
    }

    /** The shared player state; the now-playing screen needs its queue and position too. */
    public final SongDetailViewModel getDetailViewModel() {
        // The cast throws a ClassCastException if the base class's state is not a
        // SongDetailViewModel.
        return (SongDetailViewModel) getState();
    }

    public final SelectionViewModel getSongViewModel() {
        return (SelectionViewModel) songViewModel.getValue();
    }

    /** For the song now playing: reads its waveform and checks whether it is a favorite. */
    public static void launchWithItem(SongDetailFragment fragment, Podcast podcast) {
        // The lookup is by the playing item's id; the same id is then used for the favourite
        // check.
        Song song = fragment.getSongViewModel().getSong(podcast.id);
        SongWaveGraphCoroutineKt.calculateSongWaveGraph(fragment, song);
        fragment.getDetailViewModel().checkFavorite(podcast.id);
    }

    public void navigateBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding2 = ListUtils.inflate(inflater, R.layout.fragment_song_detail, container, false);
        return binding2.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SongDetailViewModel viewModel = getDetailViewModel();
        // The adapter drives the base class's player; it is also kept in a field so later
        // callbacks reach the same instance.
        SongDetailAdapter adapter = new SongDetailAdapter(getPlayer());
        songDetailAdapter = adapter;
        binding2.songList.setAdapter(adapter);
        binding2.songList.addOnItemChangedListener(new SongDetailScrollListener(this, adapter));
        // Both currentData observers and the others below are tied to the view lifecycle, so they
        // stop with the view and are not doubled when it is recreated.
        viewModel.queue.observe(getViewLifecycleOwner(), new SongsObserver(this, adapter));
        viewModel.currentData.observe(getViewLifecycleOwner(), new QueueIndexObserver(this, adapter));
        viewModel.currentData.observe(getViewLifecycleOwner(), new PlaylistObserver(this));
        viewModel.position.observe(getViewLifecycleOwner(), new ArtistObserver(this));
        viewModel.playbackProgress.observe(getViewLifecycleOwner(), new DetailObserver(this));
        // The waveform's progress, start-tracking and stop-tracking callbacks each hold this
        // fragment and reach the view models through it.
        binding2.waveformView.setOnProgressChanged(new SeekPositionLambda(this));
        binding2.waveformView.setOnStartTracking(new SeekCompleteLambda(this));
        binding2.waveformView.setOnStopTracking(new SeekBarProgressLambda(this));
        View back = view.findViewById(R.id.back);
        // The layout may lack the back, menu and lyrics views, so each listener is attached only
        // when its view is found.
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        View menu = view.findViewById(R.id.menu);
        if (menu != null) {
            menu.setOnClickListener(new QueueMenuClickListener(this));
        }
        View lyrics = view.findViewById(R.id.lyrics_container);
        if (lyrics != null) {
            // The lyrics screen is added over the nav host under the tag "lyric_fragment".
            lyrics.setOnClickListener(v -> ListUtils.addFragment(requireActivity(), R.id.nav_host_fragment,
                    new LyricFragment(), "lyric_fragment", true, null));
        }
        // Play/pause, previous and next act as the mini player's; shuffle and repeat go to the session.
        MainActivity main = (MainActivity) requireActivity();
        // The cast throws if the host activity is not MainActivity, so this screen only works
        // inside it.
        binding2.playButton.setOnClickListener(v -> main.togglePlayback());
        binding2.previousButton.setOnClickListener(v -> main.binding.buttonBack.performClick());
        binding2.nextButton.setOnClickListener(v -> main.binding.selectButton2.performClick());
        binding2.shuffleButton.setOnClickListener(v -> changeMode(true));
        binding2.repeatButton.setOnClickListener(v -> changeMode(false));
        // Share and favourite act on the playing song through the song menu's own actions.
        binding2.shareButton.setOnClickListener(v -> {
            // The current item must be set first, because shareCurrentItem acts on whatever the
            // song menu holds; a click before anything plays finds no currentData value.
            setCurrentItem(getSongViewModel().getSong(viewModel.currentData.getValue().id));
            shareCurrentItem();
        });
        binding2.favoriteButton.setOnClickListener(v -> {
            setCurrentItem(getSongViewModel().getSong(viewModel.currentData.getValue().id));
            addCurrentToFavorites();
            // Checking again after the add makes the favourite state shown follow the change just
            // made.
            viewModel.checkFavorite(getCurrentItem().id);
        });
        binding2.setPlayerViewModel(viewModel);
        binding2.setQueueViewModel(playbackViewModel.getValue());
        binding2.setLifecycleOwner(getViewLifecycleOwner());
        // Applies the bindings at once, so the controls show the current state on the first frame.
        binding2.executePendingBindings();
    }

    /** Turns shuffle on or off, or moves repeat on (none, one, all), from the state shown. */
    public void changeMode(boolean shuffle) {
        MediaControllerCompat.TransportControls controls = getDetailViewModel().getTransportControls();
        PlayerState state = getDetailViewModel().playerState.getValue();
        // Before the browser connects, or before any player state arrives, a tap does nothing.
        if (controls == null || state == null) {
            return;
        }
        if (shuffle) {
            // Only NONE turns shuffle on; any other shuffle mode, e.g. ALL, turns it off.
            controls.setShuffleMode(state.shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_NONE
                    ? PlaybackStateCompat.SHUFFLE_MODE_ALL : PlaybackStateCompat.SHUFFLE_MODE_NONE);
        } else {
            // With the PlaybackStateCompat values NONE 0, ONE 1 and ALL 2, the steps are 0 → 1 → 2
            // → 0; GROUP (3) gives (3 + 1) % 3 = 1, i.e. ONE.
            controls.setRepeatMode((state.repeatMode + 1) % 3);
        }
    }

    /** A queue row was dragged to another place: the player gets the queue in its new order. */
    @Override
    public void onSeekChanged(int from, int to) {
        // Does nothing while the queue dialog is closed. from and to are not used; the adapter's
        // list already holds the new order.
        if (queueAdapter == null) {
            return;
        }
        app.model2.LyricsInfo queue = getDetailViewModel().queue.getValue();
        // The ids go in the order the dialog shows; the title falls back to "" while the queue has
        // no value.
        getPlayer().updateQueue(ListUtils.toIdArray(queueAdapter.songs), queue != null ? queue.title : "");
    }
}
