/*
 * Stores one event as a Realm record. It holds title, body text and format, autoroute settings,
 * subtitle, a show-dates flag, gallery media, an activity part, two numeric values, month terms
 * and the string resource for a button label. It meets the Event, content, gallery, autoroute,
 * identifier and filter contracts of the core and events libraries, plus CustomEventDetail.
 * Gallery helpers and the search match forward this object to the Kotlin interfaces' DefaultImpls,
 * which hold the shared logic. The remaining methods each read or write one field.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.ContentItemWithDescription;
import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;
import com.jalvivel.events.model.Event;

import io.realm.RealmList;
import io.realm.RealmObject;

import it.vda.turismo.vdaevents.R;

import java.util.List;

public class TopEvent extends RealmObject implements Event, ContentItemWithDescription, ContentItemWithGallery, RecordWithAutoroute, RecordWithIdentifier, RecordWithFilter, ContentItem, CustomEventDetail {

    private long identifier;
    private String autoroutePartDisplayAlias = "";
    private String titlePartTitle;
    private String contentType;
    private Boolean autoroutePartUseCulturePattern;
    private Boolean autoroutePartPromoteToHomePage;
    private String bodyPartText;
    private String bodyPartFormat;

    private String sottotitoloValue;
    private Boolean showDatesValue;

    /**
     * Initialised to an empty list so getGalleryMediaParts returns a list even before
     * setGalleryMediaParts is called.
     */
    private RealmList<MediaPart> galleryMediaParts = new RealmList<>();
    /**
     * Stored separately from galleryMediaParts; this class does not derive it from the list, so
     * the two change only when each is set.
     */
    private String galleryFirstMediaUrl;

    private ActivityPart activityPart;

    private Long pesoValue;
    /**
     * A Long here, while TermPart keeps its vitValue as a String; values are stored as given with
     * no range check.
     */
    private Long vitValue;

    /**
     * Links to TermPart records; it starts empty and is replaced, not merged, by setMeseTerms.
     */
    private RealmList<TermPart> meseTerms = new RealmList<>();

    /**
     * An Android string resource id, not the text itself; the default points at
     * R.string.txt_btn_approfondisci, and the id has to be resolved through Resources to get the
     * label.
     */
    private int findMoreButtonText = R.string.txt_btn_approfondisci;

    /**
     * The filtering rule lives in ContentItemWithGallery's default body; this method only passes
     * the prefix and this record through.
     */
    public List<com.jalvivel.core.model.MediaPart> filteredMedias(@NonNull String mimeTypePrefix) {
        return ContentItemWithGallery.DefaultImpls.filteredMedias(this, mimeTypePrefix);
    }

    /**
     * Java does not inherit Kotlin interface defaults, so this and the other gallery helpers call
     * DefaultImpls explicitly with this record as the receiver.
     */
    public com.jalvivel.core.model.MediaPart getFirstMedia() {
        return ContentItemWithGallery.DefaultImpls.getFirstMedia(this);
    }

    public com.jalvivel.core.model.MediaPart getFirstPhoto() {
        return ContentItemWithGallery.DefaultImpls.getFirstPhoto(this);
    }

    public List<com.jalvivel.core.model.MediaPart> getMedias() {
        return ContentItemWithGallery.DefaultImpls.getMedias(this);
    }

    public boolean recordContains(@NonNull String searchFilter, @NonNull String[] columns) {
        // Same forwarding pattern, applied to RecordWithFilter's text search.
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(@NonNull String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Boolean getAutoroutePartUseCulturePattern() {
        return autoroutePartUseCulturePattern;
    }

    public void setAutoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        this.autoroutePartUseCulturePattern = autoroutePartUseCulturePattern;
    }

    public Boolean getAutoroutePartPromoteToHomePage() {
        return autoroutePartPromoteToHomePage;
    }

    public void setAutoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        this.autoroutePartPromoteToHomePage = autoroutePartPromoteToHomePage;
    }

    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public String getSottotitoloValue() {
        return sottotitoloValue;
    }

    public void setSottotitoloValue(String sottotitoloValue) {
        this.sottotitoloValue = sottotitoloValue;
    }

    public Boolean getShowDatesValue() {
        return showDatesValue;
    }

    public void setShowDatesValue(Boolean showDatesValue) {
        this.showDatesValue = showDatesValue;
    }

    public RealmList<MediaPart> getGalleryMediaParts() {
        return galleryMediaParts;
    }

    public void setGalleryMediaParts(@NonNull RealmList<MediaPart> galleryMediaParts) {
        this.galleryMediaParts = galleryMediaParts;
    }

    public String getGalleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    public ActivityPart getActivityPart() {
        return activityPart;
    }

    public void setActivityPart(ActivityPart activityPart) {
        this.activityPart = activityPart;
    }

    public Long getPesoValue() {
        return pesoValue;
    }

    public void setPesoValue(Long pesoValue) {
        this.pesoValue = pesoValue;
    }

    public Long getVitValue() {
        return vitValue;
    }

    public void setVitValue(Long vitValue) {
        this.vitValue = vitValue;
    }

    public RealmList<TermPart> getMeseTerms() {
        return meseTerms;
    }

    /**
     * Swaps in a new list reference; the earlier list is no longer held by this object.
     */
    public void setMeseTerms(@NonNull RealmList<TermPart> meseTerms) {
        this.meseTerms = meseTerms;
    }

    public int getFindMoreButtonText() {
        return findMoreButtonText;
    }

    /**
     * Takes a resource id such as R.string.txt_btn_approfondisci, not literal text.
     */
    public void setFindMoreButtonText(int findMoreButtonText) {
        this.findMoreButtonText = findMoreButtonText;
    }
}
