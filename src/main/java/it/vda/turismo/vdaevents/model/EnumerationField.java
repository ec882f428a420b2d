/*
 * Wraps one nullable string value in a Realm-persisted object that meets the core EnumerationField
 * contract and shared search filtering.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core interface shares this class's simple name, so it is written fully qualified here.
 */
public class EnumerationField extends RealmObject implements com.jalvivel.core.model.EnumerationField, RecordWithFilter {
    @Nullable
    private String value;

    @Override
    @Nullable
    public String getValue() {
        return value;
    }

    @Override
    public boolean recordContains(@NotNull String searchFilter, @NotNull String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
