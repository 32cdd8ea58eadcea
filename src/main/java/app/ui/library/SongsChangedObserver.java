package app.ui.library;

import app.databinding.FolderToolbarBaseBinding;
import app.model2.Folder;
import app.media.adapter.SongAdapter;
import app.ui.viewmodels.MainViewModel;

import j.h.c.b.s_2;

import java.util.Collection;
import java.util.List;

import p.p.t_2;

import t.p.c.i;

public final class SongsChangedObserver<T> implements t_2 {
    public final FolderDetailFragment fragment;

    @Override
    public void c(Object obj) {
        List it = (List) obj;
        SongAdapter songAdapter = this.fragment.songAdapter;
        if (songAdapter != null) {
            List songs = songAdapter.songs;
            i.b(it, "it");
            // Only when the new list differs from what the adapter shows are the queue and the
            // adapter updated, so a repeated emission of an equal list does nothing.
            if (!s_2.a((Collection) songs, (Collection) it)) {
                MainViewModel player = this.fragment.getPlayer();
                long[] songIds = s_2.e(it);
                FolderToolbarBaseBinding folderToolbarBaseBinding = this.fragment.binding;
                if (folderToolbarBaseBinding != null) {
                    Folder folder = folderToolbarBaseBinding.currentFolder;
                    i.a(folder);
                    // The queue is set before the adapter changes, and it is named after the
                    // folder the binding currently holds.
                    player.setQueue(songIds, folder.name);
                    SongAdapter songAdapter2 = this.fragment.songAdapter;
                    if (songAdapter2 != null) {
                        songAdapter2.updateSongs(it);
                    } else {
                        i.b("songAdapter");
                        throw null;
                    }
                } else {
                    i.b("binding");
                    throw null;
                }
            }
        } else {
            // The adapter must be set up before this observer gets its first list; otherwise this
            // path throws.
            i.b("songAdapter");
            throw null;
        }
    }

    public SongsChangedObserver(FolderDetailFragment folderDetailFragment) {
        this.fragment = folderDetailFragment;
    }
}
