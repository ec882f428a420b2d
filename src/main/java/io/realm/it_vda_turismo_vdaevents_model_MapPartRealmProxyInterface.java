// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_MapPartRealmProxyInterface {
    public double realmGet$latitude();
    public void realmSet$latitude(double latitude);
    public double realmGet$longitude();
    public void realmSet$longitude(double longitude);
}
