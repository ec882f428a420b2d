// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_CarteCreditoRealmProxyInterface {
    public String realmGet$descrizione();
    public String realmGet$stringIdentifier();
    public String realmGet$url();
    public void realmSet$descrizione(String descrizione);
    public void realmSet$stringIdentifier(String stringIdentifier);
    public void realmSet$url(String url);
}
