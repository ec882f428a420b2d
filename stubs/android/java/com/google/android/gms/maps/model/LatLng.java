// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps), kept off the class
// path because its map renderer cannot run here: a point as the callers read it.
package com.google.android.gms.maps.model;

/**
 * A point in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
