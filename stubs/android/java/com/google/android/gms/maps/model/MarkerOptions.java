// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps), kept off the
// class path because its map renderer cannot run here: the builder calls the code makes.
package com.google.android.gms.maps.model;

/**
 * What a marker is made of: its point, its title and snippet for the info window, its icon.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
