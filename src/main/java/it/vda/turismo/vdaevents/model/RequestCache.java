/*
 * Holds one cached request as a Realm object: a name, the time it ran, two raw strings, and one
 * list for each of 27 model types the cache can carry. The constructor gives every field a
 * non-null starting value, so a new instance built by this class returns no null from its getters.
 * Public getters and setters forward to realmGet$/realmSet$ accessors, which in this class read
 * and write the plain fields. Adding, removing, clearing, class-based lookup and the extras map
 * are not implemented here; each passes this object to static helpers of the implemented cache
 * interface, and those helpers act on the lists and strings stored here.
 */
package it.vda.turismo.vdaevents.model;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_RequestCacheRealmProxyInterface;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Realm model for one cached request. It keeps a name, an execution time, two raw strings and one
 * RealmList per model type the cache can hold. The list-handling behaviour is not written here; it
 * comes from the shared defaults of com.jalvivel.core.model.RequestCache.
 */
public class RequestCache extends RealmObject implements it_vda_turismo_vdaevents_model_RequestCacheRealmProxyInterface, com.jalvivel.core.model.RequestCache {
    /**
     * The four scalar fields have no initialisers and get their values only through the
     * constructor's realmSet$ calls, so they start as empty strings and the creation time rather
     * than null.
     */
    private String cacheName;
    private Date dateExecuted;
    private String _extras;
    private String _sort;

    /**
     * One RealmList per cacheable model type, 27 in all. Adding a type means adding a field here,
     * a line in the constructor, a typed getter and setter pair, and a realmGet$/realmSet$ pair,
     * following the existing entries.
     */
    private RealmList<EventiPrenotazione> eventiPrenotazione;
    private RealmList<QuestionRecord> questionRecord;
    private RealmList<MessaggiAggiornamento> messaggiAggiornamento;
    private RealmList<CarteCredito> carteCredito;
    private RealmList<Multimedia> multimedia;
    private RealmList<Ristorazione> ristorazione;
    private RealmList<ComuniPrenotazione> comuniPrenotazione;
    private RealmList<Evento> evento;
    private RealmList<BottoneRistorazione> bottoneRistorazione;
    private RealmList<User> user;
    private RealmList<TermPart> termPart;
    private RealmList<InfoPage> infoPage;
    private RealmList<PolicyText> policyText;
    private RealmList<AnswerRecord> answerRecord;
    private RealmList<Evidenza> evidenza;
    private RealmList<UserPolicyAnswersRecord> userPolicyAnswersRecord;
    private RealmList<PrenotazionePrenotazione> prenotazionePrenotazione;
    private RealmList<StatiPrenotazione> statiPrenotazione;
    private RealmList<TipologieCucine> tipologieCucine;
    private RealmList<Servizi> servizi;
    private RealmList<Taxonomy> taxonomy;
    private RealmList<Comune> comune;
    private RealmList<TopEvent> topEvent;
    private RealmList<Questionnaire> questionnaire;
    private RealmList<TipologieRistorante> tipologieRistorante;
    private RealmList<ElencoRistorazione> elencoRistorazione;
    private RealmList<Recapiti> recapiti;
    
    /**
     * Builds an instance in which every field has a non-null starting value: empty strings, the
     * current time, and 27 new empty lists.
     */
    public RequestCache() {
        // Managed proxies need their Realm context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than straight into the fields, so a subclass that
        // overrides these accessors, as the proxy check above allows for, receives them; in this
        // class each call just stores into its field.
        realmSet$cacheName("");
        // The timestamp is taken at construction, so an instance created at time T and filled
        // later still reports T until setDateExecuted overwrites it.
        realmSet$dateExecuted(new Date());
        realmSet$_extras("");
        realmSet$_sort("");
        // Each list is a new standalone RealmList, so no two instances share a list object at
        // creation. The 27 calls must stay in step with the 27 fields, or a field left out stays
        // null.
        realmSet$eventiPrenotazione(new RealmList<EventiPrenotazione>());
        realmSet$questionRecord(new RealmList<QuestionRecord>());
        realmSet$messaggiAggiornamento(new RealmList<MessaggiAggiornamento>());
        realmSet$carteCredito(new RealmList<CarteCredito>());
        realmSet$multimedia(new RealmList<Multimedia>());
        realmSet$ristorazione(new RealmList<Ristorazione>());
        realmSet$comuniPrenotazione(new RealmList<ComuniPrenotazione>());
        realmSet$evento(new RealmList<Evento>());
        realmSet$bottoneRistorazione(new RealmList<BottoneRistorazione>());
        realmSet$user(new RealmList<User>());
        realmSet$termPart(new RealmList<TermPart>());
        realmSet$infoPage(new RealmList<InfoPage>());
        realmSet$policyText(new RealmList<PolicyText>());
        realmSet$answerRecord(new RealmList<AnswerRecord>());
        realmSet$evidenza(new RealmList<Evidenza>());
        realmSet$userPolicyAnswersRecord(new RealmList<UserPolicyAnswersRecord>());
        realmSet$prenotazionePrenotazione(new RealmList<PrenotazionePrenotazione>());
        realmSet$statiPrenotazione(new RealmList<StatiPrenotazione>());
        realmSet$tipologieCucine(new RealmList<TipologieCucine>());
        realmSet$servizi(new RealmList<Servizi>());
        realmSet$taxonomy(new RealmList<Taxonomy>());
        realmSet$comune(new RealmList<Comune>());
        realmSet$topEvent(new RealmList<TopEvent>());
        realmSet$questionnaire(new RealmList<Questionnaire>());
        realmSet$tipologieRistorante(new RealmList<TipologieRistorante>());
        realmSet$elencoRistorazione(new RealmList<ElencoRistorazione>());
        realmSet$recapiti(new RealmList<Recapiti>());
    }

