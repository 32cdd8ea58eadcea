// Stand-in for kotlin-pleaseanimate (not served): the top-level please(...) builder.
package com.github.florent37.kotlin.pleaseanimate;

import android.view.animation.Interpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PleaseAnimKt {
    private PleaseAnimKt() {
    }

    /** A new animation of this duration and interpolator, filled by the block. */
    public static PleaseAnim please(long duration, Interpolator interpolator, Function1<? super PleaseAnim, Unit> block) {
        PleaseAnim anim = new PleaseAnim(duration, interpolator);
        block.invoke(anim);
        return anim;
    }
}
