/*
 * Holds six optional text fields of one contact block: chi, indirizzo, comune, telefono, email and
 * sito, all null until set. Each public getter and setter only forwards to its realmGet$/realmSet$
 * partner. A subclass that overrides that pair, such as a Realm proxy, therefore controls where
 * the strings are stored. None of the fields is an identifier, and the only behaviour added is the
 * search hook from RecordWithFilter.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_IndRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Address block of an event (who, where, how to reach them).
 */
public class Ind extends RealmObject implements RecordWithFilter, it_vda_turismo_vdaevents_model_IndRealmProxyInterface {

    private String chi;
    private String indirizzo;
    private String comune;
    private String telefono;
    private String email;
    private String sito;

    public Ind() {
        // Injection happens only when this is a RealmObjectProxy. A block made with new keeps its
        // values in the plain fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getters add no fallback, so a missing value reaches the caller as null rather than as an
     * empty string.
     */
    public String getChi() {
        return realmGet$chi();
    }

    public void setChi(String chi) {
        realmSet$chi(chi);
    }

    public String getIndirizzo() {
        return realmGet$indirizzo();
    }

    public void setIndirizzo(String indirizzo) {
        realmSet$indirizzo(indirizzo);
    }

    public String getComune() {
        return realmGet$comune();
    }

    public void setComune(String comune) {
        realmSet$comune(comune);
    }

    public String getTelefono() {
        return realmGet$telefono();
    }

    public void setTelefono(String telefono) {
        realmSet$telefono(telefono);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getSito() {
        return realmGet$sito();
    }

    public void setSito(String sito) {
        realmSet$sito(sito);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Both arguments are checked for null first and throw on it. The matching itself is left
        // to the RecordWithFilter default, which receives this block.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public String realmGet$chi() {
        // Reads the field directly. The public getChi goes through here, so an override of this
        // method applies to both.
        return this.chi;
    }

    @Override
    public void realmSet$chi(String chi) {
        this.chi = chi;
    }

    @Override
    public String realmGet$indirizzo() {
        return this.indirizzo;
    }

    @Override
    public void realmSet$indirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    @Override
    public String realmGet$comune() {
        return this.comune;
    }

    @Override
    public void realmSet$comune(String comune) {
        this.comune = comune;
    }

    @Override
    public String realmGet$telefono() {
        return this.telefono;
    }

    @Override
    public void realmSet$telefono(String telefono) {
        this.telefono = telefono;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$sito() {
        return this.sito;
    }

    @Override
    public void realmSet$sito(String sito) {
        this.sito = sito;
    }
}
