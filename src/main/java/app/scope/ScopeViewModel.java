package app.scope;

import j.h.c.b.s_2;

import m.a.a0;
import m.a.a1;
import m.a.p_2;
import m.a.x_2;
import m.a.z_2;

import p.p.b0;

import t.n.f;

public class ScopeViewModel extends b0 {
    public final x_2 mainDispatcher;
    public final p_2 job;
    public final z_2 scope;

    // Default arguments: bit 0 uses the main dispatcher, bit 1 uses CoroutineStart.DEFAULT
    public static a1 launch(ScopeViewModel viewModel, f context, a0 start, t.p.b.p_2 block, int defaults, Object unused) {
        if ((defaults & 1) != 0) {
            context = viewModel.mainDispatcher;
        }
        if ((defaults & 2) != 0) {
            start = a0.DEFAULT;
        }
        // Unset bits keep the caller's context and start; the launched coroutine runs in the view
        // model's scope, so it is tied to the shared job.
        return s_2.a(viewModel.scope, context, start, block);
    }

    public ScopeViewModel(x_2 mainDispatcher) {
        super();
        this.mainDispatcher = mainDispatcher;
        // The scope is built from this job plus the main dispatcher, so cancelling the job stops
        // every coroutine launched through it.
        job = s_2.a(null, 1, null);
        scope = s_2.a(job.plus(this.mainDispatcher));
    }

    @Override
    public void b() {
        s_2.a(job, null, 1, null);
    }
}
