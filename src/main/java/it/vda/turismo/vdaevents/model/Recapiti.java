/*
 * Realm model made of eleven String fields, one of which, stringIdentifier, serves as the record's
 * identifier. Public getters and setters pass through realmGet$/realmSet$ pairs that, on a plain
 * instance, read and write the backing fields directly. Text search comes from the
 * filterable-record interface's default implementation. Only the identifier gets a default in the
 * constructor, so every other field is null until it is set.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_RecapitiRealmProxyInterface;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class Recapiti extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter, it_vda_turismo_vdaevents_model_RecapitiRealmProxyInterface {

    private String cap;

    private String comune;

    /**
     * Starts as an empty string in the constructor, and setStringIdentifier rejects null. That
     * makes it the one field that is non-null on a freshly built object, unless
     * realmSet$stringIdentifier is later given null.
     */
    private String stringIdentifier;

    private String email;

    private String fax;

    private String indirizzo;

    private String provincia;

    private String sitoWeb;

    private String soggetto;

    private String telefono;

    private String tipoRecapito;

    public Recapiti() {
        // On a generated proxy, the realmSet$ call below is overridden and needs the injected
        // object context, so the injection must run first; a plain instance skips the block.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only the identifier is seeded, so each of the other ten getters returns null on a new
        // object until its setter runs.
        realmSet$stringIdentifier("");
    }

    /**
     * Each plain getter returns whatever its field holds, null included, so callers that format or
     * compare these values must handle null.
     */
    public String getCap() {
        return realmGet$cap();
    }

    public String getComune() {
        return realmGet$comune();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFax() {
        return realmGet$fax();
    }

    public String getIndirizzo() {
        return realmGet$indirizzo();
    }

    public String getProvincia() {
        return realmGet$provincia();
    }

    public String getSitoWeb() {
        return realmGet$sitoWeb();
    }

    public String getSoggetto() {
        return realmGet$soggetto();
    }

    /**
     * This accessor is the one the RecordWithStringIdentifier interface requires, and it can
     * return the constructor's empty default if no identifier was ever assigned.
     */
    @Override
    public String getStringIdentifier() {
        return realmGet$stringIdentifier();
    }

    public String getTelefono() {
        return realmGet$telefono();
    }

    public String getTipoRecapito() {
        return realmGet$tipoRecapito();
    }

    /**
     * Matching searchFilter against the named columns is done entirely by the default
     * implementation. Both arguments are null-checked first.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setCap(String str) {
        realmSet$cap(str);
    }

    public void setComune(String str) {
        realmSet$comune(str);
    }

    public void setEmail(String str) {
        realmSet$email(str);
    }

    public void setFax(String str) {
        realmSet$fax(str);
    }

    public void setIndirizzo(String str) {
        realmSet$indirizzo(str);
    }

    public void setProvincia(String str) {
        realmSet$provincia(str);
    }

    public void setSitoWeb(String str) {
        realmSet$sitoWeb(str);
    }

    public void setSoggetto(String str) {
        realmSet$soggetto(str);
    }

    /**
     * This is the only setter here that null-checks its argument before storing. All other
     * contact fields accept any value, null included.
     */
    public void setStringIdentifier(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$stringIdentifier(str);
    }

    public void setTelefono(String str) {
        realmSet$telefono(str);
    }

    public void setTipoRecapito(String str) {
        realmSet$tipoRecapito(str);
    }

    /**
     * Plain field accessors declared for Realm. The public getters and setters route through them, so
     * adding a contact field means adding a pair here too.
     */
    @Override
    public String realmGet$cap() {
        return this.cap;
    }

    @Override
    public String realmGet$comune() {
        return this.comune;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$fax() {
        return this.fax;
    }

    @Override
    public String realmGet$indirizzo() {
        return this.indirizzo;
    }

    @Override
    public String realmGet$provincia() {
        return this.provincia;
    }

    @Override
    public String realmGet$sitoWeb() {
        return this.sitoWeb;
    }

    @Override
    public String realmGet$soggetto() {
        return this.soggetto;
    }

    @Override
    public String realmGet$stringIdentifier() {
        return this.stringIdentifier;
    }

    @Override
    public String realmGet$telefono() {
        return this.telefono;
    }

    @Override
    public String realmGet$tipoRecapito() {
        return this.tipoRecapito;
    }

    @Override
    public void realmSet$cap(String str) {
        this.cap = str;
    }

    @Override
    public void realmSet$comune(String str) {
        this.comune = str;
    }

    @Override
    public void realmSet$email(String str) {
        this.email = str;
    }

    @Override
    public void realmSet$fax(String str) {
        this.fax = str;
    }

    @Override
    public void realmSet$indirizzo(String str) {
        this.indirizzo = str;
    }

    @Override
    public void realmSet$provincia(String str) {
        this.provincia = str;
    }

    @Override
    public void realmSet$sitoWeb(String str) {
        this.sitoWeb = str;
    }

    @Override
    public void realmSet$soggetto(String str) {
        this.soggetto = str;
    }

    /**
     * Unlike setStringIdentifier, this accessor has no null check. A null stored through it
     * reaches getStringIdentifier unchanged.
     */
    @Override
    public void realmSet$stringIdentifier(String str) {
        this.stringIdentifier = str;
    }

    @Override
    public void realmSet$telefono(String str) {
        this.telefono = str;
    }

    @Override
    public void realmSet$tipoRecapito(String str) {
        this.tipoRecapito = str;
    }
}
