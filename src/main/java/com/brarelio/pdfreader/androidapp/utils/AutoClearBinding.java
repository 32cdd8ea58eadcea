/*
 * Holds a fragment's value as a Kotlin property delegate and drops it when the fragment's
 * lifecycle reaches ON_DESTROY. setValue must run before getValue, which throws
 * IllegalStateException whenever the value is null, including after destruction.
 */
package com.brarelio.pdfreader.androidapp.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.reflect.KProperty;

public final class AutoClearBinding<T> {
    public T value;

    public AutoClearBinding(Fragment fragment) {
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                value = null;
            }
        };
        // The observer is registered on the fragment's own lifecycle, not its view's, so the value
        // is kept until the fragment itself is destroyed.
        fragment.getLifecycle().addObserver(observer);
    }

    public T getValue(Fragment thisRef, KProperty property) {
        final T current = value;
        if (current != null) {
            return current;
        }
        throw new IllegalStateException(
                "should never call auto-cleared-value get when it might not be available");
    }

    public void setValue(Fragment thisRef, KProperty property, T value) {
        this.value = value;
    }
}
