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

import p.i.l.n;
import p.p.t_2;

import t.p.c.i;

public final class SelectSongObserver<T> implements t_2 {
    public final SelectSongActivity activity;

    @Override
    public void c(Object obj) {
        List it = (List) obj;
        SelectSongAdapter selectSongAdapter = this.activity.songAdapter;
        if (selectSongAdapter != null) {
            i.b(it, "list");
            // The adapter gets a copy of the list, so later changes to the emitted list do not
            // reach it.
            List songs = t.m.b.b((Collection) it);
            i.c(songs, "list");
            selectSongAdapter.songs = songs;
            // Notifies the adapter's observers of the change.
            selectSongAdapter.a_4.b();
            // Clears the selection, since the list it referred to has been replaced.
            this.activity.getViewModel().a(new ArrayList());
            ViewDataBinding viewDataBinding = this.activity.binding;
            ViewParent viewParent = null;
            if (viewDataBinding != null) {
                View root = viewDataBinding.f;
                i.b(root, "binding.root");
                ViewParent parent = root.getParent();
                ViewGroup group = (ViewGroup) (parent instanceof ViewGroup ? parent : viewParent);
                if (group != null) {
                    // Waits for the next pre-draw of the parent so the transition starts only
                    // after the new rows are laid out; with no ViewGroup parent it never starts.
                    i.a(n.a(group, new PostponedTransitionRunner(group, this)), "OneShotPreDrawListener.add(this) { action(this) }");
                }
                return;
            }
            i.b("binding");
            throw null;
        }
        i.b("songAdapter");
        throw null;
    }

    public SelectSongObserver(SelectSongActivity selectSongActivity) {
        this.activity = selectSongActivity;
    }
}
