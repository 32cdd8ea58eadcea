/*
 * Binds one album list row from a Track: the cover image, an artist-and-song-count line, and a
 * title subtitle. setAlbum stores the track, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty mask under the object lock and, if a track is
 * present, loads the art and writes both texts. The init block clears the view tags and calls
 * invalidateAll so the first frame binds.
 */
package app.databinding

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model2.Track
import com.brarelio.pdfreader.androidapp.R
import androidx.databinding.adapters.TextViewBindingAdapter
import common.util.ListUtils

/**
 * Slots 1 to 5 of the mapped bindings array feed the superclass views; slots 4 and 5 are found
 * through viewIdMap, and slot 0 is the root read in init.
 */
class AlbumItemBinding2 private constructor(e: DataBindingComponent?, view: View, bindings: Array<Any?>) : AlbumItemBinding(e, view, 0
        , bindings[4] as LinearLayout?
        , bindings[1] as ImageView?
        , bindings[3] as TextView?
        , bindings[5] as LinearLayout?
        , bindings[2] as TextView?
) {
    /**
     * Builds the bindings array once, so the superclass and the init block read the same views.
     */
    constructor(e: DataBindingComponent?, view: View) : this(e, view, bindings(e, view))

    /**
     * Pending-change mask, read and written only under synchronized(this): 0x1 marks a new item
     * and 0x2 marks a full invalidation.
     */
    private var dirtyFlags: Long = -1
    private val rootL: ConstraintLayout

    override fun setAlbum(item: Track?) {
        // The item is stored before the bit is set, so a pass that sees the bit also sees the new
        // track.
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The mask is copied and cleared in one locked step, so a setAlbum arriving mid-pass sets
        // a fresh bit and causes another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val track: Track? = item
        var tTitle: String? = null
        var tId: Long = 0
        val orientation: Int
        var max: Int
        val orientationCheck: Boolean
        var quantityString: String? = null
        val builder: StringBuilder
        // Example: after setAlbum the mask is 0x1, and 0x1 and 0x3 is non-zero, so the fields are
        // read.
        if (dirtyFlags and 0x3L != 0L) {
            if (track != null) {
                tId = track.trackId
                tTitle = track.title
            }
        }
        // This runs on either bit, including invalidateAll(), but only once an item is set; a
        // null track skips it.
        if (dirtyFlags and 0x3L != 0L && track != null) {
            ListUtils.loadAlbumArt(coverImage, tId, false, false)
            orientation = titleText.context.resources
                    .configuration.orientation
            // Example: the artist "The Long Band Name" (18 chars) in portrait is cut to its first
            // 13 chars, "The Long Band", and then followed by " ", the separator and " ".
            max = if (orientation == ORIENTATION_PORTRAIT) 13 else 8
            orientationCheck = track.artist.length > max
            builder = StringBuilder()
            builder.append(if (orientationCheck) track.artist.substring(0, max) else track.artist).append(" ")
            builder.append(titleText.resources.getString(R.string.separator)).append(" ")
            // playCount both picks the plural form and fills the number in the string.
            builder.append(titleText.resources.getQuantityString(R.plurals.number_of_songs, track.playCount, track.playCount))
            quantityString = builder.toString()
            titleText.text = quantityString
            TextViewBindingAdapter.setText(subtitleText, tTitle)
        }
    }

    /**
     * Only id 1 is handled; any other id returns false so the caller knows it was ignored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setAlbum(variable as Track?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    override fun onFieldChange(fieldId: Int, `object`: Any?, fieldId2: Int): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Replaces the whole mask with 0x2, which executeBindings treats like an item change.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    companion object {
        private val viewIdMap: SparseIntArray = SparseIntArray()
        /**
         * Walks the view tree into 6 slots, placing views with the ids in viewIdMap at their
         * mapped indexes.
         */
        private fun bindings(e: DataBindingComponent?, view: View): Array<Any?> {
            return ViewDataBinding.mapBindings(e, view, 6, null, viewIdMap)
        }

        /**
         * Fills the id map once, before any instance calls bindings.
         */
        init {
            viewIdMap.put(R.id.container, 4)
            viewIdMap.put(R.id.show_details, 5)
        }
    }

    /**
     * Runs after the superclass has taken its views; invalidateAll at the end schedules the first
     * bind.
     */
    init {
        rootL = bindings[0] as ConstraintLayout
        coverImage.tag = null
        titleText.tag = null
        rootL.tag = null
        subtitleText.tag = null
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }
}
