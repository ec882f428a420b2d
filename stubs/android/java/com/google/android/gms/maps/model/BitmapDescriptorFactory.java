// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps), kept
// off the class path because its map renderer cannot run here: the factory calls the code makes.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Makes marker icons from a bitmap or from an image file.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }

    public static BitmapDescriptor fromPath(String absolutePath) {
        return new BitmapDescriptor(BitmapFactory.decodeFile(absolutePath));
    }
}
