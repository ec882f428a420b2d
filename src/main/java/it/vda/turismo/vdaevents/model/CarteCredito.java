/*
 * Stores one record as a Realm object with a string identifier, a description and a url. Public
 * accessors forward to the realmGet$ and realmSet$ pairs, and search is delegated to the default
 * RecordWithFilter implementation.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_CarteCreditoRealmProxyInterface;

public class CarteCredito extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter,
        it_vda_turismo_vdaevents_model_CarteCreditoRealmProxyInterface {
    /**
     * Nullable, and null until set, like url, because the constructor gives only stringIdentifier
     * a default.
     */
    private String descrizione;
    private String stringIdentifier;
    private String url;

    public CarteCredito() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts the identifier as an empty string, so getStringIdentifier on a fresh object
        // returns "" instead of null.
        realmSet$stringIdentifier("");
    }

    public String getDescrizione() {
        return realmGet$descrizione();
    }

    @Override
    public String getStringIdentifier() {
        return realmGet$stringIdentifier();
    }

    public String getUrl() {
        return realmGet$url();
    }

    /**
     * Passes the filter text and the column names unchanged to the shared RecordWithFilter logic.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setDescrizione(String descrizione) {
        realmSet$descrizione(descrizione);
    }

    public void setStringIdentifier(String stringIdentifier) {
        realmSet$stringIdentifier(stringIdentifier);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * On a plain instance, each realmGet$ and realmSet$ here reads or assigns its field with no
     * validation.
     */
    @Override
    public String realmGet$descrizione() {
        return descrizione;
    }

    @Override
    public String realmGet$stringIdentifier() {
        return stringIdentifier;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$descrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    @Override
    public void realmSet$stringIdentifier(String stringIdentifier) {
        this.stringIdentifier = stringIdentifier;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
