/*
 * Declares the song list layout's two variables and leaves the handling of the view model to a
 * subclass; the fragment setter only stores its argument. inflate gets the binding for
 * fragment_song through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.brarelio.pdfreader.androidapp.R;

import app.ui.viewmodels.SelectionViewModel;

/** Base of the song list binding (fragment_song); CoordinatorStateBinding binds it. */
public abstract class FragmentSongBinding extends ViewDataBinding {

    public FragmentSongBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public SelectionViewModel songsViewModel;
    /**
     * The subclass decides which views react to the view model; both fields may be null.
     */
    public abstract void setViewModel(@Nullable SelectionViewModel songsViewModel);

    /** The host fragment; no expression of the layout reads it. */
    @Nullable
    public Fragment fragment;

    /**
     * No dirty bit is set and no rebind is requested.
     */
    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentSongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_song, root, attachToRoot);
    }
}
