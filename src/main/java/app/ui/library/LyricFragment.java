/*
 * Shows the current song's lyrics and opens a text dialog to edit them. onCreateView inflates the
 * layout into a binding that clears itself with the view. onActivityCreated then binds it to the
 * shared NowPlayingViewModel, watches playback changes and wires the edit button. The editor takes
 * its starting text from an explicit value, then the view model's lyrics, then a placeholder
 * string, and offers Cancel and Save actions. View lookups are cached per id until the view is
 * destroyed.
 */
package app.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alertdialog.item.AlertItem;
import app.alertdialog.type.AlertItemType;
import app.databinding.FragmentLyricBinding;
import app.ui.base.SongDetailFragment;
import app.ui.viewmodels.NowPlayingViewModel;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.utils.AutoClearBinding;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment for editing and viewing song lyrics
 *
 */
public final class LyricFragment extends SongDetailFragment {
    /**
     * Holds the property reference for the binding; getBinding and onCreateView pass delegates[0]
     * to the AutoClearBinding delegate.
     */
    public static final kotlin.reflect.KProperty[] delegates;
    public HashMap viewCache;
    /**
     * Holds the inflated FragmentLyricBinding and drops it with the fragment's view, so getBinding
     * only works between onCreateView and view destruction.
     */
    public final AutoClearBinding binding$delegate = new AutoClearBinding(this);
    /**
     * Created lazily, so the TrackDao is resolved from Koin on the first getViewModel call and
     * reused afterwards.
     */
    public final kotlin.Lazy viewModel$delegate = kotlin.LazyKt.lazy(new LyricFragmentProvider(this, null, null));

    static {
        // The single entry must exist before any getBinding call, which is why it is built in the
        // static initializer.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl bindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(LyricFragment.class, "binding",
                "getBinding()Lcom/brarelio/pdfreader/androidapp/databinding/FragmentLyricBinding;", 0);
        kotlin.jvm.internal.Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        delegates = properties;
    }

    public static void showLyricsEditor$default(LyricFragment lyricFragment, String str, int flags) {
        String value;
        // When bit 1 of flags is set, the str argument is ignored and the text falls back to the
        // view model's lyrics.
        if ((flags & 1) != 0) {
            value = null;
        } else {
            value = str;
        }
        AlertItem[] alertItemArr = new AlertItem[2];
        String string = lyricFragment.getString(R.string.cancel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");
        AlertItemType alertItemType = AlertItemType.ACCEPT;
        LyricEditCallback onEditCancel = LyricEditCallback.INSTANCE;
        // Cancel uses the no-op LyricEditCallback; both items use AlertItemType.ACCEPT.
        alertItemArr[0] = new AlertItem(string, false, alertItemType, 0, null, null, onEditCancel, 56);
        String saveString = lyricFragment.getString(R.string.save);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(saveString, "getString(R.string.save)");
        AlertItemType saveType = AlertItemType.ACCEPT;
        // Save runs LyricsEditLambda, which is given this fragment.
        LyricsEditLambda onEditSaved = new LyricsEditLambda(lyricFragment);
        alertItemArr[1] = new AlertItem(saveString, false, saveType, 0, null, null, onEditSaved, 56);
        List listOf = kotlin.collections.CollectionsKt.listOf(alertItemArr);
        String title = lyricFragment.getString(R.string.edit_lyrics);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.edit_lyrics)");
        String string2 = lyricFragment.getString(R.string.new_lyrics);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.new_lyrics)");
        if (value == null) {
            value = lyricFragment.getState().lyrics.getValue();
        }
        // With no explicit text and no lyrics in the view model, the dialog opens with the
        // empty_lyrics placeholder instead of blank text.
        if (value == null) {
            value = lyricFragment.getString(R.string.empty_lyrics);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.empty_lyrics)");
        }
        String string3 = lyricFragment.getString(R.string.edit_lyrics_hint);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.edit_lyrics_hint)");
        // Arguments run title, message, starting text, hint and then the Cancel and Save items, in
        // that order.
        lyricFragment.showInputDialog(title, string2, value, string3, listOf);
    }

    /** The song store, used to find the song's file. */
    public final app.album.data.TrackDao getViewModel() {
        // Returns the TrackDao held by the lazy; PlaylistStore answers TrackDao in
        // DataModuleBindings.
        return (app.album.data.TrackDao) this.viewModel$delegate.getValue();
    }

    /** Opens the lyrics editor with the current lyrics. */
    public final void showLyricsEditor() {
        // Passes flag 1 so the editor starts from the view model's current lyrics.
        showLyricsEditor$default(this, null, 1);
    }

    /** A bottom sheet with the lyrics actions; the caller shows it. */
    public final app.alertdialog.AlertDialogBuilder createLyricsDialog(String title, String message, List<AlertItem> items) {
        return createBottomSheet(title, message, items);
    }

    @Override
    public View findView(int i) {
        // The cache is created on first use, so lookups after clearViewCache work without it being
        // rebuilt by hand.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            // Before onCreateView or after the view is gone there is no root, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A miss is stored even when findViewById returns null; the next call then sees null
            // and searches again.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment survives.
        getState().currentData.observe(getViewLifecycleOwner(), new PlaybackChangeObserver(this));
        getBinding().editButton.setOnClickListener(new EditLyricsClickListener(this));
        FragmentLyricBinding it = getBinding();
        TextView textView = it.title;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "it.title");
        // A TextView only scrolls a marquee while selected, so the title is selected here.
        textView.setSelected(true);
        it.setViewModel(getState());
        // The lifecycle owner lets LiveData in the layout update the views; executePendingBindings
        // then applies the first values at once.
        it.setLifecycleOwner(getViewLifecycleOwner());
        it.executePendingBindings();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLyricBinding inflate = (FragmentLyricBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_lyric, viewGroup, false);
        // The binding must be stored before getBinding is called on the next line.
        this.binding$delegate.setValue(this, delegates[0], inflate);
        return getBinding().getRoot();
    }

    public static final NowPlayingViewModel access$getState(LyricFragment lyricFragment) {
        return lyricFragment.getState();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Throws if called before onCreateView has stored a binding or after the view is cleared.
     */
    public final FragmentLyricBinding getBinding() {
        return (FragmentLyricBinding) this.binding$delegate.getValue(this, delegates[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops findView from returning views of the destroyed layout when a
        // new view is created.
        clearViewCache();
    }
}
