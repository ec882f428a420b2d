/*
 * Realm model for a questionnaire that also acts as an event, a content item with a description
 * and a gallery, and a record that can be filtered. Each public getter and setter goes through a
 * matching realmGet$/realmSet$ pair, which on a plain instance just reads or writes the backing
 * field. The constructor writes its defaults through those same pairs. Gallery queries, the
 * question list and text matching are not computed here: each is handed, with this object, to the
 * default implementation of the interface it comes from.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItemWithDescription;
import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.events.model.Event;
import com.jalvivel.surveys.model.Question;

import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_QuestionnaireRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The surveys Questionnaire interface is named in full because it has the same simple name as this
 * class. For the same reason, the gallery helpers below return the core MediaPart type, while
 * galleryMediaParts holds this package's MediaPart.
 */
public class Questionnaire extends RealmObject implements com.jalvivel.surveys.model.Questionnaire, Event, ContentItemWithDescription, ContentItemWithGallery, RecordWithFilter, it_vda_turismo_vdaevents_model_QuestionnaireRealmProxyInterface {

    /**
     * A primitive long, so it reads 0 until setIdentifier or realmSet$identifier stores a value;
     * there is no null state.
     */
    private long identifier;

    private String contentType;

    private String titlePartTitle;

    private ActivityPart activityPart;

    private String autoroutePartDisplayAlias;

    private String bodyPartText;

    /**
     * The constructor gives it a new empty list, and setGalleryMediaParts refuses null, but
     * realmSet$galleryMediaParts stores whatever it receives.
     */
    private RealmList<MediaPart> galleryMediaParts;

    /**
     * Stored on its own: nothing in this class derives it from galleryMediaParts or updates it
     * when that list changes.
     */
    private String galleryFirstMediaUrl;

    private QuestionnairePart questionnairePart;

    /**
     * This flag and autoroutePartUseCulturePattern are boxed Booleans that stay null until set, so
     * unboxing a getter result can throw a NullPointerException.
     */
    private Boolean autoroutePartPromoteToHomePage;

    private Boolean autoroutePartUseCulturePattern;

    private String bodyPartFormat;

    public Questionnaire() {
        // On a Realm-generated proxy the realmSet$ calls below are overridden and need the object
        // context, so the injection has to come first; on a plain instance the check is false and
        // nothing is injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new object starts with a non-null display alias and a non-null gallery list, the two
        // values whose public setters reject null.
        realmSet$autoroutePartDisplayAlias("");
        realmSet$galleryMediaParts(new RealmList<>());
    }

    /**
     * Like getFirstPhoto and getMedias, this passes the whole object to the interface's default
     * implementation, so any result comes from that shared code and not from logic in this class.
     */
    @Override
    public com.jalvivel.core.model.MediaPart getFirstMedia() {
        return ContentItemWithGallery.DefaultImpls.getFirstMedia(this);
    }

    @Override
    public com.jalvivel.core.model.MediaPart getFirstPhoto() {
        return ContentItemWithGallery.DefaultImpls.getFirstPhoto(this);
    }

    @Override
    public List<com.jalvivel.core.model.MediaPart> getMedias() {
        return ContentItemWithGallery.DefaultImpls.getMedias(this);
    }

    /**
     * The prefix is null-checked before the default implementation runs. The actual filtering by
     * prefix happens there, not in this class.
     */
    @Override
    public List<com.jalvivel.core.model.MediaPart> filteredMedias(String mimeTypePrefix) {
        Intrinsics.checkNotNullParameter(mimeTypePrefix, "mimeTypePrefix");
        return ContentItemWithGallery.DefaultImpls.filteredMedias(this, mimeTypePrefix);
    }

    @Override
    public ActivityPart getActivityPart() {
        return realmGet$activityPart();
    }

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

    public String getBodyPartFormat() {
        return realmGet$bodyPartFormat();
    }

