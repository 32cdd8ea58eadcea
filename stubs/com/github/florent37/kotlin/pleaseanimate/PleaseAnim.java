// Stand-in for kotlin-pleaseanimate (com.github.florent37:kotlinpleaseanimate), which no registry serves:
// PleaseAnim, the animation holding views and their expectations. Only the members the app calls.
package com.github.florent37.kotlin.pleaseanimate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.github.florent37.kotlin.pleaseanimate.core.AnimExpectation;
import com.github.florent37.kotlin.pleaseanimate.core.Expectations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PleaseAnim {
    public final long duration;
    public final Interpolator interpolator;
    public final Map<View, Expectations> expectations = new LinkedHashMap<>();
    public final Map<View, Long> durations = new LinkedHashMap<>();
    public final List<Function1<PleaseAnim, Unit>> endActions = new ArrayList<>();
    public final List<Function1<PleaseAnim, Unit>> startActions = new ArrayList<>();

    public PleaseAnim(long duration, Interpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Records what the view should look like at the end; duration null uses the animation's one. */
    public PleaseAnim animate(View view, Float duration, Function1<? super Expectations, Unit> block) {
        Expectations expectations = this.expectations.get(view);
        if (expectations == null) {
            expectations = new Expectations();
            this.expectations.put(view, expectations);
        }
        if (duration != null) {
            durations.put(view, duration.longValue());
        }
        block.invoke(expectations);
        return this;
    }

    public PleaseAnim animate(View view, Function1<? super Expectations, Unit> block) {
        return animate(view, null, block);
    }

    public PleaseAnim withEndAction(Function1<PleaseAnim, Unit> action) {
        endActions.add(action);
        return this;
    }

    public PleaseAnim withStartAction(Function1<PleaseAnim, Unit> action) {
        startActions.add(action);
        return this;
    }

    /** Moves every view from its present look to its expectations, together. */
    public PleaseAnim start() {
        List<Animator> animators = new ArrayList<>();
        for (Map.Entry<View, Expectations> entry : expectations.entrySet()) {
            View view = entry.getKey();
            for (AnimExpectation expectation : entry.getValue().expectations) {
                // Each animator starts from the view's present look and is built on its own,
                // unlike the library, which works out views that depend on other animated views
                // after those views' final places.
                Animator animator = expectation.createAnimator(view);
                if (animator != null) {
                    Long viewDuration = durations.get(view);
                    animator.setDuration(viewDuration != null ? viewDuration : duration);
                    animators.add(animator);
                }
            }
        }
        AnimatorSet set = new AnimatorSet();
        if (animators.isEmpty()) {
            // Nothing to move: a short empty animator still reports start and end in order.
            animators.add(ValueAnimator.ofFloat(0f, 1f).setDuration(0L));
        }
        set.playTogether(animators);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Function1<PleaseAnim, Unit> action : startActions) {
                    action.invoke(PleaseAnim.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Function1<PleaseAnim, Unit> action : endActions) {
                    action.invoke(PleaseAnim.this);
                }
            }
        });
        set.start();
        return this;
    }
}
