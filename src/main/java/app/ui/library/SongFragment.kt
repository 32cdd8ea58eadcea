/*
 * Lists the songs from SelectionViewModel, sends playback requests built from the adapter's songs,
 * and offers a sort bottom sheet. onViewCreated sets up a SongAdapter with this fragment as its
 * listener, observes songViewModel.getSongs() and binds that view model. It also builds the sort
 * dialog once, and onSortClick only shows that prebuilt dialog. Queues carry the adapter's song
 * ids, the all_songs string as the list name, and seek position 0. Long taps show the song menu
 * and a one-shot playlists dialog. The injected PlaylistViewModel is used only to supply that
 * playlists list.
 */
package app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.ViewIds
import app.alertdialog.type.AlertItemType
import app.alertdialog.item.AlertItem
import app.databinding.FragmentSongBinding
import app.model2.Entity
import app.model2.Song
import app.media.adapter.SongAdapter
import app.media.ContextHelper
import app.ui.base.SongMenuFragment
import app.ui.viewmodels.PlaylistViewModel
import app.ui.viewmodels.SelectionViewModel
import app.listener2.ListActionListener
import common.util.ListUtils
import com.brarelio.pdfreader.androidapp.R
import com.brarelio.pdfreader.androidapp.utils.AutoClearBinding
import org.koin.android.ext.android.inject

class SongFragment : SongMenuFragment<Entity>() {

    private var binding: FragmentSongBinding by AutoClearBinding(this)

    /**
     * Only onItemClickWithList uses this, to fetch the playlists for the add-to-playlist dialog.
     */
    private val viewModel: PlaylistViewModel by inject()

    /**
     * Supplies the song list, the data binding's view model and the sort order that the sort
     * dialog reads and changes.
     */
    private val songViewModel: SelectionViewModel by inject()
    /**
     * Created in onViewCreated; play, shuffle and single taps all read its songs, so they depend
     * on that having run.
     */
    lateinit var songAdapter: SongAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSongBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPlayAllClick(view: View) {
        // The later first() call would throw on an empty list, so Play all returns early when
        // there are no songs.
        if (songAdapter.songs.isEmpty()) {
            return
        }
        val queue = songAdapter.songs.toLongArray()
        // All three play handlers label the queue with the all_songs string rather than a playlist
        // name.
        val listName = getString(R.string.all_songs)
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        player.mediaItemClicked(songAdapter.songs.first().toMediaItem(), bundle)
    }

    override fun onShuffleClick(view: View) {
        val queue = songAdapter.songs.toLongArray()
        val listName = getString(R.string.all_songs)
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        // With an empty adapter this sends an empty queue; if transportControls is null, the safe
        // call sends nothing.
        player.transportControls?.sendCustomAction("action_play_all_shuffled", bundle)
    }

    fun playSong(view: View, item: Song) {
        // The queue is always the full adapter list. For example, tapping the third of five songs
        // sends all five ids, seek position 0 and that third song as the media item.
        val queue = songAdapter.songs.toLongArray()
        val listName = getString(R.string.all_songs)
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        player.mediaItemClicked(item.toMediaItem(), bundle)
    }

    fun onItemClickWithList(
        view: View,
        position: Int,
        item: Song,
        itemList: List<Song>
    ) {
        super.onItemClickWithList(view, position, item, itemList)
        // powerMenu is read after the super call, and the !! requires it to be non-null at that
        // point.
        powerMenu!!.showAsDropDown(view)
        // Earlier observers are removed on every long click, and each observer only opens the
        // dialog once.
        val playlists = viewModel.getPlaylists()
        playlists.removeObservers(viewLifecycleOwner)
        playlists.observe(viewLifecycleOwner) {
            playlists.removeObservers(viewLifecycleOwner)
            showPlaylistsDialog(it, item)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        songAdapter = SongAdapter(this).apply {
            hasHeader = true
            @Suppress("UNCHECKED_CAST")
            listener = this@SongFragment as ListActionListener<Song>
        }
        view.findViewById<RecyclerView>(ViewIds.list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // setup observers

        songViewModel.getSongs().observe(viewLifecycleOwner, SongsObserver3<Any>(this))
        // The layout binds songViewModel, not the injected PlaylistViewModel.
        binding.setViewModel(songViewModel)
        binding.setFragment(this)
        binding.executePendingBindings()
        val title = getString(R.string.sort_title)
        val description = getString(R.string.sort_msg)
        // The dialog is built once per view, so each entry's checked flag compares sortOrder only
        // at this moment. For example, with sortOrder "album" only the album entry starts checked.
        // Each entry passes sortSongs the same string it was compared with.
        dialog = (
            createBottomSheet(
                title, description,
                listOf(
                    AlertItem(requireContext().getString(R.string.sort_az), songViewModel.sortOrder == "title", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("title")
                    },
                    AlertItem(requireContext().getString(R.string.sort_za), songViewModel.sortOrder == "title DESC", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("title DESC")
                    },
                    AlertItem(requireContext().getString(R.string.album), songViewModel.sortOrder == "album", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("album")
                    },
                    AlertItem(requireContext().getString(R.string.artist), songViewModel.sortOrder == "artist", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("artist")
                    },
                    AlertItem(requireContext().getString(R.string.sort_duration), songViewModel.sortOrder == "duration DESC", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("duration DESC")
                    },
                    AlertItem(requireContext().getString(R.string.sort_year), songViewModel.sortOrder == "year", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("year")
                    },
                    AlertItem(requireContext().getString(R.string.sort_last_added), songViewModel.sortOrder == "date_added DESC", AlertItemType.DEFAULT) {
                        songViewModel.sortSongs("date_added DESC")
                    }
                )
            )
        )

        setHasOptionsMenu(true)
    }

    override fun onItemClick(view: View, position: Int, item: Entity) {
        playSong(view, item as Song)
    }

    override fun onItemClickWithList(
        view: View,
        position: Int,
        item: Entity,
        list: List<Entity>
    ) {
        // item must be a Song or this cast throws; the list cast is unchecked, so a wrong element
        // fails only when it is read as a Song.
        onItemClickWithList(view, position, item as Song, list as List<Song>)
    }

    /** The sort choices are kept with the other settings. */
    fun getSortViewModel(): ContextHelper = library

    override fun onSortClick(view: View) {
        // Shows the sheet built in onViewCreated; activity must be an AppCompatActivity or the
        // cast throws.
        dialog.show(activity as AppCompatActivity)
    }

    /**
     * Every queue in this class is built here from the adapter's songs in their current order.
     */
    private fun List<Song>.toLongArray(): LongArray = ListUtils.toIdArray(this)
}
