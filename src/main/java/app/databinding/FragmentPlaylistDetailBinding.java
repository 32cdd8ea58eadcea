/*
 * Declares the views and variables of the playlist detail layout and leaves the handling of
 * setPlaylist and setViewModel to a subclass. inflate goes through DataBindingUtil, which returns
 * the binding registered for fragment_playlist_detail.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Genre;
import app.ui.viewmodels.PlaylistViewModel;

/** Base of the playlist detail binding (fragment_playlist_detail): the playlist's name and its songs. */
public abstract class FragmentPlaylistDetailBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the views it finds; being final, they stay the
     * same for the whole life of the binding.
     */
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public Genre mPlaylist;
    public PlaylistViewModel mViewModel;
    /** The host fragment; no expression of the layout reads it. */
    public Fragment mFragment;

    public FragmentPlaylistDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public Genre getPlaylist() {
        return mPlaylist;
    }

    /**
     * The subclass stores the playlist in mPlaylist before requesting a rebind, so getPlaylist
     * returns it right away.
     */
    public abstract void setPlaylist(Genre playlist);

    public abstract void setViewModel(PlaylistViewModel viewModel);

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public static FragmentPlaylistDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent is used only for layout params and the view is not
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_detail, root, attachToRoot);
    }
}
