/*
 * Holds the identifier and name of one taxonomy. The identifier serves RecordWithIdentifier, and
 * the search test is left to the RecordWithFilter default. Each public accessor forwards to its
 * realmGet$/realmSet$ partner, so a subclass that overrides that pair, such as a Realm proxy,
 * decides where the values live.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_TaxonomyRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * The taxonomy a term belongs to.
 */
public class Taxonomy extends RealmObject implements RecordWithIdentifier, RecordWithFilter, it_vda_turismo_vdaevents_model_TaxonomyRealmProxyInterface {

    /**
     * This field is primitive, so an unset taxonomy reports 0; the name stays null until set.
     */
    private long identifier;
    private String name;

    public Taxonomy() {
        // Context injection is skipped for a plain instance.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // A null filter or column array throws here, before the shared default runs.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public long realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