    /**
     * Typed getters return the raw RealmList from realmGet$ through an unchecked conversion.
     * Because generics are erased, nothing at runtime checks that the elements really are of the
     * named type.
     */
    public RealmList<EventiPrenotazione> getEventiPrenotazione() {
        return realmGet$eventiPrenotazione();
    }

    /**
     * Replaces the list reference rather than copying elements into the existing list. The
     * previous list is no longer held here, and a null argument leaves the field null, so the
     * matching getter then returns null.
     */
    public void setEventiPrenotazione(RealmList<EventiPrenotazione> eventiPrenotazione) {
        realmSet$eventiPrenotazione(eventiPrenotazione);
    }

    public RealmList<QuestionRecord> getQuestionRecord() {
        return realmGet$questionRecord();
    }

    public void setQuestionRecord(RealmList<QuestionRecord> questionRecord) {
        realmSet$questionRecord(questionRecord);
    }

    public RealmList<MessaggiAggiornamento> getMessaggiAggiornamento() {
        return realmGet$messaggiAggiornamento();
    }

    public void setMessaggiAggiornamento(RealmList<MessaggiAggiornamento> messaggiAggiornamento) {
        realmSet$messaggiAggiornamento(messaggiAggiornamento);
    }

    public RealmList<CarteCredito> getCarteCredito() {
        return realmGet$carteCredito();
    }

    public void setCarteCredito(RealmList<CarteCredito> carteCredito) {
        realmSet$carteCredito(carteCredito);
    }

    public RealmList<Multimedia> getMultimedia() {
        return realmGet$multimedia();
    }

    public void setMultimedia(RealmList<Multimedia> multimedia) {
        realmSet$multimedia(multimedia);
    }

    public RealmList<Ristorazione> getRistorazione() {
        return realmGet$ristorazione();
    }

    public void setRistorazione(RealmList<Ristorazione> ristorazione) {
        realmSet$ristorazione(ristorazione);
    }

    public RealmList<ComuniPrenotazione> getComuniPrenotazione() {
        return realmGet$comuniPrenotazione();
    }

    public void setComuniPrenotazione(RealmList<ComuniPrenotazione> comuniPrenotazione) {
        realmSet$comuniPrenotazione(comuniPrenotazione);
    }

    public RealmList<Evento> getEvento() {
        return realmGet$evento();
    }

    public void setEvento(RealmList<Evento> evento) {
        realmSet$evento(evento);
    }

    public RealmList<BottoneRistorazione> getBottoneRistorazione() {
        return realmGet$bottoneRistorazione();
    }

    public void setBottoneRistorazione(RealmList<BottoneRistorazione> bottoneRistorazione) {
        realmSet$bottoneRistorazione(bottoneRistorazione);
    }

    public RealmList<User> getUser() {
        return realmGet$user();
    }

    public void setUser(RealmList<User> user) {
        realmSet$user(user);
    }

    public RealmList<TermPart> getTermPart() {
        return realmGet$termPart();
    }

    public void setTermPart(RealmList<TermPart> termPart) {
        realmSet$termPart(termPart);
    }

    public RealmList<InfoPage> getInfoPage() {
        return realmGet$infoPage();
    }

    public void setInfoPage(RealmList<InfoPage> infoPage) {
        realmSet$infoPage(infoPage);
    }

    public RealmList<PolicyText> getPolicyText() {
        return realmGet$policyText();
    }

