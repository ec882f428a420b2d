// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import it.vda.turismo.vdaevents.model.FieldExternalSetting;

/**
 * Declares a Realm getter and setter, realmGet$ and realmSet$, for each of six fields of the
 * FieldExternal model. Five fields are Strings. The sixth, setting, links to one
 * FieldExternalSetting object, which also has httpVerb and httpDataType but not the Code variants.
 */
public interface it_vda_turismo_vdaevents_model_FieldExternalRealmProxyInterface {
    public String realmGet$externalUrl();
    public String realmGet$httpDataType();
    public String realmGet$httpDataTypeCode();
    public String realmGet$httpVerb();
    public String realmGet$httpVerbCode();
    public FieldExternalSetting realmGet$setting();
    public void realmSet$externalUrl(String externalUrl);
    public void realmSet$httpDataType(String httpDataType);
    public void realmSet$httpDataTypeCode(String httpDataTypeCode);
    public void realmSet$httpVerb(String httpVerb);
    public void realmSet$httpVerbCode(String httpVerbCode);
    public void realmSet$setting(FieldExternalSetting setting);
}
