// Stand-in for kotlin-pleaseanimate (not served): a TextView's text colour as an expectation.
package com.github.florent37.kotlin.pleaseanimate.core.custom;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.github.florent37.kotlin.pleaseanimate.core.AnimExpectation;

public class TextColorAnimExpectation extends AnimExpectation {
    public final int textColor;

    public TextColorAnimExpectation(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public Animator createAnimator(View view) {
        if (!(view instanceof TextView)) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor", ((TextView) view).getCurrentTextColor(), textColor);
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }
}
