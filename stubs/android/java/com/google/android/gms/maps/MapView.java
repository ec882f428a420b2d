// Stand-in for com.google.android.gms.maps.MapView (play-services-maps), kept off the class path
// because under Robolectric a real MapView never delivers its GoogleMap: an empty FrameLayout whose
// stand-in map is made in onCreate and handed to every getMapAsync caller.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holding one map. As with the library, a callback waits until onCreate has made the map;
 * after that it is called at once.
 */
public class MapView extends FrameLayout {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
            for (OnMapReadyCallback callback : waiting) {
                callback.onMapReady(map);
            }
            waiting.clear();
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            waiting.add(callback);
        }
    }
}
