/*
 * Shows Track albums in a RecyclerView, with an optional sort header as row 0. hasHeader shifts
 * every data position by one: getItemCount adds a row, getItemViewType marks row 0 as type 0, and
 * getAlbum subtracts one, so these three and onBindViewHolder must agree. onCreateViewHolder picks
 * the item layout from isArtistDetail, and onBindViewHolder binds the Track and sizes grid cells
 * from screen width and columnCount. Item clicks go through a shared 500 ms debounce and an
 * AdManager interstitial before reaching listener, while header clicks go straight to onSortClick.
 */
package app.media.adapter

import android.app.Activity
import android.content.res.Resources
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumItemBinding
import app.databinding.DetailBaseBinding
import app.databinding.SortBaseBinding
import app.db.ViewUtils.inflateWithBinding
import app.listener2.ListActionListener
import app.model2.Track
import app.util.AdManager
import com.brarelio.pdfreader.androidapp.R

class AlbumAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var albums = mutableListOf<Track>()
    /**
     * Belongs to the adapter, not a holder, so the debounce covers clicks on all album rows
     * together.
     */
    private var lastClickTime: Long = 0
    var hasHeader: Boolean = false
    var isArtistDetail: Boolean = false
    /**
     * Divides the screen width in onBindViewHolder, so it must not be zero when an
     * AlbumItemBinding row is bound.
     */
    var columnCount = 2
    var listener: ListActionListener<Track>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty list leaves at most the header row (count 1 with hasHeader, else 0), so the
        // null album never reaches the non-null assertion below.
        val album: Track? = if (albums.isNullOrEmpty()) null else getAlbum(position)
        if (!hasHeader || position != 0) {
            val albumHolder = holder as AlbumHolder
            val album1 = album!!
            val binding = albumHolder.binding
            // Any binding that is not an AlbumItemBinding is cast to DetailBaseBinding, so the
            // layout chosen in onCreateViewHolder must produce one of these two or the cast
            // throws.
            if (binding is AlbumItemBinding) {
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                binding.setAlbum(album1)
                binding.executePendingBindings()
                binding.root.setOnClickListener(albumHolder)
                val layoutParams =
                    binding.container.layoutParams
                // Converts dp to pixels with rounding. For example, with width 1080 px,
                // columnCount 2 and density 3, the height is 540 + (126 + 0.5).toInt() = 666 and
                // the width is 540 - (18 + 0.5).toInt() = 522.
                layoutParams.height =
                    (displayMetrics.widthPixels / columnCount) + (42 * (activity!!.resources.displayMetrics.density) + 0.5f).toInt()
                layoutParams.width = (displayMetrics.widthPixels / columnCount) - (6 * (activity.resources.displayMetrics.density) + 0.5f).toInt()
            } else {
                val detailBaseBinding = binding as DetailBaseBinding
                detailBaseBinding.setAlbum(album1)
                detailBaseBinding.executePendingBindings()
                detailBaseBinding.root.setOnClickListener(albumHolder)
            }
        } else {
            val albumHeaderHolder = holder as AlbumHeaderHolder
            val count = albums.size
            // Uses albums.size, so the count shown excludes the header row itself.
            albumHeaderHolder.binding.setPageCount(count)
            albumHeaderHolder.binding.executePendingBindings()
            albumHeaderHolder.binding.sortButton.setOnClickListener(albumHeaderHolder)
        }
    }

    fun updateAlbums(newList: List<Track>) {
        // Stores a new copy, so later changes to the caller's list are not seen here;
        // notifyDataSetChanged then rebinds every row.
        albums = newList.toMutableList()
        notifyDataSetChanged()
    }

    inner class AlbumHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        override fun onClick(view: View) {
            // Ignore clicks that come within 500 ms of the previous one
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < 500) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            if (listener != null) {
                // The listener runs only after the interstitial closes, but the position and
                // album are read at click time, so a list change meanwhile does not affect them.
                val position = adapterPosition
                val album = getAlbum(position)!!
                AdManager.showInterstitial(activity, object : AdManager.AdClosedCallback {
                    override fun onClosed() {
                        listener!!.onItemClick(view, position, album)
                    }
                })
            }

        }
    }

    inner class AlbumHeaderHolder(val binding: SortBaseBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View) {
            if (listener != null) listener!!.onSortClick(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen per adapter and not per row, so isArtistDetail must be set before
        // holders are created.
        val layout = if (isArtistDetail) R.layout.artist_detail_item else R.layout.album_item
        return if (viewType != 0) {
            val binding = parent.inflateWithBinding<ViewDataBinding>(layout)
            if (viewType != 1) AlbumHolder(binding) else AlbumHolder(binding)
        } else {
            AlbumHeaderHolder(
                parent.inflateWithBinding<SortBaseBinding>(R.layout.album_item_header)
            )
        }

    }

    override fun getItemCount(): Int {
        return if (hasHeader) albums.size + 1 else albums.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 maps to AlbumHeaderHolder in onCreateViewHolder and type 1 maps to AlbumHolder.
        return if (hasHeader && position == 0) 0 else 1
    }

    fun getAlbum(position: Int): Track? {
        return if (hasHeader) {
            // Row 0 is the header and has no album. For example, with a header, position 3 reads
            // albums[2].
            if (position == 0) return null
            albums[position - 1]
        } else albums[position]
    }
}