    public void setPolicyText(RealmList<PolicyText> policyText) {
        realmSet$policyText(policyText);
    }

    public RealmList<AnswerRecord> getAnswerRecord() {
        return realmGet$answerRecord();
    }

    public void setAnswerRecord(RealmList<AnswerRecord> answerRecord) {
        realmSet$answerRecord(answerRecord);
    }

    public RealmList<Evidenza> getEvidenza() {
        return realmGet$evidenza();
    }

    public void setEvidenza(RealmList<Evidenza> evidenza) {
        realmSet$evidenza(evidenza);
    }

    public RealmList<UserPolicyAnswersRecord> getUserPolicyAnswersRecord() {
        return realmGet$userPolicyAnswersRecord();
    }

    public void setUserPolicyAnswersRecord(RealmList<UserPolicyAnswersRecord> userPolicyAnswersRecord) {
        realmSet$userPolicyAnswersRecord(userPolicyAnswersRecord);
    }

    public RealmList<PrenotazionePrenotazione> getPrenotazionePrenotazione() {
        return realmGet$prenotazionePrenotazione();
    }

    public void setPrenotazionePrenotazione(RealmList<PrenotazionePrenotazione> prenotazionePrenotazione) {
        realmSet$prenotazionePrenotazione(prenotazionePrenotazione);
    }

    public RealmList<StatiPrenotazione> getStatiPrenotazione() {
        return realmGet$statiPrenotazione();
    }

    public void setStatiPrenotazione(RealmList<StatiPrenotazione> statiPrenotazione) {
        realmSet$statiPrenotazione(statiPrenotazione);
    }

    public RealmList<TipologieCucine> getTipologieCucine() {
        return realmGet$tipologieCucine();
    }

    public void setTipologieCucine(RealmList<TipologieCucine> tipologieCucine) {
        realmSet$tipologieCucine(tipologieCucine);
    }

    public RealmList<Servizi> getServizi() {
        return realmGet$servizi();
    }

    public void setServizi(RealmList<Servizi> servizi) {
        realmSet$servizi(servizi);
    }

    public RealmList<Taxonomy> getTaxonomy() {
        return realmGet$taxonomy();
    }

    public void setTaxonomy(RealmList<Taxonomy> taxonomy) {
        realmSet$taxonomy(taxonomy);
    }

    public RealmList<Comune> getComune() {
        return realmGet$comune();
    }

    public void setComune(RealmList<Comune> comune) {
        realmSet$comune(comune);
    }

    public RealmList<TopEvent> getTopEvent() {
        return realmGet$topEvent();
    }

    public void setTopEvent(RealmList<TopEvent> topEvent) {
        realmSet$topEvent(topEvent);
    }

    public RealmList<Questionnaire> getQuestionnaire() {
        return realmGet$questionnaire();
    }

    public void setQuestionnaire(RealmList<Questionnaire> questionnaire) {
        realmSet$questionnaire(questionnaire);
    }

    public RealmList<TipologieRistorante> getTipologieRistorante() {
        return realmGet$tipologieRistorante();
    }

    public void setTipologieRistorante(RealmList<TipologieRistorante> tipologieRistorante) {
        realmSet$tipologieRistorante(tipologieRistorante);
    }

    public RealmList<ElencoRistorazione> getElencoRistorazione() {
        return realmGet$elencoRistorazione();
    }

    public void setElencoRistorazione(RealmList<ElencoRistorazione> elencoRistorazione) {
        realmSet$elencoRistorazione(elencoRistorazione);
    }

    public RealmList<Recapiti> getRecapiti() {
        return realmGet$recapiti();
    }

    public void setRecapiti(RealmList<Recapiti> recapiti) {
        realmSet$recapiti(recapiti);
    }

    /**
     * add, addAll, remove, removeAll, clearAllLists and elements all hand this object to static
     * helpers on the interface's DefaultImpls class, so their effect on the 27 lists is decided
     * there, not in this class.
     */
    public void add(@NotNull RealmModel item) {
        com.jalvivel.core.model.RequestCache.DefaultImpls.add(this, item);
    }

    /**
     * The signature accepts a collection that mixes several RealmModel classes, and the collection
     * is passed on unchanged. How its items are sorted into lists, and what happens to an
     * unrecognised class, is left to the shared helper.
     */
    public void addAll(@NotNull Collection<? extends RealmModel> elements) {
        com.jalvivel.core.model.RequestCache.DefaultImpls.addAll(this, elements);
    }

    public void clearAllLists() {
        com.jalvivel.core.model.RequestCache.DefaultImpls.clearAllLists(this);
    }

