// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * All 18 fields are Strings, whatever their names, so any field that holds another kind of value
 * has to be parsed by whoever reads it, and each of them may be null.
 */
public interface it_vda_turismo_vdaevents_model_CategoriaPrincipaleRealmProxyInterface {
    /**
     * Field names mix camel case and underscores; the accessor names repeat them exactly, so code
     * reaching a field must use the same spelling.
     */
    public String realmGet$contatoreAccessi();
    public String realmGet$denominazione();
    public String realmGet$exclude_from_multimedia();
    public String realmGet$fk_categ_cartograf();
    public String realmGet$fk_gruppo_cartograf();
    public String realmGet$fk_logo_cartograf();
    public String realmGet$fk_padre();
    public String realmGet$fk_ridondanza();
    public String realmGet$fk_schedatipo();
    public String realmGet$fk_tipo_struttura();
    public String realmGet$foglia();
    public String realmGet$gerarchia_categorie();
    public String realmGet$lingua();
    public String realmGet$livello_accesso();
    public String realmGet$moduloInfo1();
    public String realmGet$moduloInfo2();
    /**
     * pk_categoria is a String like the rest; this interface has no numeric identifier field.
     */
    public String realmGet$pk_categoria();
    public String realmGet$stelle();
    /**
     * The setters follow in the same order as the getters, each taking the type its getter
     * returns.
     */
    public void realmSet$contatoreAccessi(String contatoreAccessi);
    public void realmSet$denominazione(String denominazione);
    public void realmSet$exclude_from_multimedia(String exclude_from_multimedia);
    public void realmSet$fk_categ_cartograf(String fk_categ_cartograf);
    public void realmSet$fk_gruppo_cartograf(String fk_gruppo_cartograf);
    public void realmSet$fk_logo_cartograf(String fk_logo_cartograf);
    public void realmSet$fk_padre(String fk_padre);
    public void realmSet$fk_ridondanza(String fk_ridondanza);
    public void realmSet$fk_schedatipo(String fk_schedatipo);
    public void realmSet$fk_tipo_struttura(String fk_tipo_struttura);
    public void realmSet$foglia(String foglia);
    public void realmSet$gerarchia_categorie(String gerarchia_categorie);
    public void realmSet$lingua(String lingua);
    public void realmSet$livello_accesso(String livello_accesso);
    public void realmSet$moduloInfo1(String moduloInfo1);
    public void realmSet$moduloInfo2(String moduloInfo2);
    public void realmSet$pk_categoria(String pk_categoria);
    public void realmSet$stelle(String stelle);
}
