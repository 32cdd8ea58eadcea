/*
 * Shows the songs of one playlist, picked by the Long id in the fragment arguments, and turns taps
 * into playback requests. onViewCreated loads that playlist into the data binding and sets up a
 * SongAdapter with this fragment as its listener. It then observes the playlist's songs through a
 * ListUtils.filter wrapper. Play all, shuffle and single taps all send the adapter's song ids, the
 * playlist name and seek position 0. Long taps open the song menu and a playlists dialog. While
 * the view exists, the shared player layout shows addSong and hides createPlayList, and onDestroy
 * reverses both.
 */
package app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.ViewIds
import app.databinding.FragmentPlaylistDetailBinding
import app.model2.Entity
import app.model2.Song
import app.media.adapter.SongAdapter
import app.ui.base.SongMenuFragment
import app.ui.viewmodels.PlaylistViewModel
import app.listener2.ListActionListener
import common.util.ListUtils
import org.koin.android.ext.android.inject

class PlaylistDetailFragment : SongMenuFragment<Entity>() {

    /**
     * Set in onCreateView and read by every click handler through binding.playlist, so no handler
     * may run before the view is created.
     */
    lateinit var binding: FragmentPlaylistDetailBinding

    private val viewModel: PlaylistViewModel by inject()

    /** The playlist shown, for the song menu's Remove. */
    val detailViewModel: PlaylistViewModel get() = viewModel

    /**
     * Created in onViewCreated; the play and shuffle handlers read its songs, so they depend on
     * that having run.
     */
    lateinit var songAdapter: SongAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistDetailBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onPlayAllClick(view: View) {
        // The later first() call would throw on an empty list, so Play all does nothing when there
        // are no songs.
        if (songAdapter.songs.isEmpty()) {
            return
        }

        // With songs a, b and c, the queue holds their three ids in adapter order, and playback
        // starts from a at position 0.
        val queue = songAdapter.songs.toLongArray()
        val listName = binding.playlist?.name!!
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        player.mediaItemClicked(songAdapter.songs.first().toMediaItem(), bundle)

    }

    override fun onShuffleClick(view: View) {
        val queue = songAdapter.songs.toLongArray()
        // With an empty adapter this sends an empty queue; if transportControls is null, the safe
        // call sends nothing.
        val listName = binding.playlist?.name!!
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        player.transportControls?.sendCustomAction("action_play_all_shuffled", bundle)
    }

    fun playSong(view: View, item: Song) {
        // The queue is always the whole adapter list, not one that starts at the tapped song; item
        // only picks the media item passed to mediaItemClicked.
        val queue = songAdapter.songs.toLongArray()
        val listName = binding.playlist?.name!!
        val bundle = bundleOf(
            "queue_info_key" to queue,
            "song_list_name" to listName,
            "seek_to_pos" to 0
        )
        player.mediaItemClicked(item.toMediaItem(), bundle)

    }


    /**
     * Each call replaces the earlier observer on the playlists LiveData, so the dialog can open again
     * whenever that data changes while the view lives.
     */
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

        val playlists = viewModel.getPlaylists()
        playlists.removeObservers(viewLifecycleOwner)
        playlists.observe(viewLifecycleOwner){
            showPlaylistsDialog(it,item)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong returns 0L for a missing key, so the !! fails only when arguments is
        // null; a missing key looks up playlist 0.
        val id = arguments?.getLong("play_list_detail")!!

        // This must run before the songs observer below, because that observer reads
        // binding.playlist?.id with !!.
        binding.setPlaylist(viewModel.getPlaylist(id))
        songAdapter = SongAdapter(this).apply {
            hasHeader = true
            showHeaderControls = true
            @Suppress("UNCHECKED_CAST")
            listener = this@PlaylistDetailFragment as ListActionListener<Song>
        }
        // The default RecyclerView animator is a SimpleItemAnimator; turning off change animations
        // lets updated rows redraw in place without a crossfade.
        view.findViewById<RecyclerView>(ViewIds.list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
            clipToOutline = true
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // setup observers
        @Suppress("UNCHECKED_CAST")
        ListUtils.filter(viewModel.getSongs(binding.playlist?.id!!), SongsChangedLambda(this) as (List<Song>) -> Boolean)
            .observe(viewLifecycleOwner, SongsObserver2<Any>(this))
        binding.setViewModel(viewModel)
        binding.setFragment(this)
        binding.executePendingBindings()


        // Shows addSong and hides createPlayList in the shared player layout, and
        // PlaylistSongsClickListener handles addSong's clicks; onDestroy restores both
        // visibilities.
        player.binding.addSong.apply {
            visibility = View.VISIBLE

        }
        player.binding.createPlayList.apply {
            visibility = View.GONE
        }
        player.binding.addSong.setOnClickListener(PlaylistSongsClickListener(this))
        setHasOptionsMenu(true)
    }

    override fun onItemClick(view: View, position: Int, item: Entity) {
        playSong(view, item as Song)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemClickWithList(
        view: View,
        position: Int,
        item: Entity,
        list: List<Entity>
    ) {
        // item must be a Song or this cast throws; the list cast is unchecked, so a wrong element
        // only fails when it is read as a Song.
        onItemClickWithList(view,position,item as Song, list as List<Song>)
    }

    override fun removeFromPlaylist(playlistId: Long, item: Entity) {
        // Removes by the song's id from the given playlist; item must be a Song.
        viewModel.removeFromPlaylist(playlistId, (item as Song).id)
    }

    override fun onDestroy() {
        super.onDestroy()
        player.binding.createPlayList.apply {
            visibility = View.VISIBLE
        }
        player.binding.addSong.apply {
            visibility = View.GONE
        }
    }

    private fun List<Song>.toLongArray(): LongArray = ListUtils.toIdArray(this)
}
