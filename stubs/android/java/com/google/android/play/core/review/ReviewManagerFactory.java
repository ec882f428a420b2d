// Stands in for Google Play's in-app review service, which is not served here and has no store
// to talk to off a device: no review flow is available, so every review task completes unsuccessfully.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new UnavailableReviewManager();
    }

    /** Answers every call with a task that failed: no review flow is available. */
    private static final class UnavailableReviewManager implements ReviewManager {

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            return new FailedTask<>();
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            return new FailedTask<>();
        }
    }

    private static final class FailedTask<ResultT> extends Task<ResultT> {

        private final Exception exception = new IllegalStateException("No review flow is available");

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public ResultT getResult() {
            throw new IllegalStateException("The task failed", exception);
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
