/*
 * Stateless Kotlin one-argument lambda that appends to the given Expectations builder a scale
 * expectation restoring the target to full size, 1.0 on both axes. Callers share INSTANCE.
 */
package app.db;

import com.github.florent37.kotlin.pleaseanimate.core.Expectations;
import com.github.florent37.kotlin.pleaseanimate.core.scale.ScaleExpectation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddFullLayerAction extends Lambda implements Function1 {
    public static final AddFullLayerAction INSTANCE = new AddFullLayerAction();

    @Override
    public Object invoke(Object o) {
        Expectations builder = (Expectations) o;
        ScaleExpectation layer = new ScaleExpectation(1.0F, 1.0F, null, null);
        builder.expectations.add(layer);
        return Unit.INSTANCE;
    }

    public AddFullLayerAction() {
        // Arity one, because invoke takes only the builder.
        super(1);
    }
}
