/*
 * Stores the settings of one external HTTP field: a URL, a data type and a verb, each with a code
 * string, plus a nested FieldExternalSetting. Public getters and setters forward to
 * realmGet$/realmSet$ pairs, which read or assign the plain fields. On a managed object, Realm's
 * proxy overrides those pairs. Search is delegated to the RecordWithFilter helper with this
 * object.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.it_vda_turismo_vdaevents_model_FieldExternalRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements RecordWithFilter so these records can take part in column-based text search.
 */
public class FieldExternal extends RealmObject implements RecordWithFilter,
        it_vda_turismo_vdaevents_model_FieldExternalRealmProxyInterface {

    private String externalUrl;
    private String httpDataType;
    /**
     * The type and its code are independent strings, and nothing here derives one from the other.
     * The same applies to httpVerb and httpVerbCode.
     */
    private String httpDataTypeCode;
    private String httpVerb;
    private String httpVerbCode;
    /**
     * Link to a nested settings object, which is null until setSetting is called.
     */
    private FieldExternalSetting setting;

    /**
     * Unlike Evidenza, this sets no defaults. Every field, including setting, reads null on a new
     * unmanaged instance.
     */
    public FieldExternal() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getExternalUrl() {
        return realmGet$externalUrl();
    }

    public void setExternalUrl(String externalUrl) {
        realmSet$externalUrl(externalUrl);
    }

    public String getHttpDataType() {
        return realmGet$httpDataType();
    }

    public void setHttpDataType(String httpDataType) {
        realmSet$httpDataType(httpDataType);
    }

    public String getHttpDataTypeCode() {
        return realmGet$httpDataTypeCode();
    }

    public void setHttpDataTypeCode(String httpDataTypeCode) {
        realmSet$httpDataTypeCode(httpDataTypeCode);
    }

    public String getHttpVerb() {
        return realmGet$httpVerb();
    }

    public void setHttpVerb(String httpVerb) {
        realmSet$httpVerb(httpVerb);
    }

    public String getHttpVerbCode() {
        return realmGet$httpVerbCode();
    }

    public void setHttpVerbCode(String httpVerbCode) {
        realmSet$httpVerbCode(httpVerbCode);
    }

    public FieldExternalSetting getSetting() {
        return realmGet$setting();
    }

    public void setSetting(FieldExternalSetting setting) {
        realmSet$setting(setting);
    }

    /**
     * Forwards searchFilter and columns unchanged to the shared RecordWithFilter helper.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public String realmGet$externalUrl() {
        return externalUrl;
    }

    @Override
    public String realmGet$httpDataType() {
        return httpDataType;
    }

    @Override
    public String realmGet$httpDataTypeCode() {
        return httpDataTypeCode;
    }

    @Override
    public String realmGet$httpVerb() {
        return httpVerb;
    }

    @Override
    public String realmGet$httpVerbCode() {
        return httpVerbCode;
    }

    @Override
    public FieldExternalSetting realmGet$setting() {
        return setting;
    }

    /**
     * Assignments with no checks, and null is accepted. On a managed object the proxy override
     * writes instead.
     */
    @Override
    public void realmSet$externalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    @Override
    public void realmSet$httpDataType(String httpDataType) {
        this.httpDataType = httpDataType;
    }

    @Override
    public void realmSet$httpDataTypeCode(String httpDataTypeCode) {
        this.httpDataTypeCode = httpDataTypeCode;
    }

    @Override
    public void realmSet$httpVerb(String httpVerb) {
        this.httpVerb = httpVerb;
    }

    @Override
    public void realmSet$httpVerbCode(String httpVerbCode) {
        this.httpVerbCode = httpVerbCode;
    }

    @Override
    public void realmSet$setting(FieldExternalSetting setting) {
        this.setting = setting;
    }
}
