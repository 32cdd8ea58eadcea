/*
 * Fills the song picker when the observed song list changes. The adapter receives its own copy of
 * the list and redraws fully. The selection is reset, and a pre-draw hook is set on the root's
 * parent. That hook resumes the activity's postponed enter transition once the new rows are laid
 * out. It requires the activity's adapter and binding to be set before the first emission.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.brarelio.pdfreader.androidapp.ui.activities.SelectSongActivity;

import app.media.adapter.SelectSongAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSongObserver<T> implements Observer {
    public final SelectSongActivity activity;

    @Override
    public void onChanged(Object obj) {
        List it = (List) obj;
        SelectSongAdapter selectSongAdapter = this.activity.songAdapter;
        if (selectSongAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(it, "list");
            // Copied so that later changes to the emitted list do not alter the adapter's list
            // underneath it.
            List songs = new ArrayList((Collection) it);
            Intrinsics.checkNotNullParameter(songs, "list");
            selectSongAdapter.songs = songs;
            // A full refresh is used because the whole list is replaced, so item positions can't
            // be diffed.
            selectSongAdapter.notifyDataSetChanged();
            // The selection is cleared because selections made against the old list may not refer
            // to the new songs.
            this.activity.getViewModel().setSelectedList(new ArrayList());
            ViewDataBinding viewDataBinding = this.activity.binding;
            ViewParent viewParent = null;
            if (viewDataBinding != null) {
                View root = viewDataBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                ViewParent parent = root.getParent();
                // A parent that is not a ViewGroup leaves group null, and then this observer does
                // not resume the transition.
                ViewGroup group = (ViewGroup) (parent instanceof ViewGroup ? parent : viewParent);
                if (group != null) {
                    // The listener fires once, just before the next draw, then removes itself, so
                    // later emissions add a fresh one.
                    Intrinsics.checkNotNullExpressionValue(OneShotPreDrawListener.add(group, new PostponedTransitionRunner(group, this)), "OneShotPreDrawListener.add(this) { action(this) }");
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
        throw null;
    }

    public SelectSongObserver(SelectSongActivity selectSongActivity) {
        this.activity = selectSongActivity;
    }
}