    @NotNull
    public List<RealmModel> elements(@NotNull Class<? extends RealmModel> element) {
        return com.jalvivel.core.model.RequestCache.DefaultImpls.elements(this, element);
    }

    @NotNull
    public String getCacheName() {
        return realmGet$cacheName();
    }

    public void setCacheName(@NotNull String cacheName) {
        realmSet$cacheName(cacheName);
    }

    /**
     * On an instance of this class the stored Date is returned as the same mutable object, so
     * changing the returned Date changes the cached execution time.
     */
    @NotNull
    public Date getDateExecuted() {
        return realmGet$dateExecuted();
    }

    /**
     * Stores the caller's Date object itself, not a copy, so if the caller later changes that
     * Date, the change shows up here.
     */
    public void setDateExecuted(@NotNull Date dateExecuted) {
        realmSet$dateExecuted(dateExecuted);
    }

    /**
     * There is no HashMap field in this class. getExtras and setExtras both pass this object to
     * the shared helper, which alone decides how the map relates to the stored strings.
     */
    @NotNull
    public HashMap<String, String> getExtras() {
        return com.jalvivel.core.model.RequestCache.DefaultImpls.getExtras(this);
    }

    public void setExtras(@NotNull HashMap<String, String> value) {
        com.jalvivel.core.model.RequestCache.DefaultImpls.setExtras(this, value);
    }

    /**
     * get_extras and set_extras read and write the raw stored string directly and skip the shared
     * helper that getExtras and setExtras use.
     */
    @NotNull
    public String get_extras() {
        return realmGet$_extras();
    }

    public void set_extras(@NotNull String _extras) {
        realmSet$_extras(_extras);
    }

    /**
     * _sort has only these raw accessors; nothing in this class reads or interprets its contents.
     */
    @NotNull
    public String get_sort() {
        return realmGet$_sort();
    }

    public void set_sort(@NotNull String _sort) {
        realmSet$_sort(_sort);
    }

    /**
     * remove and removeAll mirror add and addAll: the item or collection goes unchanged to the
     * shared helper along with this object.
     */
    public void remove(@NotNull RealmModel item) {
        com.jalvivel.core.model.RequestCache.DefaultImpls.remove(this, item);
    }

    public void removeAll(@NotNull Collection<? extends RealmModel> elements) {
        com.jalvivel.core.model.RequestCache.DefaultImpls.removeAll(this, elements);
    }

    /**
     * The realmGet$/realmSet$ pairs implement the generated proxy interface and are the only
     * methods that touch the fields. The constructor and every public getter and setter above
     * route through them, so overriding one pair changes all access to that field.
     */
    public String realmGet$cacheName() {
        return this.cacheName;
    }

    public void realmSet$cacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public Date realmGet$dateExecuted() {
        return this.dateExecuted;
    }

    public void realmSet$dateExecuted(Date dateExecuted) {
        this.dateExecuted = dateExecuted;
    }

    public String realmGet$_extras() {
        return this._extras;
    }

    public void realmSet$_extras(String _extras) {
        this._extras = _extras;
    }

    public String realmGet$_sort() {
        return this._sort;
    }

    public void realmSet$_sort(String _sort) {
        this._sort = _sort;
    }

    /**
     * The list accessors use the raw RealmList type, so any RealmList can be stored through them
     * without a compile error, whatever its element type.
     */
    public RealmList realmGet$eventiPrenotazione() {
        return this.eventiPrenotazione;
    }

    public void realmSet$eventiPrenotazione(RealmList eventiPrenotazione) {
        this.eventiPrenotazione = eventiPrenotazione;
    }

    public RealmList realmGet$questionRecord() {
        return this.questionRecord;
    }

    public void realmSet$questionRecord(RealmList questionRecord) {
        this.questionRecord = questionRecord;
    }

    public RealmList realmGet$messaggiAggiornamento() {
        return this.messaggiAggiornamento;
    }

    public void realmSet$messaggiAggiornamento(RealmList messaggiAggiornamento) {
        this.messaggiAggiornamento = messaggiAggiornamento;
    }

    public RealmList realmGet$carteCredito() {
        return this.carteCredito;
    }

    public void realmSet$carteCredito(RealmList carteCredito) {
        this.carteCredito = carteCredito;
    }

    public RealmList realmGet$multimedia() {
        return this.multimedia;
    }

    public void realmSet$multimedia(RealmList multimedia) {
        this.multimedia = multimedia;
    }

    public RealmList realmGet$ristorazione() {
        return this.ristorazione;
    }

    public void realmSet$ristorazione(RealmList ristorazione) {
        this.ristorazione = ristorazione;
    }

    public RealmList realmGet$comuniPrenotazione() {
        return this.comuniPrenotazione;
    }

