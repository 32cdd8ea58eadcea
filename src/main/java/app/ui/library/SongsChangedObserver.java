/*
 * Keeps the player queue and the song list of the folder detail screen in step with the observed
 * songs. When a new list arrives, it is compared with what the adapter holds. If they differ, the
 * player queue is replaced with the new song ids, labelled with the current folder's name. After
 * that the adapter receives the list. If the items match, nothing happens, so repeated emissions
 * of the same songs leave the queue alone.
 */
package app.ui.library;

import app.databinding.FolderToolbarBaseBinding;
import app.model2.Folder;
import app.media.adapter.SongAdapter;
import app.ui.viewmodels.MainViewModel;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SongsChangedObserver<T> implements Observer {
    public final FolderDetailFragment fragment;

    @Override
    public void onChanged(Object obj) {
        List it = (List) obj;
        SongAdapter songAdapter = this.fragment.songAdapter;
        // The detail fragment must have created its adapter before the first emission, or this
        // throws.
        if (songAdapter != null) {
            List songs = songAdapter.songs;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // For example, when the same songs arrive again, sameItems is true, so neither the
            // queue nor the adapter is touched.
            if (!ListUtils.sameItems((Collection) songs, (Collection) it)) {
                MainViewModel player = this.fragment.getPlayer();
                // Only the ids go to the player; the adapter keeps the full song objects.
                long[] songIds = ListUtils.toIdArray(it);
                FolderToolbarBaseBinding folderToolbarBaseBinding = this.fragment.binding;
                if (folderToolbarBaseBinding != null) {
                    Folder folder = folderToolbarBaseBinding.getCurrentFolder();
                    // A binding without a current folder throws here, because the queue needs the
                    // folder name as its label.
                    Intrinsics.checkNotNull(folder);
                    // The queue is set before the adapter update, so it already matches when the
                    // list redraws.
                    player.setQueue(songIds, folder.name);
                    SongAdapter songAdapter2 = this.fragment.songAdapter;
                    if (songAdapter2 != null) {
                        songAdapter2.updateSongs(it);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
            throw null;
        }
    }

    public SongsChangedObserver(FolderDetailFragment folderDetailFragment) {
        this.fragment = folderDetailFragment;
    }
}
