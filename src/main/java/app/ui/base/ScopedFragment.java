/*
 * Fragment base that owns a coroutine scope tied to its lifetime. The scope joins one parent job
 * with the main dispatcher. Coroutines launched in it therefore run on the main thread by default.
 * All of them are cancelled together when the fragment is destroyed.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public class ScopedFragment extends Fragment implements CoroutineScope {
    /**
     * Parent of every coroutine in this fragment's scope; cancelling it cancels them all.
     */
    public final CompletableJob parentJob = JobKt.Job(null);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(this.parentJob.plus(Dispatchers.getMain()));

    /**
     * Kotlin default-argument bridge for launch, where the mask bits mark omitted arguments. For
     * example, mask 3 replaces the context with the main dispatcher and the start mode with
     * DEFAULT, while mask 2 keeps the caller's context and defaults only the start mode.
     */
    public static Job launch$default(ScopedFragment scopedFragment, CoroutineContext fVar, CoroutineStart a0Var, Function2 block, int mask, Object obj) {
        if (obj == null) {
            if ((mask & 1) != 0) {
                fVar = Dispatchers.getMain();
            }
            if ((mask & 2) != 0) {
                a0Var = CoroutineStart.DEFAULT;
            }
            if (scopedFragment != null) {
                Intrinsics.checkNotNullParameter(fVar, "context");
                Intrinsics.checkNotNullParameter(a0Var, "start");
                Intrinsics.checkNotNullParameter(block, "block");
                return BuildersKt.launch(scopedFragment.scope, fVar, a0Var, block);
            }
            throw null;
        }
        // A non-null final argument marks a super call, which this bridge rejects.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
    }

    /** Kotlin subclasses launch straight into the fragment's scope. */
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public void clearViewCache() {
        throw null;
    }

    @Override
    public void onDestroy() {
        // The job is cancelled before the fragment finishes destroying, so no coroutine keeps
        // running against a dead fragment.
        this.parentJob.cancel(null);
        super.onDestroy();
    }
}
