/*
 * Supplies the value for BaseActivity's lazy ContextHelper. invoke asks Koin, through the given
 * component callbacks, for a ContextHelper from the root scope, using the stored qualifier and
 * parameters; BaseActivity passes both as null.
 */
package com.brarelio.pdfreader.androidapp.ui.activities.base;

import android.content.ComponentCallbacks;

import app.media.ContextHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/* Resolves the ContextHelper from the dependency container when first requested. */
public final class ThemePreferenceProvider extends Lambda implements Function0 {

    /**
     * Component whose Koin context is used for the lookup.
     */
    public final ComponentCallbacks callbacks;

    public final Qualifier qualifier;

    public final Function0 parameters;

    public ThemePreferenceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // Each call does a fresh container lookup; the surrounding Lazy is what limits it to a
        // single call.
        return ComponentCallbackExtKt.getKoin(this.callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(ContextHelper.class), this.qualifier, this.parameters);
    }
}
