/*
 * Shows the songs of one folder in a list with a header, and lets the user play them, shuffle
 * them, open a per-song menu or mark the folder as a favorite. The folder key from the arguments
 * drives everything: onActivityCreated loads the folder, asks the view model for its songs and
 * fills the adapter when they arrive. Each playback action sends the adapter's current song IDs
 * and the folder name as queue extras.
 */
package app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.FolderToolbarBaseBinding
import app.model2.Album as Favorite
import app.model2.Song
import app.media.adapter.SongAdapter
import app.ui.base.SongMenuFragment
import app.ui.viewmodels.FavoriteViewModel
import app.ui.viewmodels.FolderViewModel
import app.ui.viewmodels.PlaylistViewModel
import com.brarelio.pdfreader.androidapp.R
import common.util.ListUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FolderDetailFragment : SongMenuFragment<Song>() {

    /**
     * Koin gives this view model to this fragment; its songs LiveData feeds the adapter.
     */
    private val detailViewModel by viewModel<FolderViewModel>()

    private val folderRepository by inject<FavoriteViewModel>()
    private val queueViewModel by inject<PlaylistViewModel>()
    /**
     * Inflated in onCreateView, which runs before onActivityCreated, so the uses below can rely on
     * it being set.
     */
    lateinit var binding: FolderToolbarBaseBinding
    lateinit var songAdapter: SongAdapter

    // Adds the current folder to the favorites or removes it from them
    private fun toggleFavorite() {
        // The folder ID picks the branch: a folder already among the favorites is deleted, and any
        // other folder is added. Either way the outcome goes to showOperationResult with a
        // matching message.
        if (folderRepository.isFavorite(binding.currentFolder!!.folderId)) {
            showOperationResult(view!!,
                folderRepository.deleteFavorites(longArrayOf(binding.currentFolder!!.folderId)),
                R.string.folder_no_fav_ok)
        } else {
            with(binding.currentFolder!!) {
                // The song count comes from songIds.size, so a folder with no song IDs is saved
                // with a count of 0.
                val favorite = Favorite(folderId, name, path, duration, 0, songIds.size, "Folder")

                showOperationResult(view!!, folderRepository.addToFavorite(favorite), R.string.folder_fav_ok)
            }
        }
    }
    

    override fun onPlayAllClick(view: View) {
        // The extras are built before the empty check, so the queue holds the adapter's songs as
        // they are at the moment of the click.
        val extras = getExtraBundle(songAdapter.songs.toIDList(), binding.currentFolder!!.name)
        // Does nothing if the folder has no songs yet.
        val firstSong = songAdapter.songs.firstOrNull() ?: return
        player.mediaItemClicked(firstSong.toMediaItem(), extras)
    }

    override fun onShuffleClick(view: View) {
        val extras = getExtraBundle(songAdapter.songs.toIDList(), binding.currentFolder!!.name)
        // Shuffling is left to the player's custom action; if transportControls is null, the click
        // is dropped without notice.
        player.transportControls?.sendCustomAction("action_play_all_shuffled", extras)
    }
    

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment has no arguments. A bundle without the key gives 0, because
        // Bundle.getLong defaults to 0.
        val folderKey = arguments?.getLong(EXTRA_FOLDER_KEY)!!
        val folder = detailViewModel.getFolder(folderKey)
        // Built before the observer is added, so updateSongs always has a target. The fragment
        // itself receives the item clicks.
        songAdapter = SongAdapter(this)
            .apply {
                hasHeader = true
                showHeaderControls = true
                listener = this@FolderDetailFragment
            }
        setCurrentItem(Song(), emptyList(), folderKey)

        val folderIds = folder.songIds
        // Loading starts here and the results arrive through the songs LiveData observed next. The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        detailViewModel.getSongsByFolder(folderIds)
        detailViewModel.songs.observe(viewLifecycleOwner, Observer { songAdapter.updateSongs(it) })
        
        // Change animations are turned off so updated rows are redrawn in place rather than
        // cross-faded. The cast relies on the default item animator being kept.
        binding.root.findViewById<RecyclerView>(R.id.list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
            clipToOutline = true
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The close button runs toggleFavorite, as does handleClick in the companion.
        binding.closeButton.setOnClickListener { toggleFavorite() }
        binding.setFolderSelection(player)
        binding.currentFolder = folder
        // Flushes the folder and player bindings now instead of on the next frame, so the header
        // shows the folder at once.
        binding.executePendingBindings()

        setHasOptionsMenu(true)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder_detail, container, false)
        return binding.root
    }


    override fun onItemClick(view: View, position: Int, item: Song) {
        val extras = getExtraBundle(songAdapter.songs.toIDList(), binding.currentFolder!!.name)
        player.mediaItemClicked(item.toMediaItem(), extras)
    }

    override fun onItemClickWithList(view: View, position: Int, item: Song, itemList: List<Song>) {
        super.onItemClickWithList(view, position, item, itemList)
        // The menu opens before the playlists are requested; the dialog appears only when the
        // playlists LiveData emits.
        powerMenu!!.showAsDropDown(view)
        // Earlier observers on the same owner are removed first, so only the latest click shows
        // the dialog on a playlist update.
        val playlists = queueViewModel.getPlaylists()
        playlists.removeObservers(viewLifecycleOwner)
        playlists.observe(viewLifecycleOwner, Observer {
            showPlaylistsDialog(it, item)
        })
    }


    /**
     * Playback always starts at position 0 of the given queue.
     */
    private fun getExtraBundle(queue: LongArray, title: String) = bundleOf(
        "queue_info_key" to queue,
        "song_list_name" to title,
        "seek_to_pos" to 0
    )

    private fun List<Song>.toIDList(): LongArray = ListUtils.toIdArray(this)

    companion object {
        private const val EXTRA_FOLDER_KEY = "folder_key"

        /** The favorite button: adds the folder to the favorites or takes it out. */
        @JvmStatic
        fun handleClick(fragment: FolderDetailFragment) = fragment.toggleFavorite()
    }
}
