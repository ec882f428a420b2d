// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps), kept off the class
// path because its map renderer cannot run here: the type the code passes to GoogleMap.moveCamera.
package com.google.android.gms.maps;

/**
 * A camera move; the stand-in map draws nothing, so it carries nothing.
 */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
