// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps), kept off the class path
// because its renderer cannot run here (under Robolectric a real MapView never delivers its map):
// a map that keeps the markers placed on it and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView: the markers placed and not removed.
 */
public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Nothing is drawn, so there is no camera to move.
     */
    public void moveCamera(CameraUpdate update) {
    }

    /**
     * Stand-in only (the library has no such call): the markers on the map, in the order placed,
     * for tests to read.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
