/*
 * Keeps a Realm-persisted pair of a nullable Date and a nullable display string, and routes search
 * filtering to the shared RecordWithFilter default.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DateTimeField extends RealmObject implements RecordWithFilter {
    @Nullable
    private Date dateTime;
    @Nullable
    private String display;

    @Nullable
    public Date getDateTime() {
        return dateTime;
    }
    @Nullable
    public String getDisplay() {
        return display;
    }

    @Override
    public boolean recordContains(@NotNull String searchFilter, @NotNull String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * The two fields are set independently; nothing here keeps display in step with dateTime.
     */
    public void setDateTime(@Nullable Date dateTime) {
        this.dateTime = dateTime;
    }
    public void setDisplay(@Nullable String display) {
        this.display = display;
    }
}
