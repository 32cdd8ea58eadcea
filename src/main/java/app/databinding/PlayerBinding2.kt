/*
 * Binds the player screen's views to two view models. A playback model drives one info container,
 * and a now-playing model supplies the song, position, favorite, artwork, queue and player-state
 * LiveData behind the texts, icons and waveform. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers and reads only the sources whose bits are set, and updates only the views
 * those bits touch.
 */
package app.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.model2.AudioInfo
import app.model2.PlayerState
import app.media.ContextHelper
import app.ui.viewmodels.NowPlayingViewModel
import app.ui.viewmodels.PlaybackViewModel
import app.ui.viewmodels.SongDetailViewModel
import com.brarelio.pdfreader.androidapp.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import common.util.ListUtils
import java.util.Locale
import rm.com.audiowave.AudioWaveView
import timber.log.Timber

/**
 * The 8 passed to the parent is the number of LiveData slots (0 to 7) used by
 * updateLiveDataRegistration. Each view is taken from the bindings array by its slot, and slot 0
 * is the root.
 */
class PlayerBinding2 private constructor(
    lc: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PlayerControlsBinding(
    lc, root, 8,
    bindings[1] as TextView?,
    bindings[9] as ImageButton?,
    bindings[15] as ImageButton?,
    bindings[24] as ConstraintLayout?,
    bindings[18] as ConstraintLayout?,
    bindings[3] as TextView?,
    bindings[5] as TextView?,
    bindings[25] as LinearLayout?,
    bindings[11] as TextView?,
    bindings[4] as LinearLayout?,
    bindings[17] as RelativeLayout?,
    bindings[23] as TextView?,
    bindings[22] as LinearLayout?,
    bindings[16] as ImageButton?,
    bindings[21] as ImageButton?,
    bindings[8] as ImageButton?,
    bindings[20] as LinearLayout?,
    bindings[19] as ImageButton?,
    bindings[12] as ImageButton?,
    bindings[7] as AudioWaveView?,
    bindings[26] as ImageButton?,
    bindings[10] as ImageButton?,
    bindings[13] as DiscreteScrollView?,
    bindings[6] as TextView?,
    bindings[14] as ConstraintLayout?,
    bindings[2] as View?
) {
    /**
     * Bit map: 1 to 128 are the LiveData slots 0 to 7 in order, 256 marks a new queue model, 512 a
     * new player model, and 1024 a full invalidation. The initial -1 sets every bit until init
     * replaces it with 1024.
     */
    var mDirtyFlags: Long = -1L
    val rootView: androidx.constraintlayout.widget.ConstraintLayout = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout

    /**
     * mapBindings fills 27 slots from the inflated root, using viewsWithIds for slots 13 to 26.
     */
    constructor(lc: DataBindingComponent?, root: View) :
        this(lc, root, ViewDataBinding.mapBindings(lc, root, 27, null, viewsWithIds))

    /**
     * Marks bit 256 and notifies variable id 12, the same id that setVariable routes here.
     */
    override fun setQueueViewModel(viewModel: PlaybackViewModel?) {
        queueViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 256L }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    /**
     * Marks bit 512 and notifies variable id 20, so every player-model block reruns on the next
     * bind.
     */
    override fun setPlayerViewModel(viewModel: NowPlayingViewModel?) {
        playerViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 512L }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds: android.util.SparseIntArray = android.util.SparseIntArray().also {
            it.put(R.id.song_list, 13)
            it.put(R.id.toolbar, 14)
            it.put(R.id.back, 15)
            it.put(R.id.menu, 16)
            it.put(R.id.info_container, 17)
            it.put(R.id.constraintLayout, 18)
            it.put(R.id.previous_btn, 19)
            it.put(R.id.play_container, 20)
            it.put(R.id.next_btn, 21)
            it.put(R.id.lyrics_container, 22)
            it.put(R.id.lyrics, 23)
            it.put(R.id.btn_container, 24)
            it.put(R.id.description_container, 25)
            it.put(R.id.sharedSong, 26)
        }
    }

    /**
     * The tags are cleared once the views are mapped. The dataBinding tag lets the root be looked
     * up back to this binding, and invalidateAll schedules the first full bind.
     */
    init {
        artistText.tag = null
        favoriteButton.tag = null
        currentTimeText.tag = null
        descriptionText.tag = null
        queuePositionText.tag = null
        playbackInfoContainer.tag = null
        rootView.tag = null
        playButton.tag = null
        repeatButton.tag = null
        waveformView.tag = null
        shuffleButton.tag = null
        remainingTimeText.tag = null
        castIndicator.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var v4 = 0L
        var width = 0
        var duration: String? = null
        var positionLabel1: String? = null
        var loading = false
        var hasCast = false
        var vmAlbumArt: ByteArray? = null
        var vmTrackID: String? = null
        var vmDuration = 0
        var vmPosition = 0
        var vmRepeatMode = 0
        var vmShuffleMode = 0
        var vmPlaybackState = 0
        var vmPlayingAll: String? = null

        var vmPlayerState: PlayerState? = null
        // Taking and clearing the flags under the lock lets changes that arrive during this bind
        // set fresh bits for the next pass.
        synchronized(this) {
            v4 = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vmPlayingList = queueViewModel
        val vmPlaying = playerViewModel
        // The song screen's own state lives in SongDetailViewModel.
        val vmDetail = vmPlaying as? SongDetailViewModel
        var flag3 = false
        // Mask 1288 is bits 8, 256 and 1024. A missing model or null value unboxes to false.
        if (v4 and 1288L != 0L) {
            val playbackInfoVisible = vmPlayingList?.extraInfo
            updateLiveDataRegistration(3, playbackInfoVisible)
            flag3 = ViewDataBinding.safeUnbox(playbackInfoVisible?.value)
        }
        // A 1080 px wide screen gives 1080 - 216 + 80 = 944.
        if (v4 and 1538L != 0L) {
            // Four fifths of the screen width plus 80 px
            width = Resources.getSystem().displayMetrics.widthPixels.let { (it - (it / 5)) + 80 }
        }
        // Mask 1783 joins every player-model bit with 512 and 1024, so a change on the queue side
        // alone skips this block.
        if (v4 and 1783L != 0L) {
            // Song info feeds the favorite lookup, the duration and the description, so slot 0 is
            // refreshed when bit 1, 4 or 16 is set.
            if (v4 and 1557L != 0L) {
                val songInfoLiveData = vmPlaying?.songInfo
                updateLiveDataRegistration(0, songInfoLiveData)
                val vmSongInfo = songInfoLiveData?.value
                if (v4 and 1541L != 0L) {
                    val vmFavorite = vmSongInfo?.id ?: 0L
                    // The favorite LiveData depends on the song id, so a song change (bit 1)
                    // re-fetches and re-registers it. With no song, id 0 is looked up.
                    // looked up again only for a new song (or model), not when the answer arrives
                    if (v4 and 1537L != 0L) vmDetail?.checkFavorite(vmFavorite)
                    val favoriteLiveData = vmDetail?.isFavorite
                    updateLiveDataRegistration(2, favoriteLiveData)
                    loading = ViewDataBinding.safeUnbox(favoriteLiveData?.value)
                }
                // The duration is needed by the remaining-time label, which changes with either
                // the song (bit 1) or the position (bit 16).
                if (v4 and 1553L != 0L) {
                    if (vmSongInfo != null) {
                        vmDuration = vmSongInfo.trackNumber // the session puts the duration here
                    }
                }
                if (v4 and 1537L != 0L) {
                    if (vmSongInfo != null) {
                        vmTrackID = vmSongInfo.description
                    }
                }
            }
            if (v4 and 1538L != 0L) {
                // A navBarShown change (bit 2) only re-reads the value. The check itself runs only
                // on a new model or a full invalidation.
                if (v4 and 1536L != 0L) vmDetail?.checkNavBar()
                val castLiveData = vmDetail?.navBarShown
                updateLiveDataRegistration(1, castLiveData)
                hasCast = ViewDataBinding.safeUnbox(castLiveData?.value)
            }
            if (v4 and 1553L != 0L) {
                val positionLiveData = vmDetail?.position
                updateLiveDataRegistration(4, positionLiveData)
                vmPosition = ViewDataBinding.safeUnbox(positionLiveData?.value)
                // Example: vmDuration 240 and vmPosition 60 give "-" followed by
                // formatDuration(180). With no song info, vmDuration stays 0 and the difference is
                // negative.
                positionLabel1 = "-${ListUtils.formatDuration((vmDuration - vmPosition).toLong())}"
                // A song change alone (bit 1) leaves duration null here, and the 1552 test below
                // then leaves currentTimeText untouched.
                duration = if (v4 and 1552L != 0L) {
                    ListUtils.formatDuration(vmPosition.toLong())
                } else null
            }
            if (v4 and 1568L != 0L) {
                val waveformLiveData = vmDetail?.artwork
                updateLiveDataRegistration(5, waveformLiveData)
                vmAlbumArt = waveformLiveData?.value
            }
            // Only the title of the queue value is kept, for artistText.
            if (v4 and 1600L != 0L) {
                val artistLiveData = vmDetail?.queue
                updateLiveDataRegistration(6, artistLiveData)
                vmPlayingAll = artistLiveData?.value?.title
            }
            // With no player state, the repeat, shuffle and playback values all stay 0.
            if (v4 and 1664L != 0L) {
                val playerStateLiveData = vmPlaying?.playerState
                updateLiveDataRegistration(7, playerStateLiveData)
                vmPlayerState = playerStateLiveData?.value
                var state = 0
                if (vmPlayerState != null) {
                    vmRepeatMode = vmPlayerState.repeatMode
                    vmShuffleMode = vmPlayerState.shuffleMode
                    state = vmPlayerState.state
                }

                vmPlaybackState = ViewDataBinding.safeUnbox(state)
            }
        }
        if (v4 and 1600L != 0L) {
            TextViewBindingAdapter.setText(artistText, vmPlayingAll)
        }
        if (v4 and 1541L != 0L) {
            ListUtils.setActive(favoriteButton, loading)
        }
        if (v4 and 1552L != 0L) {
            TextViewBindingAdapter.setText(currentTimeText, duration)
        }
        // Nothing to show before the first song's info has arrived.
        if (v4 and 1537L != 0L && !vmTrackID.isNullOrEmpty()) {
            // The description is parsed as JSON. Its three fields are joined by spaces and
            // uppercased with Locale.ROOT, so the device language has no effect.
            val extraInfo = AudioInfo.fromJson(vmTrackID!!)
            descriptionText.text = "${extraInfo.fileType} ${extraInfo.bitRate} ${extraInfo.frequency}".uppercase(Locale.ROOT)
            val visibility = if (!descriptionText.text.isNullOrEmpty() &&
                ContextHelper(descriptionText.context).isExtraInfoEnabled()
            ) View.VISIBLE else View.GONE
            (descriptionText.parent as LinearLayout).visibility = visibility
            // The description is parsed a second time for the queue position. When it is null or
            // empty this block is skipped, and both texts keep their earlier values.
            queuePositionText.text = AudioInfo.fromJson(vmTrackID).queuePosition
        }
        if (v4 and 1288L != 0L) {
            ListUtils.setVisible(playbackInfoContainer, flag3, false)
        }
        if (v4 and 1664L != 0L) {
            // State 3 shows the pause icon. Every other value, including the 0 used without a
            // player state, shows play.
            val drawableRes = if (vmPlaybackState != 3) R.drawable.ic_play_new else R.drawable.ic_pause_new
            playButton.setImageResource(drawableRes)
            // Values 1 and 2 pick the repeat-one and repeat-all icons. 0 or any other value gets
            // the plain icon.
            val drawableRes2 = when (vmRepeatMode) {
                1 -> R.drawable.ic_repeat_one
                2 -> R.drawable.ic_repeat_all
                else -> R.drawable.ic_repeat
            }
            repeatButton.setImageResource(drawableRes2)
            // Only shuffle mode 1 gets the shuffle-all icon.
            val drawableRes3 = if (vmShuffleMode != 1) R.drawable.ic_shuffle else R.drawable.ic_shuffle_all
            shuffleButton.setImageResource(drawableRes3)
        }
        // Null artwork skips the call and keeps the previous waveform. An IllegalStateException
        // from setRawData is logged and the view is left as it was.
        if (v4 and 1568L != 0L && vmAlbumArt != null) {
            val raw = vmAlbumArt
            try {
                waveformView.setRawData(raw)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        if (v4 and 1553L != 0L) {
            TextViewBindingAdapter.setText(remainingTimeText, positionLabel1)
        }
        if (v4 and 1538L != 0L) {
            // The width from the 1538 block goes together with the navBarShown value.
            ListUtils.setSize(castIndicator, width, null, hasCast)
        }
    }

    /**
     * Returns false for any variable id other than 12 or 20, so the caller knows it wasn't taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> setQueueViewModel(variable as PlaybackViewModel?)
            20 -> setPlayerViewModel(variable as NowPlayingViewModel?)
            else -> return false
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    /**
     * The flags are replaced rather than combined with 1024. This is enough because every mask in
     * executeBindings includes 1024.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 1024L }
        requestRebind()
    }

    /**
     * The index is the slot given to updateLiveDataRegistration, and each slot sets the bit 1 shl
     * index.
     */
    override fun onFieldChange(index: Int, o: Any?, length: Int): Boolean {
        return when (index) {
            0 -> onChangeSongInfo(length)
            1 -> onChangePlaying(length)
            2 -> onChangeFavorite(length)
            3 -> onChangePlaybackState(length)
            4 -> onChangeProgress(length)
            5 -> onChangeWaveform(length)
            6 -> onChangeLyrics(length)
            7 -> onChangePlayerState(length)
            else -> false
        }
    }

    /**
     * Only a change with id 0 marks the flags dirty. Any other id returns false and causes no
     * rebind, and the other slot handlers below work the same way.
     */
    fun onChangeSongInfo(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            return true
        }
        return false
    }

    fun onChangePlaying(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
            return true
        }
        return false
    }

    fun onChangeFavorite(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
            return true
        }
        return false
    }

    fun onChangePlaybackState(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
            return true
        }
        return false
    }

    fun onChangeProgress(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16L }
            return true
        }
        return false
    }

    fun onChangeWaveform(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32L }
            return true
        }
        return false
    }

    fun onChangeLyrics(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 64L }
            return true
        }
        return false
    }

    /**
     * Bit 128 reruns the play, repeat and shuffle icon updates.
     */
    fun onChangePlayerState(v: Int): Boolean {
        if (v == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 128L }
            return true
        }
        return false
    }
}
