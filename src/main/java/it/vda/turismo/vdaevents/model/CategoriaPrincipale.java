/*
 * Stores one category record as a Realm object whose eighteen columns are all plain strings. Each
 * public getter and setter forwards to the realmGet$ or realmSet$ method of the same field, and on
 * a plain instance those read or assign the backing field, so a Realm proxy subclass can override
 * them. The constructor only injects the proxy context and sets no defaults, so every field starts
 * null. Text search is delegated, with this record, to the default RecordWithFilter
 * implementation.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_CategoriaPrincipaleRealmProxyInterface;

/**
 * Apart from the proxy interface, this implements only RecordWithFilter, so unlike
 * BottoneRistorazione and CarteCredito it exposes no numeric or string identifier accessor.
 */
public class CategoriaPrincipale extends RealmObject implements RecordWithFilter,
        it_vda_turismo_vdaevents_model_CategoriaPrincipaleRealmProxyInterface {
    /**
     * Every field is a String, including those whose names start with pk_ or fk_ or end in a
     * digit. Any numeric or yes/no reading of them has to parse the text and must allow for null.
     */
    private String contatoreAccessi;
    private String denominazione;
    private String exclude_from_multimedia;
    private String fk_categ_cartograf;
    private String fk_gruppo_cartograf;
    private String fk_logo_cartograf;
    private String fk_padre;
    private String fk_ridondanza;
    private String fk_schedatipo;
    private String fk_tipo_struttura;
    /**
     * Held as text rather than Boolean, so tests on it must be string comparisons that also allow
     * for null.
     */
    private String foglia;
    private String gerarchia_categorie;
    private String lingua;
    private String livello_accesso;
    private String moduloInfo1;
    private String moduloInfo2;
    private String pk_categoria;
    /**
     * Held as text rather than a number, so ordering by it is lexical unless the caller parses it
     * first.
     */
    private String stelle;

    /**
     * Unlike the other two constructors here, no realmSet$ default follows the context injection,
     * so a fresh plain instance has null in every column.
     */
    public CategoriaPrincipale() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getter names copy the field names, underscores included, and each one reads through the
     * matching realmGet$ rather than the field, so an overriding proxy supplies the value.
     */
    public String getContatoreAccessi() {
        return realmGet$contatoreAccessi();
    }

    public String getDenominazione() {
        return realmGet$denominazione();
    }

    public String getExclude_from_multimedia() {
        return realmGet$exclude_from_multimedia();
    }

    public String getFk_categ_cartograf() {
        return realmGet$fk_categ_cartograf();
    }

    public String getFk_gruppo_cartograf() {
        return realmGet$fk_gruppo_cartograf();
    }

    public String getFk_logo_cartograf() {
        return realmGet$fk_logo_cartograf();
    }

    public String getFk_padre() {
        return realmGet$fk_padre();
    }

    public String getFk_ridondanza() {
        return realmGet$fk_ridondanza();
    }

    public String getFk_schedatipo() {
        return realmGet$fk_schedatipo();
    }

    public String getFk_tipo_struttura() {
        return realmGet$fk_tipo_struttura();
    }

    public String getFoglia() {
        return realmGet$foglia();
    }

    public String getGerarchia_categorie() {
        return realmGet$gerarchia_categorie();
    }

    public String getLingua() {
        return realmGet$lingua();
    }

    public String getLivello_accesso() {
        return realmGet$livello_accesso();
    }

    /**
     * moduloInfo1 and moduloInfo2 are separate columns with their own accessors, so setting one
     * leaves the other unchanged.
     */
    public String getModuloInfo1() {
        return realmGet$moduloInfo1();
    }

    public String getModuloInfo2() {
        return realmGet$moduloInfo2();
    }

    public String getPk_categoria() {
        return realmGet$pk_categoria();
    }

    public String getStelle() {
        return realmGet$stelle();
    }

    /**
     * Passes both the filter text and the column names unchanged to the shared RecordWithFilter
     * logic, so which fields match is decided there.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * Setters accept any string, null and empty included, and store it through realmSet$ without
     * validation.
     */
    public void setContatoreAccessi(String contatoreAccessi) {
        realmSet$contatoreAccessi(contatoreAccessi);
    }

    public void setDenominazione(String denominazione) {
        realmSet$denominazione(denominazione);
    }

    public void setExclude_from_multimedia(String exclude_from_multimedia) {
        realmSet$exclude_from_multimedia(exclude_from_multimedia);
    }

    public void setFk_categ_cartograf(String fk_categ_cartograf) {
        realmSet$fk_categ_cartograf(fk_categ_cartograf);
    }

    public void setFk_gruppo_cartograf(String fk_gruppo_cartograf) {
        realmSet$fk_gruppo_cartograf(fk_gruppo_cartograf);
    }

    public void setFk_logo_cartograf(String fk_logo_cartograf) {
        realmSet$fk_logo_cartograf(fk_logo_cartograf);
    }

    public void setFk_padre(String fk_padre) {
        realmSet$fk_padre(fk_padre);
    }

    public void setFk_ridondanza(String fk_ridondanza) {
        realmSet$fk_ridondanza(fk_ridondanza);
    }

    public void setFk_schedatipo(String fk_schedatipo) {
        realmSet$fk_schedatipo(fk_schedatipo);
    }

    public void setFk_tipo_struttura(String fk_tipo_struttura) {
        realmSet$fk_tipo_struttura(fk_tipo_struttura);
    }

    public void setFoglia(String foglia) {
        realmSet$foglia(foglia);
    }

    public void setGerarchia_categorie(String gerarchia_categorie) {
        realmSet$gerarchia_categorie(gerarchia_categorie);
    }

    public void setLingua(String lingua) {
        realmSet$lingua(lingua);
    }

    public void setLivello_accesso(String livello_accesso) {
        realmSet$livello_accesso(livello_accesso);
    }

    public void setModuloInfo1(String moduloInfo1) {
        realmSet$moduloInfo1(moduloInfo1);
    }

    public void setModuloInfo2(String moduloInfo2) {
        realmSet$moduloInfo2(moduloInfo2);
    }

    public void setPk_categoria(String pk_categoria) {
        realmSet$pk_categoria(pk_categoria);
    }

    public void setStelle(String stelle) {
        realmSet$stelle(stelle);
    }

    @Override
    public String realmGet$contatoreAccessi() {
        return contatoreAccessi;
    }

    @Override
    public String realmGet$denominazione() {
        return denominazione;
    }

    @Override
    public String realmGet$exclude_from_multimedia() {
        // Returns the field as is, which stays null until a setter stores a value, because the
        // constructor sets no default.
        return exclude_from_multimedia;
    }

    @Override
    public String realmGet$fk_categ_cartograf() {
        return fk_categ_cartograf;
    }

    @Override
    public String realmGet$fk_gruppo_cartograf() {
        return fk_gruppo_cartograf;
    }

    @Override
    public String realmGet$fk_logo_cartograf() {
        return fk_logo_cartograf;
    }

    @Override
    public String realmGet$fk_padre() {
        return fk_padre;
    }

    @Override
    public String realmGet$fk_ridondanza() {
        return fk_ridondanza;
    }

    @Override
    public String realmGet$fk_schedatipo() {
        return fk_schedatipo;
    }

    @Override
    public String realmGet$fk_tipo_struttura() {
        return fk_tipo_struttura;
    }

    @Override
    public String realmGet$foglia() {
        return foglia;
    }

    @Override
    public String realmGet$gerarchia_categorie() {
        return gerarchia_categorie;
    }

    @Override
    public String realmGet$lingua() {
        return lingua;
    }

    @Override
    public String realmGet$livello_accesso() {
        return livello_accesso;
    }

    @Override
    public String realmGet$moduloInfo1() {
        return moduloInfo1;
    }

    @Override
    public String realmGet$moduloInfo2() {
        return moduloInfo2;
    }

    @Override
    public String realmGet$pk_categoria() {
        return pk_categoria;
    }

    @Override
    public String realmGet$stelle() {
        return stelle;
    }

    /**
     * On a plain instance this is a direct assignment, so a later value simply overwrites the
     * earlier one with no check for duplicates or empty text.
     */
    @Override
    public void realmSet$contatoreAccessi(String contatoreAccessi) {
        this.contatoreAccessi = contatoreAccessi;
    }

    @Override
    public void realmSet$denominazione(String denominazione) {
        this.denominazione = denominazione;
    }

    @Override
    public void realmSet$exclude_from_multimedia(String exclude_from_multimedia) {
        this.exclude_from_multimedia = exclude_from_multimedia;
    }

    @Override
    public void realmSet$fk_categ_cartograf(String fk_categ_cartograf) {
        this.fk_categ_cartograf = fk_categ_cartograf;
    }

    @Override
    public void realmSet$fk_gruppo_cartograf(String fk_gruppo_cartograf) {
        this.fk_gruppo_cartograf = fk_gruppo_cartograf;
    }

    @Override
    public void realmSet$fk_logo_cartograf(String fk_logo_cartograf) {
        this.fk_logo_cartograf = fk_logo_cartograf;
    }

    @Override
    public void realmSet$fk_padre(String fk_padre) {
        this.fk_padre = fk_padre;
    }

    @Override
    public void realmSet$fk_ridondanza(String fk_ridondanza) {
        this.fk_ridondanza = fk_ridondanza;
    }

    @Override
    public void realmSet$fk_schedatipo(String fk_schedatipo) {
        this.fk_schedatipo = fk_schedatipo;
    }

    @Override
    public void realmSet$fk_tipo_struttura(String fk_tipo_struttura) {
        this.fk_tipo_struttura = fk_tipo_struttura;
    }

    @Override
    public void realmSet$foglia(String foglia) {
        this.foglia = foglia;
    }

    @Override
    public void realmSet$gerarchia_categorie(String gerarchia_categorie) {
        this.gerarchia_categorie = gerarchia_categorie;
    }

    @Override
    public void realmSet$lingua(String lingua) {
        this.lingua = lingua;
    }

    @Override
    public void realmSet$livello_accesso(String livello_accesso) {
        this.livello_accesso = livello_accesso;
    }

    @Override
    public void realmSet$moduloInfo1(String moduloInfo1) {
        this.moduloInfo1 = moduloInfo1;
    }

    @Override
    public void realmSet$moduloInfo2(String moduloInfo2) {
        this.moduloInfo2 = moduloInfo2;
    }

    @Override
    public void realmSet$pk_categoria(String pk_categoria) {
        this.pk_categoria = pk_categoria;
    }

    /**
     * Adding a column means adding a field, a realmGet$ and realmSet$ pair matching the proxy
     * interface, and a public getter and setter that forward to them.
     */
    @Override
    public void realmSet$stelle(String stelle) {
        this.stelle = stelle;
    }
}
