/*
 * Stateless Kotlin one-argument lambda that takes an animation Expectations builder and appends a
 * scale expectation shrinking the target to zero on both axes. Every caller shares the one
 * INSTANCE.
 */
package app.db;

import com.github.florent37.kotlin.pleaseanimate.core.Expectations;
import com.github.florent37.kotlin.pleaseanimate.core.scale.ScaleExpectation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddEmptyLayerAction extends Lambda implements Function1 {
    public static final AddEmptyLayerAction INSTANCE = new AddEmptyLayerAction();

    @Override
    public Object invoke(Object o) {
        Expectations builder = (Expectations) o;
        ScaleExpectation layer = new ScaleExpectation(0.0F, 0.0F, null, null);
        builder.expectations.add(layer);
        return Unit.INSTANCE;
    }

    public AddEmptyLayerAction() {
        // Arity one, matching the single builder argument that invoke casts.
        super(1);
    }
}
