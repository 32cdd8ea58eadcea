package app.media;

import android.content.Context;

import t.p.b.p_2;

public final class ContextHelperFactory extends t.p.c.j_2 implements p_2 {
    public static final ContextHelperFactory INSTANCE =
            new ContextHelperFactory();

    public ContextHelperFactory() {
        // The argument 2 matches the two-argument a(receiver, params).
        super(2);
    }

    /**
     * Creates a ContextHelper from the scope's Context.
     */
    @Override
    public Object a(Object receiver, Object params) {
        // The receiver must be the DI scope; params are ignored.
        w.b.c.o.a scope = (w.b.c.o.a) receiver;
        return new ContextHelper(
                (Context) scope.a(t.p.c.p_2.a(Context.class), null, null));
    }
}
