/*
 * Map view that extends ContentItemMapView only to change how a single item's marker is added;
 * everything else comes from the base class.
 */
package it.vda.turismo.vdaevents.utility;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalvivel.core.model.ContentItemWithLocation;
import com.jalvivel.core.widget.ContentItemMapView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CustomContentItemMapView extends ContentItemMapView {
    public CustomContentItemMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    // Opens the info window of the item's marker as soon as it is placed.
    @Override
    protected void addLocationItemMarker(GoogleMap map, ContentItemWithLocation contentItem, File file, boolean cluster) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        // The base call must run first: it creates the marker that getMLocationItemMarker returns
        // afterwards.
        super.addLocationItemMarker(map, contentItem, file, cluster);
        Marker mLocationItemMarker = getMLocationItemMarker();
        // Throws if the base call left no marker, instead of failing later on showInfoWindow.
        Intrinsics.checkNotNull(mLocationItemMarker);
        mLocationItemMarker.showInfoWindow();
    }
}
