/*
 * Provides a base fragment for song lists that shows a pop-up action menu for a tapped song and
 * carries out its actions: play, add to a playlist, share, delete or remove. A list click stores
 * the song and its list through setCurrentItem, and the menu built in onActivityCreated then acts
 * on that stored state, so the menu must open only after an item was set. Actions call injected
 * view models for favorites, playlists and deletion. They also send custom actions to playback
 * through MainViewModel's transport controls and report each outcome with a snackbar. Dialog
 * helpers build bottom sheets and input dialogs, including the chain that names and creates a new
 * playlist.
 */
package app.ui.base

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.alertdialog.AlertDialogBuilder
import app.alertdialog.item.AlertItem
import app.alertdialog.type.AlertItemType
import app.alertdialog.style.AlertStyle
import app.alertdialog.types.DialogType
import app.alertdialog.style.InputStyle
import app.extensions.getColorByAttr
import app.extensions.snackbar
import app.extensions.toIdArray
import app.listener2.ListActionListener
import app.media.ContextHelper
import app.model2.Entity
import app.model2.Genre
import app.model2.Song
import app.ui.library.FavoriteSongsFragment
import app.ui.library.PlaylistDetailFragment
import app.ui.library.SongDetailFragment
import app.ui.viewmodels.FavoriteViewModel
import app.ui.viewmodels.MainViewModel
import app.ui.viewmodels.SongDetailViewModel
import app.ui.viewmodels.PlaylistViewModel
import app.ui.viewmodels.SelectionViewModel
import com.brarelio.pdfreader.androidapp.R
import com.brarelio.pdfreader.androidapp.ui.activities.SelectSongActivity
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Subclasses supply T and can override the open hooks: removeFromPlaylist, findView,
 * showInputDialog, showPlaylistsDialog and handleBackPressed. The menu's layout depends on whether
 * the instance is PlaylistDetailFragment, FavoriteSongsFragment or SongDetailFragment.
 */
open class SongMenuFragment<T : Entity> : ScopedFragment(), ListActionListener<T> {

    /**
     * Lateinit, so it must be assigned before the companion's setDialog runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialogBuilder
    /**
     * Set only through setCurrentItem. Every menu action reads it and most cast it to Song, so a
     * menu used before an item is set fails on first access.
     */
    lateinit var currentItem: T
    lateinit var currentItemList: List<T>
    /**
     * Passed in through setCurrentItem and used by deleteSong as the first argument of removeSong;
     * it stays 0 until set.
     */
    var currentItemId: Long = 0L
    /**
     * Built in onActivityCreated and null before that, so handleBackPressed does nothing until
     * then.
     */
    var powerMenu: PowerMenu? = null
    /**
     * Filled by showPlaylistsDialog; while it is null, the menu's Add entry shows nothing.
     */
    var playlistDialog: AlertDialogBuilder? = null


    val player: MainViewModel by inject()

    val state: SongDetailViewModel by sharedViewModel()

    val library: ContextHelper by inject()

    val playback: FavoriteViewModel by inject()

    val playlistRepo: PlaylistViewModel by inject()

    private val songViewModel: SelectionViewModel by inject()


