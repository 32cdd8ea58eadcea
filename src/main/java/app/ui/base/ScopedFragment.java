package app.ui.base;

import androidx.fragment.app.Fragment;

import j.h.c.b.s_2;

import m.a.a0;
import m.a.a1;
import m.a.j0;
import m.a.p_2;
import m.a.z_2;

import t.p.c.i;

public class ScopedFragment extends Fragment {
    /**
     * Every coroutine in this fragment runs under this single parent job.
     */
    public final p_2 parentJob = s_2.a(null, 1, null);
    public final z_2 scope = s_2.a(this.parentJob.plus(j0.a()));

    /**
     * Bit 1 of mask picks the default context and bit 2 picks DEFAULT start; a non-null obj is
     * rejected.
     */
    public static a1 launch$default(ScopedFragment scopedFragment, t.n.f fVar, a0 a0Var, t.p.b.p_2 block, int mask, Object obj) {
        if (obj == null) {
            if ((mask & 1) != 0) {
                fVar = j0.a();
            }
            if ((mask & 2) != 0) {
                a0Var = a0.DEFAULT;
            }
            if (scopedFragment != null) {
                i.c(fVar, "context");
                i.c(a0Var, "start");
                i.c(block, "block");
                return s_2.a(scopedFragment.scope, fVar, a0Var, block);
            }
            throw null;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
    }

    public void clearViewCache() {
        throw null;
    }
}
