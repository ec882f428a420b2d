// Stand-in for com.google.android.gms.location.LocationListener (play-services-location): receives
// the fixes of LocationServices.FusedLocationApi (stand-in). Written from the project's callers.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
