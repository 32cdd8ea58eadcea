/*
 * Lists Song rows in a RecyclerView, with an optional header at row 0 that shows the count and the
 * shuffle, sort and play-all controls. hasHeader makes getItemCount add one row, getItemViewType
 * return 0 for row 0, and getSong subtract one. updateSongs refills songs and attaches observers
 * from the Koin-provided SongDetailViewModel to lifecycleOwner, and every bound row gets that view
 * model through its binding. Clicks are routed by view id to the matching ListActionListener
 * callback, and nothing happens while listener is null.
 */
package app.media.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectionBarBinding
import app.databinding.TrackItemBaseBinding
import app.databinding.SongItemNoCoverBinding
import app.db.ViewUtils.fadeOut
import app.db.ViewUtils.inflateWithBinding
import app.listener2.ListActionListener
import app.model2.Song
import app.ui.viewmodels.SongDetailViewModel
import com.brarelio.pdfreader.androidapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SongAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list object is never replaced, only cleared and refilled, so the reference passed to
     * onItemClickWithList reflects later updateSongs calls.
     */
    @JvmField val songs = mutableListOf<Song>()
    /**
     * Chooses between song_item and song_item_no_cover when holders are created.
     */
    private var showCover: Boolean = true
    var listener: ListActionListener<Song>? = null
    var hasHeader: Boolean = false
    var showHeaderControls: Boolean = false
    @JvmField var lastPosition = -1
    /**
     * Resolved lazily through Koin on first access, scoped to lifecycleOwner.
     */
    val viewModel: SongDetailViewModel by lifecycleOwner.viewModel()

    fun updateSongs(newList: List<Song>) {
        // Replaces the current list with the new songs
        songs.clear()
        songs += newList.toMutableList()
        notifyDataSetChanged()
        // The observers are tied to lifecycleOwner and receive this adapter.
        viewModel.songInfo.observe(
            lifecycleOwner,
            PlaylistIndexConsumer<Any>(this)
        )
        viewModel.playerState.observe(
            lifecycleOwner,
            ScrollResetConsumer<Any>(this)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list the only possible row is the header (count 1 with hasHeader, else 0),
        // so getSong is skipped and a blank Song fills the slot.
        val song: Song? = if (songs.isNullOrEmpty()) Song() else getSong(position)
        if (hasHeader && position == 0) {
            val headerHolder = holder as SongHeaderHolder
            headerHolder.binding.setCount(songs.size)
            // The click listener below is still attached to moreButton.
            if (showHeaderControls) fadeOut(headerHolder.binding.moreButton)
            headerHolder.binding.executePendingBindings()
            headerHolder.binding.shuffleButton.setOnClickListener(headerHolder)
            headerHolder.binding.moreButton.setOnClickListener(headerHolder)
            headerHolder.binding.playButton.setOnClickListener(headerHolder)
        } else {
            val songHolder = holder as SongHolder
            val currentSong = song!!
            val item = songHolder.binding
            // Both binding types get the same track, view model and click wiring, and any other
            // binding type is left unbound.
            if (item is TrackItemBaseBinding) {
                item.setTrack(currentSong)
                item.setViewModel(viewModel)
                item.executePendingBindings()
                item.itemLayout.setOnClickListener(songHolder)
                item.menuButton.setOnClickListener(songHolder)
            } else if (item is SongItemNoCoverBinding) {
                item.setTrack(currentSong)
                item.setViewModel(viewModel)
                item.executePendingBindings()
                item.itemLayout.setOnClickListener(songHolder)
                item.menuButton.setOnClickListener(songHolder)
            }
        }
    }

    inner class SongHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        override fun onClick(view: View) {

            if (listener != null) {
                // Listeners are set on itemLayout and menuButton, so those views need the ids
                // container and item_menu to reach listener. Any other id is ignored.
                when (view.id) {
                    R.id.container -> listener!!.onItemClick(
                        view,
                        adapterPosition,
                        getSong(adapterPosition)!!
                    )
                    // Also passes the adapter's live songs list, not a copy.
                    R.id.item_menu -> listener!!.onItemClickWithList(
                        view,
                        adapterPosition,
                        getSong(adapterPosition)!!,
                        songs
                    )
                }
            }
        }
    }

    inner class SongHeaderHolder(val binding: SelectionBarBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        override fun onClick(view: View) {
            if (listener != null) {
                // A header button whose id matches none of these three cases does nothing.
                when (view.id) {
                    R.id.shuffle_song -> listener!!.onShuffleClick(view)
                    R.id.sort_song -> listener!!.onSortClick(view)
                    R.id.play_all_song -> listener!!.onPlayAllClick(view)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The item binding is inflated before the view type is checked, and the header type
        // inflates its own separate layout.
        val binding =
            parent.inflateWithBinding<ViewDataBinding>(if (showCover) R.layout.song_item else R.layout.song_item_no_cover)
        return if (viewType != 0) {
            if (viewType != 1) SongHolder(binding) else SongHolder(binding)
        } else {
            SongHeaderHolder(parent.inflateWithBinding<SelectionBarBinding>(R.layout.song_item_header))
        }
    }

    override fun getItemCount(): Int {
        return if (hasHeader) songs.size + 1 else songs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 maps to SongHeaderHolder in onCreateViewHolder and type 1 maps to SongHolder.
        return if (hasHeader && position == 0) 0 else 1
    }

    fun getSong(position: Int): Song? {
        return if (hasHeader) {
            // The header row carries no song. For example, with a header, position 2 reads
            // songs[1].
            if (position == 0) {
                return null
            }
            songs[position - 1]
        } else songs[position]
    }
}
