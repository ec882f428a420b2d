/*
 * Holds one record as a Realm model: a flat set of nullable String, Long and Date columns plus a
 * string identifier, with no links to other Realm objects. Every public getter and setter forwards
 * to the realmGet$ or realmSet$ accessor of the same column, and only those accessors touch the
 * private fields. A Realm proxy that overrides the accessors therefore moves all reads and writes
 * to the stored row. The constructor prepares the proxy context before giving stringIdentifier its
 * default. Three interface methods expose the record to shared code: the identifier, nv_eve_titolo
 * as the display title, and text filtering.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithStringIdentifier;

import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_PrenotazionePrenotazioneRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Besides the Realm accessor interface, the class satisfies three shared contracts:
 * RecordWithStringIdentifier through getStringIdentifier, ContentItem through getTitlePartTitle,
 * and RecordWithFilter through recordContains. Realm builds instances through the public
 * no-argument constructor, so that constructor has to stay.
 */
public class PrenotazionePrenotazione extends RealmObject implements RecordWithStringIdentifier, RecordWithFilter, ContentItem, it_vda_turismo_vdaevents_model_PrenotazionePrenotazioneRealmProxyInterface {
    /**
     * Each backing field is read only by its realmGet$ method and written only by its realmSet$
     * method, including from inside this class. New code should go through the accessors as well,
     * or it will bypass a proxy's override and see or change only the plain field.
     */
    private String nv_assigned_user_id;

    private String nv_cognome_partecipante;

    private String nv_email;

    /**
     * Boxed Long, so an unset value is null rather than 0.
     */
    private Long nv_eve_codice_vit;

    private String nv_eve_comune;

    /**
     * The two Date columns are mutable java.util.Date objects held by reference; neither getter
     * nor setter copies them on an unmanaged instance.
     */
    private Date nv_eve_data_apertura;

    private Date nv_eve_data_chiusura;

    private String nv_eve_luogo;

    private String nv_eve_orario;

    private String nv_eve_titolo;

    private String nv_evento_specifico_1;

    private String nv_id;

    private String nv_nome_partecipante;

    private String nv_note;

    /**
     * The two Long ticket columns can be null, while nv_numero_biglietti_1_gra is typed String, so
     * combining the three in arithmetic needs a conversion and a null check for each.
     */
    private Long nv_numero_biglietti_1;

    private String nv_numero_biglietti_1_gra;

    private Long nv_numero_biglietti_1_rid;

    private String nv_numero_cellulare;

    private String nv_numero_prenotazione;

    private String nv_prenotazione_sede;

    /**
     * Both privacy columns are nullable Long rather than boolean, so null, 0 and any other number
     * stay distinct; the shown code gives none of these values a meaning.
     */
    private Long nv_privacy_consenso;

    private Long nv_privacy_riutilizzo;

    private String nv_residenza_cap;

    private String nv_residenza_descrizione;

    private String nv_residenza_indirizzo;

    private String nv_residenza_provincia_it;

    private String nv_residenza_stato;

    private String nv_tipo_passaggio;

    /**
     * Backs getStringIdentifier and is the only column the constructor fills, so it is the only
     * one that is not null on a fresh object.
     */
    private String stringIdentifier;

    /**
     * Leaves every nv_ column null. Only stringIdentifier receives a starting value.
     */
    public PrenotazionePrenotazione() {
        super();
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Written through realmSet$ instead of the field, so when this is a proxy the override
        // stores the default too.
        this.realmSet$stringIdentifier("");
    }

    /**
     * Each public getter calls its realmGet$ method instead of reading the field, which lets a
     * proxy subclass supply the stored value.
     */
    public String getNv_assigned_user_id() {
        return this.realmGet$nv_assigned_user_id();
    }

    public String getNv_cognome_partecipante() {
        return this.realmGet$nv_cognome_partecipante();
    }

    public String getNv_email() {
        return this.realmGet$nv_email();
    }

    /**
     * Can return null; unboxing it straight into a long throws NullPointerException.
     */
    public Long getNv_eve_codice_vit() {
        return this.realmGet$nv_eve_codice_vit();
    }

    public String getNv_eve_comune() {
        return this.realmGet$nv_eve_comune();
    }

    /**
     * On an unmanaged instance this hands back the stored Date itself, so mutating the returned
     * object changes this record.
     */
    public Date getNv_eve_data_apertura() {
        return this.realmGet$nv_eve_data_apertura();
    }

    public Date getNv_eve_data_chiusura() {
        return this.realmGet$nv_eve_data_chiusura();
    }

    public String getNv_eve_luogo() {
        return this.realmGet$nv_eve_luogo();
    }

    public String getNv_eve_orario() {
        return this.realmGet$nv_eve_orario();
    }