    @Override
    public String getBodyPartText() {
        return realmGet$bodyPartText();
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public String getGalleryFirstMediaUrl() {
        return realmGet$galleryFirstMediaUrl();
    }

    @Override
    public RealmList<MediaPart> getGalleryMediaParts() {
        return realmGet$galleryMediaParts();
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    @Override
    public QuestionnairePart getQuestionnairePart() {
        return realmGet$questionnairePart();
    }

    /**
     * The question list is not stored in a field of this class; it is produced each call by the
     * surveys interface's default implementation, given this object.
     */
    @Override
    public List<Question> getQuestions() {
        return com.jalvivel.surveys.model.Questionnaire.DefaultImpls.getQuestions(this);
    }

    @Override
    public String getTitlePartTitle() {
        return realmGet$titlePartTitle();
    }

    /**
     * Both arguments must be non-null, or the checks throw before any matching starts; the
     * matching of searchFilter against the named columns happens in the default implementation.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setActivityPart(ActivityPart activityPart) {
        realmSet$activityPart(activityPart);
    }

    /**
     * Only this setter and setGalleryMediaParts null-check their argument before storing. Every
     * other setter stores whatever it receives, null included.
     */
    public void setAutoroutePartDisplayAlias(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$autoroutePartDisplayAlias(str);
    }

    public void setAutoroutePartPromoteToHomePage(Boolean bool) {
        realmSet$autoroutePartPromoteToHomePage(bool);
    }

    public void setAutoroutePartUseCulturePattern(Boolean bool) {
        realmSet$autoroutePartUseCulturePattern(bool);
    }

    public void setBodyPartFormat(String str) {
        realmSet$bodyPartFormat(str);
    }

    public void setBodyPartText(String str) {
        realmSet$bodyPartText(str);
    }

    public void setContentType(String str) {
        realmSet$contentType(str);
    }

    public void setGalleryFirstMediaUrl(String str) {
        realmSet$galleryFirstMediaUrl(str);
    }

    public void setGalleryMediaParts(RealmList<MediaPart> galleryMediaParts) {
        Intrinsics.checkNotNullParameter(galleryMediaParts, "<set-?>");
        realmSet$galleryMediaParts(galleryMediaParts);
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    public void setQuestionnairePart(QuestionnairePart questionnairePart) {
        realmSet$questionnairePart(questionnairePart);
    }

    public void setTitlePartTitle(String str) {
        realmSet$titlePartTitle(str);
    }

    /**
     * Plain field accessors declared for Realm. The public getters and setters above route through
     * them, so a new field needs a pair here as well.
     */
    @Override
    public ActivityPart realmGet$activityPart() {
        return this.activityPart;
    }

    @Override
    public String realmGet$autoroutePartDisplayAlias() {
        return this.autoroutePartDisplayAlias;
    }

    @Override
    public Boolean realmGet$autoroutePartPromoteToHomePage() {
        return this.autoroutePartPromoteToHomePage;
    }

    @Override
    public Boolean realmGet$autoroutePartUseCulturePattern() {
        return this.autoroutePartUseCulturePattern;
    }

    @Override
    public String realmGet$bodyPartFormat() {
        return this.bodyPartFormat;
    }

    @Override
    public String realmGet$bodyPartText() {
        return this.bodyPartText;
    }

    @Override
    public String realmGet$contentType() {
        return this.contentType;
    }

    @Override
    public String realmGet$galleryFirstMediaUrl() {
        return this.galleryFirstMediaUrl;
    }

    @Override
    public RealmList realmGet$galleryMediaParts() {
        return this.galleryMediaParts;
    }

    @Override
    public long realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public QuestionnairePart realmGet$questionnairePart() {
        return this.questionnairePart;
    }

    @Override
    public String realmGet$titlePartTitle() {
        return this.titlePartTitle;
    }

    @Override
    public void realmSet$activityPart(ActivityPart activityPart) {
        this.activityPart = activityPart;
    }

    @Override
    public void realmSet$autoroutePartDisplayAlias(String str) {
        this.autoroutePartDisplayAlias = str;
    }

    @Override
    public void realmSet$autoroutePartPromoteToHomePage(Boolean bool) {
        this.autoroutePartPromoteToHomePage = bool;
    }

    @Override
    public void realmSet$autoroutePartUseCulturePattern(Boolean bool) {
        this.autoroutePartUseCulturePattern = bool;
    }

    @Override
    public void realmSet$bodyPartFormat(String str) {
        this.bodyPartFormat = str;
    }

    @Override
    public void realmSet$bodyPartText(String str) {
        this.bodyPartText = str;
    }

    @Override
    public void realmSet$contentType(String str) {
        this.contentType = str;
    }

    @Override
    public void realmSet$galleryFirstMediaUrl(String str) {
        this.galleryFirstMediaUrl = str;
    }

    @Override
    public void realmSet$galleryMediaParts(RealmList galleryMediaParts) {
        this.galleryMediaParts = galleryMediaParts;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$questionnairePart(QuestionnairePart questionnairePart) {
        this.questionnairePart = questionnairePart;
    }

    @Override
    public void realmSet$titlePartTitle(String str) {
        this.titlePartTitle = str;
    }
}
