/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package app.util;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int position);
}
