// Stand-in for kotlin-pleaseanimate (not served): a view's scale as an expectation, with optional pivot
// gravities (android.view.Gravity values; null keeps the view's pivot).
package com.github.florent37.kotlin.pleaseanimate.core.scale;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;

import com.github.florent37.kotlin.pleaseanimate.core.AnimExpectation;

public class ScaleExpectation extends AnimExpectation {
    public final float scaleX;
    public final float scaleY;
    public final Integer gravityHorizontal;
    public final Integer gravityVertical;

    public ScaleExpectation(float scaleX, float scaleY, Integer gravityHorizontal, Integer gravityVertical) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.gravityHorizontal = gravityHorizontal;
        this.gravityVertical = gravityVertical;
    }

    @Override
    public Animator createAnimator(View view) {
        if (gravityHorizontal != null) {
            view.setPivotX(gravityHorizontal == Gravity.LEFT || gravityHorizontal == Gravity.START ? 0f
                    : gravityHorizontal == Gravity.RIGHT || gravityHorizontal == Gravity.END ? view.getWidth() : view.getWidth() / 2f);
        }
        if (gravityVertical != null) {
            view.setPivotY(gravityVertical == Gravity.TOP ? 0f : gravityVertical == Gravity.BOTTOM ? view.getHeight() : view.getHeight() / 2f);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), scaleX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), scaleY));
        return set;
    }
}
