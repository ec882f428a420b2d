// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import it.vda.turismo.vdaevents.model.ElencoRistorazione;
import it.vda.turismo.vdaevents.model.MediaPart;

/**
 * The 14 getters come first and the setters after, one setter for each getter with the same field
 * name and type.
 */
public interface it_vda_turismo_vdaevents_model_BottoneRistorazioneRealmProxyInterface {
    public String realmGet$autoroutePartDisplayAlias();
    public Boolean realmGet$autoroutePartPromoteToHomePage();
    public Boolean realmGet$autoroutePartUseCulturePattern();
    public String realmGet$coloreValue();
    public String realmGet$contentType();
    /**
     * A RealmList holds ordered links to other stored objects; this list and the two media part
     * lists are the only to-many fields here.
     */
    public RealmList<ElencoRistorazione> realmGet$elencoRistorazioneContentItems();
    /**
     * The first media URL is a String field of its own, read and written apart from
     * galleryMediaParts; the same goes for the icona pair below.
     */
    public String realmGet$galleryFirstMediaUrl();
    public RealmList<MediaPart> realmGet$galleryMediaParts();
    public String realmGet$iconaFirstMediaUrl();
    public RealmList<MediaPart> realmGet$iconaMediaParts();
    /**
     * identifier is a primitive long, so it always holds a value; the Boolean and Long fields are
     * boxed and may be null.
     */
    public long realmGet$identifier();
    public Boolean realmGet$nascondiBottoneValue();
    public Long realmGet$pesoValue();
    public String realmGet$titlePartTitle();
    public void realmSet$autoroutePartDisplayAlias(String autoroutePartDisplayAlias);
    public void realmSet$autoroutePartPromoteToHomePage(Boolean autoroutePartPromoteToHomePage);
    public void realmSet$autoroutePartUseCulturePattern(Boolean autoroutePartUseCulturePattern);
    public void realmSet$coloreValue(String coloreValue);
    public void realmSet$contentType(String contentType);
    public void realmSet$elencoRistorazioneContentItems(RealmList<ElencoRistorazione> elencoRistorazioneContentItems);
    public void realmSet$galleryFirstMediaUrl(String galleryFirstMediaUrl);
    public void realmSet$galleryMediaParts(RealmList<MediaPart> galleryMediaParts);
    public void realmSet$iconaFirstMediaUrl(String iconaFirstMediaUrl);
    public void realmSet$iconaMediaParts(RealmList<MediaPart> iconaMediaParts);
    public void realmSet$identifier(long identifier);
    public void realmSet$nascondiBottoneValue(Boolean nascondiBottoneValue);
    public void realmSet$pesoValue(Long pesoValue);
    public void realmSet$titlePartTitle(String titlePartTitle);
}
