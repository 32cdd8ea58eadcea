/*
 * Handler for the Cancel item of the lyrics editor dialog; it only checks that the clicked
 * AlertItem is not null and returns Unit.
 */
package app.ui.library;

import app.alertdialog.item.AlertItem;

public final class LyricEditCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LyricEditCallback INSTANCE = new LyricEditCallback();

    public LyricEditCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AlertItem) o, "it");
        return kotlin.Unit.INSTANCE;
    }
}
