// Stand-in for kotlin-pleaseanimate (not served): the expectations of one view (receiver of animate{...}).
package com.github.florent37.kotlin.pleaseanimate.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Expectations {
    public final List<AnimExpectation> expectations = new ArrayList<>();

    /** Moves the view so its top sits below the other view's bottom, marginDp (dp) or margin (px) lower. */
    public void belowOf(final View otherView, final Float marginDp, final Float margin) {
        expectations.add(new AnimExpectation() {
            @Override
            public Animator createAnimator(View view) {
                float gap = gap(view, marginDp, margin);
                // Uses the other view's present position, including its current translation, not
                // where that view will end if it is animated too; the library places it against
                // the other view's expected final position.
                float target = otherView.getY() + otherView.getHeight() + gap - view.getTop();
                return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), target);
            }
        });
    }

    /** Moves the view so its bottom sits above the other view's top, marginDp (dp) or margin (px) higher. */
    public void aboveOf(final View otherView, final Float marginDp, final Float margin) {
        expectations.add(new AnimExpectation() {
            @Override
            public Animator createAnimator(View view) {
                float gap = gap(view, marginDp, margin);
                float target = otherView.getY() - gap - view.getHeight() - view.getTop();
                return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), target);
            }
        });
    }

    static float gap(View view, Float marginDp, Float margin) {
        if (marginDp != null) {
            return marginDp * view.getResources().getDisplayMetrics().density;
        }
        return margin != null ? margin : 0f;
    }
}
