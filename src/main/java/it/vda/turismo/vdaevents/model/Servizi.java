/*
 * A Realm record with a string identifier, a url and a description. Lombok generates its accessors
 * and no-argument constructor, and text filtering is forwarded to RecordWithFilter's shared
 * implementation.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@Getter
@Setter
@NoArgsConstructor
public class Servizi extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter {

    @NonNull
    private String stringIdentifier = "";
    private String url;
    private String descrizione;

    @Override
    public boolean recordContains(@NonNull String searchFilter, @NotNull String[] columns) {
        // Hands this record, the filter text and the column names to the interface's default body.
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }
}
