/*
 * Single-argument Kotlin callback that deletes the held song when an alert item is picked,
 * whatever item it is.
 */
package app.ui.base;

import app.alertdialog.item.AlertItem;
import app.model2.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnDataLoaded extends Lambda implements Function1 {
    public final SongMenuFragment owner;
    public final Song folder;

    @Override
    public Object invoke(Object obj) {
        // The item is only null-checked; its content does not change what gets deleted.
        Intrinsics.checkNotNullParameter((AlertItem) obj, "it");
        SongMenuFragment.deleteSong(this.owner, this.folder.id);
        // The callback returns Unit because it is a Kotlin Function1 with no useful result.
        return Unit.INSTANCE;
    }

    public OnDataLoaded(SongMenuFragment songMenuFragment, Song song) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
        this.owner = songMenuFragment;
        this.folder = song;
    }
}
