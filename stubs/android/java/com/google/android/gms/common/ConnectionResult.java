// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services base): the
// outcome of a failed GoogleApiClient connection. Written from the project's callers; see
// GoogleApiClient for why the real Play services can't run here.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The device has no location service, so the location API can't connect. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