    public String getNv_eve_titolo() {
        return this.realmGet$nv_eve_titolo();
    }

    public String getNv_evento_specifico_1() {
        return this.realmGet$nv_evento_specifico_1();
    }

    public String getNv_id() {
        return this.realmGet$nv_id();
    }

    public String getNv_nome_partecipante() {
        return this.realmGet$nv_nome_partecipante();
    }

    public String getNv_note() {
        return this.realmGet$nv_note();
    }

    /**
     * Null when no count was stored; callers that add counts must treat null separately from 0.
     */
    public Long getNv_numero_biglietti_1() {
        return this.realmGet$nv_numero_biglietti_1();
    }

    public String getNv_numero_biglietti_1_gra() {
        return this.realmGet$nv_numero_biglietti_1_gra();
    }

    public Long getNv_numero_biglietti_1_rid() {
        return this.realmGet$nv_numero_biglietti_1_rid();
    }

    public String getNv_numero_cellulare() {
        return this.realmGet$nv_numero_cellulare();
    }

    public String getNv_numero_prenotazione() {
        return this.realmGet$nv_numero_prenotazione();
    }

    public String getNv_prenotazione_sede() {
        return this.realmGet$nv_prenotazione_sede();
    }

    /**
     * Returns the raw number or null; deciding what counts as consent is left to the caller.
     */
    public Long getNv_privacy_consenso() {
        return this.realmGet$nv_privacy_consenso();
    }

    public Long getNv_privacy_riutilizzo() {
        return this.realmGet$nv_privacy_riutilizzo();
    }

    public String getNv_residenza_cap() {
        return this.realmGet$nv_residenza_cap();
    }

    public String getNv_residenza_descrizione() {
        return this.realmGet$nv_residenza_descrizione();
    }

    public String getNv_residenza_indirizzo() {
        return this.realmGet$nv_residenza_indirizzo();
    }

    public String getNv_residenza_provincia_it() {
        return this.realmGet$nv_residenza_provincia_it();
    }

    public String getNv_residenza_stato() {
        return this.realmGet$nv_residenza_stato();
    }

    public String getNv_tipo_passaggio() {
        return this.realmGet$nv_tipo_passaggio();
    }

    /**
     * Returns the empty string for a new object until setStringIdentifier or
     * realmSet$stringIdentifier assigns a value.
     */
    @Override
    public String getStringIdentifier() {
        return this.realmGet$stringIdentifier();
    }

    /**
     * Reuses the nv_eve_titolo getter, so the title follows the same proxy path and is null when
     * that column was never set.
     */
    @Override
    public String getTitlePartTitle() {
        return this.getNv_eve_titolo();
    }

    /**
     * Passes this record with the caller's filter and column names to the shared
     * RecordWithFilter.DefaultImpls logic; the matching rules live there, not in this class.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * The plain setters do no validation: null is accepted and clears the column.
     */
    public void setNv_assigned_user_id(String value) {
        this.realmSet$nv_assigned_user_id(value);
    }

    public void setNv_cognome_partecipante(String value) {
        this.realmSet$nv_cognome_partecipante(value);
    }

    public void setNv_email(String value) {
        this.realmSet$nv_email(value);
    }

    /**
     * Accepts null, which stores no code at all rather than 0.
     */
    public void setNv_eve_codice_vit(Long value) {
        this.realmSet$nv_eve_codice_vit(value);
    }

    public void setNv_eve_comune(String value) {
        this.realmSet$nv_eve_comune(value);
    }

    /**
     * Stores the caller's Date reference; on an unmanaged instance later changes the caller makes
     * to that object appear in this record.
     */
    public void setNv_eve_data_apertura(Date value) {
        this.realmSet$nv_eve_data_apertura(value);
    }

    public void setNv_eve_data_chiusura(Date value) {
        this.realmSet$nv_eve_data_chiusura(value);
    }

    public void setNv_eve_luogo(String value) {
        this.realmSet$nv_eve_luogo(value);
    }

    public void setNv_eve_orario(String value) {
        this.realmSet$nv_eve_orario(value);
    }

    public void setNv_eve_titolo(String value) {
        this.realmSet$nv_eve_titolo(value);
    }

    public void setNv_evento_specifico_1(String value) {
        this.realmSet$nv_evento_specifico_1(value);
    }

    public void setNv_id(String value) {
        this.realmSet$nv_id(value);
    }

    public void setNv_nome_partecipante(String value) {
        this.realmSet$nv_nome_partecipante(value);
    }

    public void setNv_note(String value) {
        this.realmSet$nv_note(value);
    }

    /**
     * Takes a boxed Long, so null is allowed here as it is for the other counts.
     */
    public void setNv_numero_biglietti_1(Long value) {
        this.realmSet$nv_numero_biglietti_1(value);
    }

