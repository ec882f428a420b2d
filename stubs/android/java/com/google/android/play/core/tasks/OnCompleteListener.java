// Stands in for Google Play's in-app review service, which is not served here and has no store
// to talk to off a device: no review flow is available, so every review task completes unsuccessfully.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
