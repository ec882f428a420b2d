/*
 * Realm-stored attachment document with a url, a name and a forgenerator string, usable as a
 * filterable content item whose title is its name. Public getters and setters route through the
 * realmGet$/realmSet$ accessors, which here read and write plain fields; a Realm proxy subclass
 * can override those accessors to reach the stored object instead.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_AllegatodocRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class Allegatodoc extends RealmObject
        implements RecordWithFilter,
        ContentItem,
        it_vda_turismo_vdaevents_model_AllegatodocRealmProxyInterface {

    @Override
    public String getTitlePartTitle() {
        return getName();
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Both arguments are checked for null before delegating, failing with an exception rather
        // than passing null into the shared default matching logic.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    private String url;
    private String name;
    private String forgenerator;

    /**
     * A proxy instance gets its Realm object context injected at construction; a plain instance
     * skips this and keeps its values in the fields above.
     */
    public Allegatodoc() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getUrl() {
        return this.realmGet$url();
    }

    public void setUrl(String url) {
        this.realmSet$url(url);
    }

    public String getName() {
        return this.realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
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
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