    public void setNv_numero_biglietti_1_gra(String value) {
        this.realmSet$nv_numero_biglietti_1_gra(value);
    }

    public void setNv_numero_biglietti_1_rid(Long value) {
        this.realmSet$nv_numero_biglietti_1_rid(value);
    }

    public void setNv_numero_cellulare(String value) {
        this.realmSet$nv_numero_cellulare(value);
    }

    public void setNv_numero_prenotazione(String value) {
        this.realmSet$nv_numero_prenotazione(value);
    }

    public void setNv_prenotazione_sede(String value) {
        this.realmSet$nv_prenotazione_sede(value);
    }

    /**
     * No range check: any Long, negative numbers included, or null is stored as given.
     */
    public void setNv_privacy_consenso(Long value) {
        this.realmSet$nv_privacy_consenso(value);
    }

    public void setNv_privacy_riutilizzo(Long value) {
        this.realmSet$nv_privacy_riutilizzo(value);
    }

    public void setNv_residenza_cap(String value) {
        this.realmSet$nv_residenza_cap(value);
    }

    public void setNv_residenza_descrizione(String value) {
        this.realmSet$nv_residenza_descrizione(value);
    }

    public void setNv_residenza_indirizzo(String value) {
        this.realmSet$nv_residenza_indirizzo(value);
    }

    public void setNv_residenza_provincia_it(String value) {
        this.realmSet$nv_residenza_provincia_it(value);
    }

    public void setNv_residenza_stato(String value) {
        this.realmSet$nv_residenza_stato(value);
    }

    public void setNv_tipo_passaggio(String value) {
        this.realmSet$nv_tipo_passaggio(value);
    }

    /**
     * Only this setter null-checks its value before storing it. The others hand the value
     * straight to the realmSet$ method.
     */
    public void setStringIdentifier(String value) {
        // A null argument throws here before realmSet$ runs, so the identifier keeps its previous
        // value; "<set-?>" is the parameter name reported in the message.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$stringIdentifier(value);
    }

    /**
     * On an unmanaged object the realmGet$ methods return the field as is; a Realm proxy subclass
     * overrides them to read the managed row instead.
     */
    @Override
    public String realmGet$nv_assigned_user_id() {
        return this.nv_assigned_user_id;
    }

    @Override
    public String realmGet$nv_cognome_partecipante() {
        return this.nv_cognome_partecipante;
    }

    @Override
    public String realmGet$nv_email() {
        return this.nv_email;
    }

    @Override
    public Long realmGet$nv_eve_codice_vit() {
        return this.nv_eve_codice_vit;
    }

    @Override
    public String realmGet$nv_eve_comune() {
        return this.nv_eve_comune;
    }

    @Override
    public Date realmGet$nv_eve_data_apertura() {
        return this.nv_eve_data_apertura;
    }

    @Override
    public Date realmGet$nv_eve_data_chiusura() {
        return this.nv_eve_data_chiusura;
    }

    @Override
    public String realmGet$nv_eve_luogo() {
        return this.nv_eve_luogo;
    }

    @Override
    public String realmGet$nv_eve_orario() {
        return this.nv_eve_orario;
    }

    @Override
    public String realmGet$nv_eve_titolo() {
        return this.nv_eve_titolo;
    }

    @Override
    public String realmGet$nv_evento_specifico_1() {
        return this.nv_evento_specifico_1;
    }

    @Override
    public String realmGet$nv_id() {
        return this.nv_id;
    }

    @Override
    public String realmGet$nv_nome_partecipante() {
        return this.nv_nome_partecipante;
    }

    @Override
    public String realmGet$nv_note() {
        return this.nv_note;
    }

    @Override
    public Long realmGet$nv_numero_biglietti_1() {
        return this.nv_numero_biglietti_1;
    }

    @Override
    public String realmGet$nv_numero_biglietti_1_gra() {
        return this.nv_numero_biglietti_1_gra;
    }

    @Override
    public Long realmGet$nv_numero_biglietti_1_rid() {
        return this.nv_numero_biglietti_1_rid;
    }

    @Override
    public String realmGet$nv_numero_cellulare() {
        return this.nv_numero_cellulare;
    }

    @Override
    public String realmGet$nv_numero_prenotazione() {
        return this.nv_numero_prenotazione;
    }

    @Override
    public String realmGet$nv_prenotazione_sede() {
        return this.nv_prenotazione_sede;
    }

    @Override
    public Long realmGet$nv_privacy_consenso() {
        return this.nv_privacy_consenso;
    }

    @Override
    public Long realmGet$nv_privacy_riutilizzo() {
        return this.nv_privacy_riutilizzo;
    }

    @Override
    public String realmGet$nv_residenza_cap() {
        return this.nv_residenza_cap;
    }

