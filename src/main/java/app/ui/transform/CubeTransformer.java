/*
 * Turns ViewPager pages like cube faces: pages left of center pivot on their right edge and the
 * others on their left edge. Each page rotates 90 degrees per page of offset and fades, so
 * position -0.5 gives -45 degrees at alpha 0.5.
 */
package app.ui.transform;

import android.view.View;

import app.ui.transform.page.PageTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class CubeTransformer extends PageTransformer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void transformPage(View view, float position) {
        float rotation = 90.0f * position;
        Intrinsics.checkNotNullParameter(view, "view");
        view.setPivotX(position < 0 ? (float) view.getWidth() : 0.0f);
        view.setPivotY(((float) view.getHeight()) * 0.5f);
        view.setRotationY(rotation);
        view.setAlpha(1.0f - Math.abs(position));
    }
}
