package it.vda.turismo.vdaevents.model;

import android.location.Location;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.it_vda_turismo_vdaevents_model_MapPartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coordinates are primitive doubles, so an unset point reads as 0.0, 0.0 rather than null.
 * Location, KML and validity all come from the library defaults.
 */
public class MapPart extends RealmObject implements com.jalvivel.core.model.MapPart, RecordWithFilter, it_vda_turismo_vdaevents_model_MapPartRealmProxyInterface {

    private double latitude;
    private double longitude;

    public MapPart(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Forwarded explicitly because Java does not inherit Kotlin interface default bodies.
     */
    @Override
    public Location getLocation() {
        return com.jalvivel.core.model.MapPart.DefaultImpls.getLocation(this);
    }

    @Override
    public List<?> getMapSourceFileMediaParts() {
        return com.jalvivel.core.model.MapPart.DefaultImpls.getMapSourceFileMediaParts(this);
    }

    @Override
    public com.jalvivel.core.model.MediaPart getKml() {
        return com.jalvivel.core.model.MapPart.DefaultImpls.getKml(this);
    }

    /**
     * Always null, as is the address below: this model stores no location text, so callers must
     * handle null from both methods.
     */
    @Override
    public String getLocationInfo() {
        return null;
    }

    @Override
    public String getLocationAddress() {
        return null;
    }

    @Override
    public boolean isMapValid() {
        return com.jalvivel.core.model.MapPart.DefaultImpls.isMapValid(this);
    }

    @Override
    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    @Override
    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    /*
    RecordWithFilter
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }
}
