/*
 * A Realm-persisted name/value pair of two nullable strings. Text search is delegated to the
 * shared implementation in RecordWithFilter, which receives this record and the requested columns.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

public class NameValueList extends RealmObject implements RecordWithFilter {
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }
}
