/*
 * Base media browser service that owns a coroutine scope tied to its own lifetime. The scope
 * combines one job with the main dispatcher supplied at construction, and the static launch helper
 * starts coroutines in that scope. Destroying the service cancels the job, and with it the
 * coroutines started there.
 */
package app.base.scope;

import androidx.media.MediaBrowserServiceCompat;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ScopedViewModel extends MediaBrowserServiceCompat {
    
    public final CoroutineDispatcher mainDispatcher;
    public final CompletableJob job;
    
    public final CoroutineScope scope;
    
    // Default-argument bridge: bit 0 of mask picks the main dispatcher as context, bit 1 the default start.
    public static Job launch(final ScopedViewModel scopedViewModel, CoroutineContext context, CoroutineStart start, final Function2 block, final int mask, final Object marker) {
        // A non-null marker means a super call with default arguments, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
        }
        // For example, mask 3 uses both defaults: the main dispatcher and DEFAULT start.
        if ((mask & 0x1) != 0x0) {
            context = scopedViewModel.mainDispatcher;
        }
        if ((mask & 0x2) != 0x0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scopedViewModel.scope, context, start, block);
    }
    
    public ScopedViewModel(final CoroutineDispatcher mainDispatcher) {
        super();
        this.mainDispatcher = mainDispatcher;
        // A parentless job, so cancelling it affects only this scope's coroutines.
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(this.job.plus(this.mainDispatcher));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the parent job cancels every child coroutine launched through scope.
        this.job.cancel(null);
    }
}
