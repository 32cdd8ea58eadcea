package app.base.scope;

import j.h.c.b.ListUtils;

import p.r.h;

public abstract class ScopedViewModel extends h {
    
    public final m.a.x_2 mainDispatcher;
    public final m.a.p_2 job;
    
    public final m.a.z_2 scope;
    
    // Default-argument bridge: bit 0 of mask picks the main dispatcher as context, bit 1 the default start.
    public static m.a.a1 launch(final ScopedViewModel scopedViewModel, t.n.f context, m.a.a0 start, final t.p.b.p_2 block, final int mask, final Object marker) {
        // A non-null marker rejects the call instead of applying defaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
        }
        if ((mask & 0x1) != 0x0) {
            context = scopedViewModel.mainDispatcher;
        }
        if ((mask & 0x2) != 0x0) {
            start = m.a.a0.DEFAULT;
        }
        return ListUtils.a(scopedViewModel.scope, context, start, block);
    }
    
    public ScopedViewModel(final m.a.x_2 mainDispatcher) {
        super();
        this.mainDispatcher = mainDispatcher;
        this.job = ListUtils.a(null, 1, null);
        // The scope combines the job with the main dispatcher, so launched blocks default to that
        // dispatcher.
        this.scope = ListUtils.a(this.job.plus(this.mainDispatcher));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the shared job on destroy stops every coroutine started through this scope,
        // so no launched block outlives the view model.
        ListUtils.a(this.job, null, 1, null);
    }
}