    /**
     * Adds the current item, cast to Song, to favorites, and any count above zero counts as
     * success. The retry action calls this method again with whatever currentItem holds at that
     * moment.
     */
    fun addCurrentToFavorites() {
        // -7440 is the id of the favorites playlist
        if (playback.addSongs(-7440L, listOf(currentItem as Song)) > 0) {
            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                "com.brarelio.pdfreader.androidapp.SUCCESS",
                getString(R.string.song_added_success),
                0
            )
        } else {
            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                "com.brarelio.pdfreader.androidapp.ERROR",
                getString(R.string.song_added_error),
                0,
                actionMessage = getString(R.string.retry)
            ) {
                addCurrentToFavorites()
            }
        }
    }

    private fun deleteSong(mediaID: Long) {
        // Wrapped in a one-element array because deleteSongs takes several ids at once.
        val result = songViewModel.deleteSongs(longArrayOf(mediaID))

        // Runs whether or not the delete succeeded, using the id stored by setCurrentItem.
        playback.removeSong(currentItemId, mediaID)

        if (result > 0) {
            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                "com.brarelio.pdfreader.androidapp.SUCCESS",
                getString(R.string.deleted_ok),
                0
            )

            // Reached only on success; the playing item is read so playback does not stay on a
            // deleted song.
            val currentPlayer = state.currentMedia.value

            currentPlayer?.let {
                // Skipping first moves playback off the deleted song before the remove action goes
                // out. That action is sent whenever some song is current, matching or not, and not
                // at all when nothing is current.
                if (it.id == mediaID) {
                    player.transportControls?.skipToNext()
                }

                player.transportControls?.sendCustomAction(
                    "action_remove_song",
                    bundleOf("song_key" to mediaID)
                )
            }
        } else {
            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                "com.brarelio.pdfreader.androidapp.ERROR",
                getString(R.string.deleted_err),
                0,
                actionMessage = getString(R.string.retry)
            ) {
                // A retry repeats the whole sequence, including the removeSong call.
                deleteSong(mediaID)
            }
        }
    }


    /**
     * Returns false when the press was used to close an open menu, and true when nothing was
     * closed and the press is left for other handling.
     */
    open fun handleBackPressed(): Boolean {
        powerMenu?.let {
            if (it.isShowing) {
                it.dismiss()
                return false
            }
        }
        return true
    }

    // Positions follow the menu built in onActivityCreated
    private val itemClickListener = OnMenuItemClickListener<PowerMenuItem> { position, _ ->
        val fragment: Fragment = this@SongMenuFragment

        // Menu indexes depend on the fragment type. Plain lists get Play, Add, Share, Delete (0 to
        // 3). PlaylistDetailFragment, FavoriteSongsFragment and SongDetailFragment get Play, Share,
        // Remove (0 to 2), so the same index means different actions.
        when (position) {
            0 -> {
                // The queue holds the ids of the whole list, and playback starts at the tapped
                // item's media id with start position 0.
                val queue = currentItemList.toIdArray()
                val extras = Bundle().apply {
                    putLongArray("queue_info_key", queue)
                    putString("song_list_name", "Song")
                    putInt("seek_to_pos", 0)
                }
                player.playFromMediaId((currentItem as Song).mediaId(), extras)
            }

            1 -> {
                // Index 1 is Add only in plain lists; in the three special fragments Share takes
                // this slot.
                if (fragment !is PlaylistDetailFragment &&
                    fragment !is FavoriteSongsFragment &&
                    fragment !is SongDetailFragment
                ) {
                    playlistDialog?.show(requireActivity() as AppCompatActivity)
                } else {
                    shareCurrentItem()
                }
            }

            2 -> {
                // Each special fragment removes the song its own way. In a plain list index 2 is
                // Share and falls through to the else branch.
                when (fragment) {
                    is PlaylistDetailFragment -> {
                        // Throws if the detail view model holds no current playlist.
                        val playlist = fragment.detailViewModel.currentPlaylist!!
                        removeFromPlaylist(playlist.id, currentItem)
                    }
                    is SongDetailFragment -> {
                        // Here Remove only sends the remove action to playback; nothing is deleted
                        // through songViewModel.
                        player.transportControls?.sendCustomAction(
                            "action_remove_song",
                            bundleOf("song_key" to currentItem.id)
                        )
                    }
                    is FavoriteSongsFragment -> {
                        playback.removeSongs(-7440L, longArrayOf(currentItem.id))
                    }
                    else -> shareCurrentItem()
                }
            }

            3 -> {
                // Reached only in plain lists, the only menus with a fourth entry.
                val song = currentItem as Song

                val style = AlertStyle().apply {
                    textColor = requireActivity().getColorByAttr(R.attr.titleTextColor)
                    accentColor = requireActivity().getColorByAttr(R.attr.colorAccent)
                    requireActivity().getColorByAttr(R.attr.colorAccentOpacity)
                    background = activity?.getColorByAttr(R.attr.colorPrimarySecondary2)!!
                }

                val deleteDialog = AlertDialogBuilder(
                    title = getString(R.string.delete_conf_title),
                    message = getString(R.string.delete_conf, song.title),
                    style = style,
                    type = DialogType.DIALOG
                ).apply {
                    // The dialog's single item runs the delete only when chosen; closing the
                    // dialog another way deletes nothing.
                    val menu2 =
                        AlertItem(getString(R.string.delete), false, AlertItemType.ACCEPT) {
                            deleteSong(song.id)
                        }
                    addItem(menu2)
                }
                deleteDialog.show(requireActivity() as AppCompatActivity)
            }
        }

        // Runs after every branch, including positions with no case, so the menu closes once any
        // entry is picked. It throws if the menu was never built.
        powerMenu!!.dismiss()
    }

    /**
     * Shares the song's file path, parsed as a URI, with any app that accepts audio; the chooser
     * gets no title.
     */
    fun shareCurrentItem() {

        val song = currentItem as Song
        val share = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, Uri.parse(song.path))
            type = "audio/*"
        }
        startActivity(Intent.createChooser(share, null))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Items are added in display order, and the click listener's index mapping relies on that
        // order; the styling calls in between don't affect it.
        val builder = PowerMenu.Builder(requireContext())

        builder.addItem(PowerMenuItem(getString(R.string.play), false))


        if (this !is PlaylistDetailFragment &&
            this !is FavoriteSongsFragment &&
            this !is SongDetailFragment
        ) {
            builder.addItem(PowerMenuItem(getString(R.string.add), false))

        }


        builder.addItem(PowerMenuItem(getString(R.string.share), false))


        builder.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
        builder.setMenuRadius(resources.getDimension(R.dimen.popupMenuRadius))
        builder.setOnBackgroundClickListener(
            PowerMenuClickListener(this))
        builder.setMenuShadow(5f)
        builder.setShowBackground(false)
        builder.setTextColor(requireActivity().getColorByAttr(R.attr.titleTextColor))
        builder.setTextGravity(Gravity.START)
        builder.setSelectedTextColor(requireActivity().getColorByAttr(R.attr.colorAccent))
        builder.setTextSize(16)
        builder.setTextTypeface(
            Typeface.createFromAsset(
                context!!.assets,
                "fonts/ic_font_01.ttf"
            ))
        builder.setMenuColor(
            requireActivity().getColorByAttr(R.attr.colorPrimarySecondary))
        builder.setSelectedMenuColor(
            requireActivity().getColorByAttr(R.attr.colorPrimarySecondary))

        // The last entry is Delete at index 3 in plain lists and Remove at index 2 in the special
        // fragments.
        if (this !is PlaylistDetailFragment &&
            this !is FavoriteSongsFragment &&
            this !is SongDetailFragment) {
            builder.addItem(PowerMenuItem(getString(R.string.delete), false))
        } else {
            builder.addItem(PowerMenuItem(getString(R.string.remove), false))
        }

        builder.setOnMenuItemClickListener(itemClickListener)

        // Built on each activity creation and replaces any earlier menu.
        powerMenu = builder.build()
    }


    /**
     * Builds a styled bottom sheet with the actions added in list order. It returns the sheet
     * without showing it, so the caller decides when to show it.
     */
    fun createBottomSheet(
        titleText: String,
        subTitleText: String = "",
        actions: List<AlertItem>
    ): AlertDialogBuilder {
        val style = AlertStyle().apply {
            textColor = requireActivity().getColorByAttr(R.attr.titleTextColor)
            accentColor = requireActivity().getColorByAttr(R.attr.colorAccent)
            background = requireActivity().getColorByAttr(R.attr.colorPrimarySecondary2)
            cornerRadius = resources.getDimension(R.dimen.bottom_panel_radius)
        }

        val dialog = AlertDialogBuilder(
            title = titleText,
            message = subTitleText,
            style = style,
            type = DialogType.BOTTOM_SHEET
        )

        for (action: AlertItem in actions) {
            dialog.addItem(action)
        }
        return dialog
    }

    /**
     * Unlike createBottomSheet, this shows the dialog at once, with inputText prefilled in the
     * field.
     */
    open fun showInputDialog(
        titleText: String,
        subTitleText: String = "",
        inputText: String,
        hintText: String,
        actions: List<AlertItem>
    ) {

        val style = InputStyle().apply {
            background = requireActivity().getColorByAttr(R.attr.colorPrimarySecondary2)
            inputBackgroundColor = requireActivity().getColorByAttr(R.attr.colorPrimaryOpacity)
            textColor = requireActivity().getColorByAttr(R.attr.titleTextColor)
            hintColor = requireActivity().getColorByAttr(R.attr.bodyTextColor)
            accentColor = requireActivity().getColorByAttr(R.attr.colorAccent)
            cornerRadius = resources.getDimension(R.dimen.bottom_panel_radius)
        }

        val dialog = AlertDialogBuilder(
            title = titleText,
            message = subTitleText,
            style = style,
            type = DialogType.INPUT_DIALOG,
            inputText = inputText
        )

        for (action: AlertItem in actions) {
            dialog.addItem(action)
        }
        dialog.show(requireActivity() as AppCompatActivity)
    }


    override fun onItemClick(view: View, position: Int, item: T) {

    }

    /**
     * Keeps the existing currentItemId, so a list click changes only the item and its list.
     */
    override fun onItemClickWithList(view: View, position: Int, item: T, itemList: List<T>) {
        setCurrentItem(item, itemList, currentItemId)
    }

    override fun onPlayAllClick(view: View) {

    }

    override fun onShuffleClick(view: View) {

    }

    override fun onSortClick(view: View) {

    }

    // The host's views (main_container) are found in the activity
    open fun findView(id: Int): View? {
        // Falls back to the activity when the fragment's view has no such id or isn't created yet,
        // and returns null when neither has it.
        return view?.findViewById(id) ?: activity?.findViewById(id)
    }

    fun setCurrentItem(item: T, itemList: List<T>, id: Long) {
        currentItem = item
        currentItemList = itemList
        currentItemId = id
    }

    /**
     * No-op by default, so PlaylistDetailFragment's Remove entry has an effect only if that
     * subclass overrides this.
     */
    open fun removeFromPlaylist(playlistId: Long, item: T) {}

    /**
     * A positive result shows msg as a success. Zero or a negative result shows the generic op_err
     * error and ignores msg; for example, result 0 gives op_err whatever msg is.
     */
    open fun showOperationResult(view: View, result: Int, msg: Int) {
        val res = result > 0
        val type = if (res) "com.brarelio.pdfreader.androidapp.SUCCESS"
        else "com.brarelio.pdfreader.androidapp.ERROR"
        val str = if (res) msg else R.string.op_err

        view.snackbar(
            type,
            getString(str),
            -1
        )
    }

    /**
     * Builds the playlist picker and stores it in playlistDialog without showing it; the menu's
     * Add entry shows it later. Favorites comes first, then one item per playlist in the given
     * order, then New playlist last.
     */
    open fun showPlaylistsDialog(playlists: List<Genre>, song: Song) {

        val style = AlertStyle().apply {
            this.textColor = activity?.getColorByAttr(R.attr.titleTextColor)!!
            this.accentColor = activity?.getColorByAttr(R.attr.colorAccent)!!
            this.background = activity?.getColorByAttr(R.attr.colorPrimarySecondary2)!!
        }

        playlistDialog = AlertDialogBuilder(
            title = getString(R.string.playlists),
            message = getString(R.string.choose_playlist),
            style = style,
            type = DialogType.BOTTOM_SHEET
        ).apply {
            addItem(AlertItem(getString(R.string.favorites), false) {
                addCurrentToFavorites()
            })
            for (element in playlists) {
                val menu1 = AlertItem(element.name, false) {
                    // Uses the song passed in here, not currentItem, so the song given when the
                    // dialog was built is the one added.
                    val songs = listOf(song)
                    if (playlistRepo.insertSongs(element.id, songs) > 0L) {
                        // Reports through MainViewModel's binding rather than through findView.
                        player.binding.mainContainer.snackbar(
                            "com.brarelio.pdfreader.androidapp.SUCCESS",
                            getString(R.string.song_added_success),
                            0
                        )
                    } else {
                        player.binding.mainContainer.snackbar(
                            "com.brarelio.pdfreader.androidapp.ERROR",
                            getString(R.string.song_added_error),
                            0
                        )
                    }
                }
                addItem(menu1)
            }
            val menu2 = AlertItem(getString(R.string.new_playlist), false, AlertItemType.ACCEPT) {
                createPlaylistDialog(song = song)
            }
            addItem(menu2)

        }

    }

    /**
     * Opens the naming dialog. With a song, the new playlist is created holding it; without one,
     * the user picks songs in a separate screen. playlistTitle prefills the field when the dialog
     * reopens after a rejected name.
     */
    fun createPlaylistDialog(song: Song? = null, playlistTitle: String? = null) {

        val list: MutableList<AlertItem> = mutableListOf()
        list.add(
            AlertItem(getString(R.string.cancel), false, AlertItemType.ACCEPT) {
            }
        )

        list.add(
            AlertItem(getString(R.string.create_playlist_btn), false, AlertItemType.ACCEPT) { action ->

                if (playlistRepo.playlistExists(action.input)) {
                    player.binding.mainContainer.snackbar(
                        "com.brarelio.pdfreader.androidapp.ERROR",
                        getString(R.string.playlist_name_error),
                        0,
                        actionMessage = getString(R.string.retry)
                    ) {
                        createPlaylistDialog(song, action.input)
                    }
                } else {
                    val name = action.input
                    song?.let {
                        // -1L marks a failed create; any other id counts as success.
                        if (playlistRepo.createPlaylist(name, listOf(song)) != -1L) {
                            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                                "com.brarelio.pdfreader.androidapp.SUCCESS",
                                getString(R.string.playlist_added_success),
                                0
                            )
                        } else {
                            (findView(R.id.main_container) as ConstraintLayout).snackbar(
                                "com.brarelio.pdfreader.androidapp.ERROR",
                                getString(R.string.playlist_added_error, name),
                                1
                            )
                        }
                    } ?: run {
                        // No song given: let the user pick songs for the new playlist
                        val intent = Intent(requireActivity(), SelectSongActivity::class.java).apply {
                            putExtra("play_list_detail", name)
                        }
                        // Started from the activity, so Android delivers the result to the
                        // activity's onActivityResult, not to this fragment.
                        requireActivity().startActivityForResult(intent, 1)
                    }
                }
            }
        )

        showInputDialog(
            getString(R.string.new_playlist),
            getString(R.string.create_playlist),
            playlistTitle ?: defaultPlaylistTitle(),
            getString(R.string.input_hint), list
        )

    }

    companion object {
        /** Java entry points of the menu's actions (the click listeners of this package). */
        @JvmStatic
        fun deleteSong(fragment: SongMenuFragment<*>, mediaID: Long) = fragment.deleteSong(mediaID)

        /** Shows the fragment's dialog. */
        @JvmStatic
        fun setDialog(fragment: SongMenuFragment<*>) = fragment.dialog.show(fragment.requireActivity() as AppCompatActivity)
    }

    // Default name: the playlist label followed by the next number padded to three digits
    private fun defaultPlaylistTitle(): String {
        val prefix = requireActivity().getString(R.string.playlist) + " "
        // With 4 playlists, number is 5 and the suffix is "005"; with 41 playlists it is "042";
        // from 100 up no padding is added, so 150 stays "150".
        val number: Int = playlistRepo.playlistSize + 1
        val suffix = when {
            number < 10 -> "00$number"
            number >= 100 -> number.toString()
            else -> "0$number"
        }
        return prefix + suffix
    }

}