    public void realmSet$comuniPrenotazione(RealmList comuniPrenotazione) {
        this.comuniPrenotazione = comuniPrenotazione;
    }

    public RealmList realmGet$evento() {
        return this.evento;
    }

    public void realmSet$evento(RealmList evento) {
        this.evento = evento;
    }

    public RealmList realmGet$bottoneRistorazione() {
        return this.bottoneRistorazione;
    }

    public void realmSet$bottoneRistorazione(RealmList bottoneRistorazione) {
        this.bottoneRistorazione = bottoneRistorazione;
    }

    public RealmList realmGet$user() {
        return this.user;
    }

    public void realmSet$user(RealmList user) {
        this.user = user;
    }

    public RealmList realmGet$termPart() {
        return this.termPart;
    }

    public void realmSet$termPart(RealmList termPart) {
        this.termPart = termPart;
    }

    public RealmList realmGet$infoPage() {
        return this.infoPage;
    }

    public void realmSet$infoPage(RealmList infoPage) {
        this.infoPage = infoPage;
    }

    public RealmList realmGet$policyText() {
        return this.policyText;
    }

    public void realmSet$policyText(RealmList policyText) {
        this.policyText = policyText;
    }

    public RealmList realmGet$answerRecord() {
        return this.answerRecord;
    }

    public void realmSet$answerRecord(RealmList answerRecord) {
        this.answerRecord = answerRecord;
    }

    public RealmList realmGet$evidenza() {
        return this.evidenza;
    }

    public void realmSet$evidenza(RealmList evidenza) {
        this.evidenza = evidenza;
    }

    public RealmList realmGet$userPolicyAnswersRecord() {
        return this.userPolicyAnswersRecord;
    }

    public void realmSet$userPolicyAnswersRecord(RealmList userPolicyAnswersRecord) {
        this.userPolicyAnswersRecord = userPolicyAnswersRecord;
    }

    public RealmList realmGet$prenotazionePrenotazione() {
        return this.prenotazionePrenotazione;
    }

    public void realmSet$prenotazionePrenotazione(RealmList prenotazionePrenotazione) {
        this.prenotazionePrenotazione = prenotazionePrenotazione;
    }

    /**
     * The accessor pairs are independent: setting one list never touches the others or
     * dateExecuted, so keeping related lists or the timestamp consistent is up to the caller or
     * the shared helpers.
     */
    public RealmList realmGet$statiPrenotazione() {
        return this.statiPrenotazione;
    }

    public void realmSet$statiPrenotazione(RealmList statiPrenotazione) {
        this.statiPrenotazione = statiPrenotazione;
    }

    public RealmList realmGet$tipologieCucine() {
        return this.tipologieCucine;
    }

    public void realmSet$tipologieCucine(RealmList tipologieCucine) {
        this.tipologieCucine = tipologieCucine;
    }

    public RealmList realmGet$servizi() {
        return this.servizi;
    }

    public void realmSet$servizi(RealmList servizi) {
        this.servizi = servizi;
    }

    public RealmList realmGet$taxonomy() {
        return this.taxonomy;
    }

    public void realmSet$taxonomy(RealmList taxonomy) {
        this.taxonomy = taxonomy;
    }

    public RealmList realmGet$comune() {
        return this.comune;
    }

    public void realmSet$comune(RealmList comune) {
        this.comune = comune;
    }

    public RealmList realmGet$topEvent() {
        return this.topEvent;
    }

    public void realmSet$topEvent(RealmList topEvent) {
        this.topEvent = topEvent;
    }

    public RealmList realmGet$questionnaire() {
        return this.questionnaire;
    }

    public void realmSet$questionnaire(RealmList questionnaire) {
        this.questionnaire = questionnaire;
    }

    public RealmList realmGet$tipologieRistorante() {
        return this.tipologieRistorante;
    }

    public void realmSet$tipologieRistorante(RealmList tipologieRistorante) {
        this.tipologieRistorante = tipologieRistorante;
    }

    public RealmList realmGet$elencoRistorazione() {
        return this.elencoRistorazione;
    }

    public void realmSet$elencoRistorazione(RealmList elencoRistorazione) {
        this.elencoRistorazione = elencoRistorazione;
    }

    public RealmList realmGet$recapiti() {
        return this.recapiti;
    }

    /**
     * Like every list realmSet$, this stores the given reference unchanged. On instances of this
     * class, a list passed to two RequestCache objects stays shared, and changes made through
     * either one are seen by both.
     */
    public void realmSet$recapiti(RealmList recapiti) {
        this.recapiti = recapiti;
    }

}
