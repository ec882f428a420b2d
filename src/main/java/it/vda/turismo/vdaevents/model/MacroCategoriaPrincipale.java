/*
 * Holds one category record as a Realm object with nine String attributes. Each public getter or
 * setter calls the realmGet$/realmSet$ method for the same field. Those methods read or write the
 * private field unless a Realm proxy subclass overrides them for a managed object. Text search is
 * handed to the shared RecordWithFilter default after both arguments are null-checked. No field
 * gets an initial value, so every attribute reads null until it is set.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.it_vda_turismo_vdaevents_model_MacroCategoriaPrincipaleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class MacroCategoriaPrincipale extends RealmObject implements RecordWithFilter, it_vda_turismo_vdaevents_model_MacroCategoriaPrincipaleRealmProxyInterface {

    /**
     * Every field is a String with no default. The setters accept null, and no value is parsed or
     * validated in this class.
     */
    private String pk_categoria;
    private String fk_padre;
    private String denominazione;
    private String foglia;
    private String fk_schedatipo;
    private String livello_accesso;
    private String fk_tipo_struttura;
    private String stelle;
    private String exclude_from_multimedia;

    /**
     * The constructor only injects the Realm object context when this is a proxy instance. Unlike
     * InfoPage, it seeds no fields.
     */
    public MacroCategoriaPrincipale(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPk_categoria() {
        return realmGet$pk_categoria();
    }

    public void setPk_categoria(String pk_categoria) {
        realmSet$pk_categoria(pk_categoria);
    }

    public String getFk_padre() {
        return realmGet$fk_padre();
    }

    public void setFk_padre(String fk_padre) {
        realmSet$fk_padre(fk_padre);
    }

    public String getDenominazione() {
        return realmGet$denominazione();
    }

    public void setDenominazione(String denominazione) {
        realmSet$denominazione(denominazione);
    }

    /**
     * The value is returned exactly as stored text; nothing here converts or interprets it.
     */
    public String getFoglia() {
        return realmGet$foglia();
    }

    public void setFoglia(String foglia) {
        realmSet$foglia(foglia);
    }

    public String getFk_schedatipo() {
        return realmGet$fk_schedatipo();
    }

    public void setFk_schedatipo(String fk_schedatipo) {
        realmSet$fk_schedatipo(fk_schedatipo);
    }

    public String getLivello_accesso() {
        return realmGet$livello_accesso();
    }

    public void setLivello_accesso(String livello_accesso) {
        realmSet$livello_accesso(livello_accesso);
    }

    public String getFk_tipo_struttura() {
        return realmGet$fk_tipo_struttura();
    }

    public void setFk_tipo_struttura(String fk_tipo_struttura) {
        realmSet$fk_tipo_struttura(fk_tipo_struttura);
    }

    public String getStelle() {
        return realmGet$stelle();
    }

    public void setStelle(String stelle) {
        realmSet$stelle(stelle);
    }

    /**
     * Like every other getter here, this one returns whatever the realmGet$ method yields, which
     * may be null.
     */
    public String getExclude_from_multimedia() {
        return realmGet$exclude_from_multimedia();
    }

    public void setExclude_from_multimedia(String exclude_from_multimedia) {
        realmSet$exclude_from_multimedia(exclude_from_multimedia);
    }

    /*
    RecordWithFilter
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Matching is forwarded to the RecordWithFilter default because Java does not inherit
        // Kotlin interface default bodies. Both arguments are null-checked first.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * The public accessors above depend on these pairs. On a managed object, a proxy subclass
     * overrides them so that reads and writes reach the stored record instead of these fields.
     */
    @Override
    public String realmGet$pk_categoria() {
        return pk_categoria;
    }

    @Override
    public void realmSet$pk_categoria(String pk_categoria) {
        this.pk_categoria = pk_categoria;
    }

    @Override
    public String realmGet$fk_padre() {
        return fk_padre;
    }

    @Override
    public void realmSet$fk_padre(String fk_padre) {
        this.fk_padre = fk_padre;
    }

    @Override
    public String realmGet$denominazione() {
        return denominazione;
    }

    @Override
    public void realmSet$denominazione(String denominazione) {
        this.denominazione = denominazione;
    }

    @Override
    public String realmGet$foglia() {
        return foglia;
    }

    @Override
    public void realmSet$foglia(String foglia) {
        this.foglia = foglia;
    }

    @Override
    public String realmGet$fk_schedatipo() {
        return fk_schedatipo;
    }

    @Override
    public void realmSet$fk_schedatipo(String fk_schedatipo) {
        this.fk_schedatipo = fk_schedatipo;
    }

    @Override
    public String realmGet$livello_accesso() {
        return livello_accesso;
    }

    @Override
    public void realmSet$livello_accesso(String livello_accesso) {
        this.livello_accesso = livello_accesso;
    }

    @Override
    public String realmGet$fk_tipo_struttura() {
        return fk_tipo_struttura;
    }

    @Override
    public void realmSet$fk_tipo_struttura(String fk_tipo_struttura) {
        this.fk_tipo_struttura = fk_tipo_struttura;
    }

    @Override
    public String realmGet$stelle() {
        return stelle;
    }

    @Override
    public void realmSet$stelle(String stelle) {
        this.stelle = stelle;
    }

    @Override
    public String realmGet$exclude_from_multimedia() {
        return exclude_from_multimedia;
    }

    @Override
    public void realmSet$exclude_from_multimedia(String exclude_from_multimedia) {
        this.exclude_from_multimedia = exclude_from_multimedia;
    }
}
