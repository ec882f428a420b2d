// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import it.vda.turismo.vdaevents.model.ActivityPart;
import it.vda.turismo.vdaevents.model.Comune;
import it.vda.turismo.vdaevents.model.DateTimeField;
import it.vda.turismo.vdaevents.model.MediaPart;

/**
 * Getters for 20 fields come first, then one setter for each, in the same order and with the same
 * types.
 */
public interface it_vda_turismo_vdaevents_model_EvidenzaRealmProxyInterface {
    /**
     * activityPart is a single link to an ActivityPart object and may be null; ActivityPart's own
     * proxy interface in this package stores dateTimeStart and dateTimeEnd as Dates.
     */
    public ActivityPart realmGet$activityPart();
    public String realmGet$autoroutePartDisplayAlias();
    public Boolean realmGet$autoroutePartPromoteToHomePage();
    public Boolean realmGet$autoroutePartUseCulturePattern();
    public String realmGet$bodyPartFormat();
    public String realmGet$bodyPartText();
    /**
     * comuneContentItems and galleryMediaParts are RealmLists, ordered links to many stored
     * objects.
     */
    public RealmList<Comune> realmGet$comuneContentItems();
    public String realmGet$contentType();
    /**
     * dataFine and dataInizio are links to DateTimeField objects, not plain Date values, so each
     * can be null on its own.
     */
    public DateTimeField realmGet$dataFine();
    public DateTimeField realmGet$dataInizio();
    /**
     * findMoreButtonText is a primitive int, so unlike the boxed fields it can't be null.
     */
    public int realmGet$findMoreButtonText();
    public String realmGet$galleryFirstMediaUrl();
    public RealmList<MediaPart> realmGet$galleryMediaParts();
    /**
     * identifier is a primitive long; pesoValue, vitValue and showDatesValue are boxed and may be
     * null, as may the String fields.
     */
    public long realmGet$identifier();
    public String realmGet$linkEsternoValue();
    public Long realmGet$pesoValue();
    public Boolean realmGet$showDatesValue();
    public String realmGet$sottotitoloValue();
    public String realmGet$titlePartTitle();
    public Long realmGet$vitValue();
    public void realmSet$activityPart(ActivityPart activityPart);
    public void realmSet$autoroutePartDisplayAlias(String autoroutePartDisplayAlias);
    public void realmSet$autoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage);
    public void realmSet$autoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern);
    public void realmSet$bodyPartFormat(String bodyPartFormat);
    public void realmSet$bodyPartText(String bodyPartText);
    public void realmSet$comuneContentItems(RealmList<Comune> comuneContentItems);
    public void realmSet$contentType(String contentType);
    public void realmSet$dataFine(DateTimeField dataFine);
    public void realmSet$dataInizio(DateTimeField dataInizio);
    public void realmSet$findMoreButtonText(int findMoreButtonText);
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl);
    public void realmSet$galleryMediaParts(RealmList<MediaPart> galleryMediaParts);
    public void realmSet$identifier(long identifier);
    public void realmSet$linkEsternoValue(String linkEsternoValue);
    public void realmSet$pesoValue(Long pesoValue);
    public void realmSet$showDatesValue(Boolean showDatesValue);
    public void realmSet$sottotitoloValue(String sottotitoloValue);
    public void realmSet$titlePartTitle(String titlePartTitle);
    public void realmSet$vitValue(Long vitValue);
}
