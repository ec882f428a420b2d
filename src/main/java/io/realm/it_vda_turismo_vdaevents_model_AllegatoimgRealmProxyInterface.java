// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_AllegatoimgRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String url);
    public String realmGet$forgenerator();
    public void realmSet$forgenerator(String forgenerator);
}
