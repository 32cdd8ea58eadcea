package app.ui.library;

import app.alertdialog.AlertItem;

/**
 * Shared callback that does nothing when its dialog item is chosen.
 */
public final class LyricEditCallback extends t.p.c.j_2 implements t.p.b.l {
    public static final LyricEditCallback INSTANCE = new LyricEditCallback();

    public LyricEditCallback() {
        super(1);
    }

    @Override
    public Object b(Object o) {
        t.p.c.i.c((AlertItem) o, "it");
        return t.l.a;
    }
}