    @Override
    public String realmGet$nv_residenza_descrizione() {
        return this.nv_residenza_descrizione;
    }

    @Override
    public String realmGet$nv_residenza_indirizzo() {
        return this.nv_residenza_indirizzo;
    }

    @Override
    public String realmGet$nv_residenza_provincia_it() {
        return this.nv_residenza_provincia_it;
    }

    @Override
    public String realmGet$nv_residenza_stato() {
        return this.nv_residenza_stato;
    }

    @Override
    public String realmGet$nv_tipo_passaggio() {
        return this.nv_tipo_passaggio;
    }

    /**
     * Returns whatever was last stored; this is the empty string from the constructor until a
     * setter replaces it.
     */
    @Override
    public String realmGet$stringIdentifier() {
        return this.stringIdentifier;
    }

    /**
     * The realmSet$ methods assign without checks; on a managed object Realm's proxy overrides
     * them, and Realm only allows such writes inside a write transaction.
     */
    @Override
    public void realmSet$nv_assigned_user_id(String value) {
        this.nv_assigned_user_id = value;
    }

    @Override
    public void realmSet$nv_cognome_partecipante(String value) {
        this.nv_cognome_partecipante = value;
    }

    @Override
    public void realmSet$nv_email(String value) {
        this.nv_email = value;
    }

    @Override
    public void realmSet$nv_eve_codice_vit(Long value) {
        this.nv_eve_codice_vit = value;
    }

    @Override
    public void realmSet$nv_eve_comune(String value) {
        this.nv_eve_comune = value;
    }

    @Override
    public void realmSet$nv_eve_data_apertura(Date value) {
        this.nv_eve_data_apertura = value;
    }

    @Override
    public void realmSet$nv_eve_data_chiusura(Date value) {
        this.nv_eve_data_chiusura = value;
    }

    @Override
    public void realmSet$nv_eve_luogo(String value) {
        this.nv_eve_luogo = value;
    }

    @Override
    public void realmSet$nv_eve_orario(String value) {
        this.nv_eve_orario = value;
    }

    @Override
    public void realmSet$nv_eve_titolo(String value) {
        this.nv_eve_titolo = value;
    }

    @Override
    public void realmSet$nv_evento_specifico_1(String value) {
        this.nv_evento_specifico_1 = value;
    }

    @Override
    public void realmSet$nv_id(String value) {
        this.nv_id = value;
    }

    @Override
    public void realmSet$nv_nome_partecipante(String value) {
        this.nv_nome_partecipante = value;
    }

    @Override
    public void realmSet$nv_note(String value) {
        this.nv_note = value;
    }

    /**
     * Plain assignment, so null and negative counts are stored unchanged.
     */
    @Override
    public void realmSet$nv_numero_biglietti_1(Long value) {
        this.nv_numero_biglietti_1 = value;
    }

    @Override
    public void realmSet$nv_numero_biglietti_1_gra(String value) {
        this.nv_numero_biglietti_1_gra = value;
    }

    @Override
    public void realmSet$nv_numero_biglietti_1_rid(Long value) {
        this.nv_numero_biglietti_1_rid = value;
    }

    @Override
    public void realmSet$nv_numero_cellulare(String value) {
        this.nv_numero_cellulare = value;
    }

    @Override
    public void realmSet$nv_numero_prenotazione(String value) {
        this.nv_numero_prenotazione = value;
    }

    @Override
    public void realmSet$nv_prenotazione_sede(String value) {
        this.nv_prenotazione_sede = value;
    }

    @Override
    public void realmSet$nv_privacy_consenso(Long value) {
        this.nv_privacy_consenso = value;
    }

    @Override
    public void realmSet$nv_privacy_riutilizzo(Long value) {
        this.nv_privacy_riutilizzo = value;
    }

    @Override
    public void realmSet$nv_residenza_cap(String value) {
        this.nv_residenza_cap = value;
    }

    @Override
    public void realmSet$nv_residenza_descrizione(String value) {
        this.nv_residenza_descrizione = value;
    }

    @Override
    public void realmSet$nv_residenza_indirizzo(String value) {
        this.nv_residenza_indirizzo = value;
    }

    @Override
    public void realmSet$nv_residenza_provincia_it(String value) {
        this.nv_residenza_provincia_it = value;
    }

    @Override
    public void realmSet$nv_residenza_stato(String value) {
        this.nv_residenza_stato = value;
    }

    @Override
    public void realmSet$nv_tipo_passaggio(String value) {
        this.nv_tipo_passaggio = value;
    }

    /**
     * Calling this directly skips the null check in setStringIdentifier, so null can reach the
     * field this way.
     */
    @Override
    public void realmSet$stringIdentifier(String value) {
        this.stringIdentifier = value;
    }
}
