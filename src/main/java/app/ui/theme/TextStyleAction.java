/*
 * Holds a TextView with its tinted and selected flags. When run on a PleaseAnim, it registers an
 * animation of that view, and SelectionTintAction builds the animation's expectations from these
 * same fields. The null second argument is passed straight to animate.
 */
package app.ui.theme;

import android.widget.TextView;

import com.github.florent37.kotlin.pleaseanimate.PleaseAnim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextStyleAction extends Lambda implements Function1 {
    public final TextView view;
    public final boolean tinted;
    public final boolean selected;

    public TextStyleAction(TextView textView, boolean tinted, boolean selected) {
        super(1);
        this.view = textView;
        this.tinted = tinted;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object o) {
        PleaseAnim receiver = (PleaseAnim) o;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.animate(this.view, null, new SelectionTintAction(this));
        return Unit.INSTANCE;
    }
}
