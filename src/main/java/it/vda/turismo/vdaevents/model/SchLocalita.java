/*
 * Holds one locality record as a Realm object whose data is almost all text: twenty-nine String
 * columns plus one link to a Comune. Each public getter and setter calls the matching realmGet$ or
 * realmSet$ method instead of touching the field. In this class those methods simply read and
 * write the private fields. A subclass that implements RealmObjectProxy can override them and gets
 * its object context injected in the constructor. Text search goes through recordContains, which
 * hands the record to the shared RecordWithFilter logic.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.it_vda_turismo_vdaevents_model_SchLocalitaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing the Realm proxy interface means the realmGet$/realmSet$ pairs further down are this
 * class's own implementations of that interface. Each field therefore has three layers: the
 * private field, a realmGet$/realmSet$ pair, and a public getter/setter pair. A change to one
 * layer must be carried through all three.
 */
public class SchLocalita extends RealmObject implements RecordWithFilter, it_vda_turismo_vdaevents_model_SchLocalitaRealmProxyInterface {

    //region [Fields]
    private String pk_localita;
    private String autobus;
    private String autostrade;
    private String strade;
    private String fk_comune;
    private String tipo_localita;
    private String treni;
    private String descrizione;
    private String fk_circoscrizioniistat;
    private String taxi;
    /**
     * Every column except comune is stored as text exactly as it was set. Any numeric use of this
     * pair, or of any other column, must be parsed by the caller, which must also handle null and
     * unparsable text.
     */
    private String x_utm_wgs84;
    private String y_utm_wgs84;
    private String datamod;
    private String flag_capoluogo;
    private String altslm;
    private String fk_categoria;
    private String ctt1;
    private String distanzaeu;
    private String denominazioneLocalita;
    private String numabitanti;
    private String distanzaita;
    private String fk_ambitoaiat;
    private String fk_comune_cartografia;
    private String codice_geo;
    private String oramod;
    /**
     * The only non-String field: a direct reference to a Comune object, kept apart from the
     * fk_comune text. Setting one never updates the other, so a caller that needs both to agree
     * must set both.
     */
    private Comune comune;
    private String idBooking;
    private String id_punto;
    private String loc_tur;
    private String postiletto;
    //endregion

