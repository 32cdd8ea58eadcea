/*
 * Adds one DefaultEntry to a ModuleBuilder's entries list and then clears its label and
 * description. One shared INSTANCE serves every call, and each call returns Unit.
 */
package app.ui.viewmodels;

import entries.dsl.ModuleBuilder;
import entries.dsl.items.DefaultEntry;
import entries.dsl.items.EntryBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddDefaultEntry extends Lambda implements Function1 {
    public static final AddDefaultEntry INSTANCE = new AddDefaultEntry();

    public AddDefaultEntry() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object builder) {
        ModuleBuilder receiver$0 = (ModuleBuilder) builder;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        EntryBase pb$iv = new DefaultEntry();
        // The entry is listed before its fields are set; the list holds the same object, so the
        // later assignments still show there.
        receiver$0.entries.add(pb$iv);
        pb$iv.label = null;
        pb$iv.description = null;
        return Unit.INSTANCE;
    }
}
