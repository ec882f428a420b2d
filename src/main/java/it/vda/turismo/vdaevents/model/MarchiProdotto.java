/*
 * Holds one record with four String fields as a Realm object. The public getters and setters go
 * through the matching realmGet$/realmSet$ methods, which a Realm proxy subclass overrides when
 * the object is managed. Search is forwarded to the shared RecordWithFilter default after its
 * arguments are null-checked. No field has an initial value.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.it_vda_turismo_vdaevents_model_MarchiProdottoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class MarchiProdotto extends RealmObject implements RecordWithFilter, it_vda_turismo_vdaevents_model_MarchiProdottoRealmProxyInterface {

    /**
     * There are no defaults and no checks, so each field is null until its setter runs, and the
     * setters accept null.
     */
    private String pk_marchi;
    private String logo_marchi;
    private String denominazione;
    private String url;

    /**
     * The constructor only injects Realm's object context for proxy instances; it initialises
     * nothing else.
     */
    public MarchiProdotto(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPk_marchi() {
        return realmGet$pk_marchi();
    }

    public void setPk_marchi(String pk_marchi) {
        realmSet$pk_marchi(pk_marchi);
    }

    public String getLogo_marchi() {
        return realmGet$logo_marchi();
    }

    public void setLogo_marchi(String logo_marchi) {
        realmSet$logo_marchi(logo_marchi);
    }

    public String getDenominazione() {
        return realmGet$denominazione();
    }

    public void setDenominazione(String denominazione) {
        realmSet$denominazione(denominazione);
    }

    public String getUrl() {
        return realmGet$url();
    }

    /**
     * The url is stored as given; this class does not check its format.
     */
    public void setUrl(String url) {
        realmSet$url(url);
    }

    /*
    RecordWithFilter
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Only searchFilter and columns are null-checked. The fields being matched may still be null
        // when the RecordWithFilter default runs.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * These accessor pairs are the single path to the fields. The public methods above always go
     * through them, so a proxy override affects both the reads and the writes.
     */
    @Override
    public String realmGet$pk_marchi() {
        return pk_marchi;
    }

    @Override
    public void realmSet$pk_marchi(String pk_marchi) {
        this.pk_marchi = pk_marchi;
    }

    @Override
    public String realmGet$logo_marchi() {
        return logo_marchi;
    }

    @Override
    public void realmSet$logo_marchi(String logo_marchi) {
        this.logo_marchi = logo_marchi;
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
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
