/*
 * Loads all songs from SongViewModel into a SelectSongAdapter, which reports clicks back here
 * through ListActionListener. The picks live only in the view model's selectedList, which gets a
 * new list on every change. Row clicks toggle one song and the header check box picks or drops all
 * of them. clearSelection saves: the picks go to PlaylistViewModel according to the extra's type,
 * and the screen closes with RESULT_OK.
 */
package com.brarelio.pdfreader.androidapp.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.base.BaseActivity;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SelectionItemBinding;
import app.listener2.ListActionListener;
import app.media.adapter.SelectSongAdapter;
import app.model2.Song;
import app.ui.transition.SelectSongObserver;
import app.ui.viewmodels.PlaylistViewModel;
import app.ui.viewmodels.SongViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * Picks songs for a playlist (layout activity_select_song). The "play_list_detail" extra is the
 * playlist's id (a Long) to add to, or the name (a String) of a new playlist to create with the
 * picked songs. Saving returns RESULT_OK to the caller's request 1.
 */
public class SelectSongActivity extends BaseActivity implements ListActionListener<Song> {
    public SelectionItemBinding binding;
    public SelectSongAdapter songAdapter;
    public SongViewModel viewModel;
    public PlaylistViewModel playlistViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The enter transition waits until the songs are laid out (SelectSongObserver starts it).
        postponeEnterTransition();
        this.viewModel = (SongViewModel) ComponentCallbackExtKt.getKoin(this).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(SongViewModel.class), null, null);
        this.playlistViewModel = (PlaylistViewModel) ComponentCallbackExtKt.getKoin(this).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), null, null);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_select_song);
        this.binding.setLifecycleOwner(this);
        this.binding.setSelectionViewModel(this.viewModel);
        this.songAdapter = new SelectSongAdapter(this);
        this.binding.itemSelectList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.itemSelectList.setAdapter(this.songAdapter);
        // The box's state after the click decides: checked picks every song the adapter holds,
        // unchecked empties the selection.
        this.binding.listCheckBox.setOnClickListener(view -> selectAll(((CheckBox) view).isChecked()));
        this.binding.clearSelection.setOnClickListener(view -> saveSelection());
        this.viewModel.getSongs().observe(this, new SelectSongObserver<>(this));
    }

    public SongViewModel getViewModel() {
        return this.viewModel;
    }

    public List<Song> getSelected() {
        List<Song> selected = this.viewModel.selectedList.getValue();
        // Never returns null: an unset selection reads as an empty list.
        return selected != null ? selected : new ArrayList<>();
    }

    /** Picks or drops the clicked song; the row's check box shows the result. */
    @Override
    public void onItemClick(View view, int position, Song item) {
        // Works on a copy so the list held by the view model is never changed in place;
        // setSelectedList then receives a new list.
        List<Song> selected = new ArrayList<>(getSelected());
        // remove returns true when the song was already picked, so one call both tests and drops
        // it. With A and B picked, clicking B leaves A, and clicking C gives A and C. Matching
        // relies on Song's equals.
        boolean picked = !selected.remove(item);
        if (picked) {
            selected.add(item);
        }
        // Only a check box view is updated here; other views are left as they are.
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(picked);
        }
        this.viewModel.setSelectedList(selected);
    }

    @Override
    public void onItemClickWithList(View view, int position, Song item, List<? extends Song> items) {
        // The surrounding list is ignored; the click counts the same as a plain item click.
        onItemClick(view, position, item);
    }

    public void selectAll(boolean all) {
        this.viewModel.setSelectedList(all ? new ArrayList<>(this.songAdapter.songs) : new ArrayList<>());
        // Redraws every row so their check boxes match the new selection.
        this.songAdapter.notifyDataSetChanged();
    }

    /** Adds the picked songs to the playlist (or creates it), then returns to the caller. */
    public void saveSelection() {
        List<Song> selected = getSelected();
        // Read with the untyped get because the extra may be a Long or a String.
        Object target = getIntent().getExtras() != null ? getIntent().getExtras().get("play_list_detail") : null;
        // An empty selection, or an extra that is missing or of another type, writes nothing, yet
        // the caller still gets RESULT_OK.
        if (!selected.isEmpty()) {
            if (target instanceof Long) {
                this.playlistViewModel.insertSongs((Long) target, selected);
            } else if (target instanceof String) {
                this.playlistViewModel.createPlaylist((String) target, selected);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSortClick(View view) {
    }

    @Override
    public void onPlayAllClick(View view) {
    }

    @Override
    public void onShuffleClick(View view) {
    }
}
