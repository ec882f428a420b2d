/*
 * Holds one record as a Realm object. Its public getters and setters never touch the fields
 * directly; they go through the realmGet$ and realmSet$ pairs that the proxy interface declares,
 * so a Realm proxy subclass that overrides those pairs serves every read and write. On a plain
 * instance those pairs only read and assign the backing fields. Gallery lookups and text search
 * are not computed here; they are forwarded, with this record, to the default implementations of
 * ContentItemWithGallery and RecordWithFilter. The constructor sets up the proxy context first and
 * then the non-null defaults that the getters rely on.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_BottoneRistorazioneRealmProxyInterface;

import java.util.List;

public class BottoneRistorazione extends RealmObject implements ContentItemWithGallery, RecordWithAutoroute, RecordWithIdentifier,
        RecordWithFilter, it_vda_turismo_vdaevents_model_BottoneRistorazioneRealmProxyInterface {
    /**
     * Starts as an empty string, unlike the other String fields, which start null, so
     * getAutoroutePartDisplayAlias on a fresh object returns "" rather than null.
     */
    private String autoroutePartDisplayAlias;
    /**
     * Boxed Boolean, as are the other two Boolean fields, so null is a third state next to true
     * and false, and callers that unbox must check for null first.
     */
    private Boolean autoroutePartPromoteToHomePage;
    private Boolean autoroutePartUseCulturePattern;
    private String coloreValue;
    private String contentType;
    /**
     * The constructor sets this list and both MediaPart lists to empty RealmLists, so their
     * getters return null only if a setter later stores null.
     */
    private RealmList<ElencoRistorazione> elencoRistorazioneContentItems;
    private String galleryFirstMediaUrl;
    /**
     * An unqualified MediaPart here is this package's type, not the com.jalvivel.core.model one
     * returned by the gallery methods.
     */
    private RealmList<MediaPart> galleryMediaParts;
    private String iconaFirstMediaUrl;
    private RealmList<MediaPart> iconaMediaParts;
    /**
     * Primitive long, so it starts at 0 and can never be null, unlike pesoValue.
     */
    private long identifier;
    private Boolean nascondiBottoneValue;
    /**
     * Boxed Long, so null means no value was stored, and any sorting or arithmetic on getPesoValue
     * must handle null.
     */
    private Long pesoValue;
    private String titlePartTitle;

    public BottoneRistorazione() {
        // A Realm proxy subclass also runs this constructor, and its context is injected here,
        // ahead of the realmSet$ calls below, which such a subclass may override.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults go through realmSet$ rather than direct field assignment, so a subclass
        // that overrides the setters receives them like any later write. Fields not set here keep
        // the Java default: null, or 0 for identifier.
        realmSet$galleryMediaParts(new RealmList<>());
        realmSet$autoroutePartDisplayAlias("");
        realmSet$iconaMediaParts(new RealmList<>());
        realmSet$elencoRistorazioneContentItems(new RealmList<>());
    }

    /**
     * Delegates to the interface's shared implementation so every gallery record uses the same
     * logic. The qualified com.jalvivel.core.model.MediaPart is required here, because an unqualified
     * MediaPart in this file means this package's type, as in the list fields.
     */
    @Override
    public List<com.jalvivel.core.model.MediaPart> filteredMedias(String mimeTypePrefix) {
        return ContentItemWithGallery.DefaultImpls.filteredMedias(this, mimeTypePrefix);
    }

    /**
     * Like every public getter here, this reads through realmGet$ rather than the field, so an
     * overriding proxy supplies the value.
     */
    @Override
    public String getAutoroutePartDisplayAlias() {
        return realmGet$autoroutePartDisplayAlias();
    }

    public Boolean getAutoroutePartPromoteToHomePage() {
        return realmGet$autoroutePartPromoteToHomePage();
    }

    public Boolean getAutoroutePartUseCulturePattern() {
        return realmGet$autoroutePartUseCulturePattern();
    }

    public String getColoreValue() {
        return realmGet$coloreValue();
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    /**
     * On a plain instance this returns the held list itself, so adding to it changes this record.
     */
    public RealmList<ElencoRistorazione> getElencoRistorazioneContentItems() {
        return realmGet$elencoRistorazioneContentItems();
    }

    /**
     * Passes this record to the shared gallery logic, which decides what counts as the first
     * media, and the same holds for getFirstPhoto and getMedias.
     */
    @Override
    public com.jalvivel.core.model.MediaPart getFirstMedia() {
        return ContentItemWithGallery.DefaultImpls.getFirstMedia(this);
    }

    @Override
    public com.jalvivel.core.model.MediaPart getFirstPhoto() {
        return ContentItemWithGallery.DefaultImpls.getFirstPhoto(this);
    }

    public String getGalleryFirstMediaUrl() {
        return realmGet$galleryFirstMediaUrl();
    }

    public String getIconaFirstMediaUrl() {
        return realmGet$iconaFirstMediaUrl();
    }

    public RealmList<MediaPart> getIconaMediaParts() {
        return realmGet$iconaMediaParts();
    }

    /**
     * Satisfies RecordWithIdentifier and returns 0 for a record whose identifier was never set.
     */
    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    @Override
    public List<com.jalvivel.core.model.MediaPart> getMedias() {
        return ContentItemWithGallery.DefaultImpls.getMedias(this);
    }

    public Boolean getNascondiBottoneValue() {
        return realmGet$nascondiBottoneValue();
    }

    public Long getPesoValue() {
        return realmGet$pesoValue();
    }

    @Override
    public String getTitlePartTitle() {
        return realmGet$titlePartTitle();
    }

    /**
     * Hands the filter text and the column names unchanged to the shared RecordWithFilter logic,
     * so the matching rules live there.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        realmSet$autoroutePartDisplayAlias(autoroutePartDisplayAlias);
    }

    public void setAutoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        realmSet$autoroutePartPromoteToHomePage(autoroutePartPromoteToHomePage);
    }

    public void setAutoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        realmSet$autoroutePartUseCulturePattern(autoroutePartUseCulturePattern);
    }

    public void setColoreValue(String coloreValue) {
        realmSet$coloreValue(coloreValue);
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    /**
     * Replaces the whole list reference, so passing null discards the empty default and the getter
     * then returns null; the same applies to both MediaPart list setters.
     */
    public void setElencoRistorazioneContentItems(RealmList<ElencoRistorazione> elencoRistorazioneContentItems) {
        realmSet$elencoRistorazioneContentItems(elencoRistorazioneContentItems);
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        realmSet$galleryFirstMediaUrl(galleryFirstMediaUrl);
    }

    public void setGalleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        realmSet$galleryMediaParts(galleryMediaParts);
    }

    public void setIconaFirstMediaUrl(String iconaFirstMediaUrl) {
        realmSet$iconaFirstMediaUrl(iconaFirstMediaUrl);
    }

    public void setIconaMediaParts(RealmList<MediaPart> iconaMediaParts) {
        realmSet$iconaMediaParts(iconaMediaParts);
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    public void setNascondiBottoneValue(Boolean nascondiBottoneValue) {
        realmSet$nascondiBottoneValue(nascondiBottoneValue);
    }

    public void setPesoValue(Long pesoValue) {
        realmSet$pesoValue(pesoValue);
    }

    public void setTitlePartTitle(String titlePartTitle) {
        realmSet$titlePartTitle(titlePartTitle);
    }

    @Override
    public RealmList<MediaPart> getGalleryMediaParts() {
        return realmGet$galleryMediaParts();
    }

    /**
     * The proxy interface declares these field-level accessors. On a plain instance each getter
     * returns its field as is, and each setter assigns without checks, so null, empty or repeated
     * values are stored unchanged.
     */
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
    public String realmGet$coloreValue() {
        return coloreValue;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public RealmList<ElencoRistorazione> realmGet$elencoRistorazioneContentItems() {
        return elencoRistorazioneContentItems;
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
    public String realmGet$iconaFirstMediaUrl() {
        return iconaFirstMediaUrl;
    }

    @Override
    public RealmList<MediaPart> realmGet$iconaMediaParts() {
        return iconaMediaParts;
    }

    @Override
    public long realmGet$identifier() {
        return identifier;
    }

    @Override
    public Boolean realmGet$nascondiBottoneValue() {
        return nascondiBottoneValue;
    }

    @Override
    public Long realmGet$pesoValue() {
        return pesoValue;
    }

    @Override
    public String realmGet$titlePartTitle() {
        return titlePartTitle;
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
    public void realmSet$coloreValue(String coloreValue) {
        this.coloreValue = coloreValue;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$elencoRistorazioneContentItems(RealmList<ElencoRistorazione> elencoRistorazioneContentItems) {
        this.elencoRistorazioneContentItems = elencoRistorazioneContentItems;
    }

    @Override
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    @Override
    public void realmSet$galleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        this.galleryMediaParts = galleryMediaParts;
    }

    @Override
    public void realmSet$iconaFirstMediaUrl(String iconaFirstMediaUrl) {
        this.iconaFirstMediaUrl = iconaFirstMediaUrl;
    }

    @Override
    public void realmSet$iconaMediaParts(RealmList<MediaPart> iconaMediaParts) {
        this.iconaMediaParts = iconaMediaParts;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$nascondiBottoneValue(Boolean nascondiBottoneValue) {
        this.nascondiBottoneValue = nascondiBottoneValue;
    }

    @Override
    public void realmSet$pesoValue(Long pesoValue) {
        this.pesoValue = pesoValue;
    }

    @Override
    public void realmSet$titlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }
}
