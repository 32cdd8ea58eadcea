/*
 * Click handler that passes one alert item's id, with the song held by its DeleteListener, to that
 * listener's outer menu handler.
 */
package app.ui.base;

import android.view.View;

import app.alertdialog.item.AlertItem;

public final class DetailClickListener implements View.OnClickListener {
    public final DeleteListener owner;
    public final AlertItem item;

    public DetailClickListener(DeleteListener deleteListener, AlertItem alertItem) {
        this.owner = deleteListener;
        this.item = alertItem;
    }

    @Override
    public final void onClick(View view) {
        DeleteListener deleteListener = this.owner;
        // The item id chooses the menu action, and the song it acts on comes from the owning
        // listener rather than from this object.
        deleteListener.outer.handleMenuItem(deleteListener.song, this.item.id);
    }
}
