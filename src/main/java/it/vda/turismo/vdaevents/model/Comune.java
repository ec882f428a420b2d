/*
 * Holds one Realm-persisted record made of nullable strings, nullable booleans and a numeric
 * identifier, each read and written through plain getters and setters. The shared core interfaces
 * read its alias, identifier and title through the overridden getters. Search filtering goes to
 * the shared RecordWithFilter default. Because toString returns the title and rejects null, the
 * title must be set before the object is printed or rendered as text.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmObject;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementing the four core interfaces lets generic code typed to ContentItem,
 * RecordWithAutoroute, RecordWithIdentifier or RecordWithFilter handle it. The overrides are the
 * alias, identifier and title getters and recordContains.
 */
public class Comune extends RealmObject implements ContentItem, RecordWithAutoroute, RecordWithIdentifier, RecordWithFilter {
    private String autoroutePartDisplayAlias = "";
    /**
     * Boxed Boolean, so an unset flag stays null and is distinct from false.
     */
    @Nullable
    private Boolean autoroutePartPromoteToHomePage;
    @Nullable
    private Boolean autoroutePartUseCulturePattern;
    @Nullable
    private String cap;
    @Nullable
    private String codistat;
    @Nullable
    private String contentType;
    @Nullable
    private String denominazione;
    /**
     * Primitive long, so an unset identifier reads as 0, not null.
     */
    private long identifier;
    @Nullable
    private String pkcomune;
    @Nullable
    private String provincia;
    @Nullable
    private String regione;
    @Nullable
    private String stato;
    @Nullable
    private String titlePartTitle;
    @Nullable
    private String vitIdValue;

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
    public String getCap() {
        return cap;
    }
    @Nullable
    public String getCodistat() {
        return codistat;
    }
    @Nullable
    public String getContentType() {
        return contentType;
    }
    @Nullable
    public String getDenominazione() {
        return denominazione;
    }
    @Override
    public long getIdentifier() {
        return identifier;
    }
    @Nullable
    public String getPkcomune() {
        return pkcomune;
    }
    @Nullable
    public String getProvincia() {
        return provincia;
    }
    @Nullable
    public String getRegione() {
        return regione;
    }
    @Nullable
    public String getStato() {
        return stato;
    }
    @Nullable
    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }
    @Nullable
    public String getVitIdValue() {
        return vitIdValue;
    }

    /**
     * Passes this record, the search text and the column names to the shared default in
     * RecordWithFilter, so matching follows the same rule as the other models here.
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
    public void setCap(@Nullable String value) {
        this.cap = value;
    }
    public void setCodistat(@Nullable String codistat) {
        this.codistat = codistat;
    }
    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }
    public void setDenominazione(@Nullable String denominazione) {
        this.denominazione = denominazione;
    }
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }
    public void setPkcomune(@Nullable String pkcomune) {
        this.pkcomune = pkcomune;
    }
    public void setProvincia(@Nullable String provincia) {
        this.provincia = provincia;
    }
    public void setRegione(@Nullable String regione) {
        this.regione = regione;
    }
    public void setStato(@Nullable String stato) {
        this.stato = stato;
    }
    public void setTitlePartTitle(@Nullable String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }
    public void setVitIdValue(@Nullable String vitIdValue) {
        this.vitIdValue = vitIdValue;
    }

    /**
     * Throws NullPointerException when titlePartTitle is null, because requireNonNull rejects it;
     * for example, a Comune with only cap set cannot be turned into text.
     */
    @Override
    public String toString() {
        return Objects.requireNonNull(getTitlePartTitle());
    }
}
