// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import it.vda.turismo.vdaevents.model.ActivityPart;
import it.vda.turismo.vdaevents.model.QuestionnairePart;

/**
 * Declares a Realm getter and setter for each of twelve fields of the Questionnaire model. Ten of
 * them, from identifier through the autoroute flags and the gallery fields, match the InfoPage
 * proxy interface in both name and type, so the same values fit either model. The other two are
 * links to single objects: activityPart, and questionnairePart, which holds the questions list.
 * identifier is a primitive long; the Boolean flags may be null.
 */
public interface it_vda_turismo_vdaevents_model_QuestionnaireRealmProxyInterface {
    public ActivityPart realmGet$activityPart();
    public String realmGet$autoroutePartDisplayAlias();
    public Boolean realmGet$autoroutePartPromoteToHomePage();
    public Boolean realmGet$autoroutePartUseCulturePattern();
    public String realmGet$bodyPartFormat();
    public String realmGet$bodyPartText();
    public String realmGet$contentType();
    public String realmGet$galleryFirstMediaUrl();
    public RealmList realmGet$galleryMediaParts();
    public long realmGet$identifier();
    public QuestionnairePart realmGet$questionnairePart();
    public String realmGet$titlePartTitle();
    public void realmSet$activityPart(ActivityPart activityPart);
    public void realmSet$autoroutePartDisplayAlias(String str);
    public void realmSet$autoroutePartPromoteToHomePage(Boolean bool);
    public void realmSet$autoroutePartUseCulturePattern(Boolean bool);
    public void realmSet$bodyPartFormat(String str);
    public void realmSet$bodyPartText(String str);
    public void realmSet$contentType(String str);
    public void realmSet$galleryFirstMediaUrl(String str);
    public void realmSet$galleryMediaParts(RealmList galleryMediaParts);
    public void realmSet$identifier(long identifier);
    public void realmSet$questionnairePart(QuestionnairePart questionnairePart);
    public void realmSet$titlePartTitle(String str);
}
