// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_MarchiProdottoRealmProxyInterface {
    public String realmGet$pk_marchi();
    public void realmSet$pk_marchi(String pk_marchi);
    public String realmGet$logo_marchi();
    public void realmSet$logo_marchi(String logo_marchi);
    public String realmGet$denominazione();
    public void realmSet$denominazione(String denominazione);
    public String realmGet$url();
    public void realmSet$url(String url);
}
