// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps), kept off the class
// path because its map renderer cannot run here: a marker placed on the stand-in GoogleMap, with
// the state of its info window.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map. Nothing is drawn: it keeps its options, whether its info window is open,
 * and leaves its map's markers when removed.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> mapMarkers;
    private boolean infoWindowShown;

    /**
     * Made by the stand-in GoogleMap, which passes the list of its markers this one is in.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.options = options;
        this.mapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }
}
