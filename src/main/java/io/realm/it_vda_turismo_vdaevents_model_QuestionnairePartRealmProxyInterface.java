// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_QuestionnairePartRealmProxyInterface {
    public RealmList realmGet$questions();
    public void realmSet$questions(RealmList questions);
}
