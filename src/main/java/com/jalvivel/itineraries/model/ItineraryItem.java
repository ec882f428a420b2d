/*
 * Defines a located content item that can be drawn as a map marker with a numeric label, with a
 * mutable count plus position and text accessors. DefaultImpls holds static default bodies that
 * take the item as an explicit argument, for implementations to call from their own methods. All
 * of them except markerLabel forward to ContentItemWithLocation.DefaultImpls, so marker look,
 * position and text come from there. markerLabel is built here from getCount().
 */
package com.jalvivel.itineraries.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.jalvivel.core.model.ContentItemWithLocation;

import kotlin.jvm.internal.Intrinsics;

/**
 * A content item that knows how to be
 * presented in a map marker.
 * <p>
 * The marker label shows the count,
 * be aware that [count] may be null.
 */
public interface ItineraryItem extends ContentItemWithLocation {

    Integer getCount();

    void setCount(Integer value);

    LatLng getPosition();

    String getSnippet();

    String getTitle();

    BitmapDescriptor markerIcon(Context context);

    String markerLabel(Context context);

    /**
     * Each method takes the item as its first argument because a static method has no receiver.
     * Marker icon, color, key and text all resolve through ContentItemWithLocation.DefaultImpls.
     */
    public final class DefaultImpls {
        public static LatLng getPosition(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.getPosition(item);
        }

        public static String getSnippet(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.getSnippet(item);
        }

        public static String getTitle(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.getTitle(item);
        }

        public static com.jalvivel.core.map.MarkerBitmapGenerator markerBitmapGenerator(ItineraryItem item, Context context) {
            // Intrinsics.checkNotNullParameter throws NullPointerException naming "context" if it
            // is null, before any delegation happens.
            Intrinsics.checkNotNullParameter(context, "context");
            return ContentItemWithLocation.DefaultImpls.markerBitmapGenerator(item, context);
        }

        public static int markerColor(ItineraryItem item, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContentItemWithLocation.DefaultImpls.markerColor(item, context);
        }

        public static BitmapDescriptor markerIcon(ItineraryItem item, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContentItemWithLocation.DefaultImpls.markerIcon(item, context);
        }

        public static Drawable markerInnerDrawable(ItineraryItem item, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContentItemWithLocation.DefaultImpls.markerInnerDrawable(item, context);
        }

        public static LatLng markerPosition(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.markerPosition(item);
        }

        public static String markerSubtitle(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.markerSubtitle(item);
        }

        public static String markerTitle(ItineraryItem item) {
            return ContentItemWithLocation.DefaultImpls.markerTitle(item);
        }

        public static String provideMarkerKey(ItineraryItem item, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ContentItemWithLocation.DefaultImpls.provideMarkerKey(item, context);
        }

        /**
         * The context is null-checked but not otherwise used, since the label depends only on the
         * count.
         */
        public static String markerLabel(ItineraryItem item, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Integer count = item.getCount();
            // The null test comes before unboxing: a count of 3 gives "3", while a null count
            // returns a null label instead of failing in intValue().
            return count != null ? String.valueOf(count.intValue()) : null;
        }
    }
}
