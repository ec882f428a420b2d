/*
 * Realm-stored attachment image exposed as a filterable media part. Only url and forgenerator are
 * stored; as a media part it reports the url as its media URL, fixes the MIME type to "image", and
 * returns null for file name, folder path, logical type and title. Accessors follow the same
 * realmGet$/realmSet$ routing as Allegatodoc, with plain fields behind them for unmanaged
 * instances.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.MediaPart;
import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_AllegatoimgRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class Allegatoimg extends RealmObject
        implements RecordWithFilter, MediaPart, it_vda_turismo_vdaevents_model_AllegatoimgRealmProxyInterface {

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public String getFolderPath() {
        return null;
    }

    /**
     * The media type comes from the MediaPart default implementation rather than from a value held
     * by this class.
     */
    @Override
    public int getMediaType() {
        return MediaPart.DefaultImpls.getMediaType(this);
    }

    @Override
    public String getLogicalType() {
        return null;
    }

    @Override
    public String getMimeType() {
        return "image";
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMediaUrl() {
        return getUrl();
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Null arguments are rejected here before they reach the shared default matching logic.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    private String url;
    private String forgenerator;

    /**
     * Only a Realm proxy instance has an object context to inject; a plain instance keeps its
     * values in the fields above.
     */
    public Allegatoimg() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getUrl() {
        return this.realmGet$url();
    }

    public void setUrl(String url) {
        this.realmSet$url(url);
    }

    public String getForgenerator() {
        return this.realmGet$forgenerator();
    }

    public void setForgenerator(String forgenerator) {
        this.realmSet$forgenerator(forgenerator);
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$forgenerator() {
        return this.forgenerator;
    }

    @Override
    public void realmSet$forgenerator(String forgenerator) {
        this.forgenerator = forgenerator;
    }
}
