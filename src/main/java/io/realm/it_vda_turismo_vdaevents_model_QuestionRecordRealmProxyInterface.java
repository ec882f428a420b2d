// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of twelve fields of the QuestionRecord model.
 * identifier, position and published are primitives and are never null. isRequired and
 * questionnairePartRecord_Id are boxed and may be null, so they need a check before unboxing.
 * answers is a raw RealmList and the only to-many field; the rest are Strings such as question,
 * answerType and condition.
 */
public interface it_vda_turismo_vdaevents_model_QuestionRecordRealmProxyInterface {
    public String realmGet$allFiles();
    public String realmGet$answerType();
    public RealmList realmGet$answers();
    public String realmGet$condition();
    public String realmGet$conditionType();
    public long realmGet$identifier();
    public Boolean realmGet$isRequired();
    public long realmGet$position();
    public boolean realmGet$published();
    public String realmGet$question();
    public String realmGet$questionType();
    public Long realmGet$questionnairePartRecord_Id();
    public void realmSet$allFiles(String value);
    public void realmSet$answerType(String value);
    public void realmSet$answers(RealmList value);
    public void realmSet$condition(String value);
    public void realmSet$conditionType(String value);
    public void realmSet$identifier(long value);
    public void realmSet$isRequired(Boolean value);
    public void realmSet$position(long value);
    public void realmSet$published(boolean value);
    public void realmSet$question(String value);
    public void realmSet$questionType(String value);
    public void realmSet$questionnairePartRecord_Id(Long value);
}
