// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of eleven fields of the Recapiti model. Every field
 * is a String, stringIdentifier included, so the interface has no primitive column and any value
 * may read null until it is set. tipoRecapito and soggetto are also plain Strings, not links to
 * other objects.
 */
public interface it_vda_turismo_vdaevents_model_RecapitiRealmProxyInterface {
    public String realmGet$cap();
    public String realmGet$comune();
    public String realmGet$email();
    public String realmGet$fax();
    public String realmGet$indirizzo();
    public String realmGet$provincia();
    public String realmGet$sitoWeb();
    public String realmGet$soggetto();
    public String realmGet$stringIdentifier();
    public String realmGet$telefono();
    public String realmGet$tipoRecapito();
    public void realmSet$cap(String str);
    public void realmSet$comune(String str);
    public void realmSet$email(String str);
    public void realmSet$fax(String str);
    public void realmSet$indirizzo(String str);
    public void realmSet$provincia(String str);
    public void realmSet$sitoWeb(String str);
    public void realmSet$soggetto(String str);
    public void realmSet$stringIdentifier(String str);
    public void realmSet$telefono(String str);
    public void realmSet$tipoRecapito(String str);
}
