/*
 * Holds a Realm-persisted record with autoroute flags, a content type, a title, a numeric
 * identifier, an optional boolean flag and a reference to one FieldExternal, all through plain
 * getters and setters. It implements the same four core interfaces as the other long-keyed model
 * here. Search filtering goes to the shared RecordWithFilter default.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ElencoRistorazione extends RealmObject implements ContentItem, RecordWithAutoroute, RecordWithIdentifier, RecordWithFilter {
    private String autoroutePartDisplayAlias = "";
    @Nullable
    private Boolean autoroutePartPromoteToHomePage;
    @Nullable
    private Boolean autoroutePartUseCulturePattern;
    @Nullable
    private String contentType;
    /**
     * Reference to a FieldExternal; null means none is attached, so callers must check before
     * reading through it.
     */
    @Nullable
    private FieldExternal elencoRistorazioneVit;
    /**
     * Primitive long, so an unset identifier reads as 0.
     */
    private long identifier;
    /**
     * Boxed Boolean with three states: true, false, or null when no value was given.
     */
    @Nullable
    private Boolean localtionFilterValue;
    @Nullable
    private String titlePartTitle;

    @NotNull
    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }
    @Nullable
    public Boolean getAutoroutePartPromoteToHomePage() {
        return autoroutePartPromoteToHomePage;
    }
    @Nullable
    public Boolean getAutoroutePartUseCulturePattern() {
        return autoroutePartUseCulturePattern;
    }
    @Nullable
    public String getContentType() {
        return contentType;
    }
    @Nullable
    public FieldExternal getElencoRistorazioneVit() {
        return elencoRistorazioneVit;
    }
    @Override
    public long getIdentifier() {
        return identifier;
    }
    @Nullable
    public Boolean getLocaltionFilterValue() {
        return localtionFilterValue;
    }
    @Nullable
    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    /**
     * Delegates to the shared RecordWithFilter default with this record, the filter text and the
     * column names.
     */
    @Override
    public boolean recordContains(@NotNull String searchFilter, @NotNull String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setAutoroutePartDisplayAlias(@NotNull String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }
    public void setAutoroutePartPromoteToHomePage(@Nullable Boolean promoted) {
        this.autoroutePartPromoteToHomePage = promoted;
    }
    public void setAutoroutePartUseCulturePattern(@Nullable Boolean useCulturePattern) {
        this.autoroutePartUseCulturePattern = useCulturePattern;
    }
    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }
    public void setElencoRistorazioneVit(@Nullable FieldExternal elencoRistorazioneVit) {
        this.elencoRistorazioneVit = elencoRistorazioneVit;
    }
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }
    public void setLocaltionFilterValue(@Nullable Boolean localtionFilterValue) {
        this.localtionFilterValue = localtionFilterValue;
    }
    public void setTitlePartTitle(@Nullable String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }
}
