/*
 * Stacks pages: the current page and those to its left are drawn unchanged. The page entering from
 * the right is pinned where the current page sits, shrinking and fading as it goes.
 */
package app.ui.transform;

import android.view.View;

import app.ui.transform.page.PageTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class StackTransformer extends PageTransformer {
    public final float minScale = 0.75f;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else if (position <= 1.0f) {
            // Scale runs from 1 at position 0 down to minScale at 1, so position 0.5 gives scale
            // 0.875 and alpha 0.5. Pages beyond position 1 are not touched.
            float scaleFactor = this.minScale + ((1.0f - this.minScale) * (1.0f - Math.abs(position)));
            view.setAlpha(1.0f - position);
            view.setPivotY(((float) view.getHeight()) * 0.5f);
            view.setTranslationX(((float) view.getWidth()) * (-position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
