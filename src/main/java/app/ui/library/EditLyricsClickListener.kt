/*
 * Turns a click into a dialog whose title and tip come from string resources, offering one item
 * that opens the fragment's lyrics editor.
 */
package app.ui.library

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.alertdialog.item.AlertItem
import app.alertdialog.type.AlertItemType
import com.brarelio.pdfreader.androidapp.R

internal class EditLyricsClickListener(private val fragment: LyricFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Showing the dialog requires the fragment's host activity to be an AppCompatActivity.
        fragment.createLyricsDialog(fragment.getString(R.string.lyrics_type), fragment.getString(R.string.lyrics_tip),
            listOf(AlertItem(fragment.getString(R.string.edit_lyrics), false, AlertItemType.DEFAULT, action = { fragment.showLyricsEditor() })
            )).show(fragment.activity as AppCompatActivity)
    }
}
