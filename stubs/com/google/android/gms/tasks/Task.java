// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks, not served by any
// registry): the result of an asynchronous call. Completion listeners run on the main thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result of a successful task; throws if the task is not complete. */
    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
