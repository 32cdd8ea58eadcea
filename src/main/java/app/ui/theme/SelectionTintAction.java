/*
 * Fills a PleaseAnim expectations block for one TextView. It reads the view and its tinted and
 * selected flags from the TextStyleAction that created it.
 */
package app.ui.theme;

import android.content.Context;

import app.db.ViewUtils;

import com.github.florent37.kotlin.pleaseanimate.core.Expectations;
import com.github.florent37.kotlin.pleaseanimate.core.custom.TextColorAnimExpectation;
import common.util.ListUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionTintAction extends Lambda implements Function1 {
    public final TextStyleAction styleAction;

    public SelectionTintAction(TextStyleAction textStyleAction) {
        super(1);
        this.styleAction = textStyleAction;
    }

    @Override
    public Object invoke(Object o) {
        Expectations receiver = (Expectations) o;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        int color;
        // Tinted views use the theme's accent color, animate their text toward it and take the
        // selected state; untinted views skip the animation.
        if (this.styleAction.tinted) {
            Context context = this.styleAction.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            color = ListUtils.getAttrColor(context, com.brarelio.pdfreader.androidapp.R.attr.colorAccent);
            receiver.expectations.add(new TextColorAnimExpectation(color));
            // The last argument is the inverse of selected, so selecting and deselecting pass
            // opposite values.
            ViewUtils.tintView(this.styleAction.view, color, false, !this.styleAction.selected);
            this.styleAction.view.setSelected(this.styleAction.selected);
            return Unit.INSTANCE;
        }
        Context context2 = this.styleAction.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        // Untinted views get the title color when selected and the subtitle color otherwise. The
        // color is applied at once, with no animation and no change to the view's selected state.
        color = ListUtils.getAttrColor(context2, this.styleAction.selected ? com.brarelio.pdfreader.androidapp.R.attr.titleTextColor : com.brarelio.pdfreader.androidapp.R.attr.subTitleTextColor);
        ViewUtils.tintView(this.styleAction.view, color);
        return Unit.INSTANCE;
    }
}
