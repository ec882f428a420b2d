/*
 * Holds one highlighted event record and exposes it to the jalvivel UI through the event, gallery,
 * autoroute, identifier and filter contracts. The constructor seeds defaults: empty Comune and
 * MediaPart lists, an empty display alias, dates shown, and a string resource id for the button
 * label. Every public getter and setter is a one-line hop to its realmGet$/realmSet$ partner, and
 * so is every value the constructor seeds. The gallery and search methods add no logic of their
 * own. They hand this object to the matching interface's DefaultImpls helper and return its
 * result.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.ContentItemWithDescription;
import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;
import com.jalvivel.events.model.Event;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.it_vda_turismo_vdaevents_model_EvidenzaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import it.vda.turismo.vdaevents.R;

import java.util.List;

/**
 * Realm model that the jalvivel UI reads through the Event, gallery, autoroute, identifier and filter
 * interfaces. Every public accessor goes through a realmGet$/realmSet$ pair. On a managed
 * instance, Realm's proxy subclass overrides that pair to read and write the database, so the
 * plain fields below hold data only on an unmanaged instance.
 */
public class Evidenza extends RealmObject implements
        Event,
        ContentItemWithDescription,
        ContentItemWithGallery,
        RecordWithAutoroute,
        RecordWithIdentifier,
        RecordWithFilter,
        ContentItem,
        CustomEventDetail,
        it_vda_turismo_vdaevents_model_EvidenzaRealmProxyInterface {

    // AutoroutePart
    private String autoroutePartDisplayAlias;
    /**
     * Boxed flags with no constructor default, so they read null until set. Callers that unbox
     * them without a null check get a NullPointerException.
     */
    private Boolean autoroutePartPromoteToHomePage;
    private Boolean autoroutePartUseCulturePattern;

    // TitlePart
    private String titlePartTitle;

    // ActivityPart
    private ActivityPart activityPart;

    /**
     * Start and end are stored independently. Each is null until set, and nothing in this class
     * compares or orders them.
     */
    private DateTimeField dataInizio;
    private DateTimeField dataFine;

    // BodyPart
    private String bodyPartFormat;
    /**
     * Raw body text, kept apart from bodyPartFormat. No method here reads the format to transform
     * the text.
     */
    private String bodyPartText;

    // GalleryPart
    private RealmList<MediaPart> galleryMediaParts;

    /**
     * Kept separately from galleryMediaParts. No method here derives it from that list or
     * refreshes it when the list changes, so whoever fills the object must set both.
     */
    private String galleryFirstMediaUrl;

    /**
     * Starts as an empty list through the constructor, so a new object returns non-null here. That
     * holds only until a caller passes null to setComuneContentItems.
     */
    private RealmList<Comune> comuneContentItems;

    /**
     * Boxed Long with no default, so it reads null until set. The same holds for vitValue below.
     */
    private Long pesoValue;

    private Long vitValue;

    private String sottotitoloValue;

    private String linkEsternoValue;

    /**
     * The constructor sets this to true. A new object therefore reports dates as shown until
     * something sets false or null.
     */
    private Boolean showDatesValue;

    private String contentType;

    /**
     * Primitive long, so it reads 0 until setIdentifier runs, where the boxed fields read null.
     */
    private long identifier;

    /**
     * Holds an Android string resource id, not the text itself. A caller must resolve it through
     * Resources or Context.getString before display.
     */
    private int findMoreButtonText;

    public Evidenza() {
        // Managed proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both lists start empty on every instance. On an unmanaged instance the setter stores the
        // given list reference as is, so later changes to that list show up through the getter.
        setComuneContentItems(new RealmList<>());
        setGalleryMediaParts(new RealmList<>());

        // The alias starts as a non-null string, while every other String field starts null.
        setAutoroutePartDisplayAlias("");
        setShowDatesValue(true);

        // Default label id for the find-more button. Callers can override it with
        // setFindMoreButtonText.
        setFindMoreButtonText(R.string.txt_btn_scopri);
    }

    @Override
    public ActivityPart getActivityPart() {
        return realmGet$activityPart();
    }

    public void setActivityPart(ActivityPart activityPart) {
        realmSet$activityPart(activityPart);
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return realmGet$autoroutePartDisplayAlias();
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        realmSet$autoroutePartDisplayAlias(autoroutePartDisplayAlias);
    }

    public Boolean getAutoroutePartPromoteToHomePage() {
        return realmGet$autoroutePartPromoteToHomePage();
    }

    public void setAutoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        realmSet$autoroutePartPromoteToHomePage(autoroutePartPromoteToHomePage);
    }

    public Boolean getAutoroutePartUseCulturePattern() {
        return realmGet$autoroutePartUseCulturePattern();
    }

    public void setAutoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        realmSet$autoroutePartUseCulturePattern(autoroutePartUseCulturePattern);
    }

    public String getBodyPartFormat() {
        return realmGet$bodyPartFormat();
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        realmSet$bodyPartFormat(bodyPartFormat);
    }

    @Override
    public String getBodyPartText() {
        return realmGet$bodyPartText();
    }

    public void setBodyPartText(String bodyPartText) {
        realmSet$bodyPartText(bodyPartText);
    }

    public RealmList<Comune> getComuneContentItems() {
        return realmGet$comuneContentItems();
    }

    public void setComuneContentItems(RealmList<Comune> comuneContentItems) {
        realmSet$comuneContentItems(comuneContentItems);
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public DateTimeField getDataFine() {
        return realmGet$dataFine();
    }

    public void setDataFine(DateTimeField dataFine) {
        realmSet$dataFine(dataFine);
    }

    public DateTimeField getDataInizio() {
        return realmGet$dataInizio();
    }

    public void setDataInizio(DateTimeField dataInizio) {
        realmSet$dataInizio(dataInizio);
    }

    /**
     * Returns the stored resource id as an int. Zero is possible only if a caller set it, because
     * the constructor always assigns a real R.string id.
     */
    @Override
    public int getFindMoreButtonText() {
        return realmGet$findMoreButtonText();
    }

    public void setFindMoreButtonText(int findMoreButtonText) {
        realmSet$findMoreButtonText(findMoreButtonText);
    }

    public String getGalleryFirstMediaUrl() {
        return realmGet$galleryFirstMediaUrl();
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        realmSet$galleryFirstMediaUrl(galleryFirstMediaUrl);
    }

    /**
     * Satisfies RecordWithIdentifier. It returns 0 on an object whose identifier was never set.
     */
    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    public String getLinkEsternoValue() {
        return realmGet$linkEsternoValue();
    }

    public void setLinkEsternoValue(String linkEsternoValue) {
        realmSet$linkEsternoValue(linkEsternoValue);
    }

    @Override
    public RealmList<MediaPart> getGalleryMediaParts() {
        return realmGet$galleryMediaParts();
    }

    public void setGalleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        realmSet$galleryMediaParts(galleryMediaParts);
    }

    public Long getPesoValue() {
        return realmGet$pesoValue();
    }

    public void setPesoValue(Long pesoValue) {
        realmSet$pesoValue(pesoValue);
    }

    @Override
    public Boolean getShowDatesValue() {
        return realmGet$showDatesValue();
    }

    public void setShowDatesValue(Boolean showDatesValue) {
        realmSet$showDatesValue(showDatesValue);
    }

    @Override
    public String getSottotitoloValue() {
        return realmGet$sottotitoloValue();
    }

    public void setSottotitoloValue(String sottotitoloValue) {
        realmSet$sottotitoloValue(sottotitoloValue);
    }

    @Override
    public String getTitlePartTitle() {
        return realmGet$titlePartTitle();
    }

    public void setTitlePartTitle(String titlePartTitle) {
        realmSet$titlePartTitle(titlePartTitle);
    }

    @Override
    public Long getVitValue() {
        return realmGet$vitValue();
    }

    public void setVitValue(Long vitValue) {
        realmSet$vitValue(vitValue);
    }

    /**
     * Passes this object and mimeTypePrefix unchanged to the ContentItemWithGallery helper.
     * Filtering therefore follows that helper's rules, not anything defined in this class.
     */
    @Override
    public List<com.jalvivel.core.model.MediaPart> filteredMedias(String mimeTypePrefix) {
        return ContentItemWithGallery.DefaultImpls.filteredMedias(this, mimeTypePrefix);
    }

    /**
     * Returns the core library MediaPart type, which differs from this package's MediaPart stored
     * in galleryMediaParts. The helper produces it from this object.
     */
    @Override
    public com.jalvivel.core.model.MediaPart getFirstMedia() {
        return ContentItemWithGallery.DefaultImpls.getFirstMedia(this);
    }

    /**
     * The choice of which media counts as the first photo is made entirely by the shared helper.
     */
    @Override
    public com.jalvivel.core.model.MediaPart getFirstPhoto() {
        return ContentItemWithGallery.DefaultImpls.getFirstPhoto(this);
    }

    /**
     * Delegates the media list to the shared helper, so its order and contents depend on that
     * helper reading this object.
     */
    @Override
    public List<com.jalvivel.core.model.MediaPart> getMedias() {
        return ContentItemWithGallery.DefaultImpls.getMedias(this);
    }

    /**
     * Text search over the named columns is done by the RecordWithFilter helper. This class adds
     * no column handling of its own.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * Plain field reads. The public getters call these instead of touching the fields, which lets
     * a managed proxy's override read the database. A getter that read the field directly would
     * return the empty plain field on a managed object.
     */
    @Override
    public ActivityPart realmGet$activityPart() {
        return activityPart;
    }

    @Override
    public String realmGet$autoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    @Override
    public Boolean realmGet$autoroutePartPromoteToHomePage() {
        return autoroutePartPromoteToHomePage;
    }

    @Override
    public Boolean realmGet$autoroutePartUseCulturePattern() {
        return autoroutePartUseCulturePattern;
    }

    @Override
    public String realmGet$bodyPartFormat() {
        return bodyPartFormat;
    }

    @Override
    public String realmGet$bodyPartText() {
        return bodyPartText;
    }

    @Override
    public RealmList<Comune> realmGet$comuneContentItems() {
        return comuneContentItems;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public DateTimeField realmGet$dataFine() {
        return dataFine;
    }

    @Override
    public DateTimeField realmGet$dataInizio() {
        return dataInizio;
    }

    @Override
    public int realmGet$findMoreButtonText() {
        return findMoreButtonText;
    }

    @Override
    public String realmGet$galleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    @Override
    public RealmList<MediaPart> realmGet$galleryMediaParts() {
        return galleryMediaParts;
    }

    @Override
    public long realmGet$identifier() {
        return identifier;
    }

    @Override
    public String realmGet$linkEsternoValue() {
        return linkEsternoValue;
    }

    @Override
    public Long realmGet$pesoValue() {
        return pesoValue;
    }

    @Override
    public Boolean realmGet$showDatesValue() {
        return showDatesValue;
    }

    @Override
    public String realmGet$sottotitoloValue() {
        return sottotitoloValue;
    }

    @Override
    public String realmGet$titlePartTitle() {
        return titlePartTitle;
    }

    @Override
    public Long realmGet$vitValue() {
        return vitValue;
    }

    /**
     * Plain assignments with no validation and no copying, and null is accepted for every
     * reference field. On a managed instance the proxy override writes to the database, which
     * Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$activityPart(ActivityPart activityPart) {
        this.activityPart = activityPart;
    }

    @Override
    public void realmSet$autoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    @Override
    public void realmSet$autoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        this.autoroutePartPromoteToHomePage = autoroutePartPromoteToHomePage;
    }

    @Override
    public void realmSet$autoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        this.autoroutePartUseCulturePattern = autoroutePartUseCulturePattern;
    }

    @Override
    public void realmSet$bodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    @Override
    public void realmSet$bodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public void realmSet$comuneContentItems(RealmList<Comune> comuneContentItems) {
        this.comuneContentItems = comuneContentItems;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$dataFine(DateTimeField dataFine) {
        this.dataFine = dataFine;
    }

    @Override
    public void realmSet$dataInizio(DateTimeField dataInizio) {
        this.dataInizio = dataInizio;
    }

    /**
     * Primitive int, so no null can reach this field.
     */
    @Override
    public void realmSet$findMoreButtonText(int findMoreButtonText) {
        this.findMoreButtonText = findMoreButtonText;
    }

    @Override
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    @Override
    public void realmSet$galleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        this.galleryMediaParts = galleryMediaParts;
    }

    /**
     * Stores the identifier as given. No uniqueness or range check happens here.
     */
    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$linkEsternoValue(String linkEsternoValue) {
        this.linkEsternoValue = linkEsternoValue;
    }

    @Override
    public void realmSet$pesoValue(Long pesoValue) {
        this.pesoValue = pesoValue;
    }

    @Override
    public void realmSet$showDatesValue(Boolean showDatesValue) {
        this.showDatesValue = showDatesValue;
    }

    @Override
    public void realmSet$sottotitoloValue(String sottotitoloValue) {
        this.sottotitoloValue = sottotitoloValue;
    }

    @Override
    public void realmSet$titlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    /**
     * Last of the realmSet$ methods. Each of the twenty fields has a matching realmGet$/realmSet$
     * pair and a public accessor, so a new field needs all three.
     */
    @Override
    public void realmSet$vitValue(Long vitValue) {
        this.vitValue = vitValue;
    }
}
