// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_IndRealmProxyInterface {
    public String realmGet$chi();
    public void realmSet$chi(String chi);
    public String realmGet$indirizzo();
    public void realmSet$indirizzo(String indirizzo);
    public String realmGet$comune();
    public void realmSet$comune(String comune);
    public String realmGet$telefono();
    public void realmSet$telefono(String telefono);
    public String realmGet$email();
    public void realmSet$email(String email);
    public String realmGet$sito();
    public void realmSet$sito(String sito);
}
