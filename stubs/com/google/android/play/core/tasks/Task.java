// Stand-in for com.google.android.play.core.tasks.Task (Play Core, not served by any registry): the
// result of an asynchronous Play Core call.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {

    /** Calls the listener on the executor once the task has succeeded. */
    public abstract Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener);
}
