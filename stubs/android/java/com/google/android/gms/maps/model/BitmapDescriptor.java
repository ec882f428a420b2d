// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps), kept off
// the class path because its map renderer cannot run here: the image of a marker icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: the bitmap it was made from (null when its file could not be read).
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
