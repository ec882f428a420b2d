/*
 * Realm-stored record for one type entry. It has four string columns, plus a string identifier
 * that satisfies RecordWithStringIdentifier, and a search method that forwards to
 * RecordWithFilter's Kotlin DefaultImpls.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.RealmObject;

public class TipologieCucine extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter {
    private String pk_tipologia;
    private String fk_schedatipo;
    private String nome_campo;
    private String denominazione;
    @NonNull
    private String stringIdentifier = "";

    public void setPk_tipologia(String pk_tipologia) {
        this.pk_tipologia = pk_tipologia;
    }

    public String getPk_tipologia() {
        return pk_tipologia;
    }

    public void setFk_schedatipo(String fk_schedatipo) {
        this.fk_schedatipo = fk_schedatipo;
    }

    public String getFk_schedatipo() {
        return fk_schedatipo;
    }

    public void setNome_campo(String nome_campo) {
        this.nome_campo = nome_campo;
    }

    public String getNome_campo() {
        return nome_campo;
    }

    public void setDenominazione(String denominazione) {
        this.denominazione = denominazione;
    }

    public String getDenominazione() {
        return denominazione;
    }

    @Override
    public boolean recordContains(@NonNull String searchFilter, @NonNull String[] columns) {
        // Forwards to the interface's default body, since a Java class does not inherit Kotlin
        // interface defaults; this record is passed as the receiver.
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setStringIdentifier(@NonNull String s) {
        this.stringIdentifier = s;
    }

    @NonNull
    @Override
    public String getStringIdentifier() {
        return this.stringIdentifier;
    }
}
