// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps), kept off the
// class path because its map renderer cannot run here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
