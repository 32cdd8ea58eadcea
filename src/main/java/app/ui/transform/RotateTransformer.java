/*
 * Shrinks, tilts and fades pages as they move off center, pivoting around the middle of the page.
 */
package app.ui.transform;

import android.view.View;

import app.ui.transform.page.PageTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class RotateTransformer extends PageTransformer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkNotNullParameter(view, "view");
        float rotationYMax = 15.0f;
        float rotationXMax = 10.0f;
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        view.setPivotY(((float) view.getHeight()) / 2.0f);
        float scaleMin = 0.7f;
        // Scale falls linearly to 0.7 at one page away. At position 0.5 the page is scaled to
        // 0.85, shifted left by width/6.6, turned -7.5 degrees about Y, tilted 5 degrees about X
        // and drawn at alpha 0.5.
        float scaleFactor = 1.0f - (Math.abs(position) * (1.0f - scaleMin));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setTranslationX(((-position) * ((float) view.getWidth())) / 3.3f);
        if (position <= ((float) 0)) {
            view.setRotationY(rotationYMax * Math.abs(position));
        } else if (position <= 1.0f) {
            view.setRotationY((-rotationYMax) * Math.abs(position));
        }
        view.setRotationX(rotationXMax * Math.abs(position));
        view.setAlpha(1.0f - Math.abs(position));
    }
}
