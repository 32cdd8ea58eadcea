package app.ui.base;

import app.alertdialog.item.AlertItem;
import app.model2.Song;

import t.p.b.l;
import t.p.c.i;
import t.p.c.j_2;

/**
 * Called with the chosen alert item, which it only null-checks; the song id is deleted whatever
 * item was picked.
 */
public final class OnDataLoaded extends j_2 implements l {
    public final SongMenuFragment owner;
    public final Song folder;

    @Override
    public Object b(Object obj) {
        i.c((AlertItem) obj, "it");
        SongMenuFragment.deleteSong(this.owner, this.folder.id);
        return t.l.a;
    }

    public OnDataLoaded(SongMenuFragment songMenuFragment, Song song) {
        super(1);
        this.owner = songMenuFragment;
        this.folder = song;
    }
}
