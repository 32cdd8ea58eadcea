package app.ui.theme;

import android.widget.TextView;

import t.p.b.l;
import t.p.c.i;
import t.p.c.j_2;

public final class TextStyleAction extends j_2 implements l {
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
    public Object b(Object o) {
        j.g.a.a.a.a receiver = (j.g.a.a.a.a) o;
        i.c(receiver, "$receiver");
        j.g.a.a.a.a.a(receiver, this.view, null, new SelectionTintAction(this), 2);
        return t.l.a;
    }
}
