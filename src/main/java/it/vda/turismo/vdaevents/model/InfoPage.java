/*
 * Stores one info page as a Realm object: body text and its format, a title, a numeric identifier,
 * a display alias and two route flags, a content type, and a list of gallery media. Each public
 * getter or setter only calls the realmGet$/realmSet$ method for the same field. Those methods
 * read or write the plain fields, and a Realm proxy subclass can override them to work on a
 * managed object. Gallery and search behaviour is not written here; it is forwarded to the library
 * interfaces' shared default implementations, with this page passed as the receiver.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItemWithDescription;
import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;
import com.jalvivel.events.model.Event;

import io.realm.it_vda_turismo_vdaevents_model_InfoPageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event requires getActivityPart, so an info page can be handled as an event even though it keeps
 * no activity part of its own.
 */
public class InfoPage extends RealmObject implements ContentItemWithDescription, ContentItemWithGallery, RecordWithAutoroute, RecordWithIdentifier, RecordWithFilter, Event, it_vda_turismo_vdaevents_model_InfoPageRealmProxyInterface {

    // Models in common
    private String bodyPartText;
    private String bodyPartFormat;
    /**
     * Holds this package's MediaPart, which implements the library MediaPart interface, so the
     * gallery defaults can return its items as com.jalvivel.core.model.MediaPart.
     */
    private RealmList<MediaPart> galleryMediaParts;
    private String galleryFirstMediaUrl;
    private String titlePartTitle;
    /**
     * Primitive long, so an identifier that was never set reads as 0 rather than null.
     */
    private long identifier;
    private String autoroutePartDisplayAlias;
    /**
     * Boxed Boolean, so unlike identifier these two flags can be null when never set, and unboxing
     * them would throw.
     */
    private Boolean autoroutePartUseCulturePattern;
    private Boolean autoroutePartPromoteToHomePage;

    // Models specific
    private String contentType;

    public InfoPage(){
        // The context is injected first because the writes below call realmSet$ methods that a
        // proxy subclass overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The list starts empty so that callers and the gallery defaults can iterate it without a
        // null check.
        realmSet$galleryMediaParts(new RealmList<MediaPart>());
        // The alias starts as an empty string rather than null, which matches the non-null rule
        // that its setter enforces.
        realmSet$autoroutePartDisplayAlias("");
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        realmSet$bodyPartFormat(bodyPartFormat);
    }

    public String getBodyPartFormat() {
        return realmGet$bodyPartFormat();
    }

    public void setBodyPartText(String bodyPartText) {
        realmSet$bodyPartText(bodyPartText);
    }

    @Override
    public String getBodyPartText() {
        return realmGet$bodyPartText();
    }

    public void setGalleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        // Only the two setters whose fields get non-null defaults in the constructor make this null
        // check.
        Intrinsics.checkNotNullParameter(galleryMediaParts, "<set-?>");
        realmSet$galleryMediaParts(galleryMediaParts);
    }

    @Override
    public RealmList<MediaPart> getGalleryMediaParts() {
        return realmGet$galleryMediaParts();
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        realmSet$galleryFirstMediaUrl(galleryFirstMediaUrl);
    }

    public String getGalleryFirstMediaUrl() {
        return realmGet$galleryFirstMediaUrl();
    }

    public void setTitlePartTitle(String titlePartTitle) {
        realmSet$titlePartTitle(titlePartTitle);
    }

    @Override
    public String getTitlePartTitle() {
        return realmGet$titlePartTitle();
    }

    /**
     * Null is rejected at once, so the alias keeps a non-null value after construction; an empty
     * string is still accepted.
     */
    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        Intrinsics.checkNotNullParameter(autoroutePartDisplayAlias, "<set-?>");
        realmSet$autoroutePartDisplayAlias(autoroutePartDisplayAlias);
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return realmGet$autoroutePartDisplayAlias();
    }

    /**
     * Neither boxed flag setter checks its argument, so null is stored as given.
     */
    public void setAutoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        realmSet$autoroutePartUseCulturePattern(autoroutePartUseCulturePattern);
    }

    public Boolean getAutoroutePartUseCulturePattern() {
        return realmGet$autoroutePartUseCulturePattern();
    }

    public void setAutoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        realmSet$autoroutePartPromoteToHomePage(autoroutePartPromoteToHomePage);
    }

    public Boolean getAutoroutePartPromoteToHomePage() {
        return realmGet$autoroutePartPromoteToHomePage();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    /**
     * An info page keeps no activity part, so this returns null, and callers of the Event contract
     * must handle that.
     */
    @Override
    public com.jalvivel.core.model.ActivityPart getActivityPart() {
        return null;
    }

    /*
    ContentItemWithGallery
     */
    @Override
    public List<com.jalvivel.core.model.MediaPart> getMedias() {
        // The shared default gets this page as its receiver; the page itself holds no
        // list-building logic.
        return ContentItemWithGallery.DefaultImpls.getMedias(this);
    }

    @Override
    public com.jalvivel.core.model.MediaPart getFirstMedia() {
        return ContentItemWithGallery.DefaultImpls.getFirstMedia(this);
    }

    /**
     * The first photo is chosen by the shared gallery default, not by any code in this class.
     */
    @Override
    public com.jalvivel.core.model.MediaPart getFirstPhoto() {
        return ContentItemWithGallery.DefaultImpls.getFirstPhoto(this);
    }

    /*
    RecordWithFilter
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Null is rejected here, so the shared default never receives a null filter or a null
        // column array.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public List<com.jalvivel.core.model.MediaPart> filteredMedias(String mimeTypePrefix) {
        // The prefix must be non-null; the gallery default does the filtering and returns its own
        // list.
        Intrinsics.checkNotNullParameter(mimeTypePrefix, "mimeTypePrefix");
        return ContentItemWithGallery.DefaultImpls.filteredMedias(this, mimeTypePrefix);
    }

    /**
     * On an unmanaged page these accessor pairs touch the fields directly; on a managed page a
     * Realm proxy overrides them to read and write the stored object.
     */
    @Override
    public String realmGet$bodyPartText() {
        return bodyPartText;
    }

    @Override
    public void realmSet$bodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public long realmGet$identifier() {
        return identifier;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public String realmGet$bodyPartFormat() {
        return bodyPartFormat;
    }

    @Override
    public void realmSet$bodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    /**
     * The list uses the raw RealmList type here, and getGalleryMediaParts returns it as
     * RealmList<MediaPart> without any check on the element type.
     */
    @Override
    public RealmList realmGet$galleryMediaParts() {
        return galleryMediaParts;
    }

    @Override
    public void realmSet$galleryMediaParts(RealmList galleryMediaParts) {
        this.galleryMediaParts = galleryMediaParts;
    }

    @Override
    public String realmGet$galleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    @Override
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    @Override
    public String realmGet$titlePartTitle() {
        return titlePartTitle;
    }

    @Override
    public void realmSet$titlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    @Override
    public String realmGet$autoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    @Override
    public void realmSet$autoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    @Override
    public Boolean realmGet$autoroutePartUseCulturePattern() {
        return autoroutePartUseCulturePattern;
    }

    @Override
    public void realmSet$autoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern) {
        this.autoroutePartUseCulturePattern = autoroutePartUseCulturePattern;
    }

    @Override
    public Boolean realmGet$autoroutePartPromoteToHomePage() {
        return autoroutePartPromoteToHomePage;
    }

    @Override
    public void realmSet$autoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage) {
        this.autoroutePartPromoteToHomePage = autoroutePartPromoteToHomePage;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }


}
