// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the
// location API to build a GoogleApiClient with, and the fused provider that reads it. Written
// from the project's callers; see FusedLocationProviderApi.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Void> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
