// Stand-in for kotlin-pleaseanimate (not served): one expected look of a view.
package com.github.florent37.kotlin.pleaseanimate.core;

import android.animation.Animator;
import android.view.View;

public abstract class AnimExpectation {
    /** The animator that takes the view from its present look to this one; null when nothing changes. */
    public abstract Animator createAnimator(View view);
}
