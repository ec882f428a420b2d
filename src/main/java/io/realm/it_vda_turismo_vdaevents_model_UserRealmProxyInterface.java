// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of six fields of the User model. identifier is a
 * primitive long. preferenzeTerms and userPolicyPartUserPolicyAnswers are raw RealmLists, the
 * user's to-many links, and the other three fields are Strings that may be null.
 */
public interface it_vda_turismo_vdaevents_model_UserRealmProxyInterface {
    public String realmGet$contentType();
    public long realmGet$identifier();
    public String realmGet$ownedFolderPartFolderName();
    public RealmList realmGet$preferenzeTerms();
    public String realmGet$userPartEmail();
    public RealmList realmGet$userPolicyPartUserPolicyAnswers();
    public void realmSet$contentType(String contentType);
    public void realmSet$identifier(long identifier);
    public void realmSet$ownedFolderPartFolderName(String ownedFolderPartFolderName);
    public void realmSet$preferenzeTerms(RealmList preferenzeTerms);
    public void realmSet$userPartEmail(String userPartEmail);
    public void realmSet$userPolicyPartUserPolicyAnswers(RealmList userPolicyPartUserPolicyAnswers);
}
