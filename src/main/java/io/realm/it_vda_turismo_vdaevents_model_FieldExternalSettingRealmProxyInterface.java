// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of ten fields of the FieldExternalSetting model,
 * which FieldExternal links to. All of them are boxed types. Under Realm's rules, Long and Boolean
 * columns may hold null, so code that reads cacheMinute, scheduledMinute or the five Boolean flags
 * must check for null before unboxing. dataType, httpDataType and httpVerb are Strings.
 */
public interface it_vda_turismo_vdaevents_model_FieldExternalSettingRealmProxyInterface {
    public Long realmGet$cacheMinute();
    public Boolean realmGet$cacheToFileSystem();
    public Boolean realmGet$certificateRequired();
    public String realmGet$dataType();
    public Boolean realmGet$generateL();
    public String realmGet$httpDataType();
    public String realmGet$httpVerb();
    public Boolean realmGet$noFollow();
    public Boolean realmGet$required();
    public Long realmGet$scheduledMinute();
    public void realmSet$cacheMinute(Long cacheMinute);
    public void realmSet$cacheToFileSystem(Boolean cacheToFileSystem);
    public void realmSet$certificateRequired(Boolean certificateRequired);
    public void realmSet$dataType(String dataType);
    public void realmSet$generateL(Boolean generateL);
    public void realmSet$httpDataType(String httpDataType);
    public void realmSet$httpVerb(String httpVerb);
    public void realmSet$noFollow(Boolean noFollow);
    public void realmSet$required(Boolean required);
    public void realmSet$scheduledMinute(Long scheduledMinute);
}
