// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): how
// accurate and how frequent the fixes asked of LocationServices.FusedLocationApi (stand-in) are.
// Written from the project's callers.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public final class LocationRequest {

    /** Asks for the most accurate fixes: the stand-in listens to GPS as well as the network. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority;
    long intervalMillis;

    @NonNull
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @NonNull
    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
        this.intervalMillis = millis;
        return this;
    }
}
