// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps), kept off the
// class path because its map renderer cannot run here: the factory call the code makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }
}
