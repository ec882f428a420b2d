// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of ten fields of the InfoPage model. identifier is a
 * primitive long and so is never null, while the two autoroute flags are Boolean and may be null.
 * galleryMediaParts is a raw RealmList, so the element type is left to the model;
 * galleryFirstMediaUrl is a separate String beside it. The same ten fields recur in the
 * Questionnaire proxy interface.
 */
public interface it_vda_turismo_vdaevents_model_InfoPageRealmProxyInterface {
    public String realmGet$bodyPartText();
    public void realmSet$bodyPartText(String bodyPartText);
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public String realmGet$bodyPartFormat();
    public void realmSet$bodyPartFormat(String bodyPartFormat);
    public RealmList realmGet$galleryMediaParts();
    public void realmSet$galleryMediaParts(RealmList galleryMediaParts);
    public String realmGet$galleryFirstMediaUrl();
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl);
    public String realmGet$titlePartTitle();
    public void realmSet$titlePartTitle(String titlePartTitle);
    public String realmGet$autoroutePartDisplayAlias();
    public void realmSet$autoroutePartDisplayAlias(String autoroutePartDisplayAlias);
    public Boolean realmGet$autoroutePartUseCulturePattern();
    public void realmSet$autoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern);
    public Boolean realmGet$autoroutePartPromoteToHomePage();
    public void realmSet$autoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage);
    public String realmGet$contentType();
    public void realmSet$contentType(String contentType);
}
