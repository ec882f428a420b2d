// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of nine fields of the MacroCategoriaPrincipale
 * model. Every field is a String, so any comparison or parsing of foglia, stelle or
 * exclude_from_multimedia happens in callers, not in Realm. pk_categoria, fk_padre, fk_schedatipo
 * and fk_tipo_struttura are plain Strings, not Realm links, so any lookup between rows is done by
 * value.
 */
public interface it_vda_turismo_vdaevents_model_MacroCategoriaPrincipaleRealmProxyInterface {
    public String realmGet$pk_categoria();
    public void realmSet$pk_categoria(String pk_categoria);
    public String realmGet$fk_padre();
    public void realmSet$fk_padre(String fk_padre);
    public String realmGet$denominazione();
    public void realmSet$denominazione(String denominazione);
    public String realmGet$foglia();
    public void realmSet$foglia(String foglia);
    public String realmGet$fk_schedatipo();
    public void realmSet$fk_schedatipo(String fk_schedatipo);
    public String realmGet$livello_accesso();
    public void realmSet$livello_accesso(String livello_accesso);
    public String realmGet$fk_tipo_struttura();
    public void realmSet$fk_tipo_struttura(String fk_tipo_struttura);
    public String realmGet$stelle();
    public void realmSet$stelle(String stelle);
    public String realmGet$exclude_from_multimedia();
    public void realmSet$exclude_from_multimedia(String exclude_from_multimedia);
}
