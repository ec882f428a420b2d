// Stands in for Google Play's in-app review service, which is not served here and has no store
// to talk to off a device: no review flow is available, so every review task completes unsuccessfully.
package com.google.android.play.core.tasks;

/** The result of an asynchronous review call. */
public abstract class Task<ResultT> {

    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Exception getException();

    /** Calls the listener once the task is complete, at once if it already is. */
    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
