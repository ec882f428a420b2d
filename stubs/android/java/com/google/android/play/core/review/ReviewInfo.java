// Stands in for Google Play's in-app review service, which is not served here and has no store
// to talk to off a device: no review flow is available, so every review task completes unsuccessfully.
package com.google.android.play.core.review;

/** What a review flow needs to start; never handed out here. */
public abstract class ReviewInfo {
}
