// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (play-services-location).
// The real fused provider is a service of the Google Play services app, which a JVM run
// (Robolectric) or a device without it doesn't have. This one reads Android's own
// android.location.LocationManager: the last known GPS or network fix, and updates from those
// providers. Under Robolectric a test sets the position through ShadowLocationManager.
// Written from the project's callers: only the members they call.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationProviderApi {

    /** Each listener of the caller and the LocationManager listener that feeds it. */
    private final Map<LocationListener, android.location.LocationListener> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /** The most recent of the GPS and network last known fixes, or null when there is none. */
    @SuppressLint("MissingPermission")
    @Nullable
    public Location getLastLocation(@NonNull GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.getAllProviders().contains(provider)) continue;
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Sends the fixes of the network provider, and of GPS too for PRIORITY_HIGH_ACCURACY, to the
     * listener on the main thread, at most once per the request's interval. A listener already
     * registered gets the new request instead of the old one. Needs the location permission.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationRequest request,
                                       @NonNull LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);

        List<String> providers = new ArrayList<>();
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.retainAll(manager.getAllProviders());

        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, request.intervalMillis, 0f, forwarder, Looper.getMainLooper());
        }
        registrations.put(listener, forwarder);
    }

    public void removeLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationListener listener) {
        LocationManager manager = locationManager(client);
        android.location.LocationListener forwarder = registrations.remove(listener);
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
    }
}
