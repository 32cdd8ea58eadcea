package app.ui.theme;

import android.content.Context;

import app.db.ViewUtils;

import j.g.a.a.a.e.f.d;
import j.h.c.b.s_2;

import t.p.b.l;
import t.p.c.i;
import t.p.c.j_2;

public final class SelectionTintAction extends j_2 implements l {
    public final TextStyleAction styleAction;

    public SelectionTintAction(TextStyleAction textStyleAction) {
        super(1);
        this.styleAction = textStyleAction;
    }

    @Override
    public Object b(Object o) {
        j.g.a.a.a.e.b receiver = (j.g.a.a.a.e.b) o;
        i.c(receiver, "$receiver");
        int color;
        if (this.styleAction.tinted) {
            Context context = this.styleAction.view.getContext();
            i.b(context, "view.context");
            color = s_2.b(context, com.davemorrissey.labs.subscaleview.R.attr.colorAccent);
            receiver.a.add(new d(color));
            ViewUtils.tintView$default(this.styleAction.view, color, false, !this.styleAction.selected, 2);
            this.styleAction.view.setSelected(this.styleAction.selected);
            return t.l.a;
        }
        Context context2 = this.styleAction.view.getContext();
        i.b(context2, "view.context");
        color = s_2.b(context2, this.styleAction.selected ? com.davemorrissey.labs.subscaleview.R.attr.titleTextColor : com.brarelio.pdfreader.androidapp.R.attr.subTitleTextColor);
        ViewUtils.tintView$default(this.styleAction.view, color, false, false, 6);
        return t.l.a;
    }
}