    public SchLocalita() {
        // Only an instance that is a RealmObjectProxy subclass gets the object context injected.
        // An instance built with new skips this branch and keeps its values in the fields below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region [Getters]
    public String getAltslm() {
        // Like every public getter here, this returns whatever realmGet$altslm yields; for a plain
        // instance that is the field, which may be null.
        return this.realmGet$altslm();
    }

    public String getAutobus() {
        return this.realmGet$autobus();
    }

    public String getAutostrade() {
        return this.realmGet$autostrade();
    }

    public String getCodice_geo() {
        return this.realmGet$codice_geo();
    }

    public Comune getComune() {
        // Returns the linked Comune, or null if setComune was never called or was given null. The
        // result does not depend on getFk_comune.
        return this.realmGet$comune();
    }

    public String getCtt1() {
        return this.realmGet$ctt1();
    }

    public String getDatamod() {
        return this.realmGet$datamod();
    }

    public String getDenominazioneLocalita() {
        return this.realmGet$denominazioneLocalita();
    }

    public String getDescrizione() {
        return this.realmGet$descrizione();
    }

    public String getDistanzaeu() {
        return this.realmGet$distanzaeu();
    }

    public String getDistanzaita() {
        return this.realmGet$distanzaita();
    }

    public String getFk_ambitoaiat() {
        return this.realmGet$fk_ambitoaiat();
    }

    public String getFk_categoria() {
        return this.realmGet$fk_categoria();
    }

    public String getFk_circoscrizioniistat() {
        return this.realmGet$fk_circoscrizioniistat();
    }

    public String getFk_comune() {
        // Returns the text key alone; getComune is read separately and may be null even when this
        // is set, or the other way round.
        return this.realmGet$fk_comune();
    }

    public String getFk_comune_cartografia() {
        return this.realmGet$fk_comune_cartografia();
    }

    public String getFlag_capoluogo() {
        return this.realmGet$flag_capoluogo();
    }

    public String getIdBooking() {
        return this.realmGet$idBooking();
    }

    public String getId_punto() {
        return this.realmGet$id_punto();
    }

    public String getLoc_tur() {
        return this.realmGet$loc_tur();
    }

    public String getNumabitanti() {
        return this.realmGet$numabitanti();
    }

    public String getOramod() {
        return this.realmGet$oramod();
    }

    public String getPk_localita() {
        // Nothing in this class guarantees that this key is non-null, non-empty or unique among
        // records.
        return this.realmGet$pk_localita();
    }

    public String getPostiletto() {
        return this.realmGet$postiletto();
    }

    public String getStrade() {
        return this.realmGet$strade();
    }

    public String getTaxi() {
        return this.realmGet$taxi();
    }

    public String getTipo_localita() {
        return this.realmGet$tipo_localita();
    }

    public String getTreni() {
        return this.realmGet$treni();
    }

    public String getX_utm_wgs84() {
        return this.realmGet$x_utm_wgs84();
    }

    public String getY_utm_wgs84() {
        return this.realmGet$y_utm_wgs84();
    }
    //endregion

    //region [Setters]
    public void setAltslm(String altslm) {
        // Each public setter passes its argument unchanged, null included, to the matching
        // realmSet$ method. There is no trimming, validation or format check, so any value reaches
        // the record exactly as given.
        this.realmSet$altslm(altslm);
    }

    public void setAutobus(String autobus) {
        this.realmSet$autobus(autobus);
    }

    public void setAutostrade(String autostrade) {
        this.realmSet$autostrade(autostrade);
    }

    public void setCodice_geo(String codice_geo) {
        this.realmSet$codice_geo(codice_geo);
    }

    public void setComune(Comune comune) {
        // Stores the given Comune reference without touching fk_comune; passing null clears the
        // link.
        this.realmSet$comune(comune);
    }

    public void setCtt1(String ctt1) {
        this.realmSet$ctt1(ctt1);
    }

    public void setDatamod(String datamod) {
        this.realmSet$datamod(datamod);
    }

    public void setDenominazioneLocalita(String denominazioneLocalita) {
        this.realmSet$denominazioneLocalita(denominazioneLocalita);
    }

    public void setDescrizione(String descrizione) {
        this.realmSet$descrizione(descrizione);
    }

    public void setDistanzaeu(String distanzaeu) {
        this.realmSet$distanzaeu(distanzaeu);
    }

    public void setDistanzaita(String distanzaita) {
        this.realmSet$distanzaita(distanzaita);
    }

    public void setFk_ambitoaiat(String fk_ambitoaiat) {
        this.realmSet$fk_ambitoaiat(fk_ambitoaiat);
    }

    public void setFk_categoria(String fk_categoria) {
        this.realmSet$fk_categoria(fk_categoria);
    }

    public void setFk_circoscrizioniistat(String fk_circoscrizioniistat) {
        this.realmSet$fk_circoscrizioniistat(fk_circoscrizioniistat);
    }

    public void setFk_comune(String fk_comune) {
        // Writes only the text key; the comune link keeps its previous value, so the two can drift
        // apart.
        this.realmSet$fk_comune(fk_comune);
    }

    public void setFk_comune_cartografia(String fk_comune_cartografia) {
        this.realmSet$fk_comune_cartografia(fk_comune_cartografia);
    }

    public void setFlag_capoluogo(String flag_capoluogo) {
        this.realmSet$flag_capoluogo(flag_capoluogo);
    }

    public void setIdBooking(String idBooking) {
        this.realmSet$idBooking(idBooking);
    }

    public void setId_punto(String id_punto) {
        this.realmSet$id_punto(id_punto);
    }

    public void setLoc_tur(String loc_tur) {
        this.realmSet$loc_tur(loc_tur);
    }

    public void setNumabitanti(String numabitanti) {
        this.realmSet$numabitanti(numabitanti);
    }

    public void setOramod(String oramod) {
        this.realmSet$oramod(oramod);
    }

    public void setPk_localita(String pk_localita) {
        // Overwrites the key with no check for null, empty or duplicate values. After two calls,
        // only the second value is kept.
        this.realmSet$pk_localita(pk_localita);
    }

    public void setPostiletto(String postiletto) {
        this.realmSet$postiletto(postiletto);
    }

    public void setStrade(String strade) {
        this.realmSet$strade(strade);
    }

    public void setTaxi(String taxi) {
        this.realmSet$taxi(taxi);
    }

    public void setTipo_localita(String tipo_localita) {
        this.realmSet$tipo_localita(tipo_localita);
    }

    public void setTreni(String treni) {
        this.realmSet$treni(treni);
    }

    public void setX_utm_wgs84(String x_utm_wgs84) {
        this.realmSet$x_utm_wgs84(x_utm_wgs84);
    }

    public void setY_utm_wgs84(String y_utm_wgs84) {
        this.realmSet$y_utm_wgs84(y_utm_wgs84);
    }
    //endregion

    @Override
    public boolean recordContains(@NonNull String searchFilter, @NotNull String[] columns) {
        // Java classes do not inherit the bodies of Kotlin interface defaults, so the check is
        // forwarded to the DefaultImpls with this record, the search text and the column names.
        // The matching rule lives entirely there.
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Nullable
    @Override
    public String realmGet$altslm() {
        // The realmGet$ methods are the plain-object path: each returns its field as stored. Their
        // @Nullable marks null as a normal result for every one of them.
        return this.altslm;
    }

    @Nullable
    @Override
    public String realmGet$autobus() {
        return this.autobus;
    }

    @Nullable
    @Override
    public String realmGet$autostrade() {
        return this.autostrade;
    }

    @Nullable
    @Override
    public String realmGet$codice_geo() {
        return this.codice_geo;
    }

    @Nullable
    @Override
    public Comune realmGet$comune() {
        // Returns the same Comune reference that was stored, not a copy, so changes made through
        // it are seen by every holder of that object.
        return this.comune;
    }

    @Nullable
    @Override
    public String realmGet$ctt1() {
        return this.ctt1;
    }

    @Nullable
    @Override
    public String realmGet$datamod() {
        return this.datamod;
    }

    @Nullable
    @Override
    public String realmGet$denominazioneLocalita() {
        return this.denominazioneLocalita;
    }

    @Nullable
    @Override
    public String realmGet$descrizione() {
        return this.descrizione;
    }

    @Nullable
    @Override
    public String realmGet$distanzaeu() {
        return this.distanzaeu;
    }

    @Nullable
    @Override
    public String realmGet$distanzaita() {
        return this.distanzaita;
    }

    @Nullable
    @Override
    public String realmGet$fk_ambitoaiat() {
        return this.fk_ambitoaiat;
    }

    @Nullable
    @Override
    public String realmGet$fk_categoria() {
        return this.fk_categoria;
    }

    @Nullable
    @Override
    public String realmGet$fk_circoscrizioniistat() {
        return this.fk_circoscrizioniistat;
    }

    @Nullable
    @Override
    public String realmGet$fk_comune() {
        return this.fk_comune;
    }

    @Nullable
    @Override
    public String realmGet$fk_comune_cartografia() {
        return this.fk_comune_cartografia;
    }

    @Nullable
    @Override
    public String realmGet$flag_capoluogo() {
        return this.flag_capoluogo;
    }

    @Nullable
    @Override
    public String realmGet$idBooking() {
        return this.idBooking;
    }

    @Nullable
    @Override
    public String realmGet$id_punto() {
        return this.id_punto;
    }

    @Nullable
    @Override
    public String realmGet$loc_tur() {
        return this.loc_tur;
    }

    @Nullable
    @Override
    public String realmGet$numabitanti() {
        return this.numabitanti;
    }

    @Nullable
    @Override
    public String realmGet$oramod() {
        return this.oramod;
    }

    @Nullable
    @Override
    public String realmGet$pk_localita() {
        // Returns the key as last written by realmSet$pk_localita, or null if it was never set.
        return this.pk_localita;
    }

    @Nullable
    @Override
    public String realmGet$postiletto() {
        return this.postiletto;
    }

    @Nullable
    @Override
    public String realmGet$strade() {
        return this.strade;
    }

    @Nullable
    @Override
    public String realmGet$taxi() {
        return this.taxi;
    }

    @Nullable
    @Override
    public String realmGet$tipo_localita() {
        return this.tipo_localita;
    }

    @Nullable
    @Override
    public String realmGet$treni() {
        return this.treni;
    }

    @Nullable
    @Override
    public String realmGet$x_utm_wgs84() {
        return this.x_utm_wgs84;
    }

    @Nullable
    @Override
    public String realmGet$y_utm_wgs84() {
        return this.y_utm_wgs84;
    }

    @Override
    public void realmSet$altslm(@Nullable String altslm) {
        // Each realmSet$ method assigns straight to its field. These methods are the only writers
        // of the fields in this class, and the public setters reach the fields only through them.
        this.altslm = altslm;
    }

    @Override
    public void realmSet$autobus(@Nullable String autobus) {
        this.autobus = autobus;
    }

    @Override
    public void realmSet$autostrade(@Nullable String autostrade) {
        this.autostrade = autostrade;
    }

    @Override
    public void realmSet$codice_geo(@Nullable String codice_geo) {
        this.codice_geo = codice_geo;
    }

    @Override
    public void realmSet$comune(@Nullable Comune comune) {
        // Accepts null, which leaves the record with no Comune link.
        this.comune = comune;
    }

    @Override
    public void realmSet$ctt1(@Nullable String ctt1) {
        this.ctt1 = ctt1;
    }

    @Override
    public void realmSet$datamod(@Nullable String datamod) {
        this.datamod = datamod;
    }

    @Override
    public void realmSet$denominazioneLocalita(@Nullable String denominazioneLocalita) {
        this.denominazioneLocalita = denominazioneLocalita;
    }

    @Override
    public void realmSet$descrizione(@Nullable String descrizione) {
        this.descrizione = descrizione;
    }

    @Override
    public void realmSet$distanzaeu(@Nullable String distanzaeu) {
        this.distanzaeu = distanzaeu;
    }

    @Override
    public void realmSet$distanzaita(@Nullable String distanzaita) {
        this.distanzaita = distanzaita;
    }

    @Override
    public void realmSet$fk_ambitoaiat(@Nullable String fk_ambitoaiat) {
        this.fk_ambitoaiat = fk_ambitoaiat;
    }

    @Override
    public void realmSet$fk_categoria(@Nullable String fk_categoria) {
        this.fk_categoria = fk_categoria;
    }

    @Override
    public void realmSet$fk_circoscrizioniistat(@Nullable String fk_circoscrizioniistat) {
        this.fk_circoscrizioniistat = fk_circoscrizioniistat;
    }

    @Override
    public void realmSet$fk_comune(@Nullable String fk_comune) {
        this.fk_comune = fk_comune;
    }

    @Override
    public void realmSet$fk_comune_cartografia(@Nullable String fk_comune_cartografia) {
        this.fk_comune_cartografia = fk_comune_cartografia;
    }

    @Override
    public void realmSet$flag_capoluogo(@Nullable String flag_capoluogo) {
        this.flag_capoluogo = flag_capoluogo;
    }

    @Override
    public void realmSet$idBooking(@Nullable String idBooking) {
        this.idBooking = idBooking;
    }

    @Override
    public void realmSet$id_punto(@Nullable String id_punto) {
        this.id_punto = id_punto;
    }

    @Override
    public void realmSet$loc_tur(@Nullable String loc_tur) {
        this.loc_tur = loc_tur;
    }

    @Override
    public void realmSet$numabitanti(@Nullable String numabitanti) {
        this.numabitanti = numabitanti;
    }

    @Override
    public void realmSet$oramod(@Nullable String oramod) {
        this.oramod = oramod;
    }

    @Override
    public void realmSet$pk_localita(@Nullable String pk_localita) {
        // Plain assignment with no comparison against the old value, so rewriting the key leaves
        // no trace of the previous one.
        this.pk_localita = pk_localita;
    }

    @Override
    public void realmSet$postiletto(@Nullable String postiletto) {
        this.postiletto = postiletto;
    }

    @Override
    public void realmSet$strade(@Nullable String strade) {
        this.strade = strade;
    }

    @Override
    public void realmSet$taxi(@Nullable String taxi) {
        this.taxi = taxi;
    }

    @Override
    public void realmSet$tipo_localita(@Nullable String tipo_localita) {
        this.tipo_localita = tipo_localita;
    }

    @Override
    public void realmSet$treni(@Nullable String treni) {
        this.treni = treni;
    }

    @Override
    public void realmSet$x_utm_wgs84(@Nullable String x_utm_wgs84) {
        this.x_utm_wgs84 = x_utm_wgs84;
    }

    @Override
    public void realmSet$y_utm_wgs84(@Nullable String y_utm_wgs84) {
        // Like the other realmSet$ methods, this does no validation. The x and y columns are set
        // independently, so one can be non-null while the other is null.
        this.y_utm_wgs84 = y_utm_wgs84;
    }
}
