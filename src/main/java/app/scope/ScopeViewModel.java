/*
 * View model that owns a coroutine scope made of its own job plus the given main dispatcher.
 * Coroutines launched through it run on that dispatcher by default and are all cancelled when the
 * view model is cleared.
 */
package app.scope;

import androidx.lifecycle.ViewModel;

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

public class ScopeViewModel extends ViewModel implements CoroutineScope {
    public final CoroutineDispatcher mainDispatcher;
    public final CompletableJob job;
    public final CoroutineScope scope;

    // Default arguments: bit 0 uses the main dispatcher, bit 1 uses CoroutineStart.DEFAULT
    public static Job launch(ScopeViewModel viewModel, CoroutineContext context, CoroutineStart start, Function2 block, int defaults, Object unused) {
        // Bit flags pick the defaults, e.g. defaults 3 replaces both context and start, while 2
        // keeps the given context but starts at once with DEFAULT.
        if ((defaults & 1) != 0) {
            context = viewModel.mainDispatcher;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        // The given context is added to the scope's context, so the job stays the parent and
        // cancellation reaches the child.
        return BuildersKt.launch(viewModel.scope, context, start, block);
    }

    /** The same launch, under the name the Kotlin default-argument bridge has. */
    public static Job launch$default(ScopeViewModel viewModel, CoroutineContext context, CoroutineStart start, Function2 block, int defaults, Object unused) {
        return launch(viewModel, context, start, block, defaults, unused);
    }

    public ScopeViewModel(CoroutineDispatcher mainDispatcher) {
        super();
        this.mainDispatcher = mainDispatcher;
        job = JobKt.Job(null);
        scope = CoroutineScopeKt.CoroutineScope(job.plus(this.mainDispatcher));
    }

    /** Kotlin subclasses launch straight into the view model's scope. */
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    protected void onCleared() {
        // Cancelling the parent job cancels every coroutine launched in the scope.
        job.cancel(null);
    }
}
