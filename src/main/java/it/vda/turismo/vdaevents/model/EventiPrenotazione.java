/*
 * Holds one Realm-persisted record keyed by a string identifier rather than a long, with nullable
 * text, date and count fields, all read and written through plain accessors. Its title for the
 * ContentItem contract is taken from nv_titolo, so it has no separate title field. Search
 * filtering is delegated to the shared RecordWithFilter default.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.RealmObject;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements RecordWithStringIdentifier where the other models here implement
 * RecordWithIdentifier, so generic code reaches its key through getStringIdentifier, not through a
 * long getIdentifier.
 */
public class EventiPrenotazione extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter, ContentItem {
    @Nullable
    private String nv_categoria_evento_ws;
    /**
     * Codes and counts are boxed Long so a missing value stays null instead of reading as 0;
     * unboxing a null one into a long throws NullPointerException.
     */
    @Nullable
    private Long nv_codice_vit;
    @Nullable
    private String nv_comune;
    /**
     * Both dates are nullable and set independently; nothing here checks that one comes before the
     * other.
     */
    @Nullable
    private Date nv_data_apertura;
    @Nullable
    private Date nv_data_chiusura;
    @Nullable
    private String nv_id;
    @Nullable
    private String nv_luogo;
    @Nullable
    private Long nv_numero_max_prenotazioni;
    @Nullable
    private Long nv_numero_max_prenotazioni_gra;
    @Nullable
    private Long nv_numero_max_prenotazioni_rid;
    @Nullable
    private String nv_orario;
    @Nullable
    private Long nv_posti_rimasti_gra;
    @Nullable
    private Long nv_posti_rimasti_int;
    @Nullable
    private Long nv_posti_rimasti_rid;
    @Nullable
    private String nv_titolo;
    @NotNull
    private String stringIdentifier = "";

    @Nullable
    public String getNv_categoria_evento_ws() {
        return nv_categoria_evento_ws;
    }
    @Nullable
    public Long getNv_codice_vit() {
        return nv_codice_vit;
    }
    @Nullable
    public String getNv_comune() {
        return nv_comune;
    }
    @Nullable
    public Date getNv_data_apertura() {
        return nv_data_apertura;
    }
    @Nullable
    public Date getNv_data_chiusura() {
        return nv_data_chiusura;
    }
    @Nullable
    public String getNv_id() {
        return nv_id;
    }
    @Nullable
    public String getNv_luogo() {
        return nv_luogo;
    }
    @Nullable
    public Long getNv_numero_max_prenotazioni() {
        return nv_numero_max_prenotazioni;
    }
    @Nullable
    public Long getNv_numero_max_prenotazioni_gra() {
        return nv_numero_max_prenotazioni_gra;
    }
    @Nullable
    public Long getNv_numero_max_prenotazioni_rid() {
        return nv_numero_max_prenotazioni_rid;
    }
    @Nullable
    public String getNv_orario() {
        return nv_orario;
    }
    @Nullable
    public Long getNv_posti_rimasti_gra() {
        return nv_posti_rimasti_gra;
    }
    @Nullable
    public Long getNv_posti_rimasti_int() {
        return nv_posti_rimasti_int;
    }
    @Nullable
    public Long getNv_posti_rimasti_rid() {
        return nv_posti_rimasti_rid;
    }
    @Nullable
    public String getNv_titolo() {
        return nv_titolo;
    }
    @NotNull
    @Override
    public String getStringIdentifier() {
        return stringIdentifier;
    }
    /**
     * Reads nv_titolo through its getter, so setNv_titolo changes the title too. For example,
     * after setNv_titolo("X") this returns "X", and it returns null while nv_titolo is unset.
     */
    @Nullable
    @Override
    public String getTitlePartTitle() {
        return getNv_titolo();
    }

    /**
     * Hands this record, the search text and the column names to the shared RecordWithFilter
     * default.
     */
    @Override
    public boolean recordContains(@NotNull String searchFilter, @NotNull String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setNv_categoria_evento_ws(@Nullable String nv_categoria_evento_ws) {
        this.nv_categoria_evento_ws = nv_categoria_evento_ws;
    }
    public void setNv_codice_vit(@Nullable Long nv_codice_vit) {
        this.nv_codice_vit = nv_codice_vit;
    }
    public void setNv_comune(@Nullable String nv_comune) {
        this.nv_comune = nv_comune;
    }
    public void setNv_data_apertura(@Nullable Date nv_data_apertura) {
        this.nv_data_apertura = nv_data_apertura;
    }
    public void setNv_data_chiusura(@Nullable Date nv_data_chiusura) {
        this.nv_data_chiusura = nv_data_chiusura;
    }
    public void setNv_id(@Nullable String nv_id) {
        this.nv_id = nv_id;
    }
    public void setNv_luogo(@Nullable String nv_luogo) {
        this.nv_luogo = nv_luogo;
    }
    public void setNv_numero_max_prenotazioni(@Nullable Long nv_numero_max_prenotazioni) {
        this.nv_numero_max_prenotazioni = nv_numero_max_prenotazioni;
    }
    public void setNv_numero_max_prenotazioni_gra(@Nullable Long nv_numero_max_prenotazioni_gra) {
        this.nv_numero_max_prenotazioni_gra = nv_numero_max_prenotazioni_gra;
    }
    public void setNv_numero_max_prenotazioni_rid(@Nullable Long nv_numero_max_prenotazioni_rid) {
        this.nv_numero_max_prenotazioni_rid = nv_numero_max_prenotazioni_rid;
    }
    public void setNv_orario(@Nullable String nv_orario) {
        this.nv_orario = nv_orario;
    }
    public void setNv_posti_rimasti_gra(@Nullable Long nv_posti_rimasti_gra) {
        this.nv_posti_rimasti_gra = nv_posti_rimasti_gra;
    }
    public void setNv_posti_rimasti_int(@Nullable Long nv_posti_rimasti_int) {
        this.nv_posti_rimasti_int = nv_posti_rimasti_int;
    }
    public void setNv_posti_rimasti_rid(@Nullable Long nv_posti_rimasti_rid) {
        this.nv_posti_rimasti_rid = nv_posti_rimasti_rid;
    }
    /**
     * Also sets the value that getTitlePartTitle returns.
     */
    public void setNv_titolo(@Nullable String nv_titolo) {
        this.nv_titolo = nv_titolo;
    }
    public void setStringIdentifier(@NotNull String stringIdentifier) {
        this.stringIdentifier = stringIdentifier;
    }
}
