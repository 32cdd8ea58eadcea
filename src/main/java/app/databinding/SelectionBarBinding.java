/*
 * Abstract base for a selection-bar binding. It keeps a count variable and exposes the bar's root
 * layout, play, shuffle and more buttons, and title view as final fields set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectionBarBinding extends ViewDataBinding {
    // variables
    public Integer mCount;
    public final RelativeLayout rootLayout;
    public final ImageButton playButton;
    public final ImageButton shuffleButton;
    public final TextView titleView;
    public final ImageButton moreButton;

    public SelectionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , ImageButton playButton
        , ImageButton shuffleButton
        , TextView titleView
        , ImageButton moreButton
        ) {
        // Only stores the views that the subclass located.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.shuffleButton = shuffleButton;
        this.titleView = titleView;
        this.moreButton = moreButton;
    }

    /**
     * The count is boxed, so an implementation can receive null.
     */
    public abstract void setCount(Integer count);
}
